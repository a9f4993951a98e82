/*
 * Shows a bottom-sheet dialog with a close button and two customer-service rows, one for online
 * chat and one for a phone hotline. Each row first logs a click through
 * CommonTrackManager.pageClick and then acts. The online row hands a block to forwardLogin that
 * reads the user's uid and opens WebViewActivity on the customer-service URL. The hotline row
 * opens the system dialer with the number shown in the layout.
 */
package com.fenribex.ai.module.mine.widget

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.MyBaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.mine.databinding.DialogCustomerServiceBinding
import com.fenribex.ai.module.res.R
import config.BuildConfig

class CustomerServiceDialog : MyBaseBottomSheetDialog() {

    /**
     * The also block gives this same provider to the base class's viewProvider, so the base class
     * and the binding property share one instance.
     */
    private val binding: DialogCustomerServiceBinding by ViewBindingProvider(DialogCustomerServiceBinding::class.java).also {
        viewProvider = it
    }

    companion object {
        fun show(childFragmentManager: FragmentManager) {
            // The fixed tag names this dialog inside the given FragmentManager.
            CustomerServiceDialog().show(childFragmentManager, "CustomerServiceDialog")
        }
    }

    override fun onInitialize() {
        initViews()
    }


    // 初始化视图
    private fun initViews() {

        // 关闭按钮
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 在线客服点击事件
        binding.clOnlineService.onLightClickListener {
            CommonTrackManager.pageClick(
                "settings Page",
                "bottom_navbar",
                null,
                "在线客服"
            )
            // The uid lookup and the page launch happen inside the block handed to forwardLogin,
            // not directly in this click handler.
            forwardLogin(requireActivity(), LoginEntrance.OTHER) {
                val uid = accountService().value.getUserInfo().uid
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.getCustomerServiceUrl(uid = uid),
                    title = getStr(R.string.smart_customer_service),
                    showPhone = !BuildConfig.DEBUG
                )
            }
            // This runs right after forwardLogin returns, whether or not the block above has run
            // yet.
            dismiss()
        }

        // 客服热线点击事件
        binding.clCustomerService.onLightClickListener {
            CommonTrackManager.pageClick(
                "settings Page",
                "bottom_navbar",
                null,
                "客服热线"
            )
            callCustomerService()
        }
    }

    // 拨打客服电话
    private fun callCustomerService() {
        try {
            // The number comes from the on-screen hotline text with hyphens removed, so "12-34"
            // becomes "1234".
            val phoneNumber = binding.tvHotlineNumber.text.toString().replace("-", "")
            // ACTION_DIAL only fills in the dialer and does not place the call itself.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
            // The dialog closes only after the dialer starts; if anything above throws, the catch
            // block skips this and the dialog stays open.
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
