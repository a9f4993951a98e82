/*
 * Hosts a stack of voice-creation pages in fragContainer and serves as both the create and the
 * edit screen for a voice: routed arguments are copied into the activity-scoped
 * CreateVoiceViewModel, and the toolbar title and status-bar colour follow its title updates.
 * switchToFragment hides the current page, adds the new one on the back stack and pushes its title
 * to the view model. onBackPressed pops pages while more than one is stacked, then decides whether
 * to leave at once or ask first, based on whether the user changed anything.
 */
package com.fenribex.ai.module.audio.ui

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.audio.databinding.ActivityCreateVoiceBinding
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dpf
import com.ws.libs.utils.KeyboardUtils
import kotlin.ranges.coerceAtLeast

@Route(path = "/module_ai_audio/create_voice_activity")
class CreateVoiceActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "ARG_EXTEND_DATA")
    var editAudioConfigEntity: AudioGenerateConfigEntity? = null

    @JvmField
    @Autowired(name = "ARG_ENTRY")
    var trackEntity: FunctionTrackEntry? = null

    /**
     * The provider is handed to the base class through setViewProvider while the delegate is
     * built, so the base can inflate the layout from it.
     */
    private val binding by
        ViewBindingProvider(ActivityCreateVoiceBinding::class.java).also { setViewProvider(it) }

    /**
     * Scoped to this activity, so it survives configuration changes along with the title state
     * kept in it.
     */
    private val voiceViewModel by viewModels<CreateVoiceViewModel>()


    fun hideSoftInput() {
        // currentFocus may be null; the `is EditText` check covers that case, and nothing happens
        // unless a text field has focus.
        currentFocus.let {
            if (it is EditText) {
                KeyboardUtils.hideSoftInput(it)
                it.clearFocus()
                // The keyboard is forced hidden first; 200 ms later the mode goes back to hidden
                // plus adjust-resize, so the layout still resizes the next time the keyboard
                // opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                it.postDelayed({
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }, 200)
            }
        }
    }
    override fun initView() {
        super.initView()
        // The routed values are copied into the view model before the first page is added below.
        voiceViewModel.trackEntity = trackEntity
        voiceViewModel.editAudioConfigEntity = editAudioConfigEntity
        toImmersive(statusColor = R.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()
        binding.toolbar.onCloseClick = { onBackPressed() }
        binding.rootLayout.setOnClickListener {
            hideSoftInput()
        }
        voiceViewModel.titleLiveData.observe(this) {
            it?.let { tile ->
                binding.toolbar.setToolsBarTitle(tile)
                // Only the add_your_voice title uses the backgroundBase status colour; every other
                // title uses backgroundSheet.
                if (tile.contentEquals(getString(R.string.add_your_voice))) {
                    toImmersive(statusColor = R.color.backgroundBase)
                } else {
                    toImmersive(statusColor = R.color.backgroundSheet)
                }
            }
        }
        //默认配音显示TTS
        if (supportFragmentManager.findFragmentById(com.fenribex.ai.module.audio.R.id.fragContainer) == null) {
            // The check skips this step when the fragment manager already holds a page, such as
            // one restored after recreation, so no second text-to-speech page is stacked.
            val fragment = Text2SpeechFragment()
            switchToFragment(fragment, getString(R.string.text_to_speech))
        }

        // 底部留出系统栏高度
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)) { v, insets ->
            val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Bottom padding is the larger of the status-bar and navigation-bar bottom insets; for
            // example 0 and 48 px give 48 px. Top padding stays 0 because the toolbar offsets
            // itself.
            val navigationsInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(
                0, 0, 0,
                statusBarsInsets.bottom.coerceAtLeast(navigationsInsets.bottom)
            )
            // The insets are returned rather than consumed, so child views still receive them.
            insets
        }
    }

    override fun onBackPressed() {
        //如果当前ToolBar中间有页面, 就移除当前页面, 回到上一级界面, 不然就退出界面
        val fragment = supportFragmentManager.findFragmentById(com.fenribex.ai.module.audio.R.id.fragContainer)
        // The root page also goes through switchToFragment and so takes one back-stack entry; a
        // count of 1 therefore means only the root page is open.
        if (fragment != null && supportFragmentManager.backStackEntryCount > 1) {
            if (fragment is com.fenribex.ai.module.audio.ui.CloneVoiceFragment) {
                // The clone page handles back itself and is not popped here.
                fragment.handleBackPressed()
                return
            }
            supportFragmentManager.popBackStack()
            return
        }
        //判断是编辑音频还是创建音频
        val editConfigEntity = editAudioConfigEntity

        // 编辑跳转过来的
        if (editConfigEntity != null){
            // Nothing counts as changed when the text equals the original prompt and the selected
            // voiceId equals the original one; the screen then closes without asking.
            if (voiceViewModel.voiceContentLiveData.value.toString().contentEquals(editConfigEntity.prompt)
                && editConfigEntity.voiceId == voiceViewModel.selectTonesEntity?.voiceId) {
                // 编辑前和编辑后没有任何修改内容
                hideSoftInput()
                finish()
            } else {
                KeyboardUtils.hideSoftInput(this)
                // Exit confirms by finishing the activity, and Cancel only dismisses the dialog so
                // the edits stay.
                CommonDialog.create(
                    this, getStr(R.string.confirm_exit),
                    getStr(R.string.exit), getStr(R.string.cancel),
                    getStr(R.string.exit_warning)
                ).apply {
                    show()
                    setOnNoClickListener {
                        dismiss()
                    }
                    setOnYesClickListener {
                        finish()
                    }
                }
            }
        } else{
            // 新增音频的（新建）
            if (voiceViewModel.voiceContentLiveData.value.isNullOrEmpty()) {
                //没有编辑过你的语音,直接退出
                hideSoftInput()
                // In create mode, a null or empty text means nothing was entered, so no
                // confirmation is needed.
                finish()
            } else {
                //展示退出弹窗
                KeyboardUtils.hideSoftInput(this)
                CommonDialog.create(
                    this, getStr(R.string.confirm_exit),
                    getStr(R.string.exit), getStr(R.string.cancel),
                    getStr(R.string.exit_warning)
                ).apply {
                    show()
                    setOnNoClickListener {
                        dismiss()
                    }
                    setOnYesClickListener {
                        finish()
                    }
                }
            }
        }

    }

    /**
     * 设置按钮样式
     */
    fun setPanelButtonStatus(isShow: Boolean, view: View) {
        // Both states use a 12 dp corner radius and differ only in fill: fillLight20 when shown,
        // fillLight8 otherwise.
        if (isShow) {
            val toImageSolidColor = DrawableCreator.Builder()
            toImageSolidColor.setSolidColor(getColor(R.color.fillLight20))
            toImageSolidColor.setCornersRadius(12.dpf)
            view.background = toImageSolidColor.build()
        } else {
            val toImageSolidColor = DrawableCreator.Builder()
            toImageSolidColor.setSolidColor(getColor(R.color.fillLight8))
            toImageSolidColor.setCornersRadius(12.dpf)
            view.background = toImageSolidColor.build()
        }
        // The toolbar mask follows the same flag as the button style.
        showTopToolbarMask(isShow)
    }

    /**
     * 展示或者隐藏蒙版
     */
    fun showTopToolbarMask(show: Boolean) {
        // GONE rather than INVISIBLE, so the mask takes no layout space when hidden.
        binding.viewToolbarMask.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Fragment页面的切换
     *
     * @param fragment Fragment
     * @param toolBarName String
     */
    fun switchToFragment(fragment: Fragment, toolBarName: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        //添加换场动画
        transaction.setCustomAnimations(
            com.ws.libs.app.R.anim.anim_right_slide_fade_in, com.ws.libs.app.R.anim.anim_left_slide_fade_out,
            com.ws.libs.app.R.anim.anim_left_slide_fade_in, com.ws.libs.app.R.anim.anim_right_slide_out
        )
        // The page below stays (hidden, its view kept) and shows again when this one is popped.
        fragmentManager.findFragmentById(com.fenribex.ai.module.audio.R.id.fragContainer)?.let { transaction.hide(it) }
        transaction.add(com.fenribex.ai.module.audio.R.id.fragContainer, fragment)
        transaction.setReorderingAllowed(true)
        // Each entry is named after the page's class; onBackPressed relies only on the entry
        // count.
        transaction.addToBackStack(fragment::class.java.name)
        // commit is asynchronous, so the page appears after this method returns.
        transaction.commit()
        // A title is added for every page pushed here.
        voiceViewModel.addTitle(toolBarName)
    }
}
