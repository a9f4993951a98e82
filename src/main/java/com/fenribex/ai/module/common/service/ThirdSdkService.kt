/*
 * Contract, as an ARouter IProvider, for initializing external SDKs with the Application.
 */
package com.fenribex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface ThirdSdkService : IProvider {
    fun initSDK(app: android.app.Application)
}
