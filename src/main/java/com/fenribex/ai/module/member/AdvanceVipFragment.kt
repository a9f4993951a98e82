/*
 * Shows the purchase page for the "advance" membership tier, using payModel, currentSku,
 * payTrackData and the payment helpers inherited from BasePurchaseFragment. Loaded SKUs arrive
 * through payModel.skusLiveData and go into skuLayout, and each selection sets currentSku, which
 * drives the benefit panel, the pay button and the buy tips. The pay button takes one of two
 * routes: when VipConstants.isGp is set it goes to Google Play billing, possibly fetching an
 * upgrade token first; otherwise the payment agreement must be accepted before the pay-method
 * selection opens. Outcomes are written as "result" and "returnToCreate" extras into
 * memberViewModel.resultIntent, which is shared with the host activity. Loading, error and content
 * states are forwarded to MemberActivity with index 1.
 */
package com.fenribex.ai.module.member

import DrawableLoader.ColorCompat
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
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
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.track.adjust.AdjustEventEnum
import com.fenribex.ai.module.common.track.adjust.AdjustHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.member.databinding.FragmentAdvanceVipBinding
import com.fenribex.ai.module.member.dialog.PayAgreementDialog
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.track.MemberTrackManager
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.ws.thirds.pay.common.PayData
import config.LocaleFlags as VipConstants
import com.ws.thirds.pay.common.PayTrackData
import com.fenribex.ai.module.res.R as ResR

class AdvanceVipFragment : BasePurchaseFragment() {

    /**
     * The same provider instance backs the binding delegate and is handed to the base class in
     * init, so both refer to one binding object.
     */
    private val provider = ViewBindingProvider(FragmentAdvanceVipBinding::class.java)
    private val binding by provider
    /**
     * Scoped to the activity, so this fragment and MemberActivity share one resultIntent and one
     * set of purchase records.
     */
    private val memberViewModel: MemberViewModel by activityViewModels()

    init {
        setViewProvider(provider)
    }

    /**
     * Tier key passed to payModel.loadSku together with skuConfigKey.
     */
    override val vipLevel: String
        get() = "advance"

    override fun cancelAllPayJob() {
        (requireActivity() as? MemberActivity)?.cancelAllPayJob()
    }

