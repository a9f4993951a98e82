/*
 * Routed screen that switches between a basic and a pro tab, putting the matching fragment in the
 * lvLoading container and restyling both tab buttons. onCustomizeNowBtnClick launches the basic or
 * pro customize activity for a result, passing entrance along. A RESULT_OK return forwards to the
 * my-avatar screen and closes this one. initView reads entrance, wires the close and tab clicks,
 * shows the basic tab first and loads the customize config in lifecycleScope.
 */
package com.fenribex.ai.module.customize_avatar

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.forwardMyAvatarActivity
import com.fenribex.ai.module.customize_avatar.databinding.ActivityCustomizeAvatarBinding
import com.fenribex.ai.module.online.customize_avatar.CustomizeAvatarBasicActivity
import com.fenribex.ai.module.online.customize_avatar.CustomizeAvatarProActivity

@Route(path = "/module_customize_avatar/customize_avatar_activity")
class CustomizeAvatarActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityCustomizeAvatarBinding::class.java)

    /**
     * bindingProvider is declared above, so it is already set when this block hands it over at
     * construction.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val binding: ActivityCustomizeAvatarBinding
        get() = bindingProvider.value

    /**
     * 0 means the basic tab and 1 the pro tab; showFragment and updateView both read it.
     */
    private var selectedPosition: Int = 0

    /**
     * Readable from outside but set only in initView; it is passed to both customize activities.
     */
    var entrance = "unknown"
        private set

    /**
     * Registered as a field initializer because the result API needs registration before the
     * activity starts; any result other than RESULT_OK leaves the user on this screen.
     */
    private val customizeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            forwardMyAvatarActivity()
            finish()
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showFragment() {
        val fragment: BaseFragment = if (selectedPosition == 0) {
            CustomizeAvatarBasicFragment()
        } else {
            CustomizeAvatarProFragment()
        }

        // replace drops whatever fragment is in the container, so each tab tap builds a new
        // fragment.
        supportFragmentManager.beginTransaction()
            .replace(com.ws.libs.common.widget.R.id.lvLoading, fragment).commit()
    }

    private fun startCustomizeAvatar(customizeType: Int) {
        // Only type 2 opens the pro flow; any other value, 1 included, opens the basic one.
        val intent: Intent = if (customizeType == 2) {
            CustomizeAvatarProActivity.getIntent(this@CustomizeAvatarActivity, entrance)
        } else {
            CustomizeAvatarBasicActivity.getIntent(this@CustomizeAvatarActivity, entrance)
        }
        customizeLauncher.launch(intent)
    }

    private fun updateView() {
        val basicSelected = selectedPosition == 0
        binding.tvBasicBtn.isSelected = basicSelected
        // The selected tab gets black bold text, the other the lighter color at normal weight.
        binding.tvBasicBtn.setTextColor(if (basicSelected) Color.parseColor("#000000") else Color.parseColor("#B8FFFFFF"))
        binding.tvBasicBtn.typeface = if (basicSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        val proSelected = selectedPosition == 1
        binding.tvProBtn.isSelected = proSelected
        binding.tvProBtn.setTextColor(if (proSelected) Color.parseColor("#000000") else Color.parseColor("#B8FFFFFF"))
        binding.tvProBtn.typeface = if (proSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    @SuppressLint("CommitTransaction")
    override fun initView() {
        toImmersive(navigationBarColor = com.fenribex.ai.module.common.R.color.select_text_color)
        // A missing or empty extra both end up as "unknown".
        entrance = intent.getStringExtra("ARG_ENTRY") ?: ""
        if (entrance.isEmpty()) {
            entrance = "unknown"
        }

        // Tapping the root view closes the screen, just like the close icon.
        binding.root.setOnClickListener {
            finish()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.tvBasicBtn.setOnClickListener {
            selectedPosition = 0
            showFragment()
            updateView()
        }
        binding.tvProBtn.setOnClickListener {
            selectedPosition = 1
            showFragment()
            updateView()
        }

        // selectedPosition starts at 0, so the basic tab shows first.
        showFragment()
        updateView()

        // lifecycleScope ties the config load to this activity's lifetime.
        lifecycleScope.launchSafely {
            CustomizeConfigUtils.loadCustomizeConfig()
        }
    }

    fun onCustomizeNowBtnClick(customizeType: Int) {
        startCustomizeAvatar(customizeType)
    }

    fun onQuicklyVersionCompareDialogShow() {
        // Hides all of this screen's content; nothing in this class shows it again.
        binding.root.isVisible = false
    }

    fun showCompareDialog() {
        // Each call builds and shows a new dialog.
        VersionCompareDialog(this).show()
    }
}
