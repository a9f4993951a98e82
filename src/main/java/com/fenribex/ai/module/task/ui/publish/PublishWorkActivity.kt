/*
 * Runs the screen where a user publishes one result of a task. `initView` reads a `TaskEntity` and
 * an index from the intent into the view model and picks the matching `taskInfo`. It must do this
 * before `initBaseInfo` and `initWorks`, because both read those fields. The screen shows either
 * an audio player or an image with loading, failed, duration and watermark states, plus a prompt
 * panel or a list of works. A title input enables two publish buttons, one at the bottom and one
 * in the toolbar, and the keyboard state decides which one is shown. Publishing calls
 * `viewModel.publishWorks`, and the `publishRes` observer ends the flow.
 */
package com.fenribex.ai.module.task.ui.publish

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ArouterRouterHolder.ArouterRouterHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.isAudioType
import com.fenribex.ai.module.common.extensions.getDisplayRect
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setConstraintMargins
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.AspectRatioResizeWithCornersTransformation
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.widget.recycler.diver.LinearDecoration
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ActivityPublishWorkBinding
import com.fenribex.ai.module.task.databinding.LayoutPushBtnBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskWork
import com.fenribex.ai.module.task.entity.getPrompt
import com.fenribex.ai.module.task.entity.getTaskTrackMap
import com.fenribex.ai.module.task.manager.PushWorkManager
import com.fenribex.ai.module.task.ui.publish.adapter.WorksAdapter
import com.ws.libs.media.player.formatSecondsToMmSs
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.scrollToViewTop
import com.ws.libs.utils.setHeight