    override fun initObserve() {
        super.initObserve()
        // Failure replaces the page with the activity's error view; Success hands the SKU list to
        // onSkuLoaded.
        payModel.skusLiveData.observe(this) {
            when (it) {
                is LoadSkuResult.Failure -> {
                    showErrorView(it.throwable)
                }

                is LoadSkuResult.Success -> {
                    onSkuLoaded(it.skus)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Stays null when the argument is missing or of another type, and then every tracking call
        // below sends null code, shopping and model fields.
        payTrackData = arguments?.getSerializable("ARG_ENTITY") as? PayTrackData

        binding.benefitsInfoLayout.tvRecommend.setGradientColor(
            arrayOf("#F2EAFF", "#C3A7FF", "#C3A7FF", "#FAE6FF")
        )
        binding.benefitsInfoLayout.ivStar1.setImageResource(R.drawable.rm_ic16_advance_star)
        binding.benefitsInfoLayout.ivStar2.setImageResource(R.drawable.rm_ic16_advance_star)
        binding.benefitsInfoLayout.tvPoints.setTextColor(
            ColorCompat.getColor(
                requireContext(),
                ResR.color.vip02
            )
        )
        binding.benefitsInfoLayout.tvPointsUnit.setTextColor(
            ColorCompat.getColor(
                requireContext(),
                ResR.color.vip02
            )
        )

        // SKU 列表高度 = 参考视图高度 - 购买提示高度
        binding.tvBuyTips.doOnLayout {
            // Runs once after tvBuyTips is laid out, for example a reference height of 600 px
            // minus a 80 px tip gives a 520 px cap on the scroll view, so the SKU list never
            // pushes the tip out of the reference area.
            val skuScrollViewHeight = binding.heightRefView.height - binding.tvBuyTips.height
            val layoutParam =
                binding.skuScrollView.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.matchConstraintMaxHeight = skuScrollViewHeight
            binding.skuScrollView.layoutParams = layoutParam
        }

        binding.btnPay.onLightClickListener {
            onPay()
        }

        // Called before any SKU is selected and again on every selection change.
        updatePayButton(btnPay = binding.btnPay)
        initPrivacyAgreement()
    }

    override fun loadSku(refreshCache: Boolean) {
        // memberViewModel is passed as proxy so the loaded data can be tied to the activity-wide
        // view model.
        payModel.loadSku(skuConfigKey, vipLevel, refreshCache = refreshCache, proxy = memberViewModel)
    }

    override fun onPay() {
        // Tracked before any validation, so a click is recorded even when the checks below end the
        // purchase.
        MemberTrackManager.trackInAppBuyClick(
            payTrackData?.codeType,
            "membership",
            payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = "subscribe",
            paymentType = if (VipConstants.isGp) "googleplay" else null,
            modelType = payTrackData?.modelMark
        )

        if (VipConstants.isGp) {
            // A null or empty productsDetails ends onPay through the elvis return, and the returns
            // inside also leave onPay, not just the lambda: an empty skuId, or a skuType 1 SKU
            // without an offerToken, ends the purchase without any message.
            currentSku?.productsDetails?.firstOrNull()
                ?.also {
                    if (currentSku?.skuId.isNullOrEmpty()) return
                    if (currentSku!!.skuType == 1) {
                        val offerToken = it.offerToken
                        if (offerToken.isNullOrEmpty()) return
                    }
                }
                ?: return

            AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)

            // Non-subscription products pay at once; subscription products first ask the view
            // model for an upgrade token, with the loading view shown until the callback arrives.
            if (!currentSku!!.isSubProduct) {
                doGooglePay(null)
            } else {
                showLoading()
                memberViewModel.getUpgradeSku(requireContext()) { upgradeToken, isUpdateSku ->
                    hideLoading()
                    // The cross-platform warning appears only when no token came back, the view
                    // model flags an update SKU and the account is already VIP; confirming still
                    // pays, with no upgrade SKU passed.
                    if (upgradeToken.isNullOrEmpty() && isUpdateSku && getAccount().isVIP) {
                        val dialog = CommonDialog.create(
                            requireActivity(),
                            title = getString(ResR.string.ps_prompt),
                            yesText = getString(ResR.string.continue_use),
                            noText = getString(ResR.string.cancel),
                            topText = getString(ResR.string.cross_platform_buy_tips)
                        )
                        dialog.setOnYesClickListener {
                            dialog.dismiss()
                            doGooglePay(upgradeToken)
                        }
                        dialog.setOnNoClickListener { dialog.dismiss() }
                        dialog.show()
                    } else {
                        doGooglePay(upgradeToken)
                    }
                }
            }
        } else {
            // A null currentSku makes this branch do nothing; otherwise an unchecked agreement box
            // opens PayAgreementDialog instead of paying.
            currentSku?.also {
                if (binding.ckbAgreement.isChecked) {
                    if (canPurchase()) onSelectPayMethod()
                } else {
                    val frag = PayAgreementDialog()
                    frag.setOnAgreeClick {
                        MemberTrackManager.trackInAppBuyClick(
                            payTrackData?.codeType,
                            "membership",
                            payTrackData?.shoppingId,
                            planSkuId = currentSku?.id?.toString(),
                            buttonName = "agree_and_subscribe",
                            paymentType = if (VipConstants.isGp) "googleplay" else null,
                            modelType = payTrackData?.modelMark
                        )

                        // Ticking the box here means a later tap on the pay button skips the
                        // dialog.
                        binding.ckbAgreement.isChecked = true

                        if (canPurchase()) onSelectPayMethod()
                    }
                    frag.show(childFragmentManager, "PayAgreementDialog")
                }
            }
        }
    }

    private fun canPurchase(): Boolean {
        // Blocks a second purchase of a subscription product the view model already records as
        // purchased. currentSku must be non-null, which both callers ensure by running inside
        // currentSku?.also.
        if (currentSku!!.isSubProduct && memberViewModel.isPurchased(currentSku!!.id)) {
            onRepeatPurchase()
            return false
        }
        return true
    }

    private fun doGooglePay(upgradeToken: String?) {
        // Collects the first product id of every skuType 2 SKU in the loaded list and sends them
        // as autoConsumeSKUs, or null when the list is not in the Success state.
        val subscribedSkuTypeIds = (payModel.skusLiveData.value as? LoadSkuResult.Success)?.skus
            ?.filter { it.skuType == 2 }
            ?.mapNotNull { it.productsDetails?.firstOrNull()?.productId }
            ?.toSet()

        // skuId!! relies on onPay having returned earlier for an empty skuId; upgradeSKUs is a
        // one-element array when a token exists and empty otherwise.
        val data = Gson().toJson(
            PayData(
                id = currentSku!!.id,
                skuId = currentSku!!.skuId!!,
                offerToken = currentSku?.productsDetails?.firstOrNull()?.offerToken,
                accountId = getAccountId(currentSku?.adjustId),
                profileId = getProfileId(currentSku?.adjustId),
                skuType = currentSku!!.skuType,
                upgradeSKUs = if (!upgradeToken.isNullOrEmpty()) arrayOf(upgradeToken)
                else emptyArray(),
                adjustId = currentSku?.adjustId,
                autoConsumeSKUs = subscribedSkuTypeIds,
                payTrackData = payTrackData
            )
        )

        val skuType = currentSku?.skuType ?: 1
        // Picks the last entry with status 3 from the current subscription list, or null when buy
        // info is not loaded or has no such entry.
        val accumulative = memberViewModel.vipBuyInfoLiveData.value
            ?.currentSubList
            ?.lastOrNull { it.status == 3 }

        startPay("googleplay", skuType, data, accumulative)
    }

    override fun onPayFailure() {
        super.onPayFailure()
        // An earlier true result in the same session is kept; only an absent or false result is
        // set to false.
        if(!memberViewModel.resultIntent.getBooleanExtra("result", false)) {
            memberViewModel.resultIntent.putExtra("result", false)
        }
    }

    override fun onPaySuccess() {
        // Set before the base call so the shared intent already holds the success when the base
        // handling runs; the SKU list is refreshed afterwards.
        memberViewModel.resultIntent.putExtra("result", true)
        super.onPaySuccess()
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    override fun onPayDone() {
        // Read by onSelectPayMethodResult as a signal to finish the activity.
        memberViewModel.resultIntent.putExtra("returnToCreate", true)
        super.onPayDone()
    }

    private fun initPrivacyAgreement() {
        // Play builds show the privacy and user agreement links plus restore; other builds show
        // the paid-service agreement text and the checkbox that onPay checks.
        if (VipConstants.isGp) {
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
                // The loading view is hidden only inside this callback, together with the success
                // toast.
                payModel.restore(configKey = "skuV2") {
                    showToast(ResR.string.restore_success)
                    hideLoading()
                }
            }
        } else {
            binding.privacyAgreementGroup.visibility = View.GONE
            binding.agreementGroup.visibility = View.VISIBLE
            // Tapping anywhere on the agreement text flips the checkbox.
            binding.tvAgreement.setOnClickListener {
                binding.ckbAgreement.isChecked = !binding.ckbAgreement.isChecked
            }

            val content = getString(ResR.string.accept_paid_service_agreement)
            val mspText = MySpannableString(content)
            // Any exception while marking the service clause is printed, and the text is still
            // assigned below, just without the link.
            try {
                val service = getString(ResR.string.pay_protocol)
                mspText.first(service)
                    .onClick(binding.tvAgreement) {
                        WebViewActivity.start(
                            requireContext(),
                            UrlInstance.PAY_SERVICE_AGREEMENT,
                            getString(ResR.string.service_agreement),
                        )
                    }.textColor(ResR.color.brandActive)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.tvAgreement.text = mspText
        }
    }

    override fun onSelectPayMethodResult(data: Intent?) {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
        // Only a true result is copied into the shared intent, so a missing or false extra never
        // overwrites an earlier success.
        if(data?.getBooleanExtra("result", false) == true) {
            memberViewModel.resultIntent.putExtra("result", true)
        }
        if (data?.getBooleanExtra("returnToCreate", false) == true) {
            requireActivity().finish()
        }
    }

    override fun onQueryFailed() {
        // Like onPaySuccess, it writes result true before the base handling and refreshes the SKU
        // list after it.
        memberViewModel.resultIntent.putExtra("result", true)

        super.onQueryFailed()

        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()
        // The callback is assigned before setData so it is in place for any selection skuLayout
        // reports. An index outside the list leaves currentSku null. The click flag limits
        // tracking to user taps. For skuType 2 the tips become INVISIBLE, not GONE, so they keep
        // their height and the cap computed in initView stays valid.
        binding.skuLayout.onSelectSkuChanged = { index, click ->
            currentSku = list.getOrNull(index)
            onBenefitsChanged(currentSku?.benefitList)
            updatePayButton(btnPay = binding.btnPay)
            binding.tvBuyTips.visibility =
                if (currentSku?.skuType == 2) View.INVISIBLE else View.VISIBLE

            if (click) trackSkuClick()
        }
        binding.skuLayout.setData(list, itemBackgroundResId = R.drawable.rm_advance_sku_bg)
    }

    /**
     * @param data 当前选中 SKU 的权益
     */
    private fun onBenefitsChanged(data: List<BenefitData>?) {
        val context = requireContext()
        val highlightTextColor = ColorCompat.getColor(context, ResR.color.textAlertWarning)

        // When no entry is a title, or data is null, the points and unit views keep the text from
        // the previous selection.
        val titlePart = data?.firstOrNull { it.isTitle }
        binding.benefitsInfoLayout.let { ly ->
            titlePart?.also {
                ly.tvPoints.text = it.valueI18n.getText()
                ly.tvPointsUnit.text = it.unitI18n.getText()
            }

            // Subtitle entries go to the text switcher; highlighted ones are colored across their
            // whole length.
            ly.tsDesc.setText(data?.filter { it.isSubtitle }
                ?.map {
                    if (it.isHighlight) {
                        val hs = SpannableString(it.descI18n.getText())
                        hs.setSpan(
                            ForegroundColorSpan(highlightTextColor),
                            0, hs.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        hs
                    } else {
                        it.descI18n.getText()
                    }
                }?.filterNot { it.isNullOrEmpty() }?.filterNotNull() ?: emptyList<CharSequence>())

            // Hidden first so a SKU without a recommend entry does not show the previous SKU's
            // text.
            ly.tvRecommend.visibility = View.GONE
            data?.firstOrNull { it.isRecommend }?.also {
                ly.tvRecommend.visibility = View.VISIBLE
                ly.tvRecommend.text = it.descI18n.getText()
            }

            // Entries with none of the title, subtitle or recommend flags form the plain benefit
            // list; null data clears it.
            ly.benefitsLayout.setData(
                data?.filter { !it.isTitle && !it.isSubtitle && !it.isRecommend }
                    ?: emptyList(), R.drawable.rm_ic16_benefits_02
            )
        }
    }

    override fun showLoadingView() {
        // The fragment root is hidden while the activity shows its loading or error view for index
        // 1, and made visible again by showContentView.
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showLoadingView(1)
    }

    override fun showErrorView(err: Throwable?) {
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showErrorView(1, err)
    }

    override fun showContentView() {
        binding.root.visibility = View.VISIBLE
        (requireActivity() as MemberActivity).showContentView(1)
    }

    private fun trackSkuClick() {
        // skuType 2 is checked first, so a skuType 2 SKU with periodType 4 is still reported as
        // "month"; any other SKU reports "yearly" only when periodType is 4.
        val tab = when {
            currentSku?.skuType == 2 -> "month"
            currentSku?.periodType == 4 -> "yearly"
            else -> "monthly"
        }
        MemberTrackManager.trackInAppBuyClick(
            codeType = payTrackData?.codeType,
            skuType = "membership",
            shoppingId = payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = tab,
            paymentType = if (VipConstants.isGp) "googleplay" else null,
            modelType = payTrackData?.modelMark
        )
    }
}
