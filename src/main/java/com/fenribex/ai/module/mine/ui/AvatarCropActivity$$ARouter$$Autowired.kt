/*
 * Reads the "picPath" string extra into AvatarCropActivity, keeping the current value when the
 * extra or the extras bundle is missing.
 */
package com.fenribex.ai.module.mine.ui

import com.alibaba.android.arouter.facade.template.ISyringe

class `AvatarCropActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AvatarCropActivity
        substitute.picPath = substitute.intent.extras?.getString("picPath", substitute.picPath) ?: substitute.picPath
    }
}
