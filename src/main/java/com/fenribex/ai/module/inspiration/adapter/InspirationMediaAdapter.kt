/*
 * Feeds a two-column staggered grid with a mixed list of banner, video, audio, image, footer,
 * empty and error entries, all held in one private backing list. Callers change that list only
 * through setData, resumeUpdateData, addBanner, addError and addEmpty, which each build a new list
 * and pass it to updateItems so DiffUtil can dispatch fine-grained changes. checkLike instead
 * patches like state in place and notifies single rows. Binding first sizes each media card from
 * its cover dimensions with calculateImageSize, then the holder's bind fills the author, like and
 * thumbnail views. User actions leave through the nullable listener properties, and
 * recyclerViewHeight and intangibleShow only take effect if they are set before holders are
 * created or banners are added.
 */
package com.fenribex.ai.module.inspiration.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.numberConvertToWorK
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.home.adapter.AdvertisingAdapter
import com.fenribex.ai.module.home.databinding.ItemBannerBinding
import com.fenribex.ai.module.home.databinding.ItemCompletedBinding
import com.fenribex.ai.module.home.databinding.ItemEmptyBinding
import com.fenribex.ai.module.home.databinding.ItemHomeAudioBinding
import com.fenribex.ai.module.home.databinding.ItemImageBinding
import com.fenribex.ai.module.home.databinding.ItemVideoBinding
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.home.entity.MediaItemBean
import com.fenribex.ai.module.home.utils.StaggeredDiffCallback
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.inspiration.widget.FrameSizeCalculator
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.gone
import com.ws.libs.utils.setWidth
import com.ws.libs.utils.setWidthAndHeight
import com.ws.libs.utils.visible
import com.youth.banner.indicator.RectangleIndicator
import kotlin.math.roundToInt
import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2

/**
 * Uses the generic RecyclerView.ViewHolder, so onBindViewHolder casts each holder to the concrete
 * class that matches the item type chosen in getItemViewType.
 */
class InspirationMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row; it is replaced wholesale in updateItems, and only checkLike
     * mutates the beans it holds.
     */
    private val mMediaItemBean = mutableListOf<MediaItemBean>()
    /**
     * Receives the clicked root view, the adapter's live backing list (not a copy), the clicked
     * work and the holder's layoutPosition at click time.
     */
    var mediaListener: ((View, list: List<MediaItemBean>, WorkItem, position: Int) -> Unit)? = null
    /**
     * Invoked after a like toggle has already updated the WorkItem and its views, so listeners see
     * the new isLiked and likedCount.
     */
    var likeListener: ((View, WorkItem) -> Unit)? = null
    /**
     * Shared by both the empty and the error placeholder's retry text.
     */
    var refreshListener: (() -> Unit)? = null
    var intangibleListener: (() -> Unit)? = null
    /**
     * Not used here directly; it is handed to each AdvertisingAdapter that BannerViewHolder
     * creates.
     */
    var bannerShowCallBack: ((AdvertisingBean, isTang: Boolean) -> Unit)? = null

    /**
     * Read only in the EmptyViewHolder and ErrorViewHolder initializers, so it must be set before
     * those holders are first created; holders that already exist keep their old height.
     */
    var recyclerViewHeight = 0
    /**
     * When true, addBanner appends the special intangible AdvertisingBean to the banner list
     * unless the caller passes isIntangible.
     */
    var intangibleShow = false

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_VIDEO = 1
        private const val VIEW_TYPE_AUDIO = 2
        private const val VIEW_TYPE_IMAGE = 3
        private const val VIEW_TYPE_EMPTY = 4
        private const val VIEW_TYPE_FOOTER = 5
        private const val VIEW_TYPE_ERROR = 6

        // 默认宽高比
        private const val DEFAULT_ASPECT_RATIO = 16f / 9f
    }

    /**
     * Counts every row, including banner, footer and placeholder rows, not just media cards.
     */
    override fun getItemCount(): Int = mMediaItemBean.size

    /**
     * EmptyItemBean and any other unlisted subtype fall through to VIEW_TYPE_EMPTY, so the empty
     * layout is also the fallback for unknown beans.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mMediaItemBean[position]
        return when (item) {
            is MediaItemBean.BannerItemBean -> VIEW_TYPE_HEADER
            is MediaItemBean.VideoItemBean -> VIEW_TYPE_VIDEO
            is MediaItemBean.AudioItemBean -> VIEW_TYPE_AUDIO
            is MediaItemBean.ImageItemBean -> VIEW_TYPE_IMAGE
            is MediaItemBean.FooterItemBean -> VIEW_TYPE_FOOTER
            is MediaItemBean.ErrorItemBean -> VIEW_TYPE_ERROR
            else -> VIEW_TYPE_EMPTY
        }
    }

    /**
     * Error and empty rows inflate the same ItemEmptyBinding layout but get different holders,
     * because only the error holder sets the retry button text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> BannerViewHolder(
                ItemBannerBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_VIDEO -> VideoViewHolder(ItemVideoBinding.inflate(inflater, parent, false))
            VIEW_TYPE_AUDIO -> AudioViewHolder(ItemHomeAudioBinding.inflate(inflater, parent, false))
            VIEW_TYPE_IMAGE -> ImageViewHolder(ItemImageBinding.inflate(inflater, parent, false))
            VIEW_TYPE_FOOTER -> CompletedViewHolder(
                ItemCompletedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_ERROR -> ErrorViewHolder(ItemEmptyBinding.inflate(inflater, parent, false))
            else -> EmptyViewHolder(ItemEmptyBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * getOrNull means an out-of-range position binds nothing instead of throwing; a null item
     * falls into the empty else branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 获取数据对象
        val item = mMediaItemBean.getOrNull(position)

        when (item) {
            is MediaItemBean.BannerItemBean -> (holder as BannerViewHolder).bind(item)

            is MediaItemBean.VideoItemBean -> {
                // 计算图片尺寸并设置
                val imageSize = calculateImageSize(
                    holder.itemView.context,
                    item.video.customParam?.coverWidth ?: 0,
                    item.video.customParam?.coverHeight ?: 0
                )
                // The row root, the player and the image all get the same computed size, so the
                // card's height follows the cover's aspect ratio within the column width.
                holder.itemView.setWidthAndHeight(
                    imageSize.first.toInt(),
                    imageSize.second.toInt()
                )

                (holder as? VideoViewHolder)?.apply {
                    binding.playerView.setWidthAndHeight(
                        imageSize.first.toInt(),
                        imageSize.second.toInt()
                    )
                    // ivImage receives the Int pair directly, while the row and player use the
                    // toInt() calls above; all of them carry the same numbers.
                    binding.ivImage.setWidthAndHeight(imageSize.first, imageSize.second)
                }

                // The watermark is attached to the row root after sizing and before bind, so it
                // sees the final card dimensions.
                AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)

                (holder as VideoViewHolder).bind(item)
            }

            is MediaItemBean.ImageItemBean -> {
                // 计算图片尺寸并设置
                val imageSize = calculateImageSize(
                    holder.itemView.context,
                    item.image.customParam?.coverWidth ?: 0,
                    item.image.customParam?.coverHeight ?: 0
                )

                // Image rows follow the same sizing steps as video rows, but without a player
                // view.
                holder.itemView.setWidthAndHeight(
                    imageSize.first.toInt(),
                    imageSize.second.toInt()
                )
                (holder as? ImageViewHolder)?.binding?.ivImage?.setWidthAndHeight(
                    imageSize.first,
                    imageSize.second
                )

                AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)

                (holder as ImageViewHolder).bind(item)
            }

            is MediaItemBean.AudioItemBean -> {
                // 计算图片尺寸并设置
                val imageSize = calculateImageSize(
                    holder.itemView.context,
                    item.audio.customParam?.coverWidth ?: 0,
                    item.audio.customParam?.coverHeight ?: 0
                )
                // Audio rows size both the blurred cover and the audio frame to match the card.
                holder.itemView.setWidthAndHeight(
                    imageSize.first.toInt(),
                    imageSize.second.toInt()
                )
                (holder as? AudioViewHolder)?.apply {
                    binding.ivCover.setWidthAndHeight(imageSize.first, imageSize.second)
                    binding.flAudio.setWidthAndHeight(imageSize.first, imageSize.second)
                }

                (holder as AudioViewHolder).bind(item)

                // Unlike video and image rows, the audio watermark is attached after bind has run.
                AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)
            }

            is MediaItemBean.FooterItemBean -> {

            }
            is MediaItemBean.ErrorItemBean -> {
                (holder as ErrorViewHolder).bind(item)
            }
            is MediaItemBean.EmptyItemBean -> {
                (holder as EmptyViewHolder).bind(item)
            }

            else -> {

            }

        }

    }

    /**
     * 计算图片尺寸
     * @param context 上下文
     * @param originalWidth 原始宽度
     * @param originalHeight 原始高度
     * @return Pair(宽度, 高度)
     */
    private fun calculateImageSize(context: Context, originalWidth: Int, originalHeight: Int): Pair<Int, Int> {
        // 计算容器宽度（屏幕宽度减去边距后的一半）
        val containerWidth = (context.resources.displayMetrics.widthPixels - getDp(16)) / 2f

        // 计算宽高比：原始宽度 / 原始高度
        val aspectRatio = if (originalWidth > 0 && originalHeight > 0) {
           // Example: a 1000 x 1500 cover gives an aspect ratio of 0.667, and a missing or zero
           // dimension falls back to 16/9 ≈ 1.778.
           originalWidth.toFloat() / originalHeight.toFloat()
        } else DEFAULT_ASPECT_RATIO

        // 无原始尺寸时按取整后的容器宽度计算
        val baseWidth = if (originalWidth > 0 && originalHeight > 0) containerWidth else containerWidth.toInt().toFloat()

        // 计算实际显示高度
        val calculatedHeight = (baseWidth / aspectRatio).roundToInt()
            .coerceAtLeast(1)  // 保证高度不小于1


        // Example: with widthPixels 1080 and getDp(16) equal to 48, containerWidth is 516; a 1000
        // x 1500 cover yields (516, 774), and no cover size yields (516, 290). The width is
        // truncated, and the height is rounded and never below 1.
        return containerWidth.toInt() to calculatedHeight
    }

    // ViewHolder 定义
    inner class BannerViewHolder(itemBannerBinding: ItemBannerBinding) :
        RecyclerView.ViewHolder(itemBannerBinding.root) {

        /**
         * The banner layout holds two alternatives: a single fixed-size intangible image, or the
         * scrolling banner carousel.
         */
        val binding = itemBannerBinding

        /**
         * Holds the page reported by the previous onPageScrolled call; -1 means no call has
         * happened since the last bind.
         */
        var lastPosition = -1  // 上一次的位置

        /**
         * Set on every bind; the size checks below read it to pick between the intangible image
         * and the carousel, and between looping and fixed mode.
         */
        var data: List<AdvertisingBean>? = null

        /**
         * Kept so the next bind can unregister it; otherwise recycled holders would keep adding
         * callbacks to the same ViewPager2.
         */
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        /**
         * Resets the view state first, unregistering the old page callback and hiding both
         * alternatives, because a recycled holder may still show the previous banner.
         */
        @SuppressLint("CheckResult")
        fun bind(item: MediaItemBean.BannerItemBean) {
            this.data = item.bannerList
            lastPosition = -1
            pageChangeCallback?.let {
                binding.banner.viewPager2.unregisterOnPageChangeCallback(it)
            }
            pageChangeCallback = null

            binding.apply {

                // Rounds the corners of the whole banner card by 12 dp.
                root.corners(getDpf(12))

                ivIntangible.isVisible = false
                banner.isVisible = false

                // The intangible image replaces the carousel only when the list has exactly one
                // bean and that bean's slug is the special intangible slug; otherwise the carousel
                // is shown even if the list contains that slug.
                if (data?.size == 1 && data?.firstOrNull()?.slug == "2025_tomoviee_shenz_feiyi") {
                    ivIntangible.isVisible = true
                    ivIntangible.corners(getDpf(12))
                    ivIntangible.calculator = FrameSizeCalculator()
                    // Hands FrameSizeCalculator a fixed frame size for the intangible image.
                    ivIntangible.update(513, 684, 1)

                    // Tapping the card opens the intangible entry and reports the tap through
                    // InfoEventUploadUtil.trackClickIntangibleItem(false).
                    root.onLightClickListener {
                        intangibleListener?.invoke()
                        InfoEventUploadUtil.trackClickIntangibleItem(false)
                    }

                } else {

                    // Carousel branch: it sizes the banner to the column width, builds a new
                    // AdvertisingAdapter on every bind, and forwards that adapter's callbacks to
                    // this adapter's listeners.
                    banner.isVisible = true

                    // The fixed 228 x 171 ratio gives a height of 387 for a 516 px column; only
                    // the width is applied to the banner below.
                    val imageSize = calculateImageSize(
                        binding.root.context,
                        228,
                        171
                    )
                    banner.setWidth(imageSize.first.toInt())
                    banner.setAdapter(AdvertisingAdapter(item.bannerList).apply {
                            // Reads the adapter's current callback at bind time, so a
                            // bannerShowCallBack set later reaches only carousels bound after that
                            // point.
                            bannerShowCallBack = this@InspirationMediaAdapter.bannerShowCallBack
                            // Wraps the call in a lambda so it reads this adapter's
                            // intangibleListener when it fires, not when it is bound.
                            intangibleListener = {
                                this@InspirationMediaAdapter.intangibleListener?.invoke()
                            }
                        }, true)
                        .setIndicator(RectangleIndicator(binding.banner.context))

                    // 允许 ViewPager 滑动，关闭其内部列表的嵌套滚动
                    banner.viewPager2.setUserInputEnabled(true)
                    // The first child of ViewPager2 is its internal RecyclerView; turning off its
                    // nested scrolling stops horizontal swipes from also driving the outer grid.
                    banner.viewPager2.getChildAt(0)?.isNestedScrollingEnabled = false

                    // 监听 ViewPager 页面切换，检测回滚到第一帧
                    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                        // Fires intangibleListener only when one scroll callback reported page 1
                        // and the very next one reports page 0 with an offset under 0.1;
                        // lastPosition is updated on every call.
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            // 检测是否从第二帧回滚到第一帧
                            if (lastPosition == 1 && position == 0 && positionOffset < 0.1f) {
                                // Refers to the outer adapter's intangibleListener, because this
                                // holder and the callback declare none of their own.
                                intangibleListener?.invoke()
                            }
                            lastPosition = position
                        }
                    }
                    // The local val shadows the field, so the field is assigned through the
                    // holder's qualified this.
                    this@BannerViewHolder.pageChangeCallback = pageChangeCallback
                    banner.viewPager2.registerOnPageChangeCallback(pageChangeCallback)

                    // With a single banner, the indicator, swiping and auto-loop are all turned
                    // off; with two or more they are turned back on, since a recycled holder may
                    // keep the earlier mode.
                    if (data?.size == 1) {
                        banner.removeIndicator()
                        banner.setUserInputEnabled(false)
                        banner.isAutoLoop(false)
                    } else {
                        banner.setUserInputEnabled(true)
                        banner.isAutoLoop(true)
                    }
                }
            }
        }

    }


    inner class VideoViewHolder(itemVideoBinding: ItemVideoBinding) :
        RecyclerView.ViewHolder(itemVideoBinding.root) {

        /**
         * Video rows show only the thumbnail image here; the player view is sized in
         * onBindViewHolder.
         */
        val binding = itemVideoBinding

        @SuppressLint("SetTextI18n", "CheckResult")
        var data: WorkItem? = null
        /**
         * Stores the work, fills the shared meta views, loads the thumbnail, and wires the row
         * click and like clicks, all on every bind.
         */
        fun bind(item: MediaItemBean.VideoItemBean) {
            data = item.video

            bindMediaMeta(
                data,
                binding.includedMedia.ivLike,
                binding.includedMedia.tvLikeNum,
                binding.includedMedia.ivAvatar,
                binding.includedMedia.tvName,
                binding.tvEffectsName,
            )
            // A null thumbnailUrl still starts a load, and the fillLight8 placeholder shows in its
            // place.
            Glide.with(binding.ivImage.context)
                .load(data?.thumbnailUrl)
                .placeholder(R.color.fillLight8)
                .into(binding.ivImage)

            binding.root.onLightClickListener {
                // Passes layoutPosition as read at click time, so the index matches the current
                // list even after diff updates have moved the row.
                mediaListener?.invoke(binding.root, mMediaItemBean, item.video, layoutPosition)
            }

            // Registers like handlers on both the heart icon and the count text; both call the
            // same toggle for this WorkItem.
            item.video.registerLikeActions(binding.includedMedia.ivLike, binding.includedMedia.tvLikeNum)
        }
    }


    inner class AudioViewHolder(itemAudioBinding: ItemHomeAudioBinding) :
        RecyclerView.ViewHolder(itemAudioBinding.root) {

        val binding = itemAudioBinding

        @SuppressLint("CheckResult")
        var data: WorkItem? = null
        /**
         * Follows the same steps as the video bind, but draws the cover twice: once inside flAudio
         * and once as a blurred background in ivCover.
         */
        fun bind(item: MediaItemBean.AudioItemBean) {

            data = item.audio
            bindMediaMeta(
                data,
                binding.includedMedia.ivLike,
                binding.includedMedia.tvLikeNum,
                binding.includedMedia.ivAvatar,
                binding.includedMedia.tvName,
                binding.tvEffectsName,
            )

            // With a null thumbnailUrl both covers are reset and their pending loads cancelled:
            // flAudio shows its default disc and ivCover is cleared.
            data?.thumbnailUrl?.let { thumbnailUrl ->
                binding.flAudio.setCover(thumbnailUrl)
                // Gives the audio frame a fillLight8 background and hides its vinyl view whenever
                // a real cover URL exists.
                binding.flAudio.setBackgroundResource(R.color.fillLight8)
                binding.flAudio.setIvVinylGone()

                // Blurs the cover with radius 25 and sampling 3; both listener methods return
                // false, so Glide still sets the result or error on ivCover itself.
                Glide.with(binding.ivCover.context).load(thumbnailUrl)
                    .transform(BlurTransformation2(25, 3))
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //优先加载本地缓存，若没有则加载原图
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .into(binding.ivCover)
            } ?: run {
                binding.flAudio.setCover(null)
                Glide.with(binding.ivCover.context).clear(binding.ivCover)
            }
            binding.root.onLightClickListener {
                // Reports the audio work and the live backing list on tap, just like the video and
                // image rows.
                mediaListener?.invoke(binding.root, mMediaItemBean, item.audio, layoutPosition)
            }
            item.audio.registerLikeActions(binding.includedMedia.ivLike, binding.includedMedia.tvLikeNum)
        }

    }

    inner class ImageViewHolder(itemImageBinding: ItemImageBinding) :
        RecyclerView.ViewHolder(itemImageBinding.root) {

        val binding = itemImageBinding

        @SuppressLint("SetTextI18n", "CheckResult")
        var data: WorkItem? = null
        /**
         * Matches the video bind apart from the binding type; image rows have no player to size.
         */
        fun bind(item: MediaItemBean.ImageItemBean) {
            data = item.image

            bindMediaMeta(
                data,
                binding.includedMedia.ivLike,
                binding.includedMedia.tvLikeNum,
                binding.includedMedia.ivAvatar,
                binding.includedMedia.tvName,
                binding.tvEffectsName,
            )

            Glide.with(binding.ivImage.context)
                .load(data?.thumbnailUrl)
                .placeholder(R.color.fillLight8)
                .into(binding.ivImage)

            binding.root.onLightClickListener {
                mediaListener?.invoke(binding.root, mMediaItemBean, item.image, layoutPosition)
            }

            item.image.registerLikeActions(binding.includedMedia.ivLike, binding.includedMedia.tvLikeNum)
        }

    }

    inner class CompletedViewHolder(itemCompletedBinding: ItemCompletedBinding) :
        RecyclerView.ViewHolder(itemCompletedBinding.root) {

        val binding = itemCompletedBinding

        /**
         * Only a StaggeredGridLayoutManager's params have isFullSpan, so the footer spans both
         * columns only when the grid uses that manager.
         */
        init {
            val layoutParams = itemCompletedBinding.root.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    inner class EmptyViewHolder(itemEmptyBinding: ItemEmptyBinding) :
        RecyclerView.ViewHolder(itemEmptyBinding.root) {

        val binding = itemEmptyBinding

        /**
         * Height is the larger of recyclerViewHeight and 300 dp; for example, a 2000 px list gives
         * a 2000 px placeholder, while 0 gives 300 dp.
         */
        init {
            val layoutParams = itemEmptyBinding.root.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                if (recyclerViewHeight > getDp(300)) {
                    layoutParams.height = recyclerViewHeight
                } else {
                    layoutParams.height = getDp(300)
                }
                layoutParams.isFullSpan = true
            }
        }

        /**
         * The retry text keeps its layout default here; only the error variant overrides it.
         */
        fun bind(item: MediaItemBean.EmptyItemBean) {
            binding.ivError.setImageResource(item.img)
            binding.tvDesc.setText(item.txt)
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }

        }

    }

    /**
     * Sized just like EmptyViewHolder; the difference is in bind, which also sets the retry text
     * from btnTxt.
     */
    inner class ErrorViewHolder(itemEmptyBinding: ItemEmptyBinding) :
        RecyclerView.ViewHolder(itemEmptyBinding.root) {

        val binding = itemEmptyBinding

        init {

            val layoutParams = itemEmptyBinding.root.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                if (recyclerViewHeight > getDp(300)) {
                    layoutParams.height = recyclerViewHeight
                } else {
                    layoutParams.height = getDp(300)
                }

                layoutParams.isFullSpan = true
            }
        }

        fun bind(item: MediaItemBean.ErrorItemBean) {
            binding.ivError.setImageResource(item.img)
            binding.tvDesc.setText(item.txt)
            binding.tvRefresh.setText(item.btnTxt)
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }

        }

    }

    /**
     * On refresh, only existing banner rows are kept and the new page is appended after them;
     * otherwise the page is appended to every current row. A null or empty page leaves the list
     * untouched and only calls notifyDataSetChanged.
     */
    fun setData(data: List<MediaItemBean>?, isRefresh: Boolean) {
        if (data.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        val currentItems = if (isRefresh) {
            // Example: with [Banner, Video, Footer] and a refresh, the kept list is [Banner], and
            // it becomes [Banner] plus the new data.
            mMediaItemBean.filterIsInstance<MediaItemBean.BannerItemBean>().toMutableList<MediaItemBean>()
        } else {
            mMediaItemBean.toMutableList()
        }
        currentItems.addAll(data)
        updateItems(currentItems)
    }

    /**
     * Replaces everything except the first banner with the given data, whatever isRefresh-style
     * state came before; null or empty data only triggers notifyDataSetChanged.
     */
    fun resumeUpdateData(data: List<MediaItemBean>?) {

        if (data.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        val bannerBean = mMediaItemBean.firstOrNull { it is MediaItemBean.BannerItemBean }

        val newItems = mutableListOf<MediaItemBean>()
        if (bannerBean != null) {
            newItems.add(bannerBean)
        }
        newItems.addAll(data)
        updateItems(newItems)
    }

    /**
     * Builds a fresh banner row from a copy of the incoming list, so adding the intangible bean
     * does not change the caller's bannerList.
     */
    fun addBanner(data: MediaItemBean.BannerItemBean, isIntangible: Boolean = false) {

        val bannerList = ArrayList<AdvertisingBean>(data.bannerList)

        if (intangibleShow && !isIntangible){
            bannerList.add(AdvertisingBean("2025_tomoviee_shenz_feiyi"))
        }

        val showBanner = MediaItemBean.BannerItemBean(bannerList)
        // 去除列表中所有 BannerItemBean 类型的数据
        val filteredList = mMediaItemBean.filter { it !is MediaItemBean.BannerItemBean }
        // Puts the single new banner first and drops any older banners; for example, [Banner,
        // Video, Image] becomes [newBanner, Video, Image].
        val newList = mutableListOf<MediaItemBean>().apply {
            add(showBanner)
            addAll(filteredList)
        }
        updateItems(newList)
    }

    /**
     * Acts only when the list is empty or holds nothing but banners; in every other case the call
     * does nothing.
     */
    fun addError(data: MediaItemBean.ErrorItemBean) {

        if (mMediaItemBean.isEmpty() || mMediaItemBean.all { it is MediaItemBean.BannerItemBean }) {

            val bannerBean = mMediaItemBean.firstOrNull { it is MediaItemBean.BannerItemBean }

            val newItems = mutableListOf<MediaItemBean>()

            // When a banner exists, the new list is that banner alone and the error row is not
            // added; without a banner, the error row is the only row.
            if (bannerBean != null) {
                newItems.add(bannerBean)
            } else {
                newItems.add(data)
            }

            updateItems(newItems)
        }

    }

    /**
     * Unlike addError, this runs in every case and discards all content rows, leaving either the
     * first banner alone or the empty row alone.
     */
    fun addEmpty(data: MediaItemBean.EmptyItemBean) {

        val bannerBean = mMediaItemBean.firstOrNull { it is MediaItemBean.BannerItemBean }

        val newItems = mutableListOf<MediaItemBean>()
        if (bannerBean != null) {
            newItems.add(bannerBean)
        } else {
            newItems.add(data)
        }

        updateItems(newItems)
    }

    /**
     * Copies isLiked and likedCount from the given work onto every row with the same id and
     * notifies each match separately; if a stored bean's behaviorStat or behaviorExtra is null,
     * that field is skipped.
     */
    fun checkLike(item: WorkItem) {

        mMediaItemBean.forEachIndexed { index, it ->
            when (it) {
                is MediaItemBean.VideoItemBean -> {
                    if (it.video.id == item.id) {
                        it.video.behaviorStat?.isLiked = item.behaviorStat?.isLiked
                        it.video.behaviorExtra?.likedCount = item.behaviorExtra?.likedCount
                        notifyItemChanged(index)
                    }
                }

                is MediaItemBean.AudioItemBean -> {
                    if (it.audio.id == item.id) {
                        it.audio.behaviorStat?.isLiked = item.behaviorStat?.isLiked
                        it.audio.behaviorExtra?.likedCount = item.behaviorExtra?.likedCount
                        notifyItemChanged(index)
                    }
                }

                is MediaItemBean.ImageItemBean -> {
                    if (it.image.id == item.id) {
                        it.image.behaviorStat?.isLiked = item.behaviorStat?.isLiked
                        it.image.behaviorExtra?.likedCount = item.behaviorExtra?.likedCount
                        notifyItemChanged(index)
                    }
                }

                else -> {

                }
            }


        }
    }

    /**
     * The callback is given mMediaItemBean itself, so the diff must be calculated before the list
     * is cleared; dispatching after the swap makes the adapter report the new contents.
     */
    private fun updateItems(newItems: List<MediaItemBean>) {
        val diffResult =
            DiffUtil.calculateDiff(StaggeredDiffCallback(mMediaItemBean, newItems))
        mMediaItemBean.clear()
        mMediaItemBean.addAll(newItems)
        diffResult.dispatchUpdatesTo(this@InspirationMediaAdapter)
    }

    /**
     * Toggles the like state locally. Example: liked with 5 becomes unliked with 4, and unliked
     * with 5 becomes liked with 6; a null count starts from 0 and a null behaviorExtra keeps no
     * count.
     */
    private fun WorkItem.likeNotifyItemChanged(tvLikeNum: TextView, ivLike: ImageView) { // 如果已点赞 则 减1
        var likedCount = behaviorExtra?.likedCount ?: 0
        if (behaviorStat?.isLiked == true) {
            behaviorStat?.isLiked = false
            behaviorExtra?.likedCount = --likedCount
        } else {
            behaviorStat?.isLiked = true
            behaviorExtra?.likedCount = ++likedCount
        }

        // Refreshes the count text and the heart icon straight from the mutated WorkItem, without
        // notifying the adapter.
        likeNum(tvLikeNum)
        like(ivLike)
    }

    /**
     * A null work or a null isLiked shows the normal (unliked) icon.
     */
    private fun WorkItem?.like(ivLike: ImageView) {
        if (this?.behaviorStat?.isLiked == true) ivLike.setImageResource(R.drawable.rm_ic16_like_active) else ivLike.setImageResource(
            R.drawable.rm_ic16_like_normal
        )
    }


    /**
     * Formats the count with numberConvertToWorK; the count may be null when the work or its
     * behaviorExtra is missing.
     */
    private fun WorkItem?.likeNum(tvLikeNum: TextView) {
        tvLikeNum.text = this?.behaviorExtra?.likedCount.numberConvertToWorK()
    }

    /**
     * Center-crops the avatar and applies 50 dp rounded corners; the load starts even when the
     * avatar URL is null.
     */
    private fun WorkItem?.avatar(ivAvatar: ImageView) {
        Glide.with(ivAvatar)
            .load(this?.authorExtra?.avatar)
            .transform(CenterCrop(), RoundedCorners(getDp(50)))
            .into(ivAvatar)
    }

    private fun WorkItem?.name(tvName: TextView) {
        tvName.text = this?.authorExtra?.nickName
    }

    /**
     * Shows the tag view only when aiTag is non-empty and hides it otherwise, so a recycled row
     * never keeps a stale tag.
     */
    private fun WorkItem?.effectsName(tvEffectsName: TextView) {
        if (!this?.aiTag.isNullOrEmpty()) {
            tvEffectsName.visible()
            tvEffectsName.text = this?.aiTag
        } else {
            tvEffectsName.gone()
        }
    }

    /**
     * Shared by all three media holders, so they render like state, avatar, name and tag the same
     * way.
     */
    private fun bindMediaMeta(
        merged: WorkItem?,
        ivLike: ImageView,
        tvLikeNum: TextView,
        ivAvatar: ImageView,
        tvName: TextView,
        tvEffectsName: TextView,
    ) {
        merged.like(ivLike)
        merged.likeNum(tvLikeNum)
        merged.avatar(ivAvatar)
        merged.name(tvName)
        merged.effectsName(tvEffectsName)
    }

    /**
     * The toggle and the likeListener call both run inside the block passed to forwardLogin with
     * LoginEntrance.TEMPLATE_LIKE, in that order.
     */
    private fun handleLikeClick(view: View, item: WorkItem, tvLikeNum: TextView, ivLike: ImageView) {
        forwardLogin(view.context as BaseActivity, LoginEntrance.TEMPLATE_LIKE) {
            item.likeNotifyItemChanged(tvLikeNum, ivLike)
            likeListener?.invoke(view, item)
        }
    }

    /**
     * Creates one lambda that captures this WorkItem and both views, and attaches it to the icon
     * and the count text.
     */
    private fun WorkItem.registerLikeActions(
        ivLike: ImageView,
        tvLikeNum: TextView,
    ) {
        val clickListener: (View) -> Unit = {
            handleLikeClick(it, this, tvLikeNum, ivLike)
        }
        ivLike.onLightClickListener(clickListener)
        tvLikeNum.onLightClickListener(clickListener)
    }

    /**
     * Returns true as soon as any row is a banner, wherever it sits in the list; an empty list
     * returns false.
     */
    fun isExistBanner(): Boolean {
        if (mMediaItemBean.isEmpty()) return false

        mMediaItemBean.forEach() {
            if (it is MediaItemBean.BannerItemBean) {
                return true
            }
        }
        return false
    }
}
