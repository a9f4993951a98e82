/*
 * Shows the user's credit balances and a two-column grid of credit SKUs, and buys the selected one
 * either through a Google Play purchase or through a payment-method selection guarded by an
 * agreement check. A cached app config is read at startup and later replaced by a remotely loaded
 * one; its discount flag decides whether a premium-membership discount toggle is offered and which
 * SKU lists are requested. SKU loading, payment outcomes and the loading, content and error states
 * arrive through overridden hooks of the base purchase class, while account LiveData updates the
 * balances and the toggle text. Outcomes are collected in memberViewModel.resultIntent and
 * returned to the caller as RESULT_OK when the screen finishes.
 */
package com.fenribex.ai.module.member

import ArouterRouterHolder.ArouterRouterHelper
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.entity.account.UserCreditsData
import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setGradientColor
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.track.adjust.AdjustEventEnum
import com.fenribex.ai.module.common.track.adjust.AdjustHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.member.adapter.PointsAdapter
import com.fenribex.ai.module.member.databinding.ActivityPointsBinding
import com.fenribex.ai.module.member.dialog.PayAgreementDialog
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.track.MemberTrackManager
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException
import java.util.concurrent.CancellationException

@Route(path = "/module_member/points_activity")
class PointsActivity : BasePurchaseActivity() {

