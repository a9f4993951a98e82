/*
 * Abstract base for a component that builds and binds one kind of AI effect input UI. It holds the
 * host activity, the effect config, the localized texts and a callback to the host. Subclasses
 * supply view binding, item storage, upload item creation and config merging. The base reports
 * upload results through the callback, looks up texts in langMap, decides from the config whether
 * text input is required, and passes its non-empty items to another delegate in migrateTo.
 */
package com.fenribex.ai.module.effect.delegate

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup
import binding.LayoutBinding
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.effect.entity.AiEffectItem
import com.fenribex.ai.module.effect.entity.UIStatus
import com.fenribex.ai.module.effect.entity.UiType
import com.fenribex.ai.module.effect.tree.AiConfig
import com.ws.libs.utils.getDp
import kotlinx.coroutines.Job

abstract class AiEffectDelegate(
    val activity: BaseActivity,
    val aiConfig: AiConfig,
    val langMap: Map<String, String?>? = null,
    val callback: Callback,
) {

    // UI 皮肤（可覆盖实现不同风格）
    open fun getItemSpacing(): Int = 8.getDp()

    fun getText(key: String?, defaultText: String?): String? {
        // A null or empty key returns defaultText directly. Otherwise the text comes from langMap,
        // and ifNullOrEmpty swaps in defaultText when the map is null, the key is missing or the
        // stored value is null.
        return if (key.isNullOrEmpty()) defaultText else langMap?.getOrDefault(key, defaultText).ifNullOrEmpty { defaultText }
    }

    // --- 核心骨架 ---
    abstract fun getUiType(): Int
    abstract fun getViewType(): Int

    /**
     * 创建 ViewBinding
     * 子类只需调用 LayoutXXXBinding.inflate(...) 即可
     */
    abstract fun onCreateBinding(parent: ViewGroup): LayoutBinding
    abstract fun onBindBinding(binding: LayoutBinding, position: Int)

    abstract fun getItemById(id: String): AiEffectItem?
    abstract fun getItem(position: Int): AiEffectItem?
    abstract val items: List<AiEffectItem>
    abstract fun migrateFrom(others: List<AiEffectItem>? = null)

    abstract val itemCount: Int

    open val imageItemCount: Int get() = 0

    /**
     * Every position gets 3f / 4f = 0.75 unless a subclass overrides this.
     */
    open fun getItemAspectRatio(position: Int): Float = 3f / 4f

    /** 计算图片最合适的比例 (由子类实现具体逻辑) */
    open fun calculateImageAspectRatio(filePath: String? = null, width: Int? = null, height: Int? = null) {}

    /**
     * This is null by default, so calculateAspectRatioAndAlignment changes nothing until a
     * subclass supplies a list.
     */
    open val cropStyles: ArrayList<Pair<Float, Float>>? = null

    /**
     * 处理 UI 状态变更后的动态布局
     * 子类负责在此方法中调整 binding 内部的 View 装饰
     */
    abstract fun onUiStatusChanged(position: Int, item: AiEffectItem, binding: LayoutBinding)

    //是否具备创建任务的数据
    open val isTaskCreatable: Boolean
        get() = false
    //无法创建任务时的提示语由子类实现
    open fun showCannotCreateToast() {}

    /**
     * 获取最大允许上传数量
     *
     * @param item 可选参数，用于支持按上传项区分的上限
     * @return 允许的最大容量，默认返回 1。
     */
    open fun getMaxUploadCount(item: AiEffectItem? = null): Int = 1

    /**
     * Success and failure both send the whole current items list, not just uploadItem, so the host
     * refreshes from the full state.
     */
    open fun onUploadSuccess(uploadItem: AiEffectItem, tag: String?) {
        callback.onItemsUpdated(items)
    }

    open fun onUploadFailure(uploadItem: AiEffectItem?, tag: String?) {
        callback.onItemsUpdated(items)
    }

    // 上传中
    open fun onUploading(uploadItem: AiEffectItem, tag: String?) {}

    /**
     * 创建上传项：每种组件可以有自己的参数
     * 返回一个 AiEffectItem
     */
    abstract fun createUploadItem(
        position: Int,
        filePath: String,
        job: Job? = null,
        uiStatus: UIStatus = UIStatus.EMPTY,
        isAdd: Boolean = true
    ): AiEffectItem?

    abstract val finalItems: List<AiEffectItem>?

    /**
     * 合并新的配置
     */
    abstract fun mergeData(newConfig: AiConfig)

    /**
     * The host implements this so the delegate can push item changes, discards, upload requests
     * and credit changes back to it.
     */
    interface Callback {
        fun onItemsUpdated(items: List<AiEffectItem>)
        fun onDiscard(item: AiEffectItem) // 丢弃一个item
        // The maxCount default of 1 matches the default of getMaxUploadCount.
        fun onUpload(uploadItem: AiEffectItem?, maxCount: Int = 1, uiType: Int, isReplace: Boolean = false, isMultiSelect: Boolean = false)
        // 键盘
        fun isKeyboardShowing(): Boolean

        fun onCreditsCostChanged()
    }

    /**
     * Only the first params entry is read, and only items whose invisible flag is exactly false
     * count. For example, if a visible item has the INPUT code this returns true; if params is
     * null or no such item exists, it returns false.
     */
    open val isInputRequired: Boolean get() {
        return aiConfig.params?.firstOrNull()?.paraslist?.filter { it.invisible == false }
            ?.groupBy { it.uiType }
            ?.flatMap { (type, group) ->
                if (type == UiType.SINGLE.code) group.take(1) else group
            }
            ?.firstOrNull { it.uiType == UiType.INPUT.code } != null
    }

    /**
     * Keeps the picked image's width:height as the only crop style, so the next image is cropped
     * to the same ratio. An unreadable file leaves the styles unchanged.
     */
    protected fun calculateAspectRatioAndAlignment(context: Context, filePath: String?) {
        // With inJustDecodeBounds set, only the image size is read into options and no pixels are
        // loaded.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath ?: return, options)
        // A size of zero or less means the file could not be decoded, so the crop styles stay as
        // they were.
        if (options.outWidth <= 0 || options.outHeight <= 0) return
        cropStyles?.apply {
            clear()
            // For example, a 1080x1440 image stores Pair(1080f, 1440f).
            add(Pair(options.outWidth.toFloat(), options.outHeight.toFloat()))
        }
    }

    /** 迁移到另一个 delegate */
    fun migrateTo(delegate: AiEffectDelegate) {
        // Items in the EMPTY state are dropped, so the target delegate only gets items that hold
        // content.
        delegate.migrateFrom(items.filterNot { item -> item.uiStatus == UIStatus.EMPTY })
    }
}
