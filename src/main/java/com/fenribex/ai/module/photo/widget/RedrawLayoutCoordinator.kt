/*
 * Drives the redraw screen's compact and expanded layouts through three hooks.
 * onAnimatedValueChanged scales the prompt input from 200dp to 128dp and the empty-upload icon
 * from 40dp to 32dp as ratio goes from 0 to 1. onShowing hides the upload labels, cancel buttons,
 * edit controls and second-column controls, and it shrinks the uploading icon. onHidden brings
 * those controls back. In onHidden, the mode-dependent controls take their visibility from the
 * brush, selection and text radio buttons at that moment.
 */
package com.fenribex.ai.module.photo.widget

import android.view.View
import com.fenribex.ai.module.common.widget.LayoutCoordinator
import com.fenribex.ai.module.photo.databinding.ActivityImageRedrawBinding
import com.ws.libs.utils.getDp

class RedrawLayoutCoordinator(private val binding: ActivityImageRedrawBinding) : LayoutCoordinator(binding.root) {

  private var originalHeight = 0
  /**
   * The two ends of the linear interpolation in onAnimatedValueChanged, already converted to
   * pixels by getDp.
   */
  private val startInputHeight = 200.getDp()
  private val endInputHeight = 128.getDp()

  init {
    val redrawImageLayoutBinding = binding.redrawImageLayout.root
    if (redrawImageLayoutBinding.isLaidOut && !redrawImageLayoutBinding.isLayoutRequested) {
      originalHeight = redrawImageLayoutBinding.measuredHeight - (16.getDp() * 2)
    } else {
      redrawImageLayoutBinding.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          v.removeOnLayoutChangeListener(this)
          originalHeight = v.measuredHeight - (16.getDp() * 2)
        }
      })
    }
  }

  /**
   * Example: at ratio 0.5, the prompt becomes 200 - 72 × 0.5 = 164dp and the icon becomes 36dp. A
   * ratio outside 0..1 would extrapolate past both ends.
   */
  override fun onAnimatedValueChanged(ratio: Float) {
    binding.run {
      // Assigning layoutParams back, rather than only changing them in place, makes the view
      // request a new layout.
      binding.etPrompt.layoutParams = binding.etPrompt.layoutParams.apply {
        height = (startInputHeight - (startInputHeight - endInputHeight) * ratio).toInt()
      }

      // 同步动画上传图标高度：从40dp变为32dp
      binding.redrawImageLayout.ivEmptyUpload.layoutParams =
        binding.redrawImageLayout.ivEmptyUpload.layoutParams.apply {
          // toInt truncates, so a fractional pixel size rounds down.
          height = (40.getDp() - (40.getDp() - 32.getDp()) * ratio).toInt()
        }
    }
  }

  /**
   * Restores what onShowing hid, but ivEmptyUpload's height is left to whatever
   * onAnimatedValueChanged last set.
   */
  override fun onHidden() {
    binding.run {
      // 恢复右侧组件可见性
      binding.redrawImageLayout.tvUploadImage.visibility = View.VISIBLE
      binding.redrawImageLayout.tvUploadTips.visibility = View.VISIBLE

      // 上传图标：恢复为40dp
      binding.redrawImageLayout.ivUploading.layoutParams =
        binding.redrawImageLayout.ivUploading.layoutParams.apply {
          width = 40.getDp()
          height = 40.getDp()
        }

      // 显示取消按钮
      binding.redrawImageLayout.tvUploading.visibility = View.VISIBLE
      binding.redrawImageLayout.ivCancelUploading.visibility = View.VISIBLE

      binding.redrawImageLayout.tvImageLoading.visibility = View.VISIBLE
      binding.redrawImageLayout.ivCancelImageLoading.visibility = View.VISIBLE

      // 根据当前模式恢复编辑区域组件可见性
      binding.redrawImageLayout.ivReplace.visibility = View.VISIBLE
      binding.redrawImageLayout.ivDelete.visibility = View.VISIBLE
      // Brush size shows only in brush mode with selection unchecked, while undo/redo needs brush
      // mode alone.
      binding.redrawImageLayout.flBrushSize.visibility =
        if (binding.rbBrushRedraw.isChecked && !binding.rbSelection.isChecked) View.VISIBLE else View.GONE
      binding.redrawImageLayout.redoUndoGroup.visibility =
        if (binding.rbBrushRedraw.isChecked) View.VISIBLE else View.GONE

      // 恢复第二列组件
      binding.rvRedrawMode.visibility = if (binding.rbTextRedraw.isChecked) View.VISIBLE else View.GONE
      // The mode list shows only for text redraw and the shape group only for brush redraw. If
      // neither is checked, both stay gone.
      binding.rgShapeType.visibility = if (binding.rbBrushRedraw.isChecked) View.VISIBLE else View.GONE

      // 恢复输入框最小高度
      binding.etPrompt.minHeight = 0
    }
  }

  /**
   * Hides the controls whatever the current mode is, which is why onHidden must recompute
   * mode-dependent visibility instead of restoring a saved state.
   */
  override fun onShowing() {
    binding.run {
      // 隐藏右侧组件
      binding.redrawImageLayout.tvUploadImage.visibility = View.GONE
      binding.redrawImageLayout.tvUploadTips.visibility = View.GONE

      // 上传图标：变为32dp
      binding.redrawImageLayout.ivUploading.layoutParams =
        binding.redrawImageLayout.ivUploading.layoutParams.apply {
          // Matches the 32dp end size that onAnimatedValueChanged gives the empty-upload icon.
          width = 32.getDp()
          height = 32.getDp()
        }

      // 隐藏取消按钮（仅保留加载动画）
      binding.redrawImageLayout.tvUploading.visibility = View.GONE
      binding.redrawImageLayout.ivCancelUploading.visibility = View.GONE

      binding.redrawImageLayout.tvImageLoading.visibility = View.GONE
      binding.redrawImageLayout.ivCancelImageLoading.visibility = View.GONE

      // 隐藏编辑区域组件（替换、删除、笔刷大小、撤回/重做）
      binding.redrawImageLayout.ivReplace.visibility = View.GONE
      binding.redrawImageLayout.ivDelete.visibility = View.GONE
      binding.redrawImageLayout.flBrushSize.visibility = View.GONE
      binding.redrawImageLayout.redoUndoGroup.visibility = View.GONE

      // 隐藏第二列组件
      binding.rvRedrawMode.visibility = View.GONE
      binding.rgShapeType.visibility = View.GONE

      // 输入框最小高度置 0
      binding.etPrompt.minHeight = 0
    }
  }
}
