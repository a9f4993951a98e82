/*
 * Hosts the customize-audio screen. initView makes the status bar immersive, wires the back arrow
 * and places CustomizeAudioFragment into the container, passing the activity's intent extras as
 * its arguments. Back handling reads audioUri from the activity-scoped view model. With no audio
 * it leaves at once, otherwise a confirmation dialog decides.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.annotation.SuppressLint
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.customize_avatar.databinding.ActivityCustomizeAudioBinding
import com.fenribex.ai.module.online.customize_avatar.fragment.CustomizeAudioFragment
import com.fenribex.ai.module.online.customize_avatar.viewmodel.CustomizeAvatarViewModel

@Route(path = "/module_customize_avatar/customize_audio_activity")
class CustomizeAudioActivity : BaseActivity() {

    // The provider both inflates the binding and serves as the view provider of the base activity
    private val binding: ActivityCustomizeAudioBinding by ViewBindingProvider(ActivityCustomizeAudioBinding::class.java)
        .also { setViewProvider(it) }

    /**
     * Scoped to this activity. Its audioUri decides whether leaving needs confirmation.
     */
    private val viewModel by viewModels<CustomizeAvatarViewModel>()

    @SuppressLint("CommitTransaction")
    override fun initView() {
        // 沉浸式状态栏
        toImmersive()
        binding.vHeader.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener {
            // The back arrow goes through the same confirmation path as the system back key.
            onBackPressed()
        }
        //添加页面
        supportFragmentManager.beginTransaction().replace(
            binding.customizeAudioContainer.id,
            CustomizeAudioFragment::class.java,
            intent.extras,
            "customize_audio"
        ).commit()
    }

    override fun onBackPressed() {
        val audioUri = viewModel.audioUri.value
        // A null or empty URI exits without a dialog.
        if (audioUri.isNullOrEmpty()) {
            super.onBackPressed()
            return
        }

        // 显示确认对话框
        val dialog = CommonDialog.create(this,
            com.fenribex.ai.module.res.R.string.timbre.getStr(),
            com.fenribex.ai.module.res.R.string.yearly_subscription.getStr(),
            com.fenribex.ai.module.res.R.string.notifications.getStr())

        dialog.setOnYesClickListener {
            dialog.dismiss()
            // Calls the superclass back handling directly, bypassing this override so the dialog
            // is not shown again.
            super.onBackPressed()
        }

        dialog.setOnNoClickListener {
            // Choosing no only closes the dialog and keeps the user on this screen.
            dialog.dismiss()
        }
        dialog.show()
    }
}
