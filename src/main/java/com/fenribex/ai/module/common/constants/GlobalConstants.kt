/*
 * Gathers app-wide constants in one object: integer server error codes, string keys for stored
 * settings and remote config, store channel names, per-tier task limits, and ARG_ argument key
 * strings. Every member is a compile-time const, so its value is inlined wherever it is used.
 */
package com.fenribex.ai.module.common.constants

object GlobalConstants {

    /**
     * Five distinct integer error codes; the note beside each states the condition it signals.
     */
    const val ERR_CODE_VIP_USE = 744501 //解锁次数不足
    const val ERR_CODE_FREE_TASK_QUEUE_FULL = 745601 //免费任务排队中，请稍后再试
    const val ERR_CODE_VIP_TASK_QUEUE_FULL = 745602 //会员任务排队中，请稍后再试
    const val ERR_CODE_SPACE_ID_EMPTY = 740011 //云空间未开启，请先开启
    const val ERR_CODE_TASK_INVALID = 745501 //任务已失效，请重新创建

    /**
     * Plain string keys; if a value here changes, anything already saved under the old string
     * would no longer be found through this constant.
     */
    const val TEMP_CONFIG = "tomoviee_temp_config"
    const val KEY_GOOGLE_AD_ID = "googleAdId"//谷歌广告id
    const val KEY_APP_INSTANCE_ID = "appInstanceId"
    const val KEY_INSPIRATION_TAB_PARENT_ID = "key_inspiration_tab_parent_id"
    const val KEY_INSPIRATION_TAB_CHILD_ID = "key_inspiration_tab_child_id"
    const val KEY_HOME_TAB_ID = "key_home_tab_id"
    const val KEY_REDRAW_POSITION = "key_redraw_position"
    const val KEY_IMAGE_BUILD_POSITION = "key_image_build_position" //图片生成位置
    const val KEY_CREATE_AUDIO_POSITION = "key_create_audio_position" //音频创建位置
    /**
     * Task caps per tier: a VIP user may have 10 and a free user 5, so the VIP cap is twice the
     * free one.
     */
    const val VIP_USER_MAX_TASKS = 10  //VIP 用户最大任务数
    const val FREE_USER_MAX_TASKS = 5  //免费用户最大任务数

    const val KEY_IS_FIELD_ID = "key_is_field_id"
    /**
     *大模型版本配置
     * rm_video_model_ver
     * rm_image_model_ver
     */
    const val CONFIG_KEY_VIDEO_MODEL_VERSION = "rm_video_model_ver"
    /**
     * tm_model_ver is the only model-version key here without the rm_ prefix.
     */
    const val CONFIG_KEY_MODEL_VERSION = "tm_model_ver" //tomoviee
    const val CONFIG_KEY_VIDEO_EXTEND_MODEL_VERSION = "rm_video_extend_model_ver"
    const val CONFIG_KEY_VIDEO_TO_VIDEO_VERSION = "rm_video_to_video_model_ver"
    const val CONFIG_KEY_VIDEO_REF_MODEL_VERSION = "rm_video_refrence_model_ver"


    /**
     * Same string as CONFIG_KEY_VIDEO_MODEL_VERSION above, so the two constants address one config
     * entry and either one reaches it.
     */
    const val CONFIG_KEY_VIDEO_MODEL_VER = "rm_video_model_ver"
    const val CONFIG_KEY_AUDIO_MODEL_VER = "rm_audio_model_ver"
    const val CONFIG_KEY_IMAGE_MODEL_VER = "rm_image_model_ver" //图片
    const val CONFIG_KEY_APP_CONFIG = "fenribex_app_config" //APP配置
    const val CONFIG_KEY_APP_HOME_BANNER = "rm_app_home_banner" //APP首页BANNER配置
    const val CONFIG_KEY_APP_HOME_PROMPT = "rm_app_home_prompt" //APP首页提示词

    /**
     * 渠道
     */
    const val CHANNEL_XIAOMI = "xiaomi" //小米商店
    /**
     * Channel names are all lowercase, so an exact string comparison against them only matches
     * lowercase input.
     */
    const val CHANNEL_HUAWEI = "huawei"    //华为商店
    const val CHANNEL_GOOGLE = "google"    //谷歌商店
    const val CHANNEL_OFFICIAL = "official"    //官方渠道

    /**
     * Both SKU keys hold skuV2, so the regular and overseas keys read the same config entry.
     */
    const val CONFIG_KEY_SKU_CONFIG = "skuV2"
    const val CONFIG_KEY_OVERSEAS_SKU_CONFIG = "skuV2"

    const val BOT_KEY = "YOUR_BOT_KEY"

