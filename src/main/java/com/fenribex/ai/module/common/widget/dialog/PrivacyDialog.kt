/*
 * Shows a bottom dialog that cannot be cancelled and asks the user to accept the privacy terms,
 * storing the answer through MMKVManager. The description text is a MySpannableString in which
 * three agreement phrases are colored and open their pages in WebViewActivity. Accepting stores
 * true, starts the third-party SDK service and push, then runs onAgreeClick. When no onAgreeClick
 * is set, it runs the notification permission check and then goes to login or the main screen.
 * Declining stores false, dismisses and runs onNotAgreeClick.
 */
package com.fenribex.ai.module.common.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.databinding.DialogPrivacyBinding
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.service.ThirdSdkService
import com.fenribex.ai.module.common.service.pushService
import com.fenribex.ai.module.common.utils.permissions.NotificationPermissionHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.res.R

class PrivacyDialog(private val activity: Activity) : BaseDialog(activity, com.fenribex.ai.module.common.R.style.AppBottomBackgroundSheet) {
    
    companion object {
        fun create(activity: Activity): PrivacyDialog {
            return PrivacyDialog(activity)
        }
    }
    
    /**
     * Optional callbacks set by the caller. onAgreeClick replaces the default navigation after
     * agreeing, while onNotAgreeClick runs after the dismiss and has no default.
     */
    var onAgreeClick: (() -> Unit)? = null
    var onNotAgreeClick: (() -> Unit)? = null
    
    private val bindingProvider = ViewBindingProvider(DialogPrivacyBinding::class.java)
    
    init {
        // Registers the provider with BaseDialog. The binding property below is delegated to this
        // same provider.
        setViewProvider(bindingProvider)
    }
    
    private val binding: DialogPrivacyBinding by bindingProvider
    
    private fun doOnAgreePrivacy() {
        pushService()?.initPush(activity)
        // it() returns Unit, which is non-null, so the run block is taken only when onAgreeClick
        // is null.
        onAgreeClick?.let {
            it()
        } ?: run {
            NotificationPermissionHelper.checkNotificationPermission(activity) {
                // Once the permission check completes, a user who is not logged in is routed to
                // the login page and any other user to the main screen.
                if (!getAccount().isLogin()) {
                    ARouter.getInstance().build("/module_account/login_activity").navigation()
                } else {
                    forwardMainActivity()
                }
            }
        }
    }
    
    private fun startWebView(url: String, resId: Int) {
        WebViewActivity.start(activity, url, getStr(resId))
    }
    
    override fun initView() {
        // Back presses and outside touches cannot close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Full width, height from the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // At the bottom edge, so the dialog sits as a bottom sheet.
        window?.setGravity(Gravity.BOTTOM)
        
        binding.btnNotAgree.setOnClickListener {
            // The refusal is stored before the dialog is dismissed and the callback runs.
            MMKVManager.setPrivacyAgree(false)
            dismiss()
            onNotAgreeClick?.invoke()

        }
        
        binding.btnAgree.setOnClickListener {
            MMKVManager.setPrivacyAgree(true)
            (ARouter.getInstance().build("/app/third_sdk").navigation() as ThirdSdkService).initSDK(activity.application)
            dismiss()
            doOnAgreePrivacy()
        }
        
        val myText = MySpannableString(getStr(R.string.privacy_user_agreement_text))
        
        // Any exception while building the spans is printed, and the text is still assigned below
        // with whatever spans were applied by then.
        try {
            val colorActive = R.color.brandActive
            
            // Each block finds a phrase from string resources within the agreement text, tints it
            // with brandActive and binds a click on tvDes that opens its page, passing the
            // phrase's string along.
            myText.first(getStr(R.string.user_agreement))
                .textColor(colorActive)
                .onClick(binding.tvDes) {
                    startWebView(UrlInstance.USER_AGREEMENT, R.string.user_agreement)
                }
            
            myText.first(getStr(R.string.privacy_policy))
                .textColor(colorActive)
                .onClick(binding.tvDes) {
                    startWebView(UrlInstance.PRIVACY_POLICY, R.string.privacy_policy)
                }
            
            myText.first(getStr(R.string.tianmu_content_agreement))
                .textColor(colorActive)
                .onClick(binding.tvDes) {
                    startWebView(UrlInstance.CONTENT_SHARE_AGREEMENT, R.string.tianmu_content_agreement)
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        binding.tvDes.text = myText
        // Adds 8 pixels of extra space between lines and keeps the multiplier at 1.
        binding.tvDes.setLineSpacing(8f, 1f)
    }
}
