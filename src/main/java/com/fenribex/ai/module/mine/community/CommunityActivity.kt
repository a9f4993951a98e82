/*
 * Hosts the community screen: once the base class has built the view from the binding provider, it
 * styles the system bars, draws a background image and a back button, and then places one
 * community fragment into the container. Overseas builds get the Discord invite fragment, and all
 * others get the QR code fragment.
 */
package com.fenribex.ai.module.mine.community

import config.LocaleFlags
import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.mine.R
import com.fenribex.ai.module.mine.databinding.ActivityCommunityBinding

@Route(path = "/module_mine/community_activity")
class CommunityActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityCommunityBinding::class.java)
    private val binding: ActivityCommunityBinding by provider

    /**
     * Registers the provider with the base class during construction, so the binding can be read
     * by the time initView runs.
     */
    init {
        setViewProvider(provider)
    }

    @SuppressLint("CommitTransaction")
    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .init()

        Glide.with(this)
            .load(R.drawable.rm_bg_community)
            .into(binding.bgView)

        // Pushes the back button down by the status bar height, because the bars are transparent
        // and the layout does not fit system windows.
        binding.ivBack.offsetStatusBarMargin()

        binding.ivBack.setOnClickListener {
            finish()
        }

        // Any exception thrown while creating or committing the fragment is swallowed, which
        // leaves the container empty.
        runCatching {
            val fragments: BaseFragment =  if (LocaleFlags.isOverseas) {
                DiscordCommunityFragment()
            } else {
                QrcodeCommunityFragment()
            }

            supportFragmentManager.beginTransaction().replace(R.id.container, fragments).commit()
        }
    }
}
