/*
 * Holds home input content, images and type in one ARouter-routed provider, with one listener slot
 * per field. Each callback-taking get stores its lambda and replaces any earlier one; each setter
 * updates the value, then invokes that lambda. Content and type notify only on change, while
 * images notify on every set. Registration does not replay the current value, so listeners must be
 * set before the updates they need to see.
 */
package com.fenribex.ai.module.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_home_input/home_input_model")
class HomeInputServiceImpl : HomeInputService {
    private var callbackContent: ((String) -> Unit)? = null

    private var callbackImages: ((List<String>) -> Unit)? = null

    private var callbackTitle: ((Int) -> Unit)? = null

    private var content: String? = null

    private var type: Int? = null

    private var images = ArrayList<String>()

    override fun init(context: Context?) {

    }

    /**
     * Overwrites any previous content listener; only the latest one is notified.
     */
    override fun getContent(callback: (String) -> Unit) {
        callbackContent = callback
    }

    override fun getImages(callback: (List<String>) -> Unit) {
        callbackImages = callback
    }

    override fun getTitle(callback: (Int) -> Unit) {
        callbackTitle = callback
    }

    override fun setContent(content: String) {
        // Equal content is ignored, so setContent("a") twice notifies once; before any set,
        // content is null, so the first call always fires.
        if (this.content != content) {
            this.content = content
            callbackContent?.invoke(content)
        }
    }

    override fun setImages(list: List<String>) {
        // Copies the elements into the owned list, so later edits to the caller's list do not
        // change stored images; the callback still receives the caller's list object.
        images.clear()
        images.addAll(list)
        callbackImages?.invoke(list)
    }

    override fun setTitle(type: Int) {
        // Worked case: type null, then setTitle(TYPE_IMAGE) stores 2 and notifies; a second
        // setTitle(2) does nothing.
        if (this.type == null || this.type != type) {
            this.type = type
            callbackTitle?.invoke(type)
        }
    }

    override fun getContent(): String {
        // Before the first setContent, content is null, and this returns an empty string instead.
        return content ?: ""
    }

    override fun getImages(): List<String>? {
        // Returns the internal list itself, never null; it holds no elements until setImages runs.
        return images
    }

    override fun getTitle(): Int? {
        return type
    }
}
