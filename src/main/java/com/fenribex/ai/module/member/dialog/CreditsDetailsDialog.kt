/*
 * Shows a bottom sheet with the user's points split into total, membership subscription, top-up
 * and bonus amounts. It observes the account's userCredits LiveData and refreshes all four numbers
 * on every change. Tapping a category label opens a CommonDialog that explains that category. The
 * confirm button closes the sheet.
 */
package com.fenribex.ai.module.member.dialog

import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.member.databinding.DialogCreditsDetailsBinding
import com.fenribex.ai.module.res.R

/**
 * BaseBottomSheetDialog子类，展示更多点数详情
 */
class CreditsDetailsDialog : BaseBottomSheetDialog() {
    /**
     * The provider is registered through setViewProvider while the property is initialized, which
     * is before onInitialize first reads binding.
     */
    private val binding by ViewBindingProvider(DialogCreditsDetailsBinding::class.java).also { setViewProvider(it) }

    override fun onInitialize() {
        with(binding) {
            // fit immersion bar
            ImmersionBar.with(this@CreditsDetailsDialog, false).apply {
                // Colors the navigation bar to match the sheet background, so the sheet looks
                // continuous down to the screen edge.
                navigationBarColor(R.color.backgroundSheet)
            }.init()

            tvVipSubPointsLabel.setOnClickListener {
                showInfo(getString(R.string.membership_points), getString(R.string.subscription_points_rules))
            }
            tvChargePointsLabel.setOnClickListener {
                showInfo(getString(R.string.topup_points), getString(R.string.paid_points_purchase))
            }
            tvGivePointsLabel.setOnClickListener {
                showInfo(getString(R.string.bonus_points), getString(R.string.free_points_from_rewards))
            }

            btnConfirm.setOnClickListener {
                // dismissAllowingStateLoss avoids an IllegalStateException when the host state has
                // already been saved.
                dismissAllowingStateLoss()
            }


            val getAccount = getAccount()
            // Observing with the dialog as LifecycleOwner stops updates once the dialog's
            // lifecycle ends.
            getAccount.userCredits.observe(this@CreditsDetailsDialog) {
                // A null credits object or a null field shows 0, so a user with no vipValue sees
                // "0" rather than an empty field.
                tvRemainPoints.text = (it?.totalValue ?: 0).toString()
                tvVipSubPoints.text = (it?.vipValue ?: 0).toString()
                tvChargePoints.text = (it?.rechargeValue ?: 0).toString()
                tvGivePoints.text = (it?.giveValue ?: 0).toString()
            }

        }

    }

    private fun showInfo(title: String = "", content: String = "") {
        CommonDialog.create(requireActivity(), title, getString(R.string.got_it), "", content).apply {
            // The yes button only closes this info dialog, and the credits sheet stays open
            // underneath.
            setOnYesClickListener {
                dismiss()
            }
        }.show()
    }


}
