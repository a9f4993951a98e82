/*
 * Shows another user's profile on its own router-reachable screen. The router fills wsid from the
 * launching intent's "wsid" Long extra, and it stays 0 if no extra arrives. initView makes the
 * window immersive, moves the back button below the status bar, and hosts a
 * ProfileVisitorInfoFragment built from wsid in fragmentContainer.
 */
package com.fenribex.ai.module.mine.ui

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.home.databinding.ActivityOtherUserInfoBinding

@Route(path = "/module_home/main_other_mine_activity")
class OtherUserInfoActivity : BaseActivity() {
    @Autowired
    @JvmField
    var wsid:Long=0

    private val viewProvider = ViewBindingProvider(ActivityOtherUserInfoBinding::class.java)
    private val binding: ActivityOtherUserInfoBinding by viewProvider

    /**
     * Runs in the constructor, so the base class holds the provider before any lifecycle callback
     * reads binding.
     */
    init {
        setViewProvider(viewProvider)
    }

    override fun initObserve() {
        super.initObserve()
    }

    override fun initView() {
        super.initView()

        toImmersive()

        with(binding) {
            ivBack.offsetStatusBarMargin()
            ivBack.onLightClickListener {
                onBackPressed()
            }
        }

        // After recreation the fragment manager restores the fragment already in the container, so
        // adding again is skipped to avoid a duplicate that would drop the restored state.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val fragment = ProfileVisitorInfoFragment.create(wsid)
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                replace(R.id.fragmentContainer, fragment)
                commit()
            }
        }

    }
}
