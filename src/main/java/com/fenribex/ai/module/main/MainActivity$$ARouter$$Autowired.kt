/*
 * Fills MainActivity's routing fields (category, action, pushUrl, the two nested positions and
 * data) from intent extras. A missing extra leaves its field unchanged, and the string fields also
 * keep their values when the intent has no extras at all.
 */
package com.fenribex.ai.module.main

import com.alibaba.android.arouter.facade.template.ISyringe

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as MainActivity
        substitute.category = substitute.intent.getIntExtra("category", substitute.category)
        substitute.action = substitute.intent.getIntExtra("action", substitute.action)
        substitute.pushUrl = substitute.intent.extras?.getString("pushUrl", substitute.pushUrl) ?: substitute.pushUrl
        substitute.secondLevelPosition = substitute.intent.getIntExtra("secondLevelPosition", substitute.secondLevelPosition)
        substitute.threeLevelPosition = substitute.intent.getIntExtra("threeLevelPosition", substitute.threeLevelPosition)
        substitute.data = substitute.intent.extras?.getString("data", substitute.data) ?: substitute.data
    }
}
