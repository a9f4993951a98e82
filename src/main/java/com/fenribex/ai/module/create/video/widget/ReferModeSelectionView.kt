/*
 * Shows two mode options, "base" and "feature", each with a cover image that Glide loads with a
 * centre crop and 8 dp rounded corners, and tracks which one is selected. Taps on either option
 * row and calls to setCurrentMode both go through setSelectedMode. setSelectedMode stores the
 * mode, sets the rows' selected flags and reports the new value to onModeSelected, but only when
 * the mode actually changes. The close icon just forwards to onClosed.
 */
package com.fenribex.ai.module.create.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.create.video.R
import com.fenribex.ai.module.create.video.databinding.LayoutReferenceModeBinding
import com.ws.libs.utils.dp

class ReferModeSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init by inflating the layout and attaching it to this view.
     */
    val viewBinding: LayoutReferenceModeBinding

    /**
     * 当前选中的模式
     */
    private var selectedMode: String = "base"

    /**
     * 模式选择回调，参数为 "base"（编辑模式）或 "feature"（参考模式）
     */
    var onModeSelected: ((String) -> Unit)? = null

    /**
     * 关闭按钮点击回调
     */
    var onClosed: (() -> Unit)? = null

    /**
     * The order matters: the binding must exist before covers and listeners are set. The initial
     * "base" selection is then drawn without calling onModeSelected.
     */
    init {
        viewBinding = LayoutReferenceModeBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        setupClickListeners()
        updateSelectionState()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 加载封面图
        Glide.with(context)
            .load(R.drawable.refer_video_to_video_edit)
            .transform(CenterCrop(), RoundedCorners(8.dp)).into(viewBinding.ivEditModeCover)

        Glide.with(context)
            .load(R.drawable.refer_video_to_video_refer)
            .transform(CenterCrop(), RoundedCorners(8.dp)).into(viewBinding.ivReferModeCover)
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // 编辑模式点击
        viewBinding.llEditMode.onLightClickListener {
            setSelectedMode("base")
        }

        // 参考模式点击
        viewBinding.llReferenceMode.onLightClickListener {
            setSelectedMode("feature")
        }

        // 关闭按钮点击
        viewBinding.ivCloseModePanel.onLightClickListener {
            onClosed?.invoke()
        }
    }

    /**
     * 更新选中状态和样式
     */
    private fun updateSelectionState() {
        // Exactly one row is selected for "base" or "feature"; any other stored mode leaves both
        // rows unselected.
        viewBinding.llEditMode.isSelected = selectedMode == "base"

        viewBinding.llReferenceMode.isSelected = selectedMode == "feature"
    }

    /**
     * 设置选中的模式
     */
    private fun setSelectedMode(mode: String) {
        // Choosing the mode that is already selected, by tap or by setCurrentMode, neither redraws
        // the rows nor calls onModeSelected.
        if (selectedMode != mode) {
            selectedMode = mode
            updateSelectionState()
            onModeSelected?.invoke(selectedMode)
        }
    }

    /**
     * 获取当前选中的模式
     */
    fun getCurrentMode(): String = selectedMode

    /**
     * 设置当前选中的模式
     */
    fun setCurrentMode(mode: String) {
        // Takes the same path as a tap, so a real change here also fires onModeSelected.
        setSelectedMode(mode)
    }

}
