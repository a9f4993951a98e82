/*
 * Shows the user's invite link, referral code and referral count, and lets them copy the link or
 * code, or save a QR-code poster to the album. initView wires the clicks and the title-bar fade,
 * and initObserve starts loadData. loadData's coroutine stores inviteInfo, then calls setView and
 * checkToastTip on the main thread. A copy tapped while its value is empty reloads once through
 * loadData(true). The copyCodeOnLoad flag decides whether that reload copies the code or the link.
 */
package com.fenribex.ai.module.invite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.common.zxing.QRCodeUtils
import com.fenribex.ai.module.home.databinding.ActivityInviteMain1Binding
import com.fenribex.ai.module.home.databinding.ViewInviteposterBinding
import com.fenribex.ai.module.intangible.api.IntangibleApi
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp
import com.ws.libs.utils.setHeight

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import config.LocaleFlags as RegionFlags
import unnamed.AlbumUtils

@Route(path = "/module_home/invite_activity")
class InviteMainActivity : BaseActivity() {

    /**
     * Null until the first load finishes; setView, the copy actions and the poster button all read
     * its fields through safe calls.
     */
    private var inviteInfo: InviteInfo? = null
    /**
     * Set only by onCopyCode just before it reloads; loadData reads and clears it, so only that
     * one reload copies the code instead of the link.
     */
    private var copyCodeOnLoad = false
    private val provider = ViewBindingProvider(ActivityInviteMain1Binding::class.java)
    private val binding: ActivityInviteMain1Binding by provider

    /**
     * Injected by the router; here it is only compared with 1 in tracking calls.
     */
    @Autowired
    @JvmField
    var mode = 1

    /**
     * Opaque black whose alpha is replaced at runtime; the title bar starts at alpha 0, fully
     * transparent.
     */
    private val targetColor = Color.parseColor("#FF000000")

    init {
        setViewProvider(viewProvider = provider)
    }