@Route(path = "/module_task/publish_work_activity")
class PublishWorkActivity : BaseActivity() {
    /**
     * The delegate's provider is registered with `setViewProvider` while this property is being
     * initialised, so it is in place before any `binding` access.
     */
    internal val binding: ActivityPublishWorkBinding by ViewBindingProvider(ActivityPublishWorkBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Inflated on its own and attached to the toolbar in `initView`, so the toolbar can show a
     * publish button while the bottom one is hidden.
     */
    val btnPush: View by lazy {
        LayoutPushBtnBinding.inflate(layoutInflater).btnPublish
    }
    internal val viewModel: PublishWorkViewModel by viewModels()
    /**
     * Subtracted from the keyboard height when the soft-input listener sizes the spacer below the
     * content.
     */
    internal val navBarHeight by lazy {
        DeviceUtils.getNavigationBarHeight(this)
    }
    /**
     * Updated by the input callbacks and sent as-is by `publishWork`. An empty title keeps both
     * publish buttons disabled.
     */
    private var title = ""
    private var desc = ""
    /**
     * Builds "add work title" followed by the required label, with only the label drawn at 12 dip
     * through a span placed at its first occurrence in the hint.
     */
    private val inputTitleHint by lazy {
        val required = getString(R.string.required)
        val hint = getString(R.string.add_work_title) + " $required"
        val span = SpannableString(hint)
        val start = hint.indexOf(required)
        span.setSpan(
            AbsoluteSizeSpan(12, true),
            start,
            start + required.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span
    }

    private fun initBaseInfo() {
        // With no `taskInfo` for the chosen index, this returns early, so no input callbacks,
        // media, prompt or click listeners are set up.
        val taskInfo = viewModel.taskInfo ?: return
        binding.input.setTopInputHint(inputTitleHint)
        // Keeps the bottom button and the toolbar's button of the same id enabled only while the
        // title is non-empty. The toolbar lookup may return null, so it is null-safe.
        binding.input.onTopChange = {
            title = it
            binding.btnPublish.isEnabled = title.isNotEmpty()
            binding.toolbar.findViewById<TextView>(com.fenribex.ai.module.task.R.id.btnPublish)?.isEnabled = title.isNotEmpty()
        }
        binding.input.onChange = {
            desc = it
        }
        // While the keyboard is open, the publish button moves into the toolbar and the content is padded above the keyboard
        KeyboardUtils.registerSoftInputChangedListener(this,
            object : KeyboardUtils.OnSoftInputChangedListener {
                // Treats a height above 100 as the keyboard being open: the toolbar button shows
                // and the bottom one hides, and below 100 the reverse.
                override fun onSoftInputChanged(height: Int) {
                    binding.toolbar.setRightVisible(height > 100)
                    binding.btnPublish.isVisible = height < 100
                    // The spacer equals the keyboard height minus the navigation bar plus 9 dp.
                    // For example, an 800 px keyboard with a 120 px bar and 9 dp = 27 px gives 707
                    // px. The scroll then brings the spacer's top into view.
                    binding.viewSpace.setHeight(height - navBarHeight + getDp(9))
                    binding.nsv.scrollToViewTop(binding.viewSpace)
                }
            })
        val isAudio = viewModel.taskEntity?.taskType.isAudioType()
        if (isAudio) {
            // A missing cover is passed as an empty string rather than null.
            binding.audio.setCover(taskInfo.assetInfo?.cover ?: "")
            binding.audio.play()
            binding.audio.isVisible = true
        } else {
            binding.ivPhoto.visibility = View.VISIBLE
            binding.ivLoading.visibility = View.VISIBLE
            // The image comes from the asset's file id and is transformed with dp-converted 250
            // and 8 before being shown in `ivPhoto`.
            Glide.with(this)
                .load(CloudStorageUrl(taskInfo.assetInfo?.fileId, false))
                .transform(
                    AspectRatioResizeWithCornersTransformation(
                        getDp(250),
                        getDp(8)
                    )
                )
                .addListener(object : RequestListener<Drawable> {
                    // Returning true marks the failure as handled, so Glide does not set anything
                    // on the target. The image and spinner hide and the failed view shows.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.ivLoading.visibility = View.GONE
                        binding.ivPhoto.visibility = View.GONE
                        binding.ivFailed.isVisible = true
                        return true
                    }

                    // Returning false lets Glide put the drawable into `ivPhoto` itself.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.ivLoading.visibility = View.GONE
                        binding.ivPhoto.visibility = View.VISIBLE
                        binding.ivFailed.isVisible = false
                        val du = viewModel.taskInfo?.assetInfo?.videoMediaMetadata?.duration ?: 0f
                        // Posted so that `getDisplayRect` is measured after the view has laid out
                        // the new drawable. The label and watermark then line up with the drawn
                        // image, not the view bounds.
                        binding.ivPhoto.post {
                            val rect = binding.ivPhoto.getDisplayRect()
                            binding.tvDuration.apply {
                                // The label only shows for a positive duration. For example, 75.9f
                                // is cut to 75 seconds before formatting, then offset 4 dp from
                                // the image's left and top edges.
                                if (du > 0f) {
                                    isVisible = true
                                    binding.tvDuration.text = du.toLong().formatSecondsToMmSs()
                                    setConstraintMargins(
                                        left = rect.left + getDp(4),
                                        bottom = rect.top + getDp(4)
                                    )
                                }
                            }
                            // The watermark is a 48×14 dp drawable placed at the image's displayed
                            // top-left corner.
                            WatermarkUtils.addWatermark(
                                binding.ivPhoto,
                                binding.root.context,
                                R.drawable.rm_watermark160,
                                getDp(48),
                                getDp(14),
                                rect.left,
                                rect.top
                            )
                        }
                        return false
                    }

                })
                .into(binding.ivPhoto)
        }

        // With more than one work, the prompt section is hidden entirely. Otherwise the panel
        // follows `isPromptExpand`, which lives in the view model.
        val size = viewModel.taskEntity?.works?.size ?: 0
        if (size > 1) {
            binding.tvPromptTitle.isVisible = false
            binding.taskFrameInfoView.isVisible = false
        } else {
            binding.taskFrameInfoView.isVisible = viewModel.isPromptExpand
            viewModel.taskEntity?.let {
                binding.taskFrameInfoView.setData(it, this)
                // Passes `Int.MAX_VALUE` so the prompt is never cut to a fixed number of lines. A
                // null prompt becomes an empty string.
                binding.taskFrameInfoView.setPrompt(
                    context = this,
                    prompt = viewModel.taskEntity.getPrompt() ?: "",
                    maxLine = Int.MAX_VALUE
                )
            }
            // Each tap flips the flag, swaps the arrow icon to match, and shows or hides the
            // panel. The icon before the first tap comes from the layout.
            binding.tvPromptTitle.onLightClickListener {
                viewModel.isPromptExpand = !viewModel.isPromptExpand
                binding.tvPromptTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (viewModel.isPromptExpand) R.drawable.rm_ic16_arrow_up else R.drawable.rm_ic16_arrow_down,
                    0
                )
                binding.taskFrameInfoView.isVisible = viewModel.isPromptExpand
            }
        }

