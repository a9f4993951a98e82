/*
 * Hosts a fragment in fragContainer, passes the launch extras to it as its arguments, and routes
 * back presses through it. A back press is first offered to the fragment; if it is not consumed
 * and the fragment reports changes, an exit confirmation is shown instead of leaving.
 */
package com.fenribex.ai.module.photo.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.photo.databinding.ActivityCreatePhotoBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils

@Route(path = "/module_ai_photo/rm_create_photo_activity")
class RmCreatePhotoActivity : BaseActivity() {

    private val binding: ActivityCreatePhotoBinding by ViewBindingProvider(ActivityCreatePhotoBinding::class.java).also {
        setViewProvider(it)
    }

    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.backgroundSheet)

        val navHost =
            supportFragmentManager.findFragmentById(com.fenribex.ai.module.photo.R.id.fragContainer)
        // When no fragment is found in the container, the extras are not forwarded.
        navHost?.arguments = intent?.extras
    }

    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(com.fenribex.ai.module.photo.R.id.fragContainer)
        // Order matters: the fragment may consume the press first, and only then are unsaved
        // changes checked.
        if (navHost is RmCreatePhotoFragment && navHost.handleBackPressed()) {
            return
        } else if (navHost is RmCreatePhotoFragment && navHost.isChanged()) {
            val warningDialog: CommonDialog = CommonDialog.create(
                this,
                getString(R.string.confirm_exit),
                getString(R.string.exit),
                getString(R.string.cancel),
                getString(R.string.exit_warning)
            )
            warningDialog.setOnYesClickListener {
                warningDialog.dismiss()
                // Confirming exit finishes directly rather than through super.onBackPressed.
                finish()
            }
            warningDialog.setOnNoClickListener { warningDialog.dismiss() }
            warningDialog.show()
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // The soft keyboard is hidden each time the activity leaves the foreground, before the
        // base pause logic runs.
        KeyboardUtils.hideSoftInput(this)
        super.onPause()
    }
}