    override fun initView() {
        toImmersive()
        binding.ivBack.onLightClickListener {
            TrackUtil.trackClick(true,mode == 1)
            finish()
        }
        //沉浸式
        binding.titleBar.apply{
            // The bar grows by the status bar height and its top padding moves by the same amount,
            // so its content sits below the status bar in immersive mode.
            setHeight(48.getDp() + DeviceUtils.getStatusBarHeight(getApp()))
            setPadding(paddingStart,paddingTop + DeviceUtils.getStatusBarHeight(getApp()),paddingEnd,paddingBottom)
            setBackgroundColor(ColorUtils.setAlphaComponent(targetColor, 0))
        }

        binding.tvInviteurlCopy.onLightClickListener {
            onCopy()
        }
        binding.tvInviteCode.onLightClickListener {
            onCopyCode()
            TrackUtil.trackClick("copy_invite_code")

        }
        binding.tvShareDownload.onLightClickListener {
            // A missing or empty URL makes this tap do nothing; unlike the copy buttons, it does
            // not reload.
            inviteInfo?.inviteUrl?.takeIf { it.isNotEmpty() }?.let { inviteUrl ->
                StoragePermissionHelper.checkAlbumPermission(this@InviteMainActivity) {
                    createAndSavePoster(inviteUrl)
                }
            }
        }
        binding.tvShareDownload.visibility = if (RegionFlags.isOverseas) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Shows zero counts until the first response arrives.
        setPeopleAndPoints(0)
        binding.tvInviteRuleDetail.text = getString(R.string.referrer_referee_points_oversea)

        // 监听 AppBarLayout 的滑动偏移量
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // 计算滑动距离的比例，0表示完全展开，1表示完全收起
            val scrollFraction = Math.abs(verticalOffset).toFloat() / totalScrollRange
            // 动态计算 InviteBar 的背景颜色
            val alpha: Int = (scrollFraction.coerceIn(0f, 1f) * 255).toInt()
            // Example: verticalOffset -60 with totalScrollRange 120 gives fraction 0.5 and alpha
            // 127; a fully collapsed bar reaches 255.
            val inviteBarBackgroundColor = ColorUtils.setAlphaComponent(targetColor, alpha)
            // 设置 InviteBar 的背景颜色
            binding.titleBar.setBackgroundColor(inviteBarBackgroundColor)
        }
        TrackUtil.trackExpose(mode == 1)
    }

    override fun initObserve() {
        loadData()
    }

    fun createAndSavePoster(content: String) {
        // The poster is inflated without a parent and never attached, so it is sized by hand
        // below.
        val posterBind = ViewInviteposterBinding.inflate(LayoutInflater.from(this))

        // The exact 343x432 dp spec gives the detached view a real size; toBitmap falls back to
        // the same numbers when a view has no size.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(343.getDp(), View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(432.getDp(), View.MeasureSpec.EXACTLY)

        posterBind.root.measure(widthMeasureSpec, heightMeasureSpec)
        posterBind.root.layout(0, 0, posterBind.root.measuredWidth, posterBind.root.measuredHeight)

        // The QR code is 100x100 dp; if generation returns null, the poster is still saved, just
        // without the QR image.
        val qrCodeBitmap = QRCodeUtils.generateQRCode(content, 100.getDp(), 100.getDp())
        qrCodeBitmap?.let {
            posterBind.ivQrCode.setImageBitmap(qrCodeBitmap)
        }

        lifecycleScope.launchSafely {
            // Waits 100 ms before drawing the laid-out poster into a bitmap.
            delay(100)
            val bitmap = posterBind.root.toBitmap()
            val uri = AlbumUtils.saveBitmapToAlbum(this@InviteMainActivity, bitmap)
            // A null or empty result from the album save counts as failure; only success is
            // tracked.
            if (uri.isNullOrEmpty()) {
                showToast(R.string.save_failed)
            }else {
                showToast(R.string.save_success)
                TrackUtil.trackClick("download_share_poster")
            }
        }
    }

    /**
     * Colors and enlarges the first place where count's digits appear in the text. Example:
     * "Invited 12 friends" with count 12 styles "12" at index 8. If the digits are absent, indexOf
     * gives -1 and the text is left unchanged.
     */
    fun fitColor(textView:TextView,count:Int){
        val text = textView.text
        val spannable = SpannableString(text)

        val transBrandColor = getColor(R.color.brandActive)
        val numStr = count.toString()
        val transBrandLength = numStr.length
        val start = text.indexOf(numStr)

        if (start in 0..text.length - transBrandLength){
            val foregroundColorSpan = ForegroundColorSpan(transBrandColor)
            spannable.setSpan(foregroundColorSpan, start, start + transBrandLength,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

            //修改字体大小
            val size = if (RegionFlags.isOverseas){ 15.getDp() }else{ 16.getDp() }
            val sizeSpan = AbsoluteSizeSpan(size,false)
            spannable.setSpan(sizeSpan, start, start + transBrandLength,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannable
        }
    }

    fun loadData(isCopy:Boolean = false){
        // The flag is captured and cleared before launching, so a later load never inherits it.
        val copyCode = copyCodeOnLoad
        copyCodeOnLoad = false
        lifecycleScope.launchSafely {
            // The request language follows the region flag, which also hides the poster button.
            val language = if (RegionFlags.isOverseas) "en-us" else "zh-cn"
            inviteInfo = RetrofitClient.create(IntangibleApi::class.java).getInviteInfo(language)
            // 协程中使用 withContext 回到主线程
            withContext(Dispatchers.Main) {
                setView()
                checkToastTip()
                // Only a reload started by a copy continues to copy. It passes false so that a
                // second empty result is ignored instead of reloading again, and the captured flag
                // picks code or link.
                if (isCopy) {
                    // 不再强制重新加载，避免链接为空时无限请求
                    if (copyCode) onCopyCode(false) else onCopy(false)
                }
            }
        }.invokeOnCompletion { cause ->
            if (cause != null && cause !is CancellationException) {
                // A job that ends with a real error, not a cancellation, still shows the
                // empty-link tip.
                checkToastTip()
            }
        }
    }

    /**
     * Warns only when no invite URL is loaded, choosing the message by whether a network is
     * available.
     */
    private fun checkToastTip() {
        if (inviteInfo?.inviteUrl.isNullOrEmpty()) {
            if (hasNetwork()) {
                showToast(R.string.server_request_failed)
            } else {
                showToast(R.string.network_unavailable)
            }
        }
    }

    /**
     * isForce is true for a user tap, which is tracked. The false call comes from a reload and
     * never reloads again.
     */
    fun onCopy(isForce:Boolean = true) {
        if (isForce) TrackUtil.trackClick(false,mode == 1)
        when {
            // Empty URL on a tap: reload, and loadData(true) copies once the data arrives.
            inviteInfo?.inviteUrl.isNullOrEmpty() && isForce -> loadData(true)
            inviteInfo?.inviteUrl.isNullOrEmpty() && !isForce -> {}
            else -> {
                val inviteUrl = inviteInfo?.inviteUrl
                (getString(R.string.referrer_share_code) + inviteUrl).copyToClipboard(this, getString(R.string.copy_success_share))
            }
        }
    }

    /**
     * Mirrors onCopy for the referral code, but this path is not tracked here; the click handler
     * tracks it instead.
     */
    fun onCopyCode(isForce: Boolean = true){
        when{
            // An empty code reloads the data, and that reload's retry copies the code.
            inviteInfo?.campaignReferralCode.isNullOrEmpty() && isForce -> {
                copyCodeOnLoad = true
                loadData(true)
            }
            inviteInfo?.campaignReferralCode.isNullOrEmpty() && !isForce -> {}
            else -> {
                (getString(R.string.share_code_guide) + inviteInfo?.campaignReferralCode).copyToClipboard(this, getString(R.string.copy_success_share))
            }
        }
    }

    override fun pagerExpose() {
        CommonTrackManager.pageInviteExpose()
    }

    //把数字部分变色和大一点
    fun setPeopleAndPoints(people:Int){
        // Each referral is worth 50 points: 4 people give 200 points, and fitColor then styles "4"
        // and "200".
        val points = people * 50
        binding.tvInvitePeople.text = getString(R.string.total_referrals_count,people)
        binding.tvInvitePonit.text = getString(R.string.credits_earned,points)

        fitColor(binding.tvInvitePeople,people)
        fitColor(binding.tvInvitePonit,points)
    }

    /**
     * Does nothing while inviteInfo is null, and shows a null inviteCnt as 0.
     */
    fun setView() {
        inviteInfo?.run {
            binding.tvInviteurl.text = inviteUrl
            binding.tvInviteCode.text = campaignReferralCode
            setPeopleAndPoints(inviteCnt ?: 0)
        }
    }
}

/**
 * Draws the view into a new ARGB_8888 bitmap of its current size. If its width or height is not
 * positive, it uses 343x432 dp instead, the same size the poster is measured to.
 */
fun View.toBitmap(): Bitmap {
    val w = if (width > 0 && height > 0) width else 343.getDp()
    val h = if (width > 0 && height > 0) height else 432.getDp()
    return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { Canvas(it).also { c -> draw(c) } }
}
