/*
 * Shows the premium membership purchase screen. It renders the SKU list that payModel loads, shows
 * the benefits of the selected SKU and drives the purchase flow. Selecting a SKU sets currentSku,
 * which onPay, canPurchase, doGooglePay and the tracking calls all read. When
 * MemberConstants.DISABLED_FLAG is set, paying goes straight to Google Play, sometimes after an
 * upgrade-SKU query and a confirmation dialog. Otherwise the user must accept the paid service
 * agreement before onSelectPayMethod runs. Screen states are delegated to MemberActivity with
 * index 2, and pay outcomes are written as extras on the shared memberViewModel.resultIntent.
 */
package com.fenribex.ai.module.member

import DrawableLoader.ColorCompat
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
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
import com.fenribex.ai.module.member.databinding.FragmentPremiumVipBinding
import com.fenribex.ai.module.member.dialog.PayAgreementDialog
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.track.MemberTrackManager
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData

class PremiumVipFragment : BasePurchaseFragment() {
    /**
     * The provider is also registered through setViewProvider, so the base fragment works with
     * this binding.
     */
    private val binding by ViewBindingProvider(FragmentPremiumVipBinding::class.java).also { setViewProvider(it) }
    /**
     * Scoped to the activity, so resultIntent, purchase state and buy info are shared with the
     * host and any other fragment using it.
     */
    private val memberViewModel by activityViewModels<MemberViewModel>()
    /**
     * Passed to payModel.loadSku to choose which tier's SKUs are loaded.
     */
    override val vipLevel: String
        get() = "premium"

