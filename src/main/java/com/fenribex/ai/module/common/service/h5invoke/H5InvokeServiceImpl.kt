/*
 * Routes each H5 call to the registered IH5InvokeProcessor instances whose fit accepts the call's
 * url. Processors sit in one list in registration order. Most calls go only to the first fitting
 * processor, while goCreate and goPublish reach every fitting one and isShareEnable asks all
 * fitting ones. When nothing fits, a call does nothing and any callback passed in is never
 * invoked, so registerProcessor must run before H5 calls arrive.
 */
package com.fenribex.ai.module.common.service.h5invoke

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity

/**
 * This route path must match the one that h5InvokeService() builds.
 */
@Route(path = "/module_common/h5invoke_model")
class H5InvokeServiceImpl : H5InvokeService {
    companion object {
        const val TAG = "H5InvokeServiceImpl"
    }

    /**
     * Shared by every dispatch method, and kept free of equal duplicates by registerProcessor.
     */
    val processors: MutableList<IH5InvokeProcessor> by lazy {
        mutableListOf()
    }

    override fun doBeforeLoading(activity: BaseActivity, url: String?, action: (String) -> Unit) {
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.doBeforeLoading(activity, url, action)
    }

    /**
     * Every fitting processor runs in registration order, so two processors that both fit one url
     * each open their own create flow.
     */
    override fun goCreate(activity: BaseActivity, url: String?) {
        processors.filter { it.fit(url) }.forEach {
            it.goCreate(activity, url)
        }
    }

    override fun goCreateEffect(
        activity: BaseActivity, url: String?, templateId: String?, templateName: String?
    ) {
        // The activity is not passed on because the processor method has none; goCreateImage,
        // goCreateVideo and pageExpose also drop it.
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.goCreateEffect(url, templateId, templateName)
    }

    override fun goCreateImage(activity: BaseActivity, url: String?) {
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.goCreateImage(url)
    }

    override fun goCreateVideo(activity: BaseActivity, url: String?) {
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.goCreateVideo(url)
    }

    override fun goPublish(activity: BaseActivity, url: String?) {
        processors.filter { it.fit(url) }.forEach {
            it.goPublish(activity, url)
        }
    }

    override fun goWorkSubmit(
        activity: BaseActivity, url: String?, slug: String?, type: Int
    ) {
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.goWorkSubmit(activity, url, slug, type)
    }

    override fun isShareEnable(url: String?): Boolean {
        // Returns false when no processor fits; otherwise returns true at the first fitting
        // processor that allows sharing.
        val fitList = processors.filter { it.fit(url) }.takeUnless { it.isEmpty() } ?: return false
        fitList.forEach {
            if (it.isShareEnable(url)) {
                return true
            }
        }
        return false
    }


    override fun loginAndSync(
        activity: BaseActivity, url: String?, action: (userId: String) -> Unit
    ) {
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.loginAndSync(activity, url, action)
    }

    override fun onShare(activity: BaseActivity, url: String?) {
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.onShare(activity, url)
    }

    override fun pageExpose(activity: BaseActivity, url: String?) {
        val fitProcess = processors.find { it.fit(url) }
        fitProcess?.pageExpose(url)
    }

    override fun init(context: Context?) {

    }

    override fun registerProcessor(processor: IH5InvokeProcessor) {
        // contains compares by equals, so registering the same processor twice leaves one entry
        // and one call per dispatch.
        if (processors.contains(processor)) return
        processors.add(processor)
    }
}
