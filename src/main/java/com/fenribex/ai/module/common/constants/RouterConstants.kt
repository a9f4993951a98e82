/*
 * Holds the navigation route paths as compile-time string constants, grouped by feature under
 * section comments. Every value has a leading slash and two segments, a group then a lowercase
 * name, and most names end in the kind of target, such as activity, fragment, service, model or
 * dialog. The object has no state or methods, and callers read the constants directly. Because
 * each one is const, its string is copied into every caller at compile time, so a changed value
 * reaches a caller only after that caller is recompiled.
 */
package com.fenribex.ai.module.common.constants

/**
 * No two paths here are equal, so each constant names one distinct destination. Keep new entries
 * unique, because a repeated string would make two names point at the same target.
 */
object RouterConstants {

    // navigateTo
    const val HOST_ACTIVITY = "/app/host_activity"

    //main
    const val MAIN_ACTIVITY = "/module_main/main_activity"
    /**
     * The group segment does not follow the section heading. MAIN_ACTIVITY uses module_main, while
     * the entries below use module_home and module_task, so read the string to see a path's group.
     */
    const val MAIN_HOME_FRAGMENT = "/module_home/main_home_fragment"
    const val NEW_HOME_FRAGMENT = "/module_home/new_home_fragment"
    const val NEW_MINE_FRAGMENT = "/module_home/new_mine_fragment"
    const val MAIN_INVITE_ACTIVITY = "/module_home/invite_activity"
    const val MAIN_TASK_FRAGMENT = "/module_task/main_task_fragment"
    const val MAIN_OTHER_MINE_ACTIVITY = "/module_home/main_other_mine_activity"

    //inspiration
    const val MAIN_INSPIRATION_FRAGMENT = "/module_inspiration/main_inspiration_fragment"
    /**
     * The _NEW suffix is on the constant name, while the string puts new_ at the front of the name
     * segment instead.
     */
    const val MAIN_INSPIRATION_FRAGMENT_NEW = "/module_inspiration/new_main_inspiration_fragment"
    const val INSPIRATION_FLOW_ACTIVITY = "/module_inspiration/inspiration_flow_activity"
    const val INSPIRATION_USERLIST_ACTIVITY = "/module_inspiration/inspiration_userlist_activity"
    /**
     * Sits under the inspiration heading, but its group segment is module_mine, the same as the
     * settings paths further down.
     */
    const val GENERAL_SETTING_ACTIVITY = "/module_mine/general_setting_activity"

    //push
    const val PUSH_SERVICE = "/push/push_service"

    // msgbox
    const val MSGBOX_MODEL = "/module_msgbox/msgbox_model"
    const val MSGBOX_ACTIVITY = "/module_msgbox/msgbox_activity"
    /**
     * The constant is spelled LABELDETAI while its string ends in labeldetail_activity, so callers
     * must use the name as it stands.
     */
    const val MSGBOX_LABELDETAI_ACTIVITY = "/module_msgbox/msgbox_labeldetail_activity"

    // Attach
    const val ATTACH_ACTIVITY = "/module_attach/attach_activity"

    // H5
    const val H5INVOKE_MODEL = "/module_common/h5invoke_model"

    // intangible
    const val INTANGIBLE_MODEL = "/module_home/intangible_model"

    // HomeInput
    const val HOME_INPUT_MODEL = "/module_home_input/home_input_model"

    // HomePage
    const val HOME_SERVICE = "/module_home/home_service"

    // CMP
    const val CMP_SERVICE = "/module_cmp/cmp_service"

    // HomeTab
    const val HOME_TAB_SERVICE = "/module_home/home_tab_service"

    // member
    const val MEMBER_SERVICE = "/module_member/member_service"

    // member
    const val MEMBER_ACTIVITY = "/module_member/member_activity"

    //points
    const val POINTS_ACTIVITY = "/module_member/points_activity"

    //points_details
    const val POINTS_DETAILS_ACTIVITY =  "/module_member/points_details_activity"

    //select pay method
    const val SELECT_PAY_METHOD_ACTIVITY =  "/module_member/select_pay_method_activity"

    // task
    const val TASK_SERVICE = "/module_task/task_service"
    /**
     * The task group holds the largest block: result, preview, prompt, history, asset and publish
     * screens, plus the one dialog path, MY_PROMPT_DIALOG.
     */
    const val SHARE_RESULT_ACTIVITY = "/module_task/share_result_activity"
    const val VIDEO_PREVIEW_ACTIVITY = "/module_task/video_preview_activity"
    const val VIDEO_RESULT_ACTIVITY = "/module_task/video_result_activity"
    const val AUDIO_RESULT_ACTIVITY = "/module_task/audio_result_activity"
    const val PHOTO_RESULT_ACTIVITY = "/module_task/photo_result_activity"
    const val MY_PROMPT_DIALOG = "/module_task/my_prompt_dialog"
    const val IMAGE_PREVIEW_ACTIVITY = "/module_task/image_preview_activity"
    const val IMAGE_ZOOM_PREVIEW_ACTIVITY = "/module_task/image_zoom_preview_activity"
    const val ADD_PROMPT_ACTIVITY = "/module_task/add_prompt_activity"
    const val HISTORY_VIDEO_DETAILS_ACTIVITY = "/module_task/history_video_details_activity"
    const val HISTORY_PHOTO_DETAILS_ACTIVITY = "/module_task/history_photo_details_activity"
    const val PROMPT_DETAILS_ACTIVITY = "/module_task/prompt_details_activity"
    /**
     * The fragment and activity variants share a name stem and differ only in the final suffix.
     */
    const val MY_ASSETS_MAIN_FRAGMENT = "/module_task/my_assets_main_fragment"
    const val MY_ASSETS_MAIN_ACTIVITY = "/module_task/my_assets_main_activity"
    const val PUBLISH_WORK_PREVIEW_ACTIVITY = "/module_task/publish_work_preview_activity"
    const val VIDEO_FULL_PLAYER_ACTIVITY = "/module_task/video_full_player_activity"

