/*
 * Shows a payment-method picker for one SKU passed in by intent extras, then starts a WeChat or
 * Alipay payment through PayMethodViewModel. initView reads the extras, wires the views and tracks
 * the page display. onPay checks the WeChat install, tracks the click and calls startPay. The
 * purchase callbacks write flags into the view model's resultIntent, and finish returns that
 * intent with RESULT_OK.
 */
package com.fenribex.ai.module.member

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.track.adjust.AdjustEventEnum
import com.fenribex.ai.module.common.track.adjust.AdjustHelper
import com.fenribex.ai.module.member.databinding.ActivitySelectPayMethodBinding
import com.fenribex.ai.module.member.entity.PayMethod
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.track.MemberTrackManager
import com.fenribex.ai.module.member.viewmodel.PayMethodViewModel
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.thirds.pay.common.PayTrackData

/**
 * <p>
 * 选择支付方式页
 * </p>
 *
 */
@Route(path = "/module_member/select_pay_method_activity")
class SelectPayMethodActivity : BasePurchaseActivity() {

    /**
     * Created before init so the same provider can be handed to the base class and also back the
     * binding delegate below.
     */
    private val viewProvider = ViewBindingProvider(ActivitySelectPayMethodBinding::class.java)

    private val binding by viewProvider

    private val payMethodViewModel: PayMethodViewModel by viewModels()

    /**
     * Set from ARG_BIZ_TYPE; with isDiscountCreditsSupport it decides both the shown price and the
     * extra argument to startPay.
     */
    private var skuBizType: Int = 0

    private var isDiscountCreditsSupport: Boolean = false

    init {
        // Runs at construction, before any lifecycle callback, so the base class has the provider
        // before it inflates views.
        setViewProvider(viewProvider)
    }

    /**
     * 初始化支付方式控件
     *
     */
    private fun initPayType(): Boolean {
        // A null or empty supportedPayType list shows both methods.
        if (currentSku?.supportedPayType.isNullOrEmpty()) {
            binding.llWechatPay.visibility = View.VISIBLE
            binding.llAlipay.visibility = View.VISIBLE
        } else {
            // Each row is shown only if its tag is present, so a list holding neither tag hides
            // both rows.
            binding.llAlipay.visibility = if (currentSku?.supportedPayType?.contains("ali") == true) View.VISIBLE else View.GONE
            binding.llWechatPay.visibility = if (currentSku?.supportedPayType?.contains("wx") == true) View.VISIBLE else View.GONE
        }
        // 默认勾选微信
        return if (binding.llWechatPay.visibility == View.VISIBLE) {
            // Clicks the visible row so a radio button starts out checked, with WeChat preferred.
            // The result is performClick's return value.
            binding.llWechatPay.performClick()
        } else {
            binding.llAlipay.performClick()
        }
    }

    /**
     * Does nothing when currentSku is null.
     */
    private fun trackPageShow() {
        currentSku?.run {
            MemberTrackManager.trackAppPayPageDisplay(
                skuType = payTrackData?.buyPageType,
                shoppingId = payTrackData?.shoppingId,
                planSkuId = id.toString(),
                modelType = payTrackData?.modelMark
            )
        }
    }

    override fun finish() {
        payTrackData?.codeType
        payMethodViewModel.resultIntent.getBooleanExtra("result", false)
        // Always returns RESULT_OK; whether payment succeeded is carried in the intent's "result"
        // extra.
        setResult(Activity.RESULT_OK, payMethodViewModel.resultIntent)
        super.finish()
    }