    /**
     * Each ARG_ value spells its own constant name, so two keys could only collide if two
     * constants shared a name, which Kotlin rejects within one object.
     */
    const val ARG_ID = "ARG_ID"
    const val ARG_CATEGORY = "ARG_CATEGORY"
    const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
    const val ARG_SLUG = "ARG_SLUG"
    const val ARG_FILTER = "ARG_FILTER"
    const val ARG_GEN_ID_ORIGIN = "ARG_GEN_ID_ORIGIN"
    const val ARG_GEN_ID_RES = "ARG_GEN_ID_RES"
    const val ARG_BIZ_TYPE = "ARG_BIZ_TYPE"
    const val ARG_PATH = "ARG_PATH"
    const val ARG_OPEN_ALBUM = "ARG_OPEN_ALBUM"
    const val ARG_TYPE = "ARG_TYPE"
    const val ARG_ADDITION = "ARG_ADDITION"
    const val ARG_RESOURCE_TYPE = "ARG_RESOURCE_TYPE"
    const val ARG_FILE_ID = "ARG_FILE_ID"
    const val ARG_FILE_IDS = "ARG_FILE_IDS"
    const val ARG_VIDEO_URL = "ARG_VIDEO_URL"
    const val ARG_AI_MODEL_MARK = "ARG_AI_MODEL_MARK"
    const val ARG_RES_ID = "ARG_RES_ID"
    const val ARG_FUNCTION_TYPE = "ARG_FUNCTION_TYPE"

    const val ARG_SHOW_TEMPLETE = "ARG_SHOW_TEMPLETE"
    const val ARG_SUB_TYPE = "ARG_SUB_TYPE"
    const val ARG_SHOW_CUTOUT = "ARG_SHOW_CUTOUT"
    const val ARG_BOOL = "ARG_BOOL"
    const val ARG_GEN_MODE = "ARG_GEN_MODE"
    const val ARG_PRIMARY_CATEGORY = "ARG_PRIMARY_CATEGORY"
    const val ARG_TITLE = "ARG_TITLE"
    const val ARG_SHOW_TITLE = "ARG_SHOW_TITLE"
    const val ARG_IS_UPDATE = "ARG_IS_UPDATE"
    const val ARG_PROMPT = "ARG_PROMPT"
    const val ARG_INDEX = "ARG_INDEX"
    const val ARG_KEY = "ARG_KEY"
    const val ARG_SELECTED_KEY = "ARG_SELECTED_KEY"
    const val ARG_GEN_RATIO = "ARG_GEN_RATIO"
    const val ARG_WIDTH = "ARG_WIDTH"
    const val ARG_HEIGHT = "ARG_HEIGHT"
    const val ARG_GEN_RESOLUTION = "ARG_GEN_RESOLUTION"
    const val ARG_PARENT_TASK_ID = "ARG_PARENT_TASK_ID"
    const val ARG_TASK_ID = "ARG_TASK_ID"
    const val ARG_SHARE_ID = "ARG_SHARE_ID"
    const val ARG_CREATE_SOURCE = "ARG_CREATE_SOURCE" //创建来源


    const val ARG_STRENGTH = "ARG_STRENGTH"
    const val ARG_IS_VERTICAL = "ARG_IS_VERTICAL"


    const val ARG_ENTER_TYPE = "ARG_ENTER_TYPE"
    const val ARG_SUCCESS = "ARG_SUCCESS"

    const val ARG_ORIGIN_ID = "ARG_ORIGIN_ID" //原始图id


    const val ARG_TASK_TYPE = "ARG_TASK_TYPE"


    /**
     * These keys carry only a name; the kind of value stored under each is decided by the code
     * that writes and reads it.
     */
    const val ARG_TIME = "ARG_TIME"                     //调用时间
    const val ARG_USER_DATA = "ARG_USER_DATA"           //用户数据
    const val ARG_QUANTITY = "ARG_QUANTITY"             //出图数量
    const val ARG_SKU = "ARG_SKU"                       //会员 SKU
    const val ARG_CONFIG = "ARG_CONFIG"
    const val ARG_ENTRY = "ARG_ENTRY"
    const val ARG_COVER = "ARG_COVER"
    const val ARG_ENTRANCE = "ARG_ENTRANCE" //来源入口
    const val ARG_ENTITY = "ARG_ENTITY"


    /**
     * The reference-data keys follow the same rule as the other ARG_ keys: the value equals the
     * constant's name.
     */
    const val ARG_EXTEND_DATA = "ARG_EXTEND_DATA"                  //其他参考数据
    const val ARG_REFER_IMAGE_ORIGIN_ARR = "ARG_REFER_IMAGE_ORIGIN_ARR"  //参考生图需要传的原始图地址
    const val ARG_POSITION = "ARG_POSITION" //位置
    const val ARG_PAGE = "ARG_PAGE"
    const val ARG_NAME = "ARG_NAME"
}
