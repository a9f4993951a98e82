/*
 * Runs a subscription purchase screen from loading products to showing the result, and leaves the
 * product list and the button to subclasses. Loading starts in initObserve or onResume and goes
 * through PaymentManager.waitConnect to the subclass's loadSku. A purchase goes onSelectPayMethod,
 * then the payMethodLauncher result, then onSelectPayMethodResult, then startPay. On success
 * startPay shows the loading dialog and hands the order to payModel. The observer set in
 * initObserve closes that dialog and sends Success, QueryFail or any other result to its own hook.
 * currentSku and payTrackData are shared by every step and must be set before a purchase.
 */
package com.fenribex.ai.module.member

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.DisableClickableButton
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.member.dialog.PayLoadingDialog
import com.fenribex.ai.module.member.dialog.PayResultDialog
import com.fenribex.ai.module.member.entity.PayResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import com.fenribex.ai.module.member.entity.VipBuyCurrentSkuInfo
import com.fenribex.ai.module.member.viewmodel.PayModel
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException
import com.ws.thirds.pay.common.PaymentManager
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

abstract class BasePurchaseFragment : BaseFragment() {

    companion object {
        const val EXTRA_RESULT = "result"
        const val EXTRA_RETURN_TO_CREATE = "returnToCreate"
    }

    /**
     * Holds the job from the last startPay so that a new purchase or cancelPayJob can stop it.
     */
    private var purchaseJob: Job? = null

    /**
     * Becomes true only once a load has started with a network, so onResume stops starting new
     * loads after that.
     */
    private var isLoaded: Boolean = false

    /**
     * The host activity must be a BaseActivity or the cast fails. The NONE lazy mode assumes all
     * access happens on the main thread.
     */
    val payModel by lazy(LazyThreadSafetyMode.NONE) {
        PayModel(requireActivity() as BaseActivity)
    }

    var currentSku: SkuDetailsData? = null
    var payTrackData: PayTrackData? = null