    override fun initObserve() {
        super.initObserve()

        payMethodViewModel.prePayFailedLiveData.observe(this) {
            hideLoading()
            // Only this exception code triggers onRepeatPurchase; other failures just hide the
            // loading view.
            if (it is CustomHttpException && it.code == 290011) {
                onRepeatPurchase()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        toImmersive()

        // Every extra is read with a safe cast or a default, so missing extras leave currentSku or
        // payTrackData null.
        @Suppress("DEPRECATION")
        payTrackData = intent?.getSerializableExtra("ARG_ENTITY") as? PayTrackData
        @Suppress("DEPRECATION")
        currentSku = intent?.getSerializableExtra("ARG_SKU") as? SkuDetailsData
        skuBizType = intent?.getIntExtra("ARG_BIZ_TYPE", 0) ?: 0
        isDiscountCreditsSupport = intent?.getBooleanExtra("ARG_BOOL", false) ?: false

        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSkuName.text = currentSku?.getName()
        // The original price is shown only when the biz type is 1 and discount credits are off.
        // For example, biz type 1 with ARG_BOOL false shows originPrice, and biz type 1 with true
        // shows price.
        binding.tvSkuPrice.text = if (skuBizType == 1 && !isDiscountCreditsSupport) {
            "¥ ${currentSku?.originPrice}"
        } else {
            "¥ ${currentSku?.price}"
        }

        // These two listeners keep the radio buttons mutually exclusive. Checking Alipay unchecks
        // WeChat, and WeChat's listener then sets Alipay to true. Alipay is already true, so no
        // further change event fires and the loop stops.
        binding.rbAlipay.setOnCheckedChangeListener { _, isChecked ->
            binding.rbWechat.isChecked = !isChecked
        }

        binding.rbWechat.setOnCheckedChangeListener { _, isChecked ->
            binding.rbAlipay.isChecked = !isChecked
        }

        // Tapping a whole row checks its button, which lets initPayType choose a default through
        // performClick.
        binding.llAlipay.setOnClickListener {
            binding.rbAlipay.isChecked = true
        }

        binding.llWechatPay.setOnClickListener {
            binding.rbWechat.isChecked = true
        }

        // Must run after the click listeners above are set, or performClick would check nothing.
        initPayType()

        binding.btnBuy.onLightClickListener {
            onPay()
        }

        trackPageShow()
    }

    /**
     * Uses currentSku with !!, so it assumes the ARG_SKU extra was present.
     */
    override fun onPay() {
        if (binding.rbWechat.isChecked) {
            // If that package is missing, the app's detail page opens instead and the purchase
            // stops before tracking or loading.
            if (!AppUtils.isAppInstalled(BaseApplication.instance, "com.tencent.mm")) {
                AppUtils.launchAppDetail(BaseApplication.instance, "com.tencent.mm")
                return
            }
        }

        AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)
        // 购买点击
        MemberTrackManager.trackAppClickToPay(
            buyType = payTrackData?.buyPageType,
            shoppingId = payTrackData?.shoppingId,
            planSkuId = currentSku!!.id.toString(),
            paymentType = if (binding.rbWechat.isChecked) "wechat" else "alipay",
            modelType = payTrackData?.modelMark
        )

        // The loading view is hidden by the prePayFailedLiveData observer on a pre-pay failure.
        showLoading()

        if (binding.rbWechat.isChecked) {
            // Subscription products use the signing variant of each method.
            val method = if (currentSku!!.isSubProduct) PayMethod.METHOD_WECHAT_SIGN else PayMethod.METHOD_WECHAT
            // The extra argument is 2 only for biz type 1 with discount credits on, and null
            // otherwise.
            val mgr = if (skuBizType == 1 && isDiscountCreditsSupport) 2 else null
            payMethodViewModel.startPay(this, currentSku!!, payTrackData, method, mgr)
        } else {
            val method = if (currentSku!!.isSubProduct) PayMethod.METHOD_ALIPAY_SIGN else PayMethod.METHOD_ALIPAY
            val mgr = if (skuBizType == 1 && isDiscountCreditsSupport) 2 else null
            payMethodViewModel.startPay(this, currentSku!!, payTrackData, method, mgr)
        }
    }

    /**
     * Both overrides are left empty because the SKU comes from the intent and not from a query.
     */
    override fun loadSku() {
        // hold it
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        // hold it
    }

    /**
     * Sets the "result" extra to true after the base handling.
     */
    override fun onQueryFailed() {
        super.onQueryFailed()
        payMethodViewModel.resultIntent.putExtra("result", true)
    }

    /**
     * The flag is set before the base call so it is already in resultIntent if that call finishes
     * the activity.
     */
    override fun onPaySuccess() {
        payMethodViewModel.resultIntent.putExtra("result", true)
        super.onPaySuccess()
    }

    /**
     * Never overwrites a true flag set earlier. It writes false only when the flag is not already
     * true.
     */
    override fun onPayFailure() {
        val resultIntent = payMethodViewModel.resultIntent
        if (!resultIntent.getBooleanExtra("result", false)) {
            resultIntent.putExtra("result", false)
        }
    }

    /**
     * Adds returnToCreate to the same intent that finish returns to the caller.
     */
    override fun onPayDone() {
        payMethodViewModel.resultIntent.putExtra("returnToCreate", true)
        super.onPayDone()
    }
}