    /**
     * The same provider instance is passed to setViewProvider while the delegate is being created.
     */
    private val binding: ActivityPointsBinding by ViewBindingProvider(ActivityPointsBinding::class.java).also { setViewProvider(it) }
    private val memberViewModel: MemberViewModel by viewModels()
    /**
     * The discount flag is read once, at first access; in initView that happens after the cached
     * config is parsed, so a later remote config does not change the adapter's flag.
     */
    private val pointsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PointsAdapter(appConfig?.isDiscountCreditsSupport == true)
    }
    private val accountService by accountService()

    /**
     * Set when the view is built and passed to the loading-done tracking, so the tracked duration
     * runs from screen creation.
     */
    private var startLoadingTime = 0L
    private var appConfig: AppConfig? = null
    /**
     * True from showLoadingView until showContentView; finish reads it to track a load the user
     * abandoned.
     */
    private var isLoading = false


    override fun initView() {
        super.initView()
        toImmersive()
        startLoadingTime = SystemClock.elapsedRealtime()
        // With no extra, payTrackData stays null and every tracking field below is simply skipped.
        payTrackData = intent?.getSerializableExtra("ARG_ENTITY") as? PayTrackData
        payTrackData?.buyPageType = "credits"
        // A shopping id passed in by the caller is kept; one is generated only when it is null or
        // empty.
        if (payTrackData?.shoppingId.isNullOrEmpty()) {
            payTrackData?.shoppingId = MemberTrackManager.generateShoppingId()
        }
        val config = MMKVManager.getConfigByKey("fenribex_app_config", lang = LanguageInstance.defaultConfigLang())
        // Malformed cached JSON yields a null config, which leaves every discount feature off.
        appConfig = runCatching { Gson().fromJson(config, AppConfig::class.java) }.getOrNull()
        binding.run {
            ivBack.offsetStatusBarMargin()
            ivBack.setOnClickListener { finish() }
            tvRemainPoints.setGradientColor(arrayOf("#9A8DFF", "#FFFFFF"), orientation = GradientDrawable.Orientation.BOTTOM_TOP)
            tvOpenProVip.setGradientColor(arrayOf("#9A8DFF", "#CAC4FE"))
            tvPointsDetails.onLightClickListener {
                ArouterRouterHelper.getInstance().build("/module_member/points_details_activity").withSerializable("ARG_ENTITY", payTrackData).navigation()
            }
            swOpenProVip.isChecked = false
            swOpenProVip.setOnCheckedChangeListener { _, isChecked -> onOpenVipChanged(isChecked) }
            rvPointsSku.layoutManager = GridLayoutManager(this@PointsActivity, 2)
            // Spacing for the two-column grid: even positions get a 4dp right gap and odd
            // positions a 4dp left gap, giving 8dp between columns; rows after the first get 8dp
            // on top. Example: position 3 is odd and in row 1, so left = 4dp and top = 8dp.
            rvPointsSku.addItemDecoration(object : RecyclerView.ItemDecoration() {
                val hSpace = 4.dp
                val vSpace = 8.dp
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position % 2 == 0) {
                        outRect.right = hSpace
                        outRect.left = 0
                    } else {
                        outRect.right = 0
                        outRect.left = hSpace
                    }
                    if (position / 2 > 0) {
                        outRect.top = vSpace
                    } else {
                        outRect.top = 0
                    }
                }

            })
            rvPointsSku.adapter = pointsAdapter
            btnBuy.onLightClickListener { onPay() }
            // Sets the button state before any SKU is loaded; onSkuLoaded calls it again once a
            // selection exists.
            updatePayButton(btnPay = btnBuy)
            btnErrorRetry.onLightClickListener { retry() }
            initPointsRule()
            initPrivacyAgreement()
            trackPageShow()
        }
    }

    private fun initPointsRule() {
        // Makes the first occurrence of the rules phrase clickable and coloured, opening the
        // credit rules page; if the span setup throws, the exception is printed and the text is
        // still set without the link.
        val text = MySpannableString(getString(R.string.points_rules))
        try {
            text.first(getString(R.string.Credit_Rules)).onClick(binding.tvBuyTips) {
                WebViewActivity.start(this, UrlInstance.CREDITS_RULE, getString(R.string.Credit_Rules))
            }.textColor(R.color.brandActive)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvBuyTips.text = text
    }

    private fun initPrivacyAgreement() {
        // When the flag is true the agreement row is hidden and the checkbox and link setup below
        // is skipped.
        val isEnableGoogleLogin = MemberConstants.DISABLED_FLAG
        if (isEnableGoogleLogin) {
            binding.agreementGroup.isVisible = false
            return
        } else {
            binding.agreementGroup.isVisible = true
        }
        // Tapping the agreement text toggles the checkbox as well as the box itself.
        binding.tvAgreement.setOnClickListener {
            binding.ckbAgreement.isChecked = !binding.ckbAgreement.isChecked
        }
        val text = MySpannableString(getString(R.string.accept_paid_service_agreement))
        try {
            text.first(getString(R.string.pay_protocol)).onClick(binding.tvAgreement) {
                WebViewActivity.start(this, UrlInstance.PAY_SERVICE_AGREEMENT, getString(R.string.service_agreement))
            }.textColor(R.color.brandActive)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvAgreement.text = text
    }

    override fun initObserve() {
        super.initObserve()
        accountService.userCredits.observe(this) { onUserCreditsChanged(it) }
        accountService.userInfo.observe(this) { updateUIByUserVip(it!!) }
        // Loads the remote config with a validity of 2 * 60 * 60 * 1000 = 7,200,000 ms (two
        // hours).
        lifecycleScope.launchSafely {
            val productId = LanguageInstance.productId().toString()
            val lang = LanguageInstance.defaultConfigLang()
            val config = loadConfig("fenribex_app_config", productId, validTime = 2 * 60 * 60 * 1000L, lang = lang)
            // Unlike the cached read, this parse is not wrapped in runCatching.
            appConfig = Gson().fromJson(config, AppConfig::class.java)
            // The toggle shows only when the veil is off, discounts are supported and the standard
            // SKUs loaded successfully, so it never appears over the loading placeholder.
            binding.clOpenProVip.isVisible = !binding.includeVeil.root.isVeiled && appConfig?.isDiscountCreditsSupport == true && payModel.skusLiveData.value is LoadSkuResult.Success
        }
        // Evaluated right away with the cached config, before the remote load above completes;
        // failures other than cancellation are only printed.
        if (MemberConstants.DISABLED_FLAG || appConfig?.isDiscountCreditsSupport == true) {
            lifecycleScope.launchSafely { accountService.getUserVipInfo() }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    it.printStackTrace()
                }
            }
        }
    }

    /**
     * Chooses which SKU lists to request. An explicit false discount flag loads only the standard
     * list; a null config does not match false and falls through. A non-VIP gets both standard and
     * premium lists; a premium VIP gets only the premium list with the last argument true; any
     * other VIP gets both with it false.
     */
    override fun loadSku() {
        if (appConfig?.isDiscountCreditsSupport == false) {
            payModel.loadSku(skuConfigKey)
            return
        }
        val featureCode: String? = accountService.userInfo.value?.vipInfo?.featureCode
        val isVip = accountService.isVIP
        if (!isVip) {
            payModel.loadSku(skuConfigKey)
            payModel.loadSku(skuConfigKey, "premium", VipType.PREMIUM.featureCode)
        } else {
            if (featureCode != VipType.PREMIUM.featureCode) payModel.loadSku(skuConfigKey)
            payModel.loadSku(skuConfigKey, "premium", VipType.PREMIUM.featureCode, featureCode == VipType.PREMIUM.featureCode)
        }
    }

    /**
     * The adapter's selected item becomes the current SKU after the list is submitted, so the pay
     * button reflects the new selection.
     */
    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()
        pointsAdapter.submitList(list)
        currentSku = pointsAdapter.selectedItem
        updatePayButton(btnPay = binding.btnBuy)
    }

    /**
     * Reads the selection again because the user may have changed it since the list loaded.
     */
    override fun onPay() {
        currentSku = pointsAdapter.selectedItem
        MemberTrackManager.trackInAppBuyClick(payTrackData?.codeType, "credits", payTrackData?.shoppingId, null, currentSku?.id?.toString(), "subscribe", if (MemberConstants.DISABLED_FLAG) "googleplay" else null, payTrackData?.modelMark)
        // With the discount toggle on, the tap goes to the premium membership purchase instead of
        // buying credits.
        if (binding.swOpenProVip.isChecked) {
            forwardBuyMember(payTrackData, "premium")
            return
        }
        if (MemberConstants.DISABLED_FLAG) {
            // The Google Play path needs a non-empty skuId and at least one product detail;
            // otherwise the tap does nothing.
            if (currentSku?.skuId.isNullOrEmpty()) return
            val details = currentSku?.productsDetails?.firstOrNull() ?: return

            //调用官方支付
            AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)
            // Product ids of every loaded standard SKU are passed as auto-consume SKUs; the set is
            // null when the standard list is not a Success.
            val productIds = (payModel.skusLiveData.value as? LoadSkuResult.Success)?.skus?.mapNotNull { it.productsDetails?.firstOrNull()?.productId }?.toSet()
            val extraPayData = Gson().toJson(PayData(currentSku!!.id, currentSku!!.skuId!!, currentSku!!.productsDetails?.first()?.offerToken, getAccountId(), getProfileId(), currentSku!!.skuType, autoConsumeSKUs = productIds, adjustId = currentSku!!.adjustId, payTrackData = payTrackData))
            startPay("googleplay", currentSku!!.skuType, extraPayData)
        } else {
            // The same selection call is made after agreeing in the dialog, which also ticks the
            // box, or directly when the box is already ticked.
            if (currentSku != null) {
                if (!binding.ckbAgreement.isChecked) {
                    val dialog = PayAgreementDialog()
                    dialog.setOnAgreeClick {
                        binding.ckbAgreement.isChecked = true
                        onSelectPayMethod(1, appConfig?.isDiscountCreditsSupport == true)
                    }
                    dialog.show(supportFragmentManager, "PayAgreementDialog")
                } else {
                    onSelectPayMethod(1, appConfig?.isDiscountCreditsSupport == true)
                }
            }
        }
    }

    /**
     * Switches displayed prices between the discount list and the standard list using the
     * "update_price" payload; nothing changes if the standard list failed or the chosen list is
     * not a Success.
     */
    private fun onOpenVipChanged(it: Boolean) {
        if (payModel.skusLiveData.value is LoadSkuResult.Failure) {
            return
        }
        if (it) {
            (payModel.discountSkusLiveData.value as? LoadSkuResult.Success)?.let { result ->
                pointsAdapter.submitList(result.skus, "update_price")
            }
        } else {
            (payModel.skusLiveData.value as? LoadSkuResult.Success)?.let { result ->
                pointsAdapter.submitList(result.skus, "update_price")
            }
        }
    }

    /**
     * Marks the result and refreshes credits before the base class handles the success.
     */
    override fun onPaySuccess() {
        memberViewModel.resultIntent.putExtra("result", true)
        memberViewModel.getUserCredits()
        super.onPaySuccess()
    }

    /**
     * Writes false only when no earlier success in this session already set true.
     */
    override fun onPayFailure() {
        with(memberViewModel.resultIntent) {
            if (!getBooleanExtra("result", false)) {
                putExtra("result", false)
            }
        }
    }

    override fun onPayDone() {
        memberViewModel.resultIntent.putExtra("returnToCreate", true)
        super.onPayDone()
    }

    /**
     * Always returns RESULT_OK; the caller must read the "result" and "returnToCreate" extras to
     * learn the outcome.
     */
    override fun finish() {
        if (isLoading) trackLoadingDone("failed", "user actively exits")
        payTrackData?.codeType
        memberViewModel.resultIntent.getBooleanExtra("result", false)
        setResult(Activity.RESULT_OK, memberViewModel.resultIntent)
        super.finish()
    }

    /**
     * A failed query is recorded as a true result, and the credits are refreshed.
     */
    override fun onQueryFailed() {
        memberViewModel.resultIntent.putExtra("result", true)
        memberViewModel.getUserCredits()
    }

    /**
     * Refreshes credits and VIP info on every resume, including the return from payment.
     */
    override fun onResume() {
        super.onResume()
        memberViewModel.getUserCredits()
        lifecycleScope.launchSafely {
            memberViewModel.getUserVipInfo(true)
        }
    }

    /**
     * Copies both flags from the payment selection result; "returnToCreate" also closes the
     * screen, and finish then hands the flags back to the caller.
     */
    override fun onSelectPayMethodResult(data: Intent?) {
        if (data?.getBooleanExtra("result", false) == true) {
            memberViewModel.resultIntent.putExtra("result", true)
        }
        if (data?.getBooleanExtra("returnToCreate", false) == true) {
            memberViewModel.resultIntent.putExtra("returnToCreate", true)
            finish()
        }
    }

    /**
     * Placeholder state: content is made invisible rather than gone, so layout space is kept while
     * the veil shows.
     */
    override fun showLoadingView() {
        isLoading = true
        binding.run {
            errorGroup.isVisible = false
            includeVeil.veilLayout.veil()
            clPoints.isInvisible = true
            clOpenProVip.isVisible = false
            rvPointsSku.isInvisible = true
            maskView.isInvisible = true
            tvBuyTips.isInvisible = true
            btnBuy.isInvisible = true
            agreementGroup.isVisible = false
        }
    }

    override fun showContentView() {
        isLoading = false
        trackLoadingDone("successful")
        binding.run {
            errorGroup.isVisible = false
            includeVeil.veilLayout.unVeil()
            clPoints.isVisible = true
            // Same conditions as in initObserve, minus the veil check, since the veil was just
            // removed.
            clOpenProVip.isVisible = (appConfig?.isDiscountCreditsSupport == true && payModel.skusLiveData.value is LoadSkuResult.Success)
            rvPointsSku.isVisible = true
            maskView.isVisible = true
            tvBuyTips.isVisible = true
            btnBuy.isVisible = true
            // Matches initPrivacyAgreement, which hides the row when the flag is true.
            agreementGroup.isVisible = !MemberConstants.DISABLED_FLAG
        }
    }

    override fun showErrorView(err: Throwable?) {
        binding.run {
            errorGroup.isVisible = true
            trackLoadingDone("failed", err?.message)
            // Only the billing connection failure gets its own message; any other error, including
            // null, shows the network message.
            tvError.text = if (err == PaymentException.ConnectFailedException) getString(R.string.googleplay_connect_fail) else getString(R.string.network_unavailable)
            includeVeil.veilLayout.unVeil()
            clPoints.isInvisible = true
            clOpenProVip.isVisible = false
            rvPointsSku.isInvisible = true
            maskView.isInvisible = true
            tvBuyTips.isInvisible = true
            btnBuy.isInvisible = true
            agreementGroup.isVisible = false
        }
    }

    /**
     * Runs after layout so the heights are measured. Caps the grid at guideView height minus tips
     * height, e.g. 600 - 120 = 480 px; a zero difference leaves the constraint unchanged.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            binding.tvBuyTips.post {
                val offsetHeight = binding.guideView.height - binding.tvBuyTips.height
                if (offsetHeight == 0) {
                    return@post
                }
                val recyclerView = binding.rvPointsSku
                val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintMaxHeight = offsetHeight
                recyclerView.layoutParams = layoutParams
            }
        }
    }

    /**
     * A null value or missing field shows 0 in that text view.
     */
    private fun onUserCreditsChanged(it: UserCreditsData?) {
        binding.run {
            tvRemainPoints.text = (it?.totalValue ?: 0).toString()
            tvVipSubPoints.text = (it?.vipValue ?: 0).toString()
            tvRechargePoints.text = (it?.rechargeValue ?: 0).toString()
            tvGiftPoints.text = (it?.giveValue ?: 0).toString()
        }
    }

    private fun trackLoadingDone(status: String, failReason: String? = null) {
        val codeType: String? = payTrackData?.codeType
        val shoppingId: String? = payTrackData?.shoppingId
        MemberTrackManager.trackInAppBuyLoadingDone(codeType, "credits", shoppingId, null, startLoadingTime, status, failReason, payTrackData?.modelMark)
    }

    private fun trackPageShow() {
        val codeType: String? = payTrackData?.codeType
        val shoppingId: String? = payTrackData?.shoppingId
        MemberTrackManager.trackInAppBuyDisplay(codeType, "credits", shoppingId, null, payTrackData?.modelMark)
    }

    /**
     * Without discount support the toggle row is hidden. A premium VIP, with the feature code
     * compared ignoring case, gets the discount label, the group hidden and 8dp bottom padding;
     * other VIPs see the upgrade label and non-VIPs the discount-membership label, both with 16dp
     * padding.
     */
    private fun updateUIByUserVip(userInfo: UserInfo) {
        if (appConfig?.isDiscountCreditsSupport != true) {
            binding.clOpenProVip.isVisible = false
            return
        }
        if (userInfo.isVip() && userInfo.vipInfo?.featureCode?.equals(VipType.PREMIUM.featureCode, true) == true) {
            binding.openProVipGroup.isVisible = false
            binding.clOpenProVip.setPadding(0, 16.dp, 0, 8.dp)
            binding.tvOpenProVip.text = getString(R.string.professional_member_discount)
        } else {
            binding.openProVipGroup.isVisible = true
            if (userInfo.isVip()) {
                binding.tvOpenProVip.text = getString(R.string.upgrade_professional_membership)
            } else {
                binding.tvOpenProVip.text = getString(R.string.professional_membership_discount)
            }
            binding.clOpenProVip.setPadding(0, 16.dp, 0, 16.dp)
        }
    }

}
