/*
 * Drives the interaction overlay for one work item: the author avatar and name, the like and
 * follow buttons with their animations, the download and share buttons, the "generate similar"
 * buttons, the prompt text and the campaign tag. bind stores the item, wires the click listeners
 * and renders everything. updateDetail later merges a fuller copy of the item and renders again,
 * and updateActDetail supplies the campaign data. The constructor's mode picks the audit, single
 * or campaign layout. Like and follow taps change the UI at once and pass an ActionCallback
 * through callback, whose result either confirms the change or reverts it.
 */
package com.fenribex.ai.module.inspiration.video

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.log.LogFacade
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.numberConvertToWorK
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.replaceReferencePlaceholders
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.home.databinding.ViewVideoInteractBinding
import com.fenribex.ai.module.inspiration.entity.AuthorExtra
import com.fenribex.ai.module.inspiration.entity.BehaviorExtra
import com.fenribex.ai.module.inspiration.entity.BehaviorStat
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.util.GenSimilarUtil
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.inspiration.util.PAGE
import com.fenribex.ai.module.intangible.entity.ActivityDetailData
import com.fenribex.ai.module.intangible.service.IntangibleService
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.common.base.vm.AppViewModelProvider
import com.fenribex.ai.module.home.vm.GlobalBehaviorViewModel
import com.ws.libs.utils.getDp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

/**
 * type only matters in needDetail, where values above 3 always ask for details; mode is compared
 * to fixed codes in the is*Mode helpers, and -1 matches none of them.
 */
