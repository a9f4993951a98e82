/*
 * Shows a user's works as a grid of square cells, plus single full-width empty and error rows and
 * a completion footer. Callers fill the shared mediaItems list through the submit, restore, show
 * and append methods, and each of these calls notifyDataSetChanged. getItemViewType maps each
 * MineMediaItemBean kind to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the holder back by item kind. pageCategory decides whether the like
 * button and AI tag appear and what a like tap does. A like tap changes the WorkItem in place,
 * then reports to likeListener and GlobalBehaviorViewModel.
 */
package com.fenribex.ai.module.mine.adapter

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.base.vm.AppViewModelProvider
import com.fenribex.ai.module.inspiration.dialog.getScreenWidth
import com.fenribex.ai.module.common.extensions.numberConvertToWorK
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.home.databinding.ItemCompletedBinding
import com.fenribex.ai.module.home.databinding.ItemEmptyBinding
import com.fenribex.ai.module.home.databinding.ItemUserWorkBinding
import com.fenribex.ai.module.home.vm.GlobalBehaviorViewModel
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.mine.entity.MineMediaItemBean
import com.fenribex.ai.module.mine.vm.UserWorksViewModel
import com.fenribex.ai.module.mine.widget.EmptyDataLayout
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.gone
import com.ws.libs.utils.setWidthAndHeight
import com.ws.libs.utils.visible

/**
 * 描述：个人界面的视频列表
 */
