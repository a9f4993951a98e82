package com.fenribex.ai.module.intangible.ui

import com.fenribex.ai.module.common.base.BaseActivity

class IntangibleDetailActivity : BaseActivity() {
    /**
     * All view setup comes from BaseActivity.
     */
    override fun initView() {
        super.initView()
    }
}
