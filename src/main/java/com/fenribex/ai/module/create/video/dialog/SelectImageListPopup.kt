/*
 * Shows a horizontal strip of reference images in a popup placed above an anchor view, or below it
 * when there is no room, and hands the tapped entry to the caller before closing. The constructor
 * inflates the layout, sizes the window and builds the adapter's click handling. setMediaData then
 * feeds the list. show measures the content to work out absolute screen coordinates. A tap's
 * adapter position is mapped back to an index into data, and that entry goes to selectCallBack.
 */
package com.fenribex.ai.module.create.video.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.extensions.getScreenWidth
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.list.OnAttachedCallback
import com.fenribex.ai.module.create.video.adapter.PopupSelectImageAdapter
import com.fenribex.ai.module.create.video.databinding.PopupSelectImageBinding
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

/**
 * Tap positions index into data, so it must keep the same order as the list the adapter shows; a
 * position with no entry in data passes null to selectCallBack.
 */
class SelectImageListPopup(
    val context: Context,
    var data: List<ReferenceToVideoImageInfo>?,
    val selectCallBack: (ReferenceToVideoImageInfo?) -> Unit,
    val dimissCallBack: () -> Unit,
) : PopupWindow() {
    /**
     * Inflated without a parent; the root becomes the popup's content view in init.
     */
    private val binding: PopupSelectImageBinding = PopupSelectImageBinding.inflate(
        LayoutInflater.from(context)
    )
    private lateinit var selectImageAdapter: PopupSelectImageAdapter
    private var decorView: ViewGroup? = null
    private var overlayView: View? = null
    /**
     * Replaces data and submits the same list, which keeps the click handler and the adapter in
     * step. Callable only after construction, because init assigns selectImageAdapter.
     */
    fun setMediaData(newData: List<ReferenceToVideoImageInfo>) {
        data = newData
        data?.let { selectImageAdapter.submitList(newData) }
    }

    init {
        // Leaves a 16dp margin across the screen width; a 1080 px screen at density 3 gives 1080 -
        // 48 = 1032 px.
        width = getScreenWidth(context) - 16.getDp()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = binding.root
        binding.rvSelectImage.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Clicks are hooked on the RecyclerView that holds the adapter: at once if it is
            // already attached, otherwise through an attach callback.
            selectImageAdapter =
                PopupSelectImageAdapter().apply {
                    if (this.recyclerView != null) {
                        val recyclerView=this@apply.recyclerView?:return@apply
                        recyclerView.doOnItemClick({it.itemView}, { vh: RecyclerView.ViewHolder, position: Int ->
                            val realPosition = recyclerView.adapter.run {
                                if (this is ConcatAdapter) {
                                    runCatching {
                                        this.findRelativeAdapterPositionIn(
                                            this@apply,
                                            vh,
                                            position
                                        )
                                    }.getOrElse { -1 }
                                } else {
                                    position
                                }
                            }
                            if (realPosition == -1) {
                                return@doOnItemClick
                            }
                            // The casts act as checks: a wrong item or holder type throws, the
                            // exception is swallowed, and neither the callback nor dismiss runs.
                            // The value passed on comes from data, not currentList, and is null
                            // when the index is out of range.
                            runCatching {
                                val videoItemData = this@apply.currentList[realPosition] as ReferenceToVideoImageInfo
                                val holder=vh as BindAdapter.ViewBindViewHolder<*>
                                selectCallBack(
                                    data?.getOrNull(realPosition)
                                )
                                dismiss()
                            }
                        })
                    } else {
                        val selectImageAdapter=this
                        // The same mapping, registered to run once the adapter is attached to a
                        // RecyclerView.
                        this@apply.addOnAttachedCallback(object : OnAttachedCallback {
                            override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                                recyclerView.doOnItemClick({it.itemView}, { vh: RecyclerView.ViewHolder, position: Int ->
                                    val realPosition = recyclerView.adapter.run {
                                        if (this is ConcatAdapter) {
                                            runCatching {
                                                this.findRelativeAdapterPositionIn(
                                                    selectImageAdapter,
                                                    vh,
                                                    position
                                                )
                                            }.getOrElse { -1 }
                                        } else {
                                            position
                                        }
                                    }
                                    if (realPosition == -1) {
                                        return@doOnItemClick
                                    }
                                    runCatching {
                                        val videoItemData = selectImageAdapter.currentList[realPosition] as ReferenceToVideoImageInfo
                                        val holder=vh as BindAdapter.ViewBindViewHolder<*>
                                        selectCallBack(
                                            data?.getOrNull(realPosition)
                                        )
                                        dismiss()
                                    }}
                                )
                            }

                            // Unregisters itself on detach, so a later attach does not add the
                            // click handler again.
                            override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                                selectImageAdapter.removeOnAttachedCallback(this)
                            }
                        })
                    }
                }
            adapter = selectImageAdapter
        }
        isOutsideTouchable = true
    }


    /**
     * Drops any earlier overlay first, so at most one is attached. With a non-Activity context
     * there is no decor view, and the overlay is created but never added.
     */
    private fun addOverlayView() {
        removeOverlayView()
        decorView = (context as? Activity)?.window?.decorView as? ViewGroup
        overlayView = createOverlayView().also {
            decorView?.addView(it)
        }
    }

    private fun createOverlayView(): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Clears decorView even when no overlay exists, so the next add looks the host up again.
     */
    private fun removeOverlayView() {
        overlayView?.let {
            decorView?.removeView(it)
            overlayView = null
        }
        decorView = null
    }

    fun show(anchorView: View, offsetY: Int = 8.getDp()) {
        // A call while the popup is visible does nothing, so position and listener are set once
        // per showing.
        if (isShowing) return
        // Measures at the fixed window width with unbounded height, so measuredHeight is known
        // before the window exists.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        val anchorX = anchorLocation[0]
        val anchorY = anchorLocation[1]

        // Centres the popup on the anchor horizontally; an anchor at x=100 with width 200 and a
        // 1032 px popup gives 100 + (200 - 1032) / 2 = -316.
        val popupX =
            anchorX + (anchorView.width - contentView.measuredWidth) / 2

        // The popup's bottom sits offsetY above the anchor: an anchor at y=500 with a 300 px popup
        // and a 24 px offset gives 176. At y=200 it would give -124, so the popup moves below the
        // anchor.
        var popupY = anchorY - contentView.measuredHeight - offsetY

        if (popupY < 0) {
            popupY = anchorY + anchorView.height + offsetY
        }

        ScreenUtils.getScreenHeight(context)
        // With no gravity, x and y are absolute screen coordinates.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY)
        // Registered after showing; each later dismissal calls dimissCallBack.
        setOnDismissListener {
            dimissCallBack()
        }
    }

}
