package com.fenribex.ai.module.inspiration.util

//来源页面，home 首页推荐流，ai_effects_list AI素材流，inspiration_page 灵感流，preview_page 预览页
//setting_page 设置页，personal_page 我的主页，other_page 其它用户主页，follow_list 关注列表
enum class PAGE(val value: String) {
    /**
     * Each value is sent as res_source. LINK and FANLIST are not in the list above.
     */
    HOME("home"),
    INSPIRATION("inspiration_page"),
    INSPIRATIONDETAIL("preview_page"),
    OPERATE("setting_page"),
    MAINMINE("personal_page"),
    MAINOTHER("other_page"),
    FOLLOWLIST("follow_list"),
    AIEFFECTSLIST("ai_effects_list"),
    LINK("link"),
    FANLIST("fan_list"),
}