@SuppressLint("NotifyDataSetChanged")
class ProfileMediaGridAdapter(private val pageCategory: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The media constants are compared with WorkItem.outFileType in MediaItemViewHolder.bind. The
     * view-type constants come from getItemViewType and are switched on in onCreateViewHolder, so
     * each kind must map to the same value in both places.
     */
    companion object {
        const val MEDIA_TYPE_AUDIO = 2
        const val MEDIA_TYPE_VIDEO = 1
        const val MEDIA_TYPE_IMAGE = 3

        //内容
        const val VIEW_TYPE_MEDIA_ITEM = 1

        //空数据
        const val VIEW_TYPE_EMPTY_STATE = 2

        //底部
        const val VIEW_TYPE_FOOTER_STATE = 3

        //网络错误 空数据
        const val VIEW_TYPE_ERROR_STATE = 4

        //未知条目，显示为 0 大小
        const val VIEW_TYPE_ABNORMAL_STATE = 5
    }

    //空数据、错误状态条目的高度，为 0 时使用屏幕宽度
    var recyclerViewHeight = 0;

    /**
     * This one list backs every holder. mediaListener is passed this same list object, so later
     * submissions change what that receiver holds.
     */
    private val mediaItems = mutableListOf<MineMediaItemBean>()
    /**
     * The arguments are the clicked view, the current item list, the tapped work and the holder's
     * layoutPosition at click time.
     */
    var mediaListener: ((View, List<MineMediaItemBean>, WorkItem, Int) -> Unit)? = null
    /**
     * The third argument is 1 when the work is liked after the toggle and 2 when it is not.
     */
    var likeListener: ((View, WorkItem, Int) -> Unit)? = null
    /**
     * Called from the refresh button of the error row.
     */
    var refreshListener: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return mediaItems.size
    }

    /**
     * getOrNull turns an out-of-range position into VIEW_TYPE_ABNORMAL_STATE instead of throwing.
     * Any bean subtype not listed here also lands there and gets a zero-size view.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = mediaItems.getOrNull(position)) {
            is MineMediaItemBean.MediaItemBean -> VIEW_TYPE_MEDIA_ITEM
            is MineMediaItemBean.FooterItemBean -> VIEW_TYPE_FOOTER_STATE
            is MineMediaItemBean.ErrorItemBean -> VIEW_TYPE_ERROR_STATE
            is MineMediaItemBean.EmptyItemBean -> VIEW_TYPE_EMPTY_STATE
            else -> VIEW_TYPE_ABNORMAL_STATE
        }
    }

    /**
     * The casts depend on getItemViewType and onCreateViewHolder agreeing for each item kind; if
     * they disagree, the cast throws ClassCastException. The watermark is attached again after
     * every media bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = mediaItems.getOrNull(position)) {
            is MineMediaItemBean.MediaItemBean -> {
                (holder as MediaItemViewHolder).bind(item)
                AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)
            }

            is MineMediaItemBean.FooterItemBean -> (holder as FooterViewHolder).bind(item)
            is MineMediaItemBean.EmptyItemBean -> (holder as EmptyStateViewHolder).bind(item)
            is MineMediaItemBean.ErrorItemBean -> (holder as ErrorStateViewHolder).bind(item)

            else -> {}
        }
    }

    /**
     * The empty row is built in code from EmptyDataLayout with no layout params.
     * EmptyStateViewHolder.bind assigns them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MEDIA_ITEM -> {
                val binding =
                    ItemUserWorkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MediaItemViewHolder(binding)
            }

            VIEW_TYPE_FOOTER_STATE -> {
                val binding =
                    ItemCompletedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }

            VIEW_TYPE_EMPTY_STATE -> {
                EmptyStateViewHolder(EmptyDataLayout(parent.context))
            }

            VIEW_TYPE_ERROR_STATE -> {
                val binding =
                    ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ErrorStateViewHolder(binding)
            }

            else -> {
                // Unknown view types get a bare View, which AbnormalStateViewHolder sizes to 0x0.
                AbnormalStateViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Without a refresh, new rows are appended after everything already present, including a
     * footer, empty row or error row. For example, [A, B, Footer] plus [C] with isRefresh false
     * becomes [A, B, Footer, C]. A refresh with null or empty data leaves the list empty.
     */
    fun submitMediaItems(data: List<MineMediaItemBean>?, isRefresh: Boolean) {
        if (isRefresh) {
            mediaItems.clear()
        }
        if (data != null && data.isNotEmpty()) {
            mediaItems.addAll(data)
        }
        notifyDataSetChanged()
    }

    //替换列表数据，保留已有的底部条目
    fun restoreMediaItems(data: List<MineMediaItemBean>?) {
        if (data != null && data.isNotEmpty()) {
            // Only the first footer found is kept, and it is re-added at the end after the new
            // data. Null or empty data leaves the list untouched, but the full rebind still
            // happens.
            val footerItem = mediaItems.find { it is MineMediaItemBean.FooterItemBean }
            mediaItems.clear()
            mediaItems.addAll(data)
            footerItem?.let {
                mediaItems.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows with the single error row, so getItemCount becomes 1.
     */
    fun showErrorState(errorItem: MineMediaItemBean.ErrorItemBean) {
        mediaItems.clear()
        mediaItems.add(errorItem)
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows with the single empty row. Its height comes from recyclerViewHeight or the
     * screen width when bound.
     */
    fun showEmptyState(emptyItem: MineMediaItemBean.EmptyItemBean) {
        mediaItems.clear()
        mediaItems.add(emptyItem)
        notifyDataSetChanged()
    }

    /**
     * A footer is added only to a non-empty list, so a footer never appears alone. Existing
     * footers are not checked, so each call adds another one.
     */
    fun appendCompletedFooter(footer: MineMediaItemBean.FooterItemBean) {
        if (mediaItems.isNotEmpty()) {
            mediaItems.add(footer)
            notifyDataSetChanged()
        }
    }

    inner class MediaItemViewHolder(val binding: ItemUserWorkBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var data: WorkItem? = null

        /**
         * flAudio is hidden first so a recycled holder that last showed audio does not keep the
         * audio frame for a video or image item.
         */
        fun bind(item: MineMediaItemBean.MediaItemBean) {
            this.data = item.media

            binding.flAudio.visibility = View.GONE

            // Count and icon are read from the WorkItem, which toggleLikeState changes in place,
            // so a rebind shows the toggled state.
            updateLikeCount(item.media, binding.tvHeart)
            updateLikeIcon(item.media, binding.tvHeart)

            //比例
            updateSquareLayout(binding.root)
            // 1：审核中，2：审核失败
            if (item.media.status == 1) {
                binding.tvReview.text = binding.tvReview.context.getString(R.string.under_review)
                binding.tvReview.visible()
            } else if (item.media.status == 2) {
                binding.tvReview.text = binding.tvReview.context.getString(R.string.review_failed)
                binding.tvReview.visible()
            } else {
                binding.tvReview.gone()
            }

            // Besides showing or hiding the tag row, applyAiTag sets tvReview's top margin.
            applyAiTag(binding, item.media)

            // 根据文件类型加载封面图
            when (item.media.outFileType) {
                MEDIA_TYPE_VIDEO, MEDIA_TYPE_IMAGE -> {
                    // Video and image covers are center-cropped, with the fillLight8 color shown
                    // as a placeholder while loading.
                    Glide.with(binding.ivCover.context)
                        .load(item.media.thumbnailUrl)
                        .transform(CenterCrop())
                        .placeholder(R.color.fillLight8)
                        .into(binding.ivCover)
                }

                // For audio, flAudio gets the sharp cover while ivCover behind it gets a blurred
                // copy of the same URL.
                MEDIA_TYPE_AUDIO -> {
                    binding.flAudio.visibility = View.VISIBLE
                    // With no thumbnail, the audio cover shows its default disc and ivCover is
                    // cleared, cancelling any pending load.
                    item.media.thumbnailUrl?.let {
                        binding.flAudio.setCover(it)
                        binding.flAudio.setBackgroundResource(R.color.fillLight8)
                        binding.flAudio.setIvVinylGone()

                        // The blur uses radius 25 and sampling 3. DiskCacheStrategy.ALL caches
                        // both the source and the transformed result.
                        Glide.with(binding.ivCover.context)
                            .load(it)
                            .transform(CenterCrop(), BlurTransformation2(25, 3))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(object : RequestListener<Drawable> {
                                // Both callbacks return false, so Glide keeps its default handling
                                // of success and failure.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(binding.ivCover)

                    } ?: run {
                        binding.flAudio.setCover(null)
                        Glide.with(binding.ivCover.context).clear(binding.ivCover)
                    }
                }
            }

            // 按钮状态处理
            if (pageCategory == UserWorksViewModel.PAGER_REVIEW) {
                // PAGER_REVIEW hides the like button. applyAiTag hides the AI tag there as well.
                binding.tvHeart.gone()
            } else {
                // Visibility is set again on every bind because a recycled holder may come from
                // the review page state.
                binding.tvHeart.visible()
            }


            // layoutPosition is read when the click happens, not at bind, so it reflects moves
            // since the bind.
            binding.root.onLightClickListener {
                mediaListener?.invoke(it, mediaItems, item.media, layoutPosition)
            }

            // 处理喜欢按钮
            binding.tvHeart.onLightClickListener {
                // Only PAGER_PUBLISH and PAGER_LIKE act on a like tap. PAGER_LIKE also removes the
                // item from the list whatever its new state is. Other categories ignore the tap.
                if (pageCategory == UserWorksViewModel.PAGER_PUBLISH) {
                    // The toggle runs before the listener, so the 1/2 code describes the new
                    // state. For example, liked with a count of 10 becomes unliked with 9, and the
                    // listener receives 2.
                    toggleLikeState(item.media, binding.tvHeart)
                    likeListener?.invoke(
                        it, item.media, if (item.media.behaviorStat?.isLiked == true) {
                            1
                        } else {
                            2
                        }
                    )
                    // The same changed WorkItem instance is handed to the shared behavior model.
                    AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
                        .updateLikeData(item.media)
                } else if (pageCategory == UserWorksViewModel.PAGER_LIKE) {
                    toggleLikeState(item.media, binding.tvHeart)
                    // The reference is captured before removal so the listener still receives the
                    // work after its row is gone.
                    val bean = item.media
                    AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
                        .updateLikeData(item.media)
                    // The row is removed by equality, and layoutPosition is used for the removal
                    // notice. The listener runs only after both.
                    mediaItems.remove(item)
                    notifyItemRemoved(layoutPosition)
                    likeListener?.invoke(
                        it, bean, if (item.media.behaviorStat?.isLiked == true) {
                            1
                        } else {
                            2
                        }
                    )
                }
            }
        }
    }

    private fun startDrawable(textView: TextView, res: Int) {
        textView.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
        }
    }

    /**
     * The tag row is hidden when aiTag is null or empty, or on the review page. tvReview then sits
     * at getDp(8) from the top instead of getDp(4).
     */
    private fun applyAiTag(binding: ItemUserWorkBinding, data: WorkItem) {
        if (data.aiTag.isNullOrEmpty() || pageCategory == UserWorksViewModel.PAGER_REVIEW) {
            binding.llEffectsName.gone()
            binding.tvReview.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = getDp(8)
            }
        } else {
            binding.llEffectsName.visible()
            binding.tvEffectsName.text = data.aiTag
            binding.tvReview.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = getDp(4)
            }
        }
    }


    /**
     * Empty and error rows use recyclerViewHeight when it is non-zero, otherwise the screen width
     * as their height. Their params are replaced on every bind.
     */
    inner class EmptyStateViewHolder(val view: EmptyDataLayout) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: MineMediaItemBean.EmptyItemBean) {
            if (recyclerViewHeight == 0) {
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    view.context.getScreenWidth()
                )
            } else {
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    recyclerViewHeight
                )
            }
            view.setText(item.txt)
            view.setImageRes(item.img)
        }
    }

    inner class AbnormalStateViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        init {
            // With zero width and height, unknown rows take no space in the grid.
            view.layoutParams = ViewGroup.LayoutParams(0, 0)
        }


    }

    inner class ErrorStateViewHolder(val binding: ItemEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This follows the same height rule as the empty row, and adds image, description and
         * button text from the error bean.
         */
        fun bind(item: MineMediaItemBean.ErrorItemBean) {
            if (recyclerViewHeight == 0) {
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, binding.root.context.getScreenWidth()
                )
            } else {
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, recyclerViewHeight
                )
            }

            binding.ivError.setImageResource(item.img)
            binding.tvDesc.text = item.txt
            binding.tvRefresh.text = item.btnTxt

            // Each bind replaces the previous click listener, so only refreshListener's current
            // value is called.
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }
        }
    }

    inner class FooterViewHolder(val binding: ItemCompletedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MineMediaItemBean.FooterItemBean) {
            binding.tvText.text = item.txt
        }
    }

    /**
     * This fixes both the width and the height of the cell. For example, if the screen width is
     * 1080 and getDpf(8) and getDpf(4) return 24f and 12f, then 360 − 24 − 12 = 324, used for both
     * sides after toInt.
     */
    private fun updateSquareLayout(view: View) {
        // 设置条目为方形
        val width = view.context.getScreenWidth() / 3f - getDpf(8) - getDpf(4)

        view.setWidthAndHeight(width.toInt(), width.toInt())
    }

    /**
     * A missing likedCount starts from 0. When behaviorStat or behaviorExtra is null, the safe
     * calls skip the matching write. The text and icon are refreshed from whatever the item holds
     * afterwards.
     */
    private fun toggleLikeState(item: WorkItem, likeView: TextView) {
        var likeCount = item.behaviorExtra?.likedCount ?: 0
        if (item.behaviorStat?.isLiked == true) {
            item.behaviorStat?.isLiked = false
            likeCount -= 1
            item.behaviorExtra?.likedCount = likeCount
        } else {
            item.behaviorStat?.isLiked = true
            likeCount += 1
            item.behaviorExtra?.likedCount = likeCount
        }
        updateLikeCount(item, likeView)
        updateLikeIcon(item, likeView)
    }

    private fun updateLikeCount(data: WorkItem?, likeCountView: TextView) {
        // A null count is passed as is to numberConvertToWorK, which does the formatting.
        val count = data?.behaviorExtra?.likedCount
        likeCountView.text = count.numberConvertToWorK()
    }

    // 更新“喜欢”按钮状态（UI 渲染）
    private fun updateLikeIcon(data: WorkItem?, likeView: TextView) {
        // Only an isLiked value of exactly true gives the active icon; false or null show the
        // normal icon.
        if (data?.behaviorStat?.isLiked == true) {
            attachStartDrawable(likeView, R.drawable.rm_ic16_like_active)
        } else {
            attachStartDrawable(likeView, R.drawable.rm_ic16_like_normal)
        }
    }

    /**
     * The icon goes in the start position with no top, end or bottom drawable, using the
     * drawable's intrinsic size.
     */
    private fun attachStartDrawable(textView: TextView, res: Int) {
        textView.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
        }
    }
}
