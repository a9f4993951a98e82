/*
 * Hosts the message box: two fragment pages in a ViewPager2 linked to a tab strip, a mark-all-read
 * button and a notification-permission banner. The view model drives the loading indicator and
 * toasts through LiveData observed in initObserve. The banner is checked again on every resume, so
 * it follows changes made while the screen was in the background.
 */
package com.fenribex.ai.module.msgbox

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.msgbox.databinding.ActivityMsgboxBinding
import com.fenribex.ai.module.msgbox.ui.MsgActFragment
import com.fenribex.ai.module.msgbox.ui.MsgSysFragment
import com.fenribex.ai.module.msgbox.ui.NotifyGrantView
import com.fenribex.ai.module.msgbox.vm.MsgboxViewModel
import com.fenribex.ai.module.res.R
import com.google.android.material.tabs.TabLayoutMediator

/** The message box: system notifications and activity messages, one tab each. */
@Route(path = "/module_msgbox/msgbox_activity")
class MsgboxActivity : BaseActivity() {

    private val viewBindingProvider = ViewBindingProvider(ActivityMsgboxBinding::class.java)
    private val binding by viewBindingProvider
    private val viewModel by viewModels<MsgboxViewModel>()
    private var notifyGrantView: NotifyGrantView? = null

    private val tabTitles = listOf(R.string.system_notification, R.string.event_notification)

    init {
        // Registers the provider that the binding property reads from.
        setViewProvider(viewBindingProvider)
    }

    override fun initView() {
        toImmersive()
        binding.llTitlebar.offsetStatusBarMargin()
        binding.ivClose.onLightClickListener {
            finish()
        }
        binding.ivClean.onLightClickListener {
            // Gives the view model the localized no-unread text along with the request.
            viewModel.markAllRead(getString(R.string.no_unread))
        }
        notifyGrantView = NotifyGrantView(this, binding.layoutNotifyTip)

        // The page count follows tabTitles, position 0 is system notifications and every other
        // position is activity messages, so a new tab needs a title and a branch here.
        binding.vpMsgbox.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) MsgSysFragment.newInstance() else MsgActFragment.newInstance()
        }
        // Each tab takes its title from tabTitles at the same position.
        TabLayoutMediator(binding.tlTypes, binding.vpMsgbox) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
    }

    override fun initObserve() {
        viewModel.showLoading.observe(this) {
            binding.ivDataLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showToast.observe(this) {
            showToast(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is null only before initView has run.
        notifyGrantView?.check()
    }
}
