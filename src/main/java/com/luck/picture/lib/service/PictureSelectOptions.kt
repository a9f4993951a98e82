package com.luck.picture.lib.service

import com.luck.picture.lib.entity.AiEffectLimit
import java.io.Serializable

/**
 * PIC 图片选择库提供的选项配置
 */
data class PictureSelectOptions(

    //视频剪辑最大时间范围
    val maxVideoSecond: Long = Int.MAX_VALUE.toLong(),

    // 视频剪辑最小时间范围
    val minVideoSecond: Long = 0,

    // 选择图片时是否启用高级抠图，默认不开启
    val enableCutout: Boolean = false,

    // 高级功能不可用时的提示语
    val cutoutTips: String? = null,

    //是否深色状态栏
    val isDarkStatusColor: Boolean = false,

    //是否裁剪当前视频
    val isCropVideo: Boolean = false,

    // 是否使用自由裁剪样式
    val isFreeCropStyle: Boolean = false,

    //是否预览视频
    val isPreviewVideo: Boolean = false,
    //是否过滤掉没有音轨的视频
    val isFilterNoAudioTrack: Boolean = false,

    //是否显示最近图片
    val showRecentPicture: Boolean = false,


    //预览文本
    val previewActionText: String? = null,
    //顶部提示文本
    val topTipText: String? = null,
    //相册列表一行显示的图片数量
    val imageSpanCount: Int = 3,
    //是否显示裁剪比例悬浮按钮
    val isShowRatioCropSelect: Boolean = false,
    //是否按裁剪比例采样图片
    val isSampleRatioWithoutCrop: Boolean = false,
    //裁剪Toast提示文案
    val cropToastTips: String? = null,

    //是否显示相机图标
    val isDisplayCamera: Boolean = true,

    //最大文件大小
    val maxSize: Long = Long.MAX_VALUE,

    //最小宽度像素
    val minWidthPixels: Int = 512,

    //最大宽度像素
    val maxWidthPixels: Int = Int.MAX_VALUE,

    //最小高度像素
    val minHeightPixels: Int = 512,

    //最大高度像素
    val maxHeightPixels: Int = Int.MAX_VALUE,

    //支持的图片类型
    val supportMimeTypes: MutableList<String>? = null,

    //是否已拒绝相册权限
    var hasRefuseAlbumPermission: Boolean = false,

    var aiEffectLimit: AiEffectLimit? = null,

    //是否显示资源选项卡
    var showAssetOption: Boolean = true,

    //是否显示角色选项卡
    var showCharacterOption: Boolean = false,

    //是否只显示角色选项卡，其他选项卡全部隐藏
    var showCharacterOnly: Boolean = false,

    //是否显示选择数量的完成按钮
    val numComplete: Boolean = false,
    //选择后是否显示上传中
    val uploadLoading: Boolean = true,
    //只允许的文件后缀
    val exclusiveExtensionRule: List<String>? = null,
    //是否选择角色
    val isActor: Boolean = false,
    val supportMultiMediasFormat: Boolean = false,
    val showSelectedGallery: Boolean = false,
    val onlyCameraDCIM: Boolean = false

) : Serializable
