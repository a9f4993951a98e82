/*
 * Base screen for purchases: it loads SKUs once the device has a network and PaymentManager has
 * connected, runs a purchase, and reports the outcome through dialogs. onCreate registers the
 * pay-method launcher, and initObserve subscribes to PayModel's LiveData and then starts the first
 * load. lazyLoadSku and retry call loadSku only after waitConnect succeeds; subclasses fill in the
 * empty hooks to build their views. startPay hands a successful purchase to
 * payModel.reportOrderAsync, and the final answer comes back on payResultLiveData, where it is
 * sent to onPaySuccess, onQueryFailed or onPayFailure. currentSku and payTrackData are set by
 * subclasses and read by onSelectPayMethod, updatePayButton and the result dialog.
 */
package com.fenribex.ai.module.member

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import com.adjust.sdk.Adjust
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.member.dialog.PayLoadingDialog
import com.fenribex.ai.module.member.dialog.PayResultDialog
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.PayResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import com.fenribex.ai.module.member.viewmodel.PayModel
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException
import com.ws.thirds.pay.common.PaymentManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

abstract class BasePurchaseActivity : BaseActivity() {

    companion object {
        const val EXTRA_RETURN_TO_CREATE = "returnToCreate"
        const val EXTRA_RESULT = "result"
    }

    /**
     * Built on first access; LazyThreadSafetyMode.NONE does no locking, so this must only be
     * touched from the main thread.
     */
    val payModel: PayModel by lazy(LazyThreadSafetyMode.NONE) {
        PayModel(this)
    }
    override fun initObserve() {
        super.initObserve()
        // The loading dialog is shown in startPay's onSuccess and is dismissed here for every
        // result. Only Success and QueryFail get their own hooks; any other PayResult goes to
        // onPayFailure.
        payModel.payResultLiveData.observe(this) {
            payLoadingDialog.dismiss()
            when (it) {
                PayResult.Success -> {
                    onPaySuccess()
                }
                PayResult.QueryFail -> {
                    onQueryFailed()
                }
                else -> {
                    onPayFailure()
                }
            }
        }
        payModel.skusLiveData.observe(this) {
            when (it) {
                is LoadSkuResult.Failure -> showErrorView(it.throwable)
                is LoadSkuResult.Success -> onSkuLoaded(it.skus)
            }
        }
        // The observers above are attached before the first load is started.
        lazyLoadSku()
    }

    /**
     * isLoaded becomes true as soon as a load is tried with a network, even if the connection
     * later fails. With no network it stays false, so the next onResume tries again.
     */
    fun lazyLoadSku() {
        if (hasNetwork()) {
            isLoaded = true
            showLoadingView()
            // The first lambda runs if the payment connection fails; the second runs once it is
            // connected.
            PaymentManager.waitConnect(this, {
                showErrorView(PaymentException.ConnectFailedException)
            }) {
                loadSku()
            }
        } else {
            showErrorView()
        }
    }

