package com.fenribex.ai.module.effect.entity

/**
 * SINGLE and TWIN share code 18, so a code alone cannot tell them apart.
 */
enum class UiType(val code: Int) {
    // 单张图片 18
    SINGLE(18),

    //双张图片 18
    TWIN(18),

    //多张图片 26
    MULTIPLE(26),

    //文本输入 24
    INPUT(24),

    //开关 25
    SWITCH(25)
}