    override fun initObserve() {
        super.initObserve()
        // Failure shows the error view and Success renders the SKUs; any other result is ignored
        // here.
        payModel.skusLiveData.observe(this) {
            if (it is LoadSkuResult.Failure) {
                showErrorView(it.throwable)
            } else if (it is LoadSkuResult.Success) {
                onSkuLoaded(it.skus)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Becomes null if the argument is missing or of another type, and every tracking call
        // reads it with ?., so a null only blanks those fields.
        payTrackData = arguments?.getSerializable("ARG_ENTITY") as? PayTrackData
        binding.benefitsInfoLayout.tvRecommend.setGradientColor(
            arrayOf(
                "#F2EAFF",
                "#C3A7FF",
                "#C3A7FF",
                "#FAE6FF",
            )
        )
        binding.benefitsInfoLayout.ivStar1.setImageResource(R.drawable.rm_ic16_pro_star)
        binding.benefitsInfoLayout.ivStar2.setImageResource(R.drawable.rm_ic16_pro_star)
        binding.benefitsInfoLayout.ivStar3.setImageResource(R.drawable.rm_ic16_pro_star)
        binding.benefitsInfoLayout.tvPoints.setTextColor(
            ColorCompat.getColor(
                requireContext(),
                R.color.vip03
            )
        )
        binding.benefitsInfoLayout.tvPointsUnit.setTextColor(
            ColorCompat.getColor(
                requireContext(),
                R.color.vip03
            )
        )
        // Runs once after tvBuyTips is laid out and caps the SKU scroll view so that the scroll
        // view and the tips fit within heightRefView. For example, a reference height of 800 px
        // and tips of 120 px give a maximum of 680 px.
        binding.tvBuyTips.doOnLayout {
            val height = binding.heightRefView.height
            val height2 = binding.tvBuyTips.height
            binding.skuScrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxHeight = height - height2
            }
        }
        binding.btnPay.onLightClickListener {
            onPay()
        }
        updatePayButton(btnPay = binding.btnPay)
        initPrivacyAgreement()
    }

    override fun loadSku(refreshCache: Boolean) {
        payModel.loadSku(skuConfigKey, vipLevel, refreshCache = refreshCache, proxy = memberViewModel)
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()
        // The callback is assigned before setData, so any selection that setData reports is
        // handled as well.
        binding.skuLayout.onSelectSkuChanged = { index, selectByUser ->
            currentSku = list.getOrNull(index)
            onBenefitsChanged(currentSku?.benefitList)
            updatePayButton(btnPay = binding.btnPay)
            binding.tvBuyTips.isInvisible = currentSku?.skuType == 2
            if (selectByUser) {
                // Only selections made by the user are tracked, not programmatic ones.
                trackSkuClick()
            }
        }
        binding.skuLayout.setData(list, itemBackgroundResId = R.drawable.rm_pro_sku_bg)
    }

    private fun initPrivacyAgreement() {
        // When the flag is set, the screen shows policy links and restore; otherwise it uses the
        // agreement checkbox flow further down.
        if (MemberConstants.DISABLED_FLAG) {
            binding.privacyAgreementGroup.isVisible = true
            binding.agreementGroup.isVisible = false
            binding.tvPrivacyPolicy.onLightClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.PRIVACY_POLICY,
                    getString(R.string.privacy_policy)
                )
            }
            binding.tvUserAgreement.onLightClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.USER_AGREEMENT,
                    getString(R.string.user_agreement)
                )
            }
            binding.tvRestore.onLightClickListener {
                showLoading()
                // Loading is hidden only inside this callback, together with the success toast.
                payModel.restore("skuV2") {
                    showToast(R.string.restore_success)
                    hideLoading()
                }
            }
            // Returning here keeps the checkbox agreement setup from running in this mode.
            return
        }
        binding.privacyAgreementGroup.isVisible = false
        binding.agreementGroup.isVisible = true
        // Tapping the agreement text toggles the checkbox. This checkbox state is what onPay
        // checks before skipping PayAgreementDialog.
        binding.tvAgreement.setOnClickListener {
            binding.ckbAgreement.isChecked = !binding.ckbAgreement.isChecked
        }
        val string = getString(R.string.accept_paid_service_agreement)
        val spannableString = MySpannableString(string)
        // If building the protocol link throws, the stack trace is printed and the plain text is
        // still assigned below.
        try {
            spannableString.first(getString(R.string.pay_protocol))
                .onClick(binding.tvAgreement) {
                    WebViewActivity.start(
                        requireContext(),
                        UrlInstance.PAY_SERVICE_AGREEMENT,
                        getString(R.string.service_agreement)
                    )
                }
                .textColor(R.color.brandActive)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvAgreement.text = spannableString
    }

    /**
     * Requires currentSku to be non-null. Subscription products the user already owns trigger
     * onRepeatPurchase and block the purchase; all other products pass.
     */
    private fun canPurchase(): Boolean {
        if (currentSku!!.isSubProduct) {
            if (memberViewModel.isPurchased(currentSku!!.id)) {
                onRepeatPurchase()
                return false
            }
        }
        return true
    }

    /**
     * Splits the benefits into four groups. The first title entry fills the points fields,
     * subtitle entries become description lines, the first recommend entry fills tvRecommend, and
     * the rest go to benefitsLayout. With null benefits the lists are empty and the badge is
     * hidden, but the points text keeps the previous SKU's values.
     */
    private fun onBenefitsChanged(benefits: List<BenefitData>?) {
        val highlightColor =
            ColorCompat.getColor(
                requireContext(),
                R.color.textAlertWarning
            )
        binding.benefitsInfoLayout.apply {
            benefits?.firstOrNull { it.isTitle }?.let {
                tvPoints.text = it.valueI18n.getText()
                tvPointsUnit.text = it.unitI18n.getText()
            }
            // Highlighted subtitles are coloured across their whole text. Null or empty
            // descriptions are dropped before they reach tsDesc.
            tsDesc.setText(benefits?.filter { it.isSubtitle }?.map {
                if (it.isHighlight) {
                    SpannableString(it.descI18n.getText()).apply {
                        setSpan(
                            ForegroundColorSpan(highlightColor),
                            0,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    it.descI18n.getText()
                }
            }?.filterNot { it.isNullOrEmpty() }?.filterNotNull() ?: emptyList())
            // Hidden first, so a SKU without a recommend entry clears the badge left by the
            // previous SKU.
            tvRecommend.isVisible = false
            benefits?.firstOrNull { it.isRecommend }?.let {
                tvRecommend.isVisible = true
                tvRecommend.text = it.descI18n.getText()
            }
            val list =
                benefits?.filterNot { it.isTitle || it.isSubtitle || it.isRecommend } ?: emptyList()
            benefitsLayout.setData(list, R.drawable.rm_ic16_benefits_03)
        }
    }

    /**
     * skuType 2 is checked before periodType, so a type-2 SKU with periodType 4 is still reported
     * as "month".
     */
    private fun trackSkuClick() {
        val selectSkuType =
            if (currentSku?.skuType == 2) {
                "month"
            } else if (currentSku?.periodType == 4) {
                "yearly"
            } else {
                "monthly"
            }
        MemberTrackManager.trackInAppBuyClick(
            payTrackData?.codeType,
            "membership",
            payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = selectSkuType,
            paymentType = if (MemberConstants.DISABLED_FLAG) "googleplay" else null,
            modelType = payTrackData?.modelMark
        )
    }

    /**
     * The subscribe click is tracked at the start, even when a check below makes onPay return
     * without paying.
     */
    override fun onPay() {
        val codeType = payTrackData?.codeType
        val shoppingId = payTrackData?.shoppingId
        val skuId = currentSku?.id?.toString()
        val payMode = if (MemberConstants.DISABLED_FLAG) "googleplay" else null
        MemberTrackManager.trackInAppBuyClick(
            codeType,
            "membership",
            shoppingId,
            planSkuId = skuId,
            buttonName = "subscribe",
            paymentType = payMode,
            modelType = payTrackData?.modelMark
        )
        if (MemberConstants.DISABLED_FLAG) {
            // Returns silently when there are no product details or no store SKU id, or when a
            // skuType 1 SKU has no offer token. These checks also guarantee the non-null values
            // that doGooglePay forces with !!.
            val skuDetail = currentSku?.productsDetails?.firstOrNull() ?: return
            val gPaySkuId = currentSku?.skuId
            if (gPaySkuId.isNullOrEmpty()) {
                return
            }
            if (currentSku?.skuType == 1 && skuDetail.offerToken.isNullOrEmpty()) {
                return
            }
            AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)
            // Non-subscription products skip the upgrade query and pay directly.
            if (!currentSku!!.isSubProduct) {
                doGooglePay(null)
                return
            }
            showLoading()
            // Asks for a confirmation only when no upgrade SKU came back, an upgrade is needed and
            // the account is already VIP. Otherwise it pays at once with whatever upgrade SKU was
            // returned, possibly null.
            memberViewModel.getUpgradeSku(requireContext()) { upgradeSku, needUpgrade ->
                hideLoading()
                if (upgradeSku.isNullOrEmpty() && needUpgrade && account.isVIP) {
                    val dialog = CommonDialog.create(
                        requireActivity(),
                        getString(R.string.ps_prompt),
                        getString(R.string.continue_use),
                        getString(R.string.cancel),
                        getString(R.string.cross_platform_buy_tips)
                    )
                    dialog.setOnYesClickListener {
                        dialog.dismiss()
                        doGooglePay(upgradeSku)
                    }
                    dialog.setOnNoClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                } else {
                    doGooglePay(upgradeSku)
                }
            }
            // Keeps the Google Play flow from falling through into the agreement flow.
            return
        }
        // The agreement flow also needs a selected SKU; without one, pressing pay only records the
        // tracking event.
        currentSku ?: return
        // An agreement that was already accepted skips the dialog.
        if (binding.ckbAgreement.isChecked) {
            if (canPurchase()) {
                onSelectPayMethod()
            }
            return
        }
        // Agreeing is tracked separately and then checks the box, so a later onPay goes straight
        // to canPurchase.
        val payAgreementDialog = PayAgreementDialog()
        payAgreementDialog.setOnAgreeClick {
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
        payAgreementDialog.show(childFragmentManager, "PayAgreementDialog")
    }

    /**
     * Builds the PayData for the current SKU as JSON and starts a Google Play payment.
     * autoConsumeSKUs holds the first product id of every skuType 2 SKU in the loaded list. Two
     * such SKUs give a two-element set, duplicates collapse, and the value is null when the last
     * load did not succeed.
     */
    private fun doGooglePay(upgradeSku: String?) {
        val allGPaySubSkuId =
            (payModel.skusLiveData.value as? LoadSkuResult.Success)?.skus?.filter { it.skuType == 2 }
                ?.mapNotNull { it.productsDetails?.firstOrNull()?.productId }?.toSet()
        val currentEntity = PayData(
            currentSku!!.id,
            currentSku!!.skuId!!,
            currentSku?.productsDetails?.firstOrNull()?.offerToken,
            getAccountId(currentSku?.adjustId),
            getProfileId(currentSku?.adjustId),
            currentSku!!.skuType,
            autoConsumeSKUs = allGPaySubSkuId,
            upgradeSKUs = if (upgradeSku.isNullOrEmpty()) emptyArray() else arrayOf(upgradeSku),
            adjustId = currentSku?.adjustId,
            payTrackData = payTrackData
        )
        // Falls back to action type 1 when no SKU type is available.
        val actionType = currentSku?.skuType ?: 1
        // The last argument is the last current subscription whose status is 3, or null when none
        // matches or no buy info is loaded.
        startPay(
            "googleplay",
            actionType,
            Gson().toJson(currentEntity),
            memberViewModel.vipBuyInfoLiveData.value?.currentSubList?.findLast { it.status == 3 })
    }

    /**
     * The root is made invisible rather than gone, so its layout keeps its size while the activity
     * shows its own loading view.
     */
    override fun showLoadingView() {
        binding.root.isInvisible = true
        (requireActivity() as MemberActivity).showLoadingView(2)
    }

    override fun showErrorView(err: Throwable?) {
        binding.root.isInvisible = true
        (requireActivity() as MemberActivity).showErrorView(2, err)
    }

    override fun showContentView() {
        binding.root.isVisible = true
        (requireActivity() as MemberActivity).showContentView(2)
    }

    /**
     * The success flag is set before the base handling runs, and the SKU list is refreshed
     * afterwards.
     */
    override fun onPaySuccess() {
        memberViewModel.resultIntent.putExtra("result", true)
        super.onPaySuccess()
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    /**
     * Writes false only if no earlier success was recorded, so a success within the same session
     * is never overwritten.
     */
    override fun onPayFailure() {
        super.onPayFailure()
        val resultIntent = memberViewModel.resultIntent
        if (!resultIntent.getBooleanExtra("result", false)) {
            resultIntent.putExtra("result", false)
        }
    }

    /**
     * The flag is set before the base handling runs.
     */
    override fun onPayDone() {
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

    override fun onSelectPayMethodResult(data: Intent?) {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
        // Only a true result is copied over, so an earlier success in resultIntent is kept.
        if (data?.getBooleanExtra("result", false) == true) {
            memberViewModel.resultIntent.putExtra("result", true)
        }
        // The returnToCreate flag from the pay method screen closes the hosting activity.
        if (data?.getBooleanExtra("returnToCreate", false) == true) {
            requireActivity().finish()
        }
    }

    /**
     * The as? cast skips the call when the host is not a MemberActivity.
     */
    override fun cancelAllPayJob() {
        (requireActivity() as? MemberActivity)?.cancelAllPayJob()
    }
}