        binding.btnPublish.onLightClickListener {
            publishWork()
        }
        binding.clPreview.onLightClickListener {
            toPreview()
        }
    }

    /**
     * Only lists works when there are two or more. The list's visibility is then driven by
     * `isWorkExpand` when the title is tapped.
     */
    private fun initWorks(list: List<TaskWork>) {
        binding.tvWorksTitle.isVisible = list.size > 1
        if (list.size > 1) {
            binding.rvWorks.layoutManager = LinearLayoutManager(this)
            val listAdapter = WorksAdapter(this)
            listAdapter.submitList(list)
            binding.tvWorksTitle.onLightClickListener {
                viewModel.isWorkExpand = !viewModel.isWorkExpand
                binding.tvWorksTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (viewModel.isWorkExpand) R.drawable.rm_ic16_arrow_up else R.drawable.rm_ic16_arrow_down,
                    0
                )
                binding.rvWorks.isVisible = viewModel.isWorkExpand
            }
            binding.rvWorks.adapter = listAdapter
            // Adds a decoration each time this runs, and `initView` calls it once.
            binding.rvWorks.addItemDecoration(
                LinearDecoration(
                    getDp(24),
                    getDp(8),
                )
            )
        }
    }

    /**
     * Without a network, only a toast is shown. Otherwise the loading shown here stays up until
     * the `publishRes` observer hides it.
     */
    private fun publishWork() {
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
            return
        }
        showLoading()
        // A missing `taskInfo` sends an empty id.
        viewModel.publishWorks(viewModel.taskInfo?.taskInfoId.orEmpty(), title, desc)
    }

    private fun toPreview() {
        viewModel.taskEntity?.apply {
            TrackQTManager.track("task_publlish_preview", getTaskTrackMap())
        }
        // Stores a bitmap of the whole current screen in `PushWorkManager` before opening the
        // preview. The preview is sent the same index and entity keys this screen reads in
        // `initView`.
        PushWorkManager.bkBitmap = BitmapUtils.view2Bitmap(binding.root)
        ArouterRouterHelper.router()
            .build("/module_task/publish_work_preview_activity")
            .withSerializable("ARG_INDEX", viewModel.index)
            .withSerializable("ARG_EXTEND_DATA", viewModel.taskEntity)
            .navigation()
    }

    override fun initObserve() {
        super.initObserve()
        // Loading is hidden for any result. Only `true` hands the cover to `PushWorkManager` and
        // closes the screen, while `false` or null leaves it open for another try.
        viewModel.publishRes.observe(this) {
            hideLoading()
            if (it == true) {
                val cover = viewModel.taskInfo?.assetInfo?.cover
                PushWorkManager.push(cover.orEmpty())
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // `as?` yields null if the extra is missing or of another type, and the index defaults to
        // 0. An index out of range leaves `taskInfo` null through `getOrNull`.
        viewModel.taskEntity = intent?.getSerializableExtra("ARG_EXTEND_DATA") as? TaskEntity
        viewModel.index = intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        val task = viewModel.taskEntity
        viewModel.taskInfo = task?.taskInfos?.getOrNull(viewModel.index)
        binding.toolbar.apply {
            onCloseClick = {
                finish()
            }
            // The toolbar button publishes the same way as the bottom one and stays hidden until
            // the keyboard listener reports an open keyboard.
            addRight(btnPush) {
                publishWork()
            }
            setRightVisible(false)
        }
        initBaseInfo()
        initWorks(viewModel.taskEntity?.works.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the soft-input listener that `initBaseInfo` registered, found through this
        // activity's window.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
