/*
 * Shows the user's remaining credits and three tabbed lists of credit records. initObserve keeps
 * the balance text bound to the account's userCredits LiveData. initView sets up the immersive
 * header, an info dialog and a ViewPager2 whose pages are PointsListFragment instances, each given
 * the PayTrackData from the launching intent. TabLayoutMediator labels the tabs by position, so
 * the page order and the tab titles must stay in step.
 */
package com.fenribex.ai.module.member

import android.graphics.drawable.GradientDrawable
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setGradientColor
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.member.databinding.ActivityPointsDetailsBinding
import com.fenribex.ai.module.member.dialog.CreditsDetailsDialog
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData

@Route(path = "/module_member/points_details_activity")
class PointsDetailsActivity : BaseActivity() {
    private val viewBindingProvider = ViewBindingProvider(ActivityPointsDetailsBinding::class.java)
    private val binding by viewBindingProvider

    init {
        setViewProvider(viewBindingProvider)
    }

    override fun initObserve() {
        super.initObserve()
        getAccount().userCredits.observe(this) {
            // A null credits object or a null total sets the text to null, which clears the shown
            // balance.
            binding.tvRemainPoints.text = it?.totalValue?.toString()
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        // A missing or mistyped extra yields null, which is still passed on to every page.
        val payTrackData = intent?.getSerializableExtra("ARG_ENTITY") as? PayTrackData

        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvRemainPoints.setGradientColor(colors = arrayOf("#9A8DFF", "#FFFFFF"), orientation = GradientDrawable.Orientation.BOTTOM_TOP)
        binding.ivInfo.onLightClickListener {
            CreditsDetailsDialog().show(supportFragmentManager, "CreditsDetailsDialog")
        }
        binding.vpPoints.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Positions and type codes differ: position 0 passes 0, position 1 passes 2, and
                // position 2 passes 1. The mediator below labels these positions all, used and
                // earned, so changing a code here changes what that tab lists.
                return when (position) {
                    1 -> PointsListFragment.newInstance(2, payTrackData)
                    2 -> PointsListFragment.newInstance(1, payTrackData)
                    else -> PointsListFragment.newInstance(0, payTrackData)
                }
            }

            override fun getItemCount(): Int {
                // This count must match the three positions handled in createFragment and in the
                // tab labels.
                return 3
            }
        }
        TabLayoutMediator(binding.tlPoints, binding.vpPoints) { tab, position ->
            when (position) {
                0 -> {
                    tab.setText(getString(R.string.all))
                }

                1 -> {
                    tab.setText(getString(R.string.used))
                }

                else -> {
                    tab.setText(getString(R.string.earned))
                }
            }
        }.attach()
    }
}