    /**
     * Unlike lazyLoadSku, this waits 500 ms before checking the network, and it leaves isLoaded
     * alone.
     */
    fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            if (!hasNetwork()) {
                showErrorView()
                return@postDelayed
            }
            PaymentManager.waitConnect(this, {
                showErrorView(PaymentException.ConnectFailedException)
            }) {
                loadSku()
            }
        }, 500)
    }

    /**
     * Called only from the success path of waitConnect.
     */
    open fun loadSku() {

    }

    open fun onSkuLoaded(list: List<SkuDetailsData>) {
    }

    open fun showErrorView(err: Throwable? = null) {
    }

    open fun showLoadingView() {

    }

    open fun showContentView() {

    }

    open fun onPay() {
    }

    open fun onPayFailure() {
    }

    /**
     * Both a failed query and a success mark PayModel's cache dirty.
     */
    open fun onQueryFailed() {
        payModel.setCacheDirty()
    }

    open fun onPaySuccess() {
        payModel.setCacheDirty()
        showPayResultDialog()
    }

    /**
     * By default this closes the screen; it is reached from the result dialog's last callback.
     */
    open fun onPayDone() {
        finish()
    }

    /**
     * Shows a one-button dialog with an empty title and the message set as topText; the button
     * only dismisses it.
     */
    fun onRepeatPurchase() {
        val yes = getStr(R.string.got_it)
        val content = this.getString(R.string.product_already_purchased)
        val dialog = CommonDialog.create(this, "", yes, topText = content)
        dialog.setOnYesClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            lazyLoadSku()
        }
    }
    var payTrackData: PayTrackData? = null
    var currentSku: SkuDetailsData? = null

    private var isLoaded = false
    /**
     * Holds the job returned by PaymentManager.startPay so that a new purchase can cancel the one
     * still running.
     */
    private var purchaseJob: Job? = null

    fun cancelPayJob() {
        if (purchaseJob?.isActive == true) {
            purchaseJob?.cancel(CancellationException())
        }
    }

    /**
     * The adjustId argument is ignored. With a uid of 5 characters and an Adjust id of 32, 63 - 5
     * = 58 ≥ 32, so the result is the uid, a colon and the Adjust id, 38 characters in all.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getAccountId(adjustId: String? = null): String? {
        return try {
            val result = Adjust.getAdid()
            val accountId = getAccount().userInfo.value?.uid.toString()
            if (result != null) {
                // Append the Adjust id only while the combined id stays within 64 characters
                val combineId = if (63 - accountId.length >= result.length) {
                    "$accountId:$result"
                } else accountId
                combineId
            } else {
                accountId
            }
        } catch (e: Exception) {
            getAccount().userInfo.value?.uid.toString()
        }
    }

    /**
     * Returns null whenever a non-empty adjustId is passed. Otherwise it returns the stored
     * googleAdId; a missing key yields the default "" instead of null, and values longer than 64
     * characters are dropped.
     */
    fun getProfileId(adjustId: String? = null): String? {
        if (!adjustId.isNullOrEmpty()) {
            return null
        }
        return try {
            val sp = this.getSharedPreferences("tomoviee_temp_config", MODE_PRIVATE)
            val gadId: String? = sp.getString("googleAdId", "")
            if (gadId == null || gadId.length > 64) null else gadId
        }catch (e: Exception){
            null
        }
    }

    /**
     * Always returns "skuV2"; reading DISABLED_FLAG does not change the result.
     */
    val skuConfigKey: String get() {
        MemberConstants.DISABLED_FLAG
        return "skuV2"
    }

    private val payLoadingDialog : PayLoadingDialog by lazy (LazyThreadSafetyMode.NONE){
        PayLoadingDialog(this)
    }

    open fun onSelectPayMethodResult(data: Intent?) {

    }

    lateinit var payMethodLauncher : ActivityResultLauncher<Intent>

    /**
     * registerForActivityResult has to run before the activity starts, so the launcher is set up
     * here. onSelectPayMethod depends on it being initialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        payMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Results other than RESULT_OK are dropped and never reach onSelectPayMethodResult.
            if (it.resultCode == Activity.RESULT_OK) {
                onSelectPayMethodResult(it.data)
            }
        }
    }

    fun onSelectPayMethod(skuBizType: Int = 0, isDiscountCreditsSupport: Boolean = false) {
        // Does nothing when no SKU is selected.
        val sku = currentSku ?: return
        val intent  = Intent(this, SelectPayMethodActivity::class.java)
        intent.putExtra("ARG_SKU", sku)
        intent.putExtra("ARG_ENTITY", payTrackData)
        intent.putExtra("ARG_BIZ_TYPE", skuBizType)
        intent.putExtra("ARG_BOOL", isDiscountCreditsSupport)
        payMethodLauncher.launch(intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updatePayButton(view: View? = null, btnPay: AppCompatTextView) {
        val targetView = view ?: btnPay
        if (MemberConstants.DISABLED_FLAG) {
            targetView.isEnabled = !currentSku?.productsDetails.isNullOrEmpty() && currentSku?.subscriptionActionState != SubscriptionActionState.DISABLED && currentSku?.subscriptionActionState != SubscriptionActionState.HIGHEST_DISABLED
        } else {
            targetView.isEnabled = currentSku != null && currentSku?.subscriptionActionState != SubscriptionActionState.DISABLED && currentSku?.subscriptionActionState != SubscriptionActionState.HIGHEST_DISABLED
        }

        // 设置按钮文字
        when {
            // The first matching state picks the text; a null currentSku falls through to
            // subscribe_now.
            currentSku?.subscriptionActionState == SubscriptionActionState.SUPER_UPGRADE ||
            currentSku?.subscriptionActionState == SubscriptionActionState.UPGRADE ->
                btnPay.text = getString(R.string.Promotional_Upgrade)
            currentSku?.subscriptionActionState == SubscriptionActionState.HIGHEST_DISABLED ->
                btnPay.text = getString(R.string.already_highest_membership)
            currentSku?.subscriptionActionState == SubscriptionActionState.DISABLED ->
                btnPay.text = getString(R.string.Existing_Subscription_Plan)
            currentSku?.subscriptionActionState == SubscriptionActionState.BUY_NOW ->
                btnPay.text = getString(R.string.Purchase_now)
            currentSku?.subscriptionActionState == SubscriptionActionState.RENEW_NOW ->
                btnPay.text = getString(R.string.Renew_now)
            currentSku?.subscriptionActionState ?: null == SubscriptionActionState.APPEND_BUY ->
                btnPay.text = getString(R.string.add_purchase_now)
            else ->
                btnPay.text = getString(R.string.subscribe_now)
        }
    }

    /**
     * Any purchase still running is cancelled first. The VIP info is read before payment starts,
     * so the order report gets the state from before the purchase.
     */
    fun startPay(paymentMethod: String, skuType: Int, payloads: String, paySessionId: String? = null) {
        val userVipInfo = getAccount().userInfo.value?.vipInfo
        cancelPayJob()
        purchaseJob = PaymentManager.startPay(this, paymentMethod, skuType, payloads, object : IPayment.Callback {
            override fun onSuccess(status: Int, result: IPayment.PurchaseResult?, payData: PayData) {
                payLoadingDialog.show()
                payModel.reportOrderAsync(paymentMethod, userVipInfo, null, result, payData, paySessionId)
            }

            // Errors and cancellations skip reportOrderAsync: the failure is tracked, loading UI
            // is hidden, and the result dialog opens right away with the exception. A cancel is
            // passed on as UserCancelException.
            override fun onError(payData: PayData, error: PaymentException) {
                payModel.trackPurchaseFailed(paymentMethod, payData, error)
                hideLoading()
                payLoadingDialog.dismiss()
                showPayResultDialog(error)
            }

            override fun onCancel(payData: PayData) {
                payModel.trackPurchaseFailed(paymentMethod, payData, PaymentException.UserCancelException)
                hideLoading()
                payLoadingDialog.dismiss()
                showPayResultDialog(PaymentException.UserCancelException)
            }
        })
    }

    /**
     * A null exception is what onPaySuccess passes. The second callback calls onPay, and the third
     * hides loading and then calls onPayDone.
     */
    fun showPayResultDialog(exception: PaymentException? = null) {
        PayResultDialog(this, payTrackData, exception, {
            hideLoading()
        }, {
            onPay()
        }, {
            hideLoading()
            onPayDone()
        }).show()
    }


}
