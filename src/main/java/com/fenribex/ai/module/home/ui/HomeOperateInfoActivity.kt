/*
 * Shows a horizontal carousel of operation entries handed over in the launching intent, and under
 * it the details of the selected entry's work: author, prompt, like count, reference images and a
 * try-it button. Each page change stores the position and asks the view model for that entry's
 * work by its resId. The result comes back through the view model's resInfo LiveData, which
 * viewData binds to the views and the click handlers. Like and follow taps change local state
 * first, then send the request, and push like changes through a shared GlobalBehaviorViewModel
 * whose likeData feeds back into syncLikeState.
 */
package com.fenribex.ai.module.home.ui

import ArouterRouterHolder.ArouterRouterHelper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.base.vm.AppViewModelProvider
import com.fenribex.ai.module.common.entity.getAlgCodeName
import com.fenribex.ai.module.inspiration.dialog.getScreenWidth
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.numberConvertToWorK
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.home.adapter.HomeOperateImageAdapter
import com.fenribex.ai.module.home.databinding.ActivityHomeOperateInfoBinding
import com.fenribex.ai.module.home.entity.OperateBean
import com.fenribex.ai.module.home.presenter.InspirationSharePresenter
import com.fenribex.ai.module.home.track.HomeOperateTrackManager
import com.fenribex.ai.module.home.vm.GlobalBehaviorViewModel
import com.fenribex.ai.module.home.vm.HomeOperateInfoViewModel
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.inspiration.util.GenSimilarUtil
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import DrawableLoader.ColorCompat as ResCompat
import java.io.Serializable
import java.util.ArrayList

/**
 * Most actions need a logged-in user and go through forwardLogin, which takes the lambda that does
 * the work.
 */
class HomeOperateInfoActivity : BaseActivity() {

    /**
     * Stays null when the intent carries no entries, because initViewPager returns before creating
     * it.
     */
    private var adapter: HomeOperateImageAdapter? = null
    /**
     * The same ViewBindingProvider used as the delegate is also passed to setViewProvider as soon
     * as it is built.
     */
    private val binding: ActivityHomeOperateInfoBinding by ViewBindingProvider(ActivityHomeOperateInfoBinding::class.java).also {
        setViewProvider(it)
    }

    private val viewModel by viewModels<HomeOperateInfoViewModel>()

    /**
     * Comes from AppViewModelProvider rather than this activity, so its likeData is shared beyond
     * this screen and like changes made here reach other observers.
     */
    private val behaviorViewModel by lazy {
        AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
    }

