package com.fenribex.ai.module.intangible.dialog

import android.text.InputFilter
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.h5.ui.WorkSubmitActivity.Companion.INTROMAXLENGTH
import com.fenribex.ai.module.h5.ui.WorkSubmitActivity.Companion.TITLEMAXLENGTH
import com.fenribex.ai.module.home.databinding.LayoutPublishBinding
import com.fenribex.ai.module.intangible.service.IntangibleService
import com.fenribex.ai.module.intangible.vm.IntangibleViewModel
import com.fenribex.ai.module.intangible.widget.ImageUpload
import com.fenribex.ai.module.res.R

/**
 * Publishing a work to the campaign (layout_publish): its video, a cover, a title and an
 * introduction. A published work closes the form and shows the campaign's "published" popup.
 */
class IntangiblePublishDialog(val activity: BaseActivity) : BaseDialog(activity) {

    private val binding: LayoutPublishBinding by ViewBindingProvider(LayoutPublishBinding::class.java).also {
        setViewProvider(it)
    }
    /** Each form its own, so a later form does not take an earlier one's result. */
    private val viewModel by lazy { ViewModelProvider(activity)[toString(), IntangibleViewModel::class.java] }
    lateinit var imageUploader: ImageUpload

    /** The uploaded video's asset id; the work published. */
    var videoAssetId: String? = null

    /**
     * Removed when the dialog closes.
     */
    private val onPublished = Observer<Boolean> {
        if (it) {
            dismiss()
            IntangibleService.showPublish(activity)
        } else {
            showToast(R.string.error_message_retry)
        }
    }

    override fun initView() {
        binding.apply {
            super.initView()
            imageUploader = ImageUpload(activity, imageUpload)
            videoUpload.updateContext(activity)
            videoUpload.config(
                leftUpload = { path, fileId, assetId ->
                    videoAssetId = assetId
                    imageUploader.fillDefaultImage(path, fileId)
                },
                onError = { videoAssetId = null }
            )
            // the same limits and counters as the campaign's submit page
            tvWorkTitleEdit.filters = arrayOf(InputFilter.LengthFilter(TITLEMAXLENGTH))
            tvIntroContent.filters = arrayOf(InputFilter.LengthFilter(INTROMAXLENGTH))
            tvWorkTitleEdit.doAfterTextChanged { tvTitleWordsCount.text = "${it?.length ?: 0}/$TITLEMAXLENGTH" }
            tvIntroContent.doAfterTextChanged { tvWordsCount.text = "${it?.length ?: 0}/$INTROMAXLENGTH" }
            ivClean.onLightClickListener { tvIntroContent.setText("") }
            ivClose.onLightClickListener { dismiss() }
            tvGoIntangible.onLightClickListener { submit() }
        }
        viewModel.notifyPublish.observe(activity, onPublished)
        setOnDismissListener { viewModel.notifyPublish.removeObserver(onPublished) }
    }

    /**
     * Needs an uploaded video and a title; the introduction and the cover may be left out.
     */
    fun submit() {
        val title = binding.tvWorkTitleEdit.text.toString().trim()
        val asset = videoAssetId
        if (title.isEmpty() || asset.isNullOrEmpty()) {
            showToast(if (title.isEmpty()) R.string.add_work_title else R.string.upload_video_first)
            return
        }
        viewModel.publish(title, binding.tvIntroContent.text.toString().trim(), imageUploader.coverAssetId, asset)
    }
}