class InteractController(
    val binding: ViewVideoInteractBinding,
    val callback: InteractCallback,
    val type: Int = 1,
    val mode: Int = -1,
) {
    /**
     * Analytics page for the like, follow and download events; when it is null those events report
     * PAGE.INSPIRATION.
     */
    var page: PAGE? = null
    var data: WorkItem? = null
    /**
     * Campaign details, filled only through updateActDetail and read by fillTag; it stays null
     * until then.
     */
    var actData: ActivityDetailData? = null


    companion object {
        const val TAG = "InteractController"
    }


    /**
     * Resets actData first so a campaign tag from the previously bound item is not shown for this
     * one.
     */
    fun bind(data: WorkItem? = null): InteractController {
        actData = null

        // Stores the controller on the root view so code holding only the view can reach it.
        binding.root.tag = this

        this@InteractController.data = data

        binding.tvDetailTag.isVisible = false
        binding.tvDetailTag.offsetStatusBarMargin()
        fillTag()


        fitForDownload()
        // Audit items return before the avatar, share, like and follow listeners are wired, so
        // those stay as fitAudit leaves them.
        if (isAuditMode()) {
            fitAudit()
            return this
        }

        binding.ivAvatar.onLightClickListener {
            if (isMe()) return@onLightClickListener
            // Tapping your own avatar does nothing; otherwise the author's wsid is passed as a
            // Long, or null when there is no author.
            callback.onUser(this.data?.authorExtra?.wsid?.toLong())
        }
        binding.tvShare.onLightClickListener {
            callback.onShare(data)
        }

        setGenView(type)
        // 设置显示作者信息
        setAuthor(this.data?.authorExtra)
        // 设置点赞数和是否点赞、关注
        setBehavior(this.data?.behaviorExtra, this.data?.behaviorStat)
        // 设置提示词
        setPrompt(this.data?.aigcConfig?.getOrNull(0)?.params?.prompt ?: "")
        // Must run after setGenView, because its bottom bar visibility and margin overwrite the
        // ones setGenView chose.
        fitForIntangible()

        return this
    }

    /**
     * When downloads are disabled, the button is dimmed and a tap only shows a toast; otherwise a
     * tap forwards the item and logs a download event.
     */
    fun fitForDownload() {
        if (data?.disableDownload == 1) {
            binding.tvDownload.alpha = 0.5f
            binding.tvDownload.onLightClickListener {
                showToast(R.string.intangible_nodownload)
            }
        } else {
            binding.tvDownload.alpha = 1f
            binding.tvDownload.onLightClickListener {
                callback.onDownload(data)
                InfoEventUploadUtil.eventClickDownload(data, page ?: PAGE.INSPIRATION)
            }
        }
        // 判断是否可以下载，不能则隐藏
        downloadViewStatus()
    }

    private fun downloadViewStatus() {
        // Only an effect item that also disables downloads hides the button; a plain item with
        // downloads disabled keeps the dimmed button.
        if (data?.isEffectType == true && data?.disableDownload == 1) {
            binding.tvDownload.gone()
        } else {
            binding.tvDownload.visible()
        }
    }


    fun fillTag() {
        // A campaign's work carries the campaign's name and description; a tap opens its page (its rules).
        val act = actData?.takeIf { isIntangibleMode() }
        binding.tvEffectTag.isVisible = act != null
        act ?: return
        binding.tvEffectTag.text = listOfNotNull(act.name, act.desc).joinToString("\n")
        binding.tvEffectTag.onLightClickListener {
            IntangibleService.goActDetail(binding.root.context, act.extData?.moreRuleInfo)
        }
    }

    /**
     * True from a like tap until its ActionCallback reports back; onDoubleTap ignores gestures
     * while it is set.
     */
    var isClicking = false

    /**
     * 喜欢，加心
     */
    fun onDoubleTap(): Boolean {
        // Returns false while a like request is pending, so a double tap cannot start a second
        // request.
        if (isClicking) {
            return false
        }
        if (data?.behaviorStat?.isLiked == true) {
            LogFacade.debug("onDoubleTap", "onDoubleTap")
        } else {
            // Only likes and never unlikes: an item already liked is left alone.
            binding.ivLike.performClick()
        }
        // Reads the stored flag, which changes only when the like callback reports SUCCESS or
        // LOGINSUCCESS, so right after the click this can still be false.
        return data?.behaviorStat?.isLiked == true
    }

    /**
     * Decides whether a fuller copy of the item must be loaded: never in single mode; in audit
     * mode only when the nickname is missing; always when type is above 3; otherwise only when
     * aigcConfig is null or empty.
     */
    fun needDetail(): Boolean {
        if (isSingleMode()) {
            return false
        }
        if (isAuditMode()) {
            if (data?.authorExtra?.nickName.isNullOrEmpty()) {
                return true
            }
            return false
        }
        if (type > 3) {
            return true
        }

        if ((data?.aigcConfig?.size ?: 0) >= 1) {
            return false
        }

        return true
    }

    fun needActDetail(): Boolean {
        return isIntangibleMode()
    }

    /**
     * A null value hides the campaign tag again, because fillTag checks actData.
     */
    fun updateActDetail(data: ActivityDetailData?) {
        this.actData = data
        fillTag()
    }

    /**
     * Copies only the listed fields into the current item, keeping its identity and other fields;
     * a null item changes nothing.
     */
    fun updateDetail(item: WorkItem?) {
        item?.let {
            this.data?.aigcConfig = it.aigcConfig
            this.data?.behaviorExtra = it.behaviorExtra
            this.data?.behaviorStat = it.behaviorStat
            this.data?.authorExtra = it.authorExtra
            this.data?.originCrcInfo = it.originCrcInfo
            this.data?.disableDownload = it.disableDownload

            fillTag()
            fitForDownload()
            // As in bind, audit mode stops after fitAudit and skips the normal rendering.
            if (isAuditMode()) {
                fitAudit()
                return
            }
            // 设置提示词
            setPrompt(this.data?.aigcConfig?.getOrNull(0)?.params?.prompt ?: "")
            setGenView(type)
            setBehavior(this.data?.behaviorExtra, this.data?.behaviorStat)
            // Kept last so the campaign layout overrides the bottom bar state set by setGenView.
            fitForIntangible()
        }
    }


    fun isHomeHot() = mode == 103

    fun isAiEffect() = mode == 102

    fun isIntangibleMode() = mode == 4

    fun isAuditMode() = mode == 2

    fun isSingleMode() = mode == 3

    fun isMe(): Boolean {
        // Returns false when there is no author wsid; otherwise compares the logged-in uid with
        // the wsid converted to Long.
        if (data?.authorExtra?.wsid != null && getAccount().getUserInfo().uid == data?.authorExtra?.wsid?.toLong()) {
            return true
        }
        return false
    }

    /**
     * Used for works under review: it shows only the name, the prompt and a review status label.
     */
    fun fitAudit() {
        // 隐藏底部按钮
        binding.llBottom.isVisible = false
        // 隐藏下载和分享按钮
        binding.rlInteractBar.isVisible = false

        // 显示用户名称
        binding.lltexts.isVisible = true
        // A missing nickname still shows the bare "@".
        binding.tvUsername.text = "@" + (data?.authorExtra?.nickName ?: "")
        binding.labelsLayout.isVisible = false

        setPrompt(data?.aigcConfig?.getOrNull(0)?.params?.prompt ?: "")

        // A null status leaves the label as bind left it (hidden); status 1 and 2 pick the label
        // text, and any other value hides it.
        data?.status?.toInt()?.let { status ->
            binding.tvDetailTag.isVisible = true
            when (status) {
                1 -> {
                    binding.tvDetailTag.text = getStr(R.string.under_review)
                }

                2 -> {
                    binding.tvDetailTag.text = getStr(R.string.review_failed)
                }

                else -> {
                    binding.tvDetailTag.isVisible = false
                }
            }
        }
    }

    /**
     * The campaign layout hides the bottom bar and raises the interaction bar with a 72dp bottom
     * margin; every other mode shows the bar with a 24dp margin.
     */
    fun fitForIntangible() {
        if (isIntangibleMode()) {
            (binding.rlInteractBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 72.getDp()
            binding.llBottom.isVisible = false
            // The empty string is ignored, since setPrompt in campaign mode always shows the title
            // or description.
            setPrompt("")
        } else {
            binding.llBottom.isVisible = true
            (binding.rlInteractBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 24.getDp()
        }
    }

    /**
     * The type parameter is not read; the buttons depend only on data.aigcConfig.
     */
    fun setGenView(type: Int) {
        binding.tvGePic.isVisible = false
        binding.tvMore.isVisible = false
        binding.tvGeVideo.isVisible = false
        binding.tvGeVideo1.isVisible = false
        val config = data?.aigcConfig
        // A non-null config shows the bottom bar with a 24dp margin even when the list is empty,
        // and then no generate buttons appear.
        if (config != null) {
            val size = config.size
            binding.llBottom.isVisible = true
            (binding.rlInteractBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                24.getDp()
            if (size >= 1) {
                binding.tvGeVideo.isVisible = true
                if (size > 1) {
                    binding.tvMore.isVisible = true
                }
            }
        } else {
            binding.llBottom.isVisible = false
            (binding.rlInteractBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                72.getDp()
        }


        // With one config, tvGeVideo is hidden again and the single tvGeVideo1 shows the generic
        // label; with two or more, tvGeVideo and tvGePic take labels from configs 0 and 1, and
        // tvMore opens the full list.
        data?.aigcConfig?.let {
            if (it.size >= 1) {
                binding.tvGeVideo.isVisible = true
                // 设置生成同款按钮的文字
                binding.tvGeVideo.text = GenSimilarUtil.genSimilarBtnText(it.getOrNull(0)!!)
                if (it.size > 1) {
                    binding.tvMore.isVisible = true
                    binding.tvGePic.isVisible = true
                    binding.tvGePic.text = GenSimilarUtil.genSimilarBtnText(it.getOrNull(1)!!)
                } else {
                    binding.tvGeVideo1.isVisible = true
                    binding.tvGeVideo.isVisible = false
                    binding.tvGeVideo1.text = getStr(R.string.gen_similar)
                }
            }
        }
        binding.tvGeVideo.onLightClickListener {
            callback.onSimilar(data?.aigcConfig?.getOrNull(0), data)
        }
        binding.tvGeVideo1.onLightClickListener {
            callback.onSimilar(data?.aigcConfig?.getOrNull(0), data)
        }
        binding.tvGePic.onLightClickListener {
            callback.onSimilar(data?.aigcConfig?.getOrNull(1), data)
        }
        binding.tvMore.onLightClickListener {
            // Reached only when tvMore is visible, which requires a non-null config with more than
            // one entry.
            callback.onMore(data?.aigcConfig!!)
        }
    }

    fun setAuthor(info: AuthorExtra?) {
        // A null author leaves the previous name and avatar in place.
        info?.let {
            binding.tvUsername.text = "@" + info.nickName
            Glide.with(binding.root.context)
                .load(info.avatar)
                .transform(CircleCrop()).into(binding.ivAvatar)
        }
    }


    /**
     * Updates the count shown before the server answers: a like on a null count gives 1, and an
     * unlike on a null count gives 0.
     */
    fun changeLikeCount(isLike: Boolean) {
        data?.behaviorExtra?.let {
            if (isLike) {
                it.likedCount = (it.likedCount ?: 0) + 1
            } else {
                it.likedCount = (it.likedCount ?: 1) - 1
            }
            binding.tvLikesCount.text = it.likedCount.numberConvertToWorK()
        }
    }

    /**
     * Choosing the text: campaign mode always shows title, else description, else an empty string.
     * Elsewhere an empty prompt falls back to the origin aiTag. A non-null but empty aiTag leaves
     * the prompt empty, and only a null aiTag falls back to title or description.
     */
    fun setPrompt(prompt: String) {
        var showPrompt = prompt
        if (isIntangibleMode()) {
            showPrompt = data?.title ?: data?.description ?: ""
        } else if (showPrompt.isEmpty()) {
            val aiTag = data?.originCrcInfo?.aiTag
            if (aiTag != null) {
                if (aiTag.isNotEmpty()) {
                    showPrompt = aiTag
                }
            } else {
                showPrompt = data?.title ?: data?.description ?: ""
            }
        }
        binding.tvPrompt.text = showPrompt.replaceReferencePlaceholders(getApp())
    }

    fun setBehavior(extra: BehaviorExtra?, stat: BehaviorStat?) {
        extra?.let {
            binding.tvLikesCount.text = it.likedCount.numberConvertToWorK()
        }
        stat?.let {
            // Follow status 1 or 3 counts as following.
            val isFollow = (data?.authorExtra?.followStatus == 1 || data?.authorExtra?.followStatus == 3)
            setItemLottie(
                isFollow, it.isLiked == true
            )
        }
    }

    /**
     * Copies both flags into local variables so the click listeners below capture them and see the
     * value flipped by earlier taps, not the value from bind time.
     */
    fun setItemLottie(
        follow: Boolean, isLike: Boolean
    ) {
        var isLike = isLike
        var isFollow = follow
        // Your own work counts as followed, which hides the follow button.
        if (isMe()) {
            isFollow = true
        }
        setFollowIcon(isFollow)

        binding.laFollow.isVisible = false
        // The follow listener is attached only when not following; the check inside guards the
        // captured flag.
        if (!isFollow) {
            binding.ivFollow.onLightClickListener {
                if (isFollow) return@onLightClickListener

                InfoEventUploadUtil.eventClickFollow(data, page ?: PAGE.INSPIRATION, true)
                // The animation plays only for logged-in users; otherwise the callback is expected
                // to handle login and report LOGINSUCCESS.
                if (getAccount().isLogin()) {
                    binding.ivFollow.isVisible = false
                    binding.laFollow.isVisible = true
                    binding.laFollow.playAnimation()
                }
                callback.onFowllow(data?.authorExtra?.wsid, object : ActionCallback {
                    override fun onResult(result: ActionRSult) {
                        when (result) {
                            // SUCCESS only records the follow, because the animation has already
                            // hidden the button.
                            ActionRSult.SUCCESS -> {
                                // 去修改item对应的数据
                                data?.authorExtra?.followStatus = 1
                            }

                            ActionRSult.FAIL -> {
                                // FAIL shows the follow button again and stops the animation view.
                                setFollowIcon(false)
                            }

                            ActionRSult.LOGINSUCCESS -> {
                                setFollowIcon(true)
                                data?.authorExtra?.followStatus = 1
                            }

                            else -> {
                                LogFacade.debug("else", "else")
                            }
                        }
                    }
                })
            }
            // Clears listeners first so repeated binds on the same view do not stack handlers.
            binding.laFollow.removeAllAnimatorListeners()
            binding.laFollow.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogFacade.debug(TAG, "onAnimationStart")
                }

                // When the follow animation ends, both follow views are hidden, leaving the author
                // as followed.
                override fun onAnimationEnd(animation: Animator) {
                    binding.ivFollow.isVisible = false
                    binding.laFollow.isVisible = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogFacade.debug(TAG, "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogFacade.debug(TAG, "onAnimationRepeat")
                }
            })
        }

        binding.ivLike.isVisible = true
        setLikeIcon(isLike)
        binding.laDisLike.isVisible = false
        binding.laLike.isVisible = false
        binding.ivLike.onLightClickListener {
            isClicking = true

            // When logged in, the icon and count flip before the request. The animation plays only
            // when liking; unliking just swaps the icon.
            if (getAccount().isLogin()) {
                if (isLike) {
                    binding.ivLike.isVisible = true
                } else {
                    binding.ivLike.isVisible = false
                    binding.laLike.isVisible = true
                    binding.laLike.playAnimation()
                }
                isLike = !isLike
                InfoEventUploadUtil.eventClickLike(data, page ?: PAGE.INSPIRATION, isLike)
                setLikeIcon(isLike)
                changeLikeCount(isLike)
            }


            // Called even when logged out, with the unflipped value; LOGINSUCCESS then does the
            // flip that the logged-in path did at tap time.
            callback.onLike(isLike, data?.id, object : ActionCallback {
                override fun onResult(result: ActionRSult) {
                    when (result) {
                        ActionRSult.SUCCESS -> {
                            // Only a confirmed result updates the stored flag and tells the shared
                            // GlobalBehaviorViewModel, so other views can pick up the change.
                            data?.behaviorStat?.isLiked = isLike
                            AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
                                .updateLikeData(data)
                        }

                        ActionRSult.FAIL -> {
                            // Undoes the flip made before the request, which restores the icon and
                            // reverses the count change.
                            isLike = !isLike
                            setLikeIcon(isLike)
                            changeLikeCount(isLike)
                        }

                        ActionRSult.LOGINSUCCESS -> {
                            isLike = !isLike
                            data?.behaviorStat?.isLiked = isLike
                            AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
                                .updateLikeData(data)
                            setLikeIcon(isLike)
                            changeLikeCount(isLike)
                            InfoEventUploadUtil.eventClickLike(data, page ?: PAGE.INSPIRATION, isLike)
                        }

                        else -> {
                            LogFacade.debug("else", "else")
                        }
                    }
                    // Cleared after every result, so onDoubleTap works again once the request
                    // answers.
                    isClicking = false
                }
            })


        }
        // 设置监听器来监听动画状态变化
        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                LogFacade.debug(TAG, "onAnimationStart")
            }

            // Either like animation ending brings back the static icon and hides both animation
            // views.
            override fun onAnimationEnd(animation: Animator) {
                binding.ivLike.isVisible = true
                binding.laLike.isVisible = false
                binding.laDisLike.isVisible = false
            }

            override fun onAnimationCancel(animation: Animator) {
                LogFacade.debug(TAG, "onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                LogFacade.debug(TAG, "onAnimationRepeat")
            }
        }
        // Listeners are cleared before adding so that repeated calls leave exactly one listener on
        // each view.
        binding.laLike.removeAllAnimatorListeners()
        binding.laDisLike.removeAllAnimatorListeners()
        binding.laLike.addAnimatorListener(animatorListener)
        binding.laDisLike.addAnimatorListener(animatorListener)
    }


    // 创建 MaterialShapeDrawable 的工具函数
    fun createMaterialShapeDrawable(
        cornerRadius: Float,
        backgroundColor: Int = Color.WHITE,
        strokeWidth: Float = 0f,
        strokeColor: Int = Color.TRANSPARENT
    ): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerRadius)
            .build()

        // FILL_AND_STROKE paints the stroke together with the fill; with the default 0f width and
        // transparent color no border shows.
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ColorStateList.valueOf(backgroundColor)
            setStroke(strokeWidth, strokeColor)
            paintStyle = Paint.Style.FILL_AND_STROKE
        }
    }


    fun setFollowIcon(isFollow: Boolean) {
        // Also hides the follow animation view, which stops a follow animation from being shown
        // when the icon is reset.
        binding.ivFollow.isVisible = !isFollow
        binding.laFollow.isVisible = false
    }

    fun setLikeIcon(isLike: Boolean) {
        if (isLike) {
            binding.ivLike.setImageResource(R.drawable.rm_ic40_like_active)
        } else {
            binding.ivLike.setImageResource(R.drawable.rm_ic40_like_normal)
        }
    }


    /**
     * Inputs 0, 1 and 2 map to 16, 52 and 71 dp, and every other value maps to 0.
     */
    fun mapValue(x: Int): Int {
        return when (x) {
            0 -> 16.getDp()
            1 -> 52.getDp()
            2 -> 71.getDp()
            else -> 0
        }
    }

    fun setTags(tags: List<String>?) {
        // A null list leaves the existing labels unchanged.
        tags?.let {
            binding.labelsLayout.setLabels(tags)
        }
    }

    fun updatePage(page: PAGE?) {
        this.page = page
    }


}
