/*
 * Defines one H5 handler. fit says whether the handler owns a url, and the dispatcher calls the
 * handler's other methods only for urls it accepted.
 */
package com.fenribex.ai.module.common.service.h5invoke

import com.fenribex.ai.module.common.base.BaseActivity

/**
 * Unlike H5InvokeService, goCreateEffect, goCreateImage, goCreateVideo and pageExpose take no
 * activity, so these methods receive only the url and their own arguments.
 */
interface IH5InvokeProcessor {

    /**
     * @param url
     * 是否处理当前链接
     * */
    fun fit(url: String?): Boolean

    /**
     * H5 加载前预处理
     * */
    fun doBeforeLoading(activity: BaseActivity, url: String?, action: (String) -> Unit)

    /** 生成中心 */
    fun goCreate(activity: BaseActivity, url: String?)

    /** 进入特效编辑页 */
    fun goCreateEffect(url: String?, templateId: String?, templateName: String?)

    /** 图片生成中心 */
    fun goCreateImage(url: String?)

    /** 视频生成中心 */
    fun goCreateVideo(url: String?)

    /** 进入投稿 */
    fun goPublish(activity: BaseActivity, url: String?)

    /** 发起作品任务 */
    fun goWorkSubmit(
        activity: BaseActivity, url: String?, slug: String?, type: Int
    )

    /** 是否可分享 */
    fun isShareEnable(url: String?): Boolean

    /** 登录并同步 */
    fun loginAndSync(
        activity: BaseActivity, url: String?, action: (userId: String) -> Unit
    )

    /** 分享 */
    fun onShare(activity: BaseActivity, url: String?)

    /** 记录页面埋点 */
    fun pageExpose(url: String?)
}
