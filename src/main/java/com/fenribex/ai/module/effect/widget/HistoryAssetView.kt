/*
 * A horizontal strip that lists the user's most recent image assets from CydalinDriveApi, followed
 * by optional local demo items. loadData stores the demo list and starts a background fetch.
 * getAssetList then switches to the main thread, builds remote items first and demos after, and
 * hands them to the diffing adapter. A decoration adds wider spacing and draws a thin divider
 * before the first demo item that follows a non-demo one. Tapping an item tracks it and calls
 * onItemsUsed. Long-pressing a non-demo item opens a bubble; tapping that bubble deletes the asset
 * on the server and refetches the list.
 */
package com.fenribex.ai.module.effect.widget

import DrawableLoader.ColorCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.effect.databinding.ItemEffectHistoryBinding
import com.fenribex.ai.module.effect.track.AiEffectTrackManager
import com.fenribex.ai.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryAssetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listView = RecyclerView(context)
    private val adapter: HistoryAdapter = HistoryAdapter()

    /**
     * 是否使用了本地demo图
     * true,使用demo图
     * false,使用历史生成
     */
    var onItemsUsed: ((item: HistoryItem, isDemo: Boolean) -> Unit)? = null

    /**
     * Set only by loadData and read by getAssetList, so reloadData and the refetch after a delete
     * keep the demo list from the last loadData call.
     */
    private var demoImages: List<HistoryItem>? = null


    init {
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint = Paint().apply {
                color = ColorCompat.getColor(context, R.color.divider16)
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            // Divider is 0.6dp wide and 32dp tall; the normal gap between items is 8dp.
            private val lineWidth = getDpf(0.6f)
            private val lineHeight = getDpf(32)
            private val spacing = getDp(8)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val currentPosition = parent.getChildAdapterPosition(view)
                if(currentPosition == RecyclerView.NO_POSITION) return
                val currentItem = adapter.getItem(currentPosition)
                // For position 0 this asks for index -1, which getOrNull turns into null instead
                // of throwing.
                val previousItem = adapter.getItem(currentPosition - 1)
                if (currentPosition == 0) {
                    // 第一个元素左侧不需要间距
                    outRect.left = 0
                } else {
                    // The null-safe comparisons are false when the neighbour is missing. So only a
                    // demo item directly after a non-demo item gets the doubled 16dp gap; for
                    // example, with 3 remote and 2 demo items only index 3 gets it.
                    if(currentItem?.isDemo == true && previousItem?.isDemo == false){
                        // 不同segment的第一个元素需要左侧间距
                        outRect.left = spacing * 2
                    } else {
                        // 同一segment内的元素使用普通间距
                        outRect.left = spacing
                    }
                }
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)
                    if (position == RecyclerView.NO_POSITION) continue
                    val currentItem = adapter.getItem(position)
                    val previousItem = adapter.getItem(position - 1)
                    // 只在不同segment的第一个元素绘制线条
                    if (currentItem?.isDemo == true && previousItem?.isDemo == false) {
                        // The divider is centred vertically on the child. Its right edge sits
                        // spacing (8dp) left of the child, which is the middle of the 16dp gap set
                        // in getItemOffsets, and it extends 0.6dp further left.
                        val top = child.top + (child.height - lineHeight) / 2f
                        val right = child.left.toFloat() - spacing
                        val left = right - lineWidth
                        val bottom = top + lineHeight
                        c.drawRect(left, top, right, bottom, paint)
                    }
                }
            }
        })
        listView.adapter = adapter
        addView(listView)
    }

    /**
     * 加载历史数据
     * @param activity  AppCompatActivity
     * @param demoImages 本地demo图片
     * @param maxCount 最大数量，默认12
     */
    fun loadData(
        activity: AppCompatActivity,
        demoImages: List<HistoryItem>? = null,
        maxCount: Int = 12
    ) {
        this.demoImages = demoImages
        // Failures other than cancellation print the stack trace and hide the whole strip;
        // cancellation, such as when the lifecycle scope ends, leaves visibility unchanged.
        activity.lifecycleScope.launchSafely(Dispatchers.IO) {
            getAssetList(maxCount)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                visibility = GONE
            }
        }
    }

    /**
     * 重新加载历史数据
     * @param activity AppCompatActivity
     */
    fun reloadData(activity: AppCompatActivity, maxCount: Int = 12) {
        // Same fetch as loadData but without replacing demoImages, so the previously supplied
        // demos are appended again.
        activity.lifecycleScope.launchSafely(Dispatchers.IO) {
            getAssetList(maxCount)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                visibility = GONE
            }
        }
    }

    /**
     * Requests page 1 with at most maxCount image assets, ordered by created_at with sort -1. The
     * network call runs on the caller's dispatcher; only the visibility and adapter updates are
     * moved to Main.
     */
    private suspend fun getAssetList(maxCount: Int = 12) {
        val resp = CydalinDriveApi.getAssetList(
            orderBy = "created_at",
            sort = -1,
            page = 1,
            pageSize = maxCount,
            businessType = 7,
            mediaTypes = "image"
        )
        withContext(Dispatchers.Main) {
            // The strip is hidden only when both sources are empty; either remote items or demos
            // alone keep it visible.
            if ((resp.data?.list.isNullOrEmpty()) && demoImages.isNullOrEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                val items = mutableListOf<HistoryItem>()
                resp.data?.list?.takeIf { it.isNotEmpty() }?.apply {
                    items.addAll(
                        map {
                            // Remote items can also be flagged as demo when their type is "2",
                            // which shows the demo tag and makes long-press deletion a no-op for
                            // them.
                            HistoryItem(
                                filePath = it.cover, fileId = it.fileId, assetId = it.asset_id,
                                isDemo = it.type == "2"
                            )
                        })
                }
                demoImages?.takeIf { it.isNotEmpty() }?.apply {
                    items.addAll(this)
                }
                // Remote items always precede demo items, which is the order the divider
                // decoration relies on to mark the boundary.
                adapter.submitList(items)
            }
        }
    }

    /**
     * Called from the long-click handler. Demo items return at once. The popup is focusable and
     * dismisses on outside touches, and it is shown 96dp above the dropdown anchor position.
     * Tapping its content closes it and deletes the item without a further confirmation.
     */
    private fun onDelete(view: View, fileId: HistoryItem) {
        if (fileId.isDemo) return
        val contentView = LayoutInflater.from(context)
            .inflate(com.fenribex.ai.module.effect.R.layout.layout_popup_bubble, null)
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        contentView.setOnClickListener {
            popupWindow.dismiss()
            deleteAsset(fileId)
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAsDropDown(view, 0, getDp(-96))
    }

    private fun onDelete(item: HistoryItem) {
        if (item.assetId == null) return
        val content = resources.getString(R.string.confirm_delete)
        val dialog = CommonDialog.createDeleteDialog(context, "", content)
        dialog.setOnYesClickListener {
            dialog.dismiss()
            deleteAsset(item)
        }
        dialog.setOnNoClickListener {
            dialog.dismiss();
        }
        dialog.show()
    }

    /**
     * Does nothing unless the view's context is a BaseActivity, which supplies the loading
     * indicator and lifecycle scope.
     */
    private fun deleteAsset(item: HistoryItem) {
        val contextActivity = (context as? BaseActivity)
        contextActivity?.apply {
            showLoading()
            lifecycleScope.launchSafely(Dispatchers.IO) {
                // Only a response code of 0 triggers a refetch, and the refetch uses the default
                // count of 12 rather than the count passed to loadData.
                val resp = CydalinDriveApi.deleteAsset(longArrayOf(item.assetId!!))
                if (resp.code == 0) {
                    getAssetList()
                }
                hideLoading()
            }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * 适配器
     */
    inner class HistoryAdapter :
        RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemEffectHistoryBinding>>() {

        /**
         * The adapter's own backing list, replaced wholesale by submitList and read by the item
         * decoration through getItem.
         */
        private val currentList = mutableListOf<HistoryItem>()

        fun getItem(position: Int) = currentList.getOrNull(position)

        override fun getItemCount(): Int {
            return currentList.size
        }

        fun submitList(list: List<HistoryItem>) {
            // The diff must be calculated before currentList is cleared, because the callback
            // reads that same list object as the old list.
            val diffResult =
                DiffUtil.calculateDiff(HistoryDiffCallback(currentList, list))
            currentList.clear()
            currentList.addAll(list)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onBindViewHolder(
            holder: BindAdapter.ViewBindViewHolder<ItemEffectHistoryBinding>, position: Int
        ) {
            val item = currentList.getOrNull(position) ?: return
            holder.binding.apply {
                // The load callback writes a value back into item.filePath, mutating the shared
                // HistoryItem instance.
                Glide.with(this.root.context).load(CloudStorageUrl(item.fileId, false) { item.filePath = it })
                    .placeholder(com.fenribex.ai.module.effect.R.drawable.rm_bg_asset_history_placeholder)
                    .error(com.fenribex.ai.module.effect.R.drawable.rm_bg_asset_history_placeholder)
                    .transform(CenterCrop(), RoundedCorners(getDp(10))).into(ivCover)
                // The demo tag is toggled on every bind because holders are recycled between demo
                // and non-demo items.
                tvTagDemo.visibility = if (item.isDemo) View.VISIBLE else View.GONE
                root.onLightClickListener {
                    // The selection is recorded as "demo" or "fast history" depending on the item
                    // before it is passed to onItemsUsed.
                    AiEffectTrackManager.trackFileSelectionComplete(
                        if (item.isDemo) "demo" else "fast history",
                        item.assetId,
                        functionName = "tomoviee_effect_video"
                    )
                    onItemsUsed?.invoke(item, item.isDemo)
                }
                root.setOnLongClickListener {
                    onDelete(it, item)
                    // Returning true consumes the long press so it does not also fire the click
                    // listener.
                    return@setOnLongClickListener true
                }
            }
        }

        override fun onCreateViewHolder(
            parent: android.view.ViewGroup, viewType: Int
        ): BindAdapter.ViewBindViewHolder<ItemEffectHistoryBinding> {
            // Inflated without a parent, so the RecyclerView assigns its own default layout params
            // to the item root.
            val binding = ItemEffectHistoryBinding.inflate(LayoutInflater.from(context))
            return BindAdapter.ViewBindViewHolder<ItemEffectHistoryBinding>(binding)
        }

    }

    /**
     * DiffUtil回调
     */
    class HistoryDiffCallback(
        private val oldList: List<HistoryItem>,
        private val newList: List<HistoryItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Identity is the assetId, so two items whose assetId is null, such as demos, are treated
         * as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.getOrNull(oldItemPosition)?.assetId == newList.getOrNull(newItemPosition)?.assetId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as unchanged while the fileId matches, so changes to filePath or
            // isDemo alone do not trigger a rebind.
            return oldList.getOrNull(oldItemPosition)?.fileId == newList.getOrNull(newItemPosition)?.fileId
        }
    }
}
