/*
 * Hosts the campaign's works feed in fcvFragment. initView stops any playing media, goes
 * immersive, moves the back button below the status bar and adds IntangibleInspirationFragment
 * once. MediaPlayManager.onQUit runs on opening, on the back button and on system back, so
 * playback does not outlive this screen.
 */
package com.fenribex.ai.module.intangible.ui

import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.home.databinding.ActivityMediaflowBinding
import com.fenribex.ai.module.inspiration.video.MediaPlayManager

/**
 * The campaign's detail: its works full screen (IntangibleInspirationFragment), as the work viewer
 * shows a feed.
 */
class IntangibleDetailActivity : BaseActivity() {

    /**
     * Registered as the view provider from init, which runs in the constructor, so it is set
     * before any lifecycle callback reads binding.
     */
    private val bindingProvider = ViewBindingProvider(ActivityMediaflowBinding::class.java)
    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        MediaPlayManager.onQUit()
        toImmersive()
        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.onLightClickListener {
            MediaPlayManager.onQUit()
            finish()
        }
        // A restored activity keeps its fragment.
        if (supportFragmentManager.findFragmentById(R.id.fcvFragment) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fcvFragment, IntangibleInspirationFragment.newInstance(), IntangibleInspirationFragment.TAG)
                .setReorderingAllowed(true)
                .commit()
        }
    }

    override fun onBackPressed() {
        // Playback stops after the default back handling has finished the activity or popped the
        // back stack.
        super.onBackPressed()
        MediaPlayManager.onQUit()
    }
}
