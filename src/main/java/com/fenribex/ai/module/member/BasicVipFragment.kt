/*
 * Runs the "basic" membership purchase page. It loads SKUs through payModel, and when a load
 * succeeds it fills the SKU list. Picking a SKU sets currentSku, which drives the benefits panel,
 * the pay button, the buy tips and click tracking. The pay button takes one of two paths. When
 * MemberConstants.DISABLED_FLAG is true, it builds a JSON PayData payload for startPay. Otherwise
 * it requires the agreement checkbox and then calls onSelectPayMethod. Pay outcomes are written
 * into memberViewModel.resultIntent, which is shared with the host activity. Loading, content and
 * error states are forwarded to MemberActivity under index 0.
 */
package com.fenribex.ai.module.member

import androidx.core.content.ContextCompat
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.BenefitData
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setGradientColor
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.track.adjust.AdjustEventEnum
import com.fenribex.ai.module.common.track.adjust.AdjustHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.member.databinding.FragmentBasicVipBinding
import com.fenribex.ai.module.member.dialog.PayAgreementDialog
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.track.MemberTrackManager
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.fenribex.ai.module.res.R as ResR
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData

class BasicVipFragment : BasePurchaseFragment() {
    /**
     * binding is read through this provider, which is handed to the base class in init.
     */
    private val viewProvider = ViewBindingProvider(FragmentBasicVipBinding::class.java)
    private val binding by viewProvider

    /**
     * Registers the provider at construction time, before any base-class lifecycle callback can
     * run.
     */
    init {
        setViewProvider(viewProvider)
    }

    /**
     * Scoped to the host activity, so resultIntent and the purchase data are the same instance the
     * activity and its other fragments see.
     */
    private val memberViewModel: MemberViewModel by activityViewModels()
    override val vipLevel: String
        get() = "basic"

    /**
     * The safe cast makes this a no-op when the host is not a MemberActivity.
     */
    override fun cancelAllPayJob() {
        (requireActivity() as? MemberActivity)?.cancelAllPayJob()
    }

    override fun initObserve() {
        super.initObserve()

        // A Failure hands its throwable to the activity's error view; a Success renders the SKU
        // list.
        payModel.skusLiveData.observe(this) {
            when (it) {
                is LoadSkuResult.Failure -> showErrorView(it.throwable)
                is LoadSkuResult.Success -> {
                    onSkuLoaded(it.skus)
                }
            }
        }
    }