    //recommended settings
    const val RECOMMENDED_SETTINGS_ACTIVITY =  "/module_mine/recommended_settings_activity"

    //redemption code
    const val REDEMPTION_CODE_ACTIVITY =  "/module_mine/redemption_code_activity"

    // comminity
    const val COMMUNITY_ACTIVITY = "/module_mine/community_activity"

    // settings
    const val MAIN_SETTING_ACTIVITY = "/module_mine/setting_activity"

    // language
    const val LANGUAGE_ACTIVITY = "/module_mine/language_activity"

    // NEW_GUIDE_ACTIVITY
    const val NEW_GUIDE_ACTIVITY = "/module_mine/new_guide_activity"
    /**
     * These two sit in module_mine under the NEW_GUIDE_ACTIVITY heading, with no heading of their
     * own.
     */
    const val EDIT_NICK_NAME_ACTIVITY = "/module_mine/edit_nick_name_activity"
    const val EDIT_PERSON_INTRODUCTION_ACTIVITY = "/module_mine/edit_person_introduction_activity"

    //personal info main
    const val PERSONAL_INFO_ACTIVITY =  "/module_mine/personal_info_activity"

    //CreateVideo
    const val CREATE_VIDEO_ACTIVITY = "/module_create_video/create_video_activity"
    /**
     * Shares the module_create_video group with CREATE_VIDEO_ACTIVITY.
     */
    const val VIDEO_CONTINUATION_ACTIVITY = "/module_create_video/video_continuation_activity"

    //work
    const val WORK_SUBMIT_ACTIVITY = "/module_h5/work_submit_activity"

    // debug
    const val DEBUG_ACTIVITY = "/module_debug/debug_activity"

    // avatar
    const val AVATAR_CROP_ACTIVITY = "/module_mine/avatar_crop_activity"
    const val AVATAR_PREVIEW_ACTIVITY = "/module_mine/avatar_preview_activity"

    //account model 登录注册
    const val ACCOUNT_MODEL = "/module_account/account_model"
    /**
     * The account group has a model and a service path here, alongside the login activities below.
     */
    const val USER_SERVICE = "/module_account/user_service"

    //login activity 登录注册
    const val LOGIN_ACTIVITY = "/module_account/login_activity"

    // questionnaire
    const val QUESTIONNAIRE_FIRST_ACTIVITY = "/module_common/questionnaire_first_activity"

    //LOGIN_TEST_ACTIVITY 登录注册
    const val LOGIN_TEST_ACTIVITY = "/module_account/login_test_activity"

    /**
     * Its group is picture_selector with no module_ prefix, and its name segment has no kind
     * suffix, unlike most entries.
     */
    const val PICTURE_CROP = "/picture_selector/picture_crop"

    const val PICTURE_SELECT = "/picture_selector/picture_select"

    // RecentlyUsed
    const val RECENTLY_USED_SERVICE = "/picture_selector/recently_used"

    //PublishWork 发布作品
    const val PUBLISH_WORK_ACTIVITY = "/module_task/publish_work_activity"
    /**
     * Listed under the publish heading, but its group is module_ai_effect, shared with the two ai
     * effect paths below.
     */
    const val AI_EFFECT_PREVIEW_ACTIVITY = "/module_ai_effect/ai_effect_preview_activity"

    // creative_guide
    const val CREATIVE_GUIDE_ACTIVITY = "/module_creative_guide/creative_guide_activity"
    const val CREATIVE_GUIDE_SERVICE = "/module_creative_guide/creative_guide_service"

    // creative_effect
    const val AI_EFFECT_SERVICE = "/module_ai_effect/ai_effect_service"
    /**
     * The string's name segment reads creative_effect_activity, so the constant name and the path
     * do not share wording.
     */
    const val AI_EFFECT_ACTIVITY = "/module_ai_effect/creative_effect_activity"

    // AI Audio create voice
    const val CREATE_VOICE_ACTIVITY = "/module_ai_audio/create_voice_activity"
    const val CREATE_AUDIO_ACTIVITY = "/module_ai_audio/create_audio_activity"

    // AI Photo
    const val CREATE_PHOTO_ACTIVITY = "/module_ai_photo/create_photo_activity"
    /**
     * These two paths differ only by the rm_ prefix in the name segment.
     */
    const val RM_CREATE_PHOTO_ACTIVITY = "/module_ai_photo/rm_create_photo_activity"
    const val PARTIAL_REDRAW_ACTIVITY = "/module_ai_photo/partial_redraw_activity"

}
