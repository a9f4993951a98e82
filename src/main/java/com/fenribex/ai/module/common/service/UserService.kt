/*
 * Contract, as an ARouter IProvider, for user login and sign-out. The login control is typed Any,
 * so callers hand whatever createGoogleLoginControl returned back into signOut.
 */
package com.fenribex.ai.module.common.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.fenribex.ai.module.common.base.BaseActivity

/**
 * 用户管理
 */
interface UserService : IProvider{

    override fun init(context: Context) {
        // empty implement
    }

    fun login(activity: Activity, requestCode: Int)

    fun createGoogleLoginControl(activity: BaseActivity): Any

    fun signOut(control: Any)

}
