/*
 * Declares the entry point that H5 pages use to reach native features: registering handlers, work
 * before loading, opening the creation, effect, image, video, publish and work-submit screens,
 * sharing, login sync and page exposure tracking. As an ARouter IProvider it can be looked up by
 * route path. Each call takes the page url, so an implementation can choose which registered
 * handler acts on it.
 */
package com.fenribex.ai.module.common.service.h5invoke

import com.alibaba.android.arouter.facade.template.IProvider
import com.fenribex.ai.module.common.base.BaseActivity

interface H5InvokeService : IProvider {
    /**
     * 注册一个 H5 交互的实现类
     * */
    fun registerProcessor(processor: IH5InvokeProcessor)

    /**
     * H5 加载前预处理
     * */
    fun doBeforeLoading(
        activity: BaseActivity, url: String?, action: (String) -> Unit
    )

    /** 生成中心 */
    fun goCreate(activity: BaseActivity, url: String?)

    /** 进入特效编辑页 */
    fun goCreateEffect(
        activity: BaseActivity, url: String?, templateId: String?, templateName: String?
    )

    /** 图片生成中心 */
    fun goCreateImage(activity: BaseActivity, url: String?)

    /** 视频生成中心 */
    fun goCreateVideo(activity: BaseActivity, url: String?)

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
    fun pageExpose(activity: BaseActivity, url: String?)
}