    override fun initView() {
        val binding = binding
        super.initView()
        // Stays null when the argument is missing or not a PayTrackData; every tracking call and
        // PayData reads it with safe calls.
        payTrackData = arguments?.getSerializable("ARG_ENTITY") as? PayTrackData
        binding.benefitsInfoLayout.tvRecommend.setGradientColor(
            arrayOf("#F2EAFF", "#C3A7FF", "#C3A7FF", "#FAE6FF")
        ) // 推荐背景渐变色

        // 星星图标
        binding.benefitsInfoLayout.ivStar1.setImageResource(R.drawable.rm_ic16_basic_star)
        // 积分和积分单位
        binding.benefitsInfoLayout.tvPoints.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ResR.color.vip01
            )
        )
        binding.benefitsInfoLayout.tvPointsUnit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ResR.color.vip01
            )
        )

        // 根据底部文字高度调整商品列表布局参数
        if (!binding.tvBuyTips.isLaidOut || binding.tvBuyTips.isLayoutRequested) {
            binding.tvBuyTips.doOnLayout {
                val refHeight =
                    binding.heightRefView.height
                val tipsHeight =
                    binding.tvBuyTips.height
                val offsetY = refHeight - tipsHeight
                (binding.skuScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintMaxHeight = offsetY
                    // Assigning the params back requests a new layout so the new maximum height
                    // takes effect.
                    binding.skuScrollView.layoutParams = this
                }
            }
        } else {
            val refHeight =
                binding.heightRefView.height
            val tipsHeight =
                binding.tvBuyTips.height
            val offsetY = refHeight - tipsHeight
            (binding.skuScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintMaxHeight = offsetY
                binding.skuScrollView.layoutParams = this
            }
        }

        binding.btnPay.onLightClickListener { onPay() }
        // Sets the button for the state before any SKU is selected; it is refreshed on every
        // selection change.
        updatePayButton(btnPay = binding.btnPay)
        initPrivacyAgreement()
    }

    private fun initPrivacyAgreement() {
        // When the flag is true, the page shows policy links and a restore action instead of the
        // checkbox agreement that onPay otherwise requires.
        if (MemberConstants.DISABLED_FLAG) {
            binding.privacyAgreementGroup.visibility = View.VISIBLE
            binding.agreementGroup.visibility = View.GONE

            binding.tvPrivacyPolicy.onLightClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.PRIVACY_POLICY,
                    getString(ResR.string.privacy_policy)
                )
            }
            binding.tvUserAgreement.onLightClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.USER_AGREEMENT,
                    getString(ResR.string.user_agreement)
                )
            }
            binding.tvRestore.onLightClickListener {
                showLoading()
                payModel.restore("skuV2") {
                    showToast(ResR.string.restore_success)
                    hideLoading()
                }
            }
        } else {
            binding.privacyAgreementGroup.visibility = View.GONE
            binding.agreementGroup.visibility = View.VISIBLE

            binding.tvAgreement.setOnClickListener {
                // Tapping anywhere on the agreement text toggles the checkbox.
                binding.ckbAgreement.isChecked = !binding.ckbAgreement.isChecked
            }
            val str = getString(ResR.string.accept_paid_service_agreement)
            val spannableStr = MySpannableString(str)
            // Any exception from locating or styling the pay_protocol substring is printed, and
            // the plain text is still assigned below.
            try {
                spannableStr.first(getString(ResR.string.pay_protocol))
                    .onClick(binding.tvAgreement, clickableSpan = {
                        WebViewActivity.start(
                            requireContext(),
                            UrlInstance.PAY_SERVICE_AGREEMENT,
                            getString(ResR.string.service_agreement)
                        )
                    })
                    .textColor(
                        ResR.color.brandActive
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.tvAgreement.text = spannableStr
        }
    }

    override fun loadSku(refreshCache: Boolean) {
        // Loads the SKUs configured under skuConfigKey for the "basic" level, optionally bypassing
        // the cache.
        payModel.loadSku(skuConfigKey, vipLevel, true, refreshCache, memberViewModel)
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()

        // The closure captures this list. An index outside it yields a null currentSku, which
        // clears the description lines and benefit items and hides the recommend label. INVISIBLE,
        // rather than GONE, keeps the tips' space, so the scroll height cap computed in initView
        // stays consistent. Only selections made by the user are tracked.
        binding.skuLayout.onSelectSkuChanged = { index, isFromUser ->
            currentSku = list.getOrNull(index)
            onBenefitsChanged(currentSku?.benefitList)
            updatePayButton(btnPay = binding.btnPay)
            binding.tvBuyTips.visibility =
                if (currentSku?.skuType == 2) View.INVISIBLE else View.VISIBLE
            if (isFromUser) {
                trackSkuClick()
            }
        }
        binding.skuLayout.setData(list, itemBackgroundResId = R.drawable.rm_basic_sku_bg)
    }

    private fun trackSkuClick() {
        // skuType 2 maps to "month", periodType 4 maps to "yearly", and everything else maps to
        // "monthly", including a null currentSku.
        val productType =
            if (currentSku?.skuType == 2) "month" else if (currentSku?.periodType == 4) "yearly" else "monthly"
        MemberTrackManager.trackInAppBuyClick(
            payTrackData?.codeType,
            "membership",
            payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = productType,
            paymentType = if (MemberConstants.DISABLED_FLAG) "googleplay" else null,
            modelType = payTrackData?.modelMark
        )
    }

    /**
     * Splits the benefits by role. The first isTitle item fills the points and unit; isSubtitle
     * items become description lines; the first isRecommend item shows the badge; all remaining
     * items go to benefitsLayout with a default icon. With no title item, the points text keeps
     * its previous value.
     */
    private fun onBenefitsChanged(benefits: List<BenefitData>?) {
        val highlightColor =
            ContextCompat.getColor(
                requireContext(),
                ResR.color.textAlertWarning
            )
        with(binding.benefitsInfoLayout) {
            benefits?.find { it.isTitle }?.let {
                tvPoints.text = it.valueI18n.getText()
                tvPointsUnit.text = it.unitI18n.getText()
            }
            // Highlighted subtitles are coloured over their full length. Null or empty texts are
            // dropped, and null benefits give an empty list.
            tsDesc.setText(benefits?.filter { it.isSubtitle }?.map {
                if (it.isHighlight) {
                    SpannableString(it.descI18n.getText()).run {
                        setSpan(
                            ForegroundColorSpan(highlightColor),
                            0,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        this
                    }
                } else {
                    it.descI18n.getText()
                }
            }?.filter { !it.isNullOrEmpty() }?.filterNotNull() ?: emptyList())
            // Reset on every change so a previous SKU's recommend text does not linger.
            tvRecommend.visibility = View.GONE
            benefits?.find { it.isRecommend }?.let {
                tvRecommend.visibility = View.VISIBLE
                tvRecommend.text = it.descI18n.getText()
            }

            benefitsLayout.setData(
                benefits?.filter { !it.isTitle && !it.isSubtitle && !it.isRecommend }
                    ?: emptyList(), R.drawable.rm_ic16_benefits_01
            )
        }
    }

    /**
     * The list is refreshed first. A true "result" is copied into resultIntent, and a true
     * "returnToCreate" closes the activity.
     */
    override fun onSelectPayMethodResult(data: Intent?) {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
        if (data?.getBooleanExtra("result", false) == true) {
            memberViewModel.resultIntent.putExtra("result", true)
        }

        if (data?.getBooleanExtra("returnToCreate", false) == true) {
            requireActivity().finish()
        }
    }

    /**
     * The result is recorded as true before the base class handles success.
     */
    override fun onPaySuccess() {
        memberViewModel.resultIntent.putExtra("result", true)
        super.onPaySuccess()
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    override fun onPayFailure() {
        super.onPayFailure()
        // Only writes false when no true result is recorded, so a success followed by a failure
        // still reports true.
        if (!memberViewModel.resultIntent.getBooleanExtra("result", false)) {
            memberViewModel.resultIntent.putExtra("result", false)
        }
    }

    override fun onPayDone() {
        // Marks the shared intent before the base class finishes the flow.
        memberViewModel.resultIntent.putExtra("returnToCreate", true)
        super.onPayDone()
    }

    /**
     * A failed query is still recorded as result true, and the SKU list is refreshed.
     */
    override fun onQueryFailed() {
        memberViewModel.resultIntent.putExtra("result", true)
        super.onQueryFailed()
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    /**
     * Requires a non-null currentSku. A subscription product that memberViewModel reports as
     * already purchased goes to onRepeatPurchase and blocks the purchase.
     */
    private fun canPurchase(): Boolean {
        if (currentSku!!.isSubProduct && memberViewModel.isPurchased(currentSku!!.id)) {
            onRepeatPurchase()
            return false
        }
        return true
    }

    /**
     * The "subscribe" click is tracked before any check, so it is logged even when nothing
     * proceeds.
     */
    override fun onPay() {
        // 埋点
        MemberTrackManager.trackInAppBuyClick(
            payTrackData?.codeType,
            "membership",
            payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = "subscribe",
            paymentType = if (MemberConstants.DISABLED_FLAG) "googleplay" else null,
            modelType = payTrackData?.modelMark
        )
        // Google Play 直接支付流程
        if (MemberConstants.DISABLED_FLAG) {
            // Proceeds only with a first products detail and a non-empty skuId, plus a non-empty
            // offerToken when skuType is 1; otherwise the click ends after tracking.
            if (currentSku?.productsDetails?.firstOrNull() != null &&
                !currentSku!!.skuId.isNullOrEmpty() && !(currentSku!!.skuType == 1
                    && currentSku?.productsDetails?.firstOrNull()?.offerToken.isNullOrEmpty())
            ) {
                AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)
                // For subscription products, getUpgradeSku runs first. If no upgrade SKU comes
                // back while the user is in the subscription group and the account is VIP, a
                // confirmation dialog is shown, and only "yes" continues. Loading is hidden on
                // both branches.
                if (currentSku!!.isSubProduct) {
                    showLoading()
                    memberViewModel.getUpgradeSku(requireContext()) { skuId, isInSubGroup ->
                        if (skuId.isNullOrEmpty() && isInSubGroup && account.isVIP) {
                            hideLoading()
                            CommonDialog.create(
                                requireActivity(),
                                getString(ResR.string.ps_prompt),
                                getString(ResR.string.continue_use),
                                getString(ResR.string.cancel),
                                getString(ResR.string.cross_platform_buy_tips),
                            ).apply {
                                setOnYesClickListener {
                                    dismiss()
                                    doGooglePay(skuId)
                                }
                                setOnNoClickListener {
                                    dismiss()
                                }
                            }.show()
                        } else {
                            hideLoading()
                            doGooglePay(skuId)
                        }
                    }
                } else {
                    // Products that are not subscriptions pay without an upgrade SKU.
                    doGooglePay(null)
                }
            }
        } else {
            // 需先同意付费协议
            if (currentSku != null) {
                if (!binding.ckbAgreement.isChecked) {
                    PayAgreementDialog().apply {
                        setOnAgreeClick {
                            // 点击同意条款并选中勾选框埋点
                            MemberTrackManager.trackInAppBuyClick(
                                payTrackData?.codeType,
                                "membership",
                                payTrackData?.shoppingId,
                                planSkuId = currentSku?.id?.toString(),
                                buttonName = "agree_and_subscribe",
                                paymentType = if (MemberConstants.DISABLED_FLAG) "googleplay" else null,
                                modelType = payTrackData?.modelMark
                            )
                            binding.ckbAgreement.isChecked = true
                            if (canPurchase()) {
                                onSelectPayMethod()
                            }
                        }
                    }.show(childFragmentManager, "PayAgreementDialog")
                } else if (canPurchase()) {
                    onSelectPayMethod()
                }
            }
        }
    }

    private fun doGooglePay(skuId: String?) {
        // Collects the productId of the first detail of every loaded skuType 2 SKU, as a set. For
        // example, two such SKUs sharing productId "p" give {"p"}. The result is null when the
        // last load was not a Success.
        val googleSubSkus =
            (payModel.skusLiveData.value as? LoadSkuResult.Success)?.skus?.filter { it.skuType == 2 }
                ?.map { skuData ->
                    skuData.productsDetails?.firstOrNull()?.productId
                }?.filterNotNull()
                ?.toSet()
        // The PayData is serialized with Gson and passed as the payload. skuId!! relies on the
        // non-empty check in onPay. upgradeSKUs is empty without an upgrade SKU and holds one
        // element otherwise.
        val consumptionSpId = Gson().toJson(
            PayData(
                id = currentSku!!.id,
                skuId = currentSku!!.skuId!!,
                offerToken = currentSku?.productsDetails?.firstOrNull()?.offerToken,
                accountId = getAccountId(currentSku?.adjustId),
                profileId = getProfileId(currentSku?.adjustId),
                skuType = currentSku!!.skuType,
                autoConsumeSKUs = googleSubSkus,
                upgradeSKUs = if (skuId.isNullOrEmpty()) emptyArray() else arrayOf(skuId),
                adjustId = currentSku?.adjustId,
                payTrackData = payTrackData
            )
        )
        // skuType falls back to 1. The current subscription passed is the last entry in
        // currentSubList with status 3.
        startPay(
            paymentMethod = "googleplay", // 指定googleplay支付
            skuType = currentSku?.skuType ?: 1,
            payloads = consumptionSpId,
            currentSkuInfo = memberViewModel.vipBuyInfoLiveData.value?.currentSubList?.lastOrNull { it.status == 3 }
        )
    }

    /**
     * The three state methods toggle this fragment's root, using INVISIBLE so its layout is kept,
     * and mirror the state in MemberActivity under index 0.
     */
    override fun showLoadingView() {
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showLoadingView(0)
    }

    override fun showContentView() {
        binding.root.visibility = View.VISIBLE
        (requireActivity() as MemberActivity).showContentView(0)
    }

    override fun showErrorView(err: Throwable?) {
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showErrorView(0, err)
    }

}