    /**
     * Null when the extra is missing; the cast on both paths is unchecked, so OperateBean elements
     * are trusted by type.
     */
    @Suppress("UNCHECKED_CAST")
    private val operateList: ArrayList<OperateBean>? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_OPERATE_LIST, ArrayList::class.java) as ArrayList<OperateBean>?
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_OPERATE_LIST) as? ArrayList<OperateBean>
        }
    }

    /**
     * Defaults to 0 when the caller passed no position.
     */
    private val initPosition: Int by lazy {
        intent.getIntExtra(KEY_POSITION, 0)
    }

    private val sharePresenter: InspirationSharePresenter by lazy {
        InspirationSharePresenter()
    }

    /**
     * Updated on every page selection; onStart reloads this position so data changed on another
     * screen shows again on return.
     */
    private var currentPosition = 0
    /**
     * Cleared in initObserve after the first load, so onStart skips its reload until that first
     * request has been made and the same entry is not fetched twice at startup.
     */
    private var first = true

    companion object {
        private const val KEY_OPERATE_LIST = "key_operate_list"
        private const val KEY_POSITION = "key_position"

        /**
         * The list is written as a Serializable extra, so every OperateBean in it must be
         * serializable for the intent to be delivered.
         */
        fun startActivity(context: Context, position: Int, list: ArrayList<OperateBean>) {
            val intent = Intent(context, HomeOperateInfoActivity::class.java)
            intent.putExtra(KEY_OPERATE_LIST, list)
            intent.putExtra(KEY_POSITION, position)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // The title always comes from the first entry, not from the entry at position, and falls
        // back to an empty string when the list is null or empty.
        val title = operateList?.getOrNull(0)?.name ?: ""
        binding.toolbar.setToolsBarTitle(title)
        binding.toolbar
            .findViewById<TextView>(R.id.tvTitle)
            ?.setTypeface(null, Typeface.BOLD)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toImmersive()
        binding.toolbar.offsetStatusBarMargin()
        addShareView()
        initViewPager()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        if (!first){
            loadResInfo(currentPosition)
        }
    }

    private fun addShareView() {
        val rightIv = ImageView(this).apply {
            setImageResource(com.fenribex.ai.module.res.R.drawable.ic24_home_operate_share)
        }
        // The share target is the entry under the pager's current item; with no entry the resId is
        // an empty string and that is what getCurrentItem receives.
        binding.toolbar.addRight(rightIv, 4.getDp()) {
            //分享
            val resId = operateList?.getOrNull(binding.viewPager2.currentItem)?.resId ?: ""
            val item5 = viewModel.getCurrentItem(resId)
            sharePresenter.initShare(this, this.supportFragmentManager, item5)
        }
    }

    /**
     * An empty or missing list leaves the pager without an adapter; initListener still registers
     * its callback, which then never fires.
     */
    private fun initViewPager() {
        val list = operateList
        if (list.isNullOrEmpty()) {
            return
        }

        // Tapping a side card scrolls the pager to the position the adapter passes back.
        adapter = HomeOperateImageAdapter(list) {
            binding.viewPager2.setCurrentItem(it, true)
        }
        binding.viewPager2.adapter = adapter
        binding.viewPager2.clipToPadding = false
        binding.viewPager2.clipChildren = false
        binding.viewPager2.offscreenPageLimit = 3

        // Cards are 60% of the screen wide and the rest is split as side padding, so neighbours
        // peek in; for a 1080 px screen imageWidth is 648 and sidePadding is 216 on each side.
        val screenWidth = this@HomeOperateInfoActivity.getScreenWidth()
        val imageWidth = (screenWidth * 0.6f).toInt()
        val sidePadding = (screenWidth - imageWidth) / 2

        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; padding on that
        // RecyclerView with clipToPadding off is what lets the side cards draw into the margins.
        val recyclerView = binding.viewPager2.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            setPadding(sidePadding, 0, sidePadding, 0)
        }

        val transformer = CompositePageTransformer()

        val pageMarginPx = 12.getDp()
        transformer.addTransformer(MarginPageTransformer(pageMarginPx))

        // The scale falls linearly from 1.0 on the centred page to 0.95 one page away, for example
        // 0.975 at position 0.5, and translationZ goes from 8 to 0 over the same span so the
        // centred card draws above its neighbours.
        transformer.addTransformer { page, position ->
            val scale = 0.95f + (1f - Math.abs(position)) * 0.05f
            page.pivotY = page.height / 2f
            page.pivotX = page.width / 2f
            page.scaleY = scale
            page.scaleX = scale
            page.translationZ = 8f * (1f - Math.abs(position))
        }

        binding.viewPager2.setPageTransformer(transformer)
        // Posted so the jump to initPosition runs after the pager has taken its adapter and
        // padding. The smooth scroll also triggers onPageSelected for that page.
        binding.viewPager2.post {
            binding.viewPager2.setCurrentItem(initPosition, true)
        }

    }

    private fun initListener() {
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The try-it label switches at once, but the button stays disabled until viewData gets
            // this entry's work and enables it again.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                binding.tvTryIt.text = operateList?.getOrNull(position)?.buttonTitle ?: ""
                binding.tvTryIt.isEnabled = false
                loadResInfo(position)
            }
        })
        binding.toolbar.onCloseClick = {
            finish()
        }
    }

    /**
     * The completion callback is ignored; the result arrives through the resInfo LiveData observed
     * in initObserve. Positions outside the list, or a missing resId, send no request.
     */
    private fun loadResInfo(position: Int) {
        operateList?.getOrNull(position)?.resId?.let {
            viewModel.resInfo(it) { _ ->
            }
        }
    }

    /**
     * Observing resInfo before the first load means the first response is delivered to viewData.
     */
    override fun initObserve() {
        super.initObserve()
        viewModel.resInfo.observe(this) {
            viewData(it)
        }
        loadResInfo(initPosition)
        first = false

        // Each like change broadcast by behaviorViewModel, including this screen's own, is applied
        // to the matching item through syncLikeState.
        behaviorViewModel.likeData.observe(this) {
            syncLikeState(it!!)
        }
    }

    /**
     * Runs again for each response, so every click listener below is replaced and captures the
     * latest WorkItem; a null item leaves the previous entry's data on screen.
     */
    private fun viewData(item: WorkItem?) {
        item?.apply {
            HomeOperateTrackManager.operateExpose(id ?: "", title ?: "", "home operational carousel")
            binding.tvTryIt.isEnabled = true
            Glide.with(this@HomeOperateInfoActivity).load(this.authorExtra?.avatar)
                .transform(CircleCrop()).into(binding.ivAvatar)
            binding.tvUserName.text = this.authorExtra?.nickName ?: ""
            binding.tvPrompt.text = this.aigcConfig?.firstOrNull()?.params?.prompt ?: ""
            binding.tvLikeNumber.text = this.behaviorExtra?.likedCount.numberConvertToWorK()
            // 模型和引导文生图图片样式显示
            modelAndTextStyle(this)

            if (this.behaviorStat?.isLiked == true) {
                binding.tvLikeNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResCompat.getDrawableCompat(
                        this@HomeOperateInfoActivity,
                        com.fenribex.ai.module.res.R.drawable.ic24_home_operate_liked
                    ), null, null, null
                )
            } else {
                binding.tvLikeNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResCompat.getDrawableCompat(
                        this@HomeOperateInfoActivity,
                        com.fenribex.ai.module.res.R.drawable.ic24_home_operate_unliked
                    ), null, null, null
                )
            }

            // The follow button is hidden when the logged-in user's uid equals the author's wsid,
            // so nobody follows themselves.
            if (getAccount().userInfo.value?.uid == this.authorExtra?.wsid) {
                binding.tvFollow.gone()
            } else {
                binding.tvFollow.visible()
                // Status 1 or 3 counts as already followed; a missing status is treated as 0.
                binding.tvFollow.text = getBtnText(this.authorExtra?.followStatus ?: 0)
                setBtnStyle(this.authorExtra?.followStatus ?: 0)
            }

            // After login the like is flipped locally first, so likeType reflects the new state: a
            // work that becomes liked sends 1 and one that becomes unliked sends 2.
            binding.tvLikeNumber.onLightClickListener {
                forwardLogin(this@HomeOperateInfoActivity, LoginEntrance.OTHER) {
                    // 当前UI态设置
                    val binding = binding.tvLikeNumber
                    toggleLikeState(this, binding)
                    val isLiked = this.behaviorStat?.isLiked == true
                    val likeType = if (isLiked) 1 else 2
                    // 提交点赞动作
                    val likeBody = LikeBody(this.id ?: "", likeType)
                    viewModel.likeAction(likeBody)
                    // 全局更新列表点赞数据
                    behaviorViewModel.updateLikeData(this)
                }
            }
            // The exposure event fires on each bind, the click event on each tap; both use empty
            // strings for a missing id or title.
            binding.tvTryIt.onLightClickListener {
                HomeOperateTrackManager.operateClick(this.id ?: "", this.title ?: "", "home operational carousel")
                forwardLogin(
                    this@HomeOperateInfoActivity,
                    LoginEntrance.INSPIRATION_DETAIL_SAME_STYLE
                ) {
                    // Set on the item before genSimilar receives it; nothing is generated when the
                    // work has no aigcConfig entry.
                    this.trackSource = "operational carousel"
                    val item = this.aigcConfig?.getOrNull(0)
                    item?.let {
                        GenSimilarUtil.genSimilar(it, this.thumbnailUrl, this)
                    }
                }
            }

            binding.ivAvatar.onLightClickListener {
                forwardLogin(this@HomeOperateInfoActivity, LoginEntrance.OTHER) {
                    // A missing author wsid navigates with 0.
                    ArouterRouterHelper.getInstance()
                        .build("/module_home/main_other_mine_activity")
                        .withLong("wsid", this.authorExtra?.wsid?.toLong() ?: 0L)
                        .navigation()
                }
            }
            binding.tvUserName.onLightClickListener {
                // Sends name taps to the avatar handler, so both share one login check and one
                // navigation.
                binding.ivAvatar.performClick()
            }
            binding.tvFollow.onLightClickListener {
                forwardLogin(this@HomeOperateInfoActivity, LoginEntrance.TEMPLATE_FOLLOW) {
                    handleFollowAction(this)
                }

            }
        }
    }

    /**
     * Flips isLiked and moves the count by one in the same direction: a liked work with 10 likes
     * becomes unliked with 9, and an unliked one with 10 becomes liked with 11. With no
     * behaviorExtra the count is left alone; with no behaviorStat isLiked stays null and the
     * unliked icon is shown.
     */
    private fun toggleLikeState(item: WorkItem, likeCountView: TextView) {
        // 计算点赞数量
        var likeCount = item.behaviorExtra?.likedCount ?: 0
        if (item.behaviorStat?.isLiked == true) {
            item.behaviorStat?.isLiked = false
            item.behaviorExtra?.let { it.likedCount = --likeCount }
        } else {
            item.behaviorStat?.isLiked = true
            item.behaviorExtra?.let { it.likedCount = ++likeCount }
        }
        // 更新 UI 样式
        if (item.behaviorStat?.isLiked == true) {
            likeCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResCompat.getDrawableCompat(
                    this@HomeOperateInfoActivity,
                    com.fenribex.ai.module.res.R.drawable.ic24_home_operate_liked
                ), null, null, null
            )
        } else {
            likeCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResCompat.getDrawableCompat(
                    this@HomeOperateInfoActivity,
                    com.fenribex.ai.module.res.R.drawable.ic24_home_operate_unliked
                ), null, null, null
            )
        }
        likeCountView.text = item.behaviorExtra?.likedCount.numberConvertToWorK()
    }

    /**
     * changeFollowData runs before the request, and the button is then drawn from item's
     * followStatus, so the new text and style appear only if its write reached this item.
     */
    private fun handleFollowAction(item: WorkItem?) {
        // True when the author is not yet followed (status other than 1 or 3), meaning this tap is
        // a follow.
        val isFollow = isFollow(item)
        changeFollowData(isFollow, item)
        viewModel.follow(
            item?.authorExtra?.wsid ?: 0, isFollow
        )
        binding.tvFollow.text = getBtnText(item?.authorExtra?.followStatus ?: 0)
        setBtnStyle(item?.authorExtra?.followStatus ?: 0)
    }

    /**
     * A list of reference images takes precedence over the single reference URI; with neither, the
     * divider is hidden and the image strip keeps whatever it held before.
     */
    private fun modelAndTextStyle(item: WorkItem?) {
        val referenceImageUrls = item?.aigcConfig?.firstOrNull()?.params?.referImageOriginArr
        if (!referenceImageUrls.isNullOrEmpty()) {
            binding.viewLine1.visible()
            addImageView(referenceImageUrls)
        } else {
            val referenceImageUrl = item?.aigcConfig?.firstOrNull()?.params?.referImageOriginUri
            if (!referenceImageUrl.isNullOrEmpty()) {
                binding.viewLine1.visible()
                addImageView(arrayListOf(referenceImageUrl))
            } else {
                binding.viewLine1.gone()
            }
        }
        item?.aigcConfig?.firstOrNull()?.algCode?.let {
            binding.tvReferenceImages.text = getAlgCodeName(it)
        }
    }

    /**
     * At most four thumbnails are shown, placed from the right edge at 16 dp steps while each is
     * 20 dp wide, so neighbours overlap by 4 dp. The list is reversed, so index 0, which sits
     * rightmost, is the fourth URL.
     */
    private fun addImageView(urls: List<String>) {
        binding.flImage.removeAllViews()

        // With six URLs, list holds URLs 4, 3, 2 and 1 in that order, and the rightmost card later
        // gets a "+3" badge.
        val list: List<String> = urls.take(4).reversed()
        list.forEachIndexed { index, url ->
            val imageView = ImageView(this).apply {
                Glide.with(this)
                    .load(CloudStorageUrl(url))
                    .transform(CenterCrop(), RoundedCorners(4.getDp()))
                    .placeholder(R.color.color_191A1E)
                    .into(this)
            }

            val params = FrameLayout.LayoutParams(20.getDp(), 20.getDp()).apply {
                // Index 3 ends up 48 dp from the right edge; the FrameLayout draws later children
                // on top, so each thumbnail covers part of the one to its right.
                marginEnd = (index * 16).getDp()
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }

            imageView.setPadding(1.getDp(), 1.getDp(), 1.getDp(), 1.getDp())
            val background = GradientDrawable().apply {
                cornerRadius = 4.getDpf()
                setStroke(
                    1.getDp(),
                    ResCompat.getColorCompat(this@HomeOperateInfoActivity, com.fenribex.ai.module.res.R.color.backgroundModel)
                )
            }
            imageView.background = background

            binding.flImage.addView(imageView, params)
            // The badge appears only when four or more URLs exist and counts everything beyond the
            // first three; exactly four URLs give "+1". It is added right after the rightmost
            // thumbnail and has the same size and gravity, so it covers that card.
            if (list.size > 3 && index == 0) {
                val textView = TextView(this).apply {
                    setTextColor(ResCompat.getColorCompat(this@HomeOperateInfoActivity, com.fenribex.ai.module.res.R.color.white))
                    textSize = 9f
                    setTypeface(null, Typeface.BOLD)
                    text = "+${urls.size - 3}"
                    gravity = Gravity.CENTER
                }

                val params = FrameLayout.LayoutParams(20.getDp(), 20.getDp()).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
                val background = GradientDrawable().apply {
                    cornerRadius = 4.getDpf()
                    setStroke(
                        1.getDp(),
                        ResCompat.getColorCompat(this@HomeOperateInfoActivity, com.fenribex.ai.module.res.R.color.backgroundModel)
                    )
                    setColor(Color.parseColor("#B80A0A0C"))
                }
                textView.background = background
                binding.flImage.addView(textView, params)
            }
        }
    }

    /**
     * Returns false for status 1 or 3 and true for anything else, including a null item or status.
     */
    private fun isFollow(item: WorkItem?): Boolean {
        return when {
            item?.authorExtra?.followStatus == 1 -> false
            item?.authorExtra?.followStatus == 3 -> false
            else -> true
        }
    }

    /**
     * Status 1 and 3 share the followed label; every other value, including 0, gets the follow
     * label.
     */
    fun getBtnText(status: Int): String {
        val resourceId = when (status) {
            1, 3 -> com.fenribex.ai.module.res.R.string.following_status
            else -> com.fenribex.ai.module.res.R.string.following
        }
        return getStr(resourceId)
    }

    /**
     * The enabled flag is set while the colour is picked. Followed states (1 or 3) disable the
     * button, so this screen offers no unfollow.
     */
    fun setBtnStyle(status: Int) {
        val binding = binding.tvFollow
        val background = GradientDrawable().apply {
            setColor(
                ResCompat.getColorCompat(
                    this@HomeOperateInfoActivity,
                    if (status == 1 || status == 3) {
                        binding.isEnabled = false
                        com.fenribex.ai.module.res.R.color.fillLight12
                    } else {
                        binding.isEnabled = true
                        com.fenribex.ai.module.res.R.color.colorAccent
                    }
                )
            )
            cornerRadius = 8.getDpf()
        }
        binding.background = background
    }

    // 兼容 API 33 前后读取 Serializable 类型的 extra
    inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }
    }

    /**
     * 点赞/取消点赞后，同步更新点赞状态
     */
    fun syncLikeState(target: WorkItem) {
        // Only the first item whose id matches is updated. The like text and icon are redrawn from
        // that item.
        for (data in viewModel.resListInfo) {
            if (data.id == target.id) {
                data.behaviorStat?.isLiked = target.behaviorStat?.isLiked
                data.behaviorExtra?.likedCount = target.behaviorExtra?.likedCount
                binding.tvLikeNumber.text = data.behaviorExtra?.likedCount.numberConvertToWorK()
                if (data.behaviorStat?.isLiked == true) {
                    binding.tvLikeNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResCompat.getDrawableCompat(
                            this,
                            com.fenribex.ai.module.res.R.drawable.ic24_home_operate_liked
                        ), null, null, null
                    )
                } else {
                    binding.tvLikeNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResCompat.getDrawableCompat(
                            this,
                            com.fenribex.ai.module.res.R.drawable.ic24_home_operate_unliked
                        ), null, null, null
                    )
                }
                break
            }
        }
    }

    /**
     * 更新列表中对应条目及当前详情数据的关注状态
     */
    fun changeFollowData(isFollow: Boolean, item: WorkItem?) {
        // Following writes status 1 and otherwise 0, both to the matching list item and to the
        // current resInfo value. Nothing changes when no list item matches, or when item is null
        // and no list item has a null id.
        if (isFollow) {
            for (data in viewModel.resListInfo) {
                if (item?.id == data.id) {
                    data.authorExtra?.followStatus = 1
                    viewModel.resInfo.value?.apply {
                        this.authorExtra?.followStatus = 1
                    }
                    break
                }
            }
        } else {
            for (data in viewModel.resListInfo) {
                if (item?.id == data.id) {
                    data.authorExtra?.followStatus = 0
                    viewModel.resInfo.value?.apply {
                        this.authorExtra?.followStatus = 0
                    }
                    break
                }
            }
        }
    }
}