    /**
     * Stays null if the fragment has no activity when first read, which is why every use goes
     * through the safe call.
     */
    private val payLoadingDialog: PayLoadingDialog? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { PayLoadingDialog(it) }
    }

    /**
     * Registered in onCreate because result launchers must be registered before the fragment
     * starts. onSelectPayMethod needs it to be initialized.
     */
    lateinit var payMethodLauncher: ActivityResultLauncher<Intent>

    abstract val vipLevel: String

    override fun initObserve() {
        super.initObserve()
        // The loading dialog shown by startPay's onSuccess is closed here for every result. Only
        // Success leads to the success dialog.
        payModel.payResultLiveData.observe(this) { result ->
            payLoadingDialog?.dismiss()
            when {
                result == PayResult.Success -> onPaySuccess()
                result == PayResult.QueryFail -> onQueryFailed()
                else -> onPayFailure()
            }
        }
        // Starts the first product load as soon as observers exist. onResume loads again only if
        // this call found no network.
        lazyLoadSku()
    }

    open fun onPay() {

    }

    open fun onPayFailure() {
    }

    fun lazyLoadSku() {
        if (hasNetwork()) {
            // Set before the connection is known to work, so a failed connect is not retried by
            // onResume. Only retry loads again after that.
            isLoaded = true
            showLoadingView()
            // loadSku runs only after the payment connection is ready. A failed connect shows the
            // error view with ConnectFailedException.
            PaymentManager.waitConnect(requireActivity() as AppCompatActivity, onConnectFailed = {
                showErrorView(PaymentException.ConnectFailedException)
            }) {
                loadSku()
            }
        } else {
            showErrorView()
        }
    }

    /**
     * Implementations are expected to fetch products and pass them to onSkuLoaded. refreshCache
     * defaults to false, so the first load may use cached data.
     */
    internal abstract fun loadSku(refreshCache: Boolean = false)

    abstract fun onSkuLoaded(data: List<SkuDetailsData>)

    open fun showLoadingView() {
        showLoading()
    }

    open fun showContentView() {
        hideLoading()
    }

    open fun showErrorView(err: Throwable? = null) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a RESULT_OK return reaches onSelectPayMethodResult. A cancelled pay-method screen
        // does nothing.
        payMethodLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    onSelectPayMethodResult(data)
                }
            }
    }

    open fun onSelectPayMethodResult(data: Intent?) {
    }

    open fun onPaySuccess() {
        // Marks the cached products as stale so the next load reflects the new membership.
        // onQueryFailed does the same because the purchase may still have gone through.
        payModel.setCacheDirty()
        showPayResultDialog()
    }

    open fun onQueryFailed() {
        payModel.setCacheDirty()
    }

    open fun onPayDone() {
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        // Covers the case where the first load ran without a network, so coming back to the screen
        // tries again.
        if (!isLoaded) {
            lazyLoadSku()
        }
    }

    /**
     * Does nothing when currentSku is null. The extras keys must match what
     * SelectPayMethodActivity reads.
     */
    fun onSelectPayMethod(skuBizType: Int = 0, isDiscountCreditsSupport:Boolean = false) {
        val sku = currentSku
        if (sku != null) {
            val intent = Intent(requireContext(), SelectPayMethodActivity::class.java).apply {
                putExtra("ARG_SKU", sku)
                putExtra("ARG_ENTITY", payTrackData)
                putExtra("ARG_BIZ_TYPE", skuBizType)
                putExtra("ARG_BOOL", isDiscountCreditsSupport)
            }
            payMethodLauncher.launch(intent)
        }
    }

    fun startPay(
        paymentMethod: String,
        skuType: Int,
        payloads: String,
        currentSkuInfo: VipBuyCurrentSkuInfo? = null
    ) {
        // Read before the purchase starts, so the order report carries the membership from before
        // this payment.
        val vipInfo = getAccount().userInfo.value?.vipInfo
        // Cancels any running purchase before the new job replaces purchaseJob.
        cancelAllPayJob()
        purchaseJob = PaymentManager.startPay(
            requireContext() as AppCompatActivity,
            paymentMethod,
            skuType,
            payloads,
            object : IPayment.Callback {
                override fun onSuccess(
                    status: Int,
                    result: IPayment.PurchaseResult?,
                    payData: PayData
                ) {
                    // The dialog stays up while the order is reported, until payResultLiveData
                    // emits.
                    payLoadingDialog?.show()
                    payModel.reportOrderAsync(paymentMethod, vipInfo, currentSkuInfo, result, payData)
                }

                override fun onError(
                    payData: PayData,
                    e: PaymentException
                ) {
                    // Failure and cancel take the same path, tracking, hiding loading and showing
                    // the result dialog. Cancel passes UserCancelException so the dialog can tell
                    // it apart.
                    payModel.trackPurchaseFailed(paymentMethod, payData, e)
                    hideLoading()
                    payLoadingDialog?.dismiss()
                    showPayResultDialog(e)
                }

                override fun onCancel(payData: PayData) {
                    val err = PaymentException.UserCancelException
                    payModel.trackPurchaseFailed(paymentMethod, payData, err)
                    hideLoading()
                    payLoadingDialog?.dismiss()
                    showPayResultDialog(err)
                }
            })
    }

    fun onRepeatPurchase() {
        // Only informs the user. The confirm button just closes the dialog.
        CommonDialog.create(requireContext(), "", getStr(R.string.got_it), topText = getString(R.string.product_already_purchased))
            .apply {
                setOnYesClickListener {
                    dismiss()
                }
                show()
            }
    }

    /**
     * A null err shows the success result. "Pay again" calls onPay, and "done" calls onPayDone,
     * which closes the host activity by default.
     */
    fun showPayResultDialog(err: PaymentException? = null) {
        PayResultDialog(requireContext(),
            payTrackData,
            err,
            onClose = {
                hideLoading()
            },
            onPayAgain = {
                onPay()
            },
            onPayDone = {
                hideLoading()
                onPayDone()
            }).run {
            show()
        }
    }

    fun cancelPayJob() {
        val job = purchaseJob
        // Only an active job is cancelled. A finished job is left in purchaseJob.
        if (job != null && job.isActive) {
            purchaseJob?.cancel(CancellationException())
        }
    }

    open fun cancelAllPayJob() {
        cancelPayJob()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updatePayButton(parentView: View? = null, btnPay: DisableClickableButton) {
        val view: View = parentView ?: btnPay
        // Without the flag, any non-null product whose state is not DISABLED or HIGHEST_DISABLED
        // enables the button. With the flag, the product must also have non-empty productsDetails.
        if (!MemberConstants.DISABLED_FLAG) {
            view.isEnabled =
                currentSku != null && !(currentSku?.subscriptionActionState == SubscriptionActionState.DISABLED || currentSku?.subscriptionActionState == SubscriptionActionState.HIGHEST_DISABLED)
        } else {
            view.isEnabled =
                currentSku?.productsDetails?.isNotEmpty() == true && currentSku?.subscriptionActionState != SubscriptionActionState.DISABLED && currentSku?.subscriptionActionState != SubscriptionActionState.HIGHEST_DISABLED
        }

        when {

            // The text follows the state. For example, RENEW_NOW shows the renew label, and a null
            // product or an unlisted state falls to the generic subscribe label.
            currentSku?.subscriptionActionState == SubscriptionActionState.UPGRADE || currentSku?.subscriptionActionState == SubscriptionActionState.SUPER_UPGRADE -> {
                btnPay.text = getString(R.string.Promotional_Upgrade)
            }

            currentSku?.subscriptionActionState == SubscriptionActionState.HIGHEST_DISABLED -> {
                btnPay.text = getString(R.string.Existing_Subscription_Plan)
                // The state is checked again on click because currentSku may have changed since
                // this listener was set.
                btnPay.setOnDisabledClickListener {
                    if (currentSku?.subscriptionActionState == SubscriptionActionState.HIGHEST_DISABLED) {
                        showToast(R.string.already_highest_membership)
                    }
                }
            }

            currentSku?.subscriptionActionState == SubscriptionActionState.DISABLED -> {
                btnPay.text = getString(R.string.Existing_Subscription_Plan)
            }

            currentSku?.subscriptionActionState == SubscriptionActionState.BUY_NOW -> {
                btnPay.text = getString(R.string.Purchase_now)
            }

            currentSku?.subscriptionActionState == SubscriptionActionState.RENEW_NOW -> {
                btnPay.text = getString(R.string.Renew_now)
            }

            currentSku?.subscriptionActionState == SubscriptionActionState.APPEND_BUY -> {
                btnPay.text = getString(R.string.add_purchase_now)
            }

            else -> {
                btnPay.text = getString(R.string.subscribe_now)
            }
        }
    }

    /**
     * Unlike lazyLoadSku, this checks the network only after a 500 ms delay and does not touch
     * isLoaded.
     */
    fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            if (!hasNetwork()) {
                showErrorView(ConnectException("网络不可用"))
            } else {
                PaymentManager.waitConnect(requireActivity() as AppCompatActivity, onConnectFailed = {
                    showErrorView(PaymentException.ConnectFailedException)
                }) {
                    loadSku()
                }
            }
        }, 500)
    }

    val skuConfigKey: String get() {
        return "skuV2"
    }
    /**
     * Returns the stored advertising id only when no adjustId is given and the id is at most 64
     * characters. A read failure gives null, and so does any non-empty adjustId.
     */
    fun getProfileId(adjustId: String? = null) : String?{
        return if (adjustId.isNullOrEmpty()) {
            try {
                val  googleAdId = requireContext().getSharedPreferences("tomoviee_temp_config", Context.MODE_PRIVATE).getString("googleAdId","")
                if (googleAdId != null && googleAdId.length <= 64) googleAdId else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * With no adjustId, tries to append the Adjust device id to the user id. Otherwise, or if that
     * throws, returns the user id alone.
     */
    fun getAccountId(adjustId: String? = null) : String?{
        return if (adjustId.isNullOrEmpty()) {
            try {
                val userId = getAccount().userInfo.value?.uid.toString()
                val adid = Adjust.getAdid()
                if (adid != null) {
                    // The Adjust id is appended only while "userId:adid" fits in 64 characters
                    val appendSize = 63 - userId.length
                    // Example: a 5-character userId gives appendSize 58, so a 32-character adid
                    // yields a 38-character "userId:adid". A 60-character adid gives back the
                    // userId alone.
                    if (appendSize < adid.length) {
                        userId
                    } else {
                        "$userId:$adid"
                    }
                } else {
                    userId
                }
            } catch (e: Exception) {
                getAccount().userInfo.value?.uid.toString()
            }
        } else {
            getAccount().userInfo.value?.uid.toString()
        }
    }
}
