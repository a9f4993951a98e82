/*
 * Shows one stored image asset that the router passes in as assetInfo, and lets the user star or
 * unstar it, delete it, or send its fileId to other creation screens. initView builds the toolbar
 * and its right-hand menu, wires every button and starts the Glide image load. initObserve handles
 * the view model's star and delete results: it updates the local isStar flag and icon and posts
 * events on the default bus. A loading indicator is shown before each async request and hidden
 * when its result or load callback arrives. rightMenuBinding must be inflated before assetIsStar
 * runs.
 */
package com.fenribex.ai.module.task.ui.assets

import org.greenrobot.eventbus.EventBus as EventDispatcher
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.noober.background.view.BLImageView
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.fenribex.ai.module.common.helper.arouter.forwardImage2Video
import com.fenribex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R as RmRes
import com.fenribex.ai.module.task.databinding.ActivityHistoryPhotoDetailsBinding
import com.fenribex.ai.module.task.databinding.LayoutToolbarRightMenuBinding
import com.fenribex.ai.module.task.pop.AssetsBottomPopup
import com.fenribex.ai.module.task.pop.AssetsTopPopup
import com.fenribex.ai.module.task.ui.assets.event.HistoryCollectEvent
import com.fenribex.ai.module.task.ui.assets.event.HistoryDeleteEvent
import com.fenribex.ai.module.task.ui.viewmodel.HistoryDetailsViewModel
import com.cydalin.drive.bean.AssetInfo
import com.ws.libs.utils.dp
import kotlin.jvm.JvmField

@Route(path = "/module_task/history_photo_details_activity")
class HistoryPhotoDetailsActivity : BaseActivity() {
    /**
     * ARouter writes this field directly from the "ARG_ENTITY" extra, so it stays null if the
     * extra is missing; every later use is null-safe.
     */
    @Autowired(name = "ARG_ENTITY")
    @JvmField
    var assetInfo: AssetInfo? = null

    private val viewBindingProvider: ViewBindingProvider<ActivityHistoryPhotoDetailsBinding> =
        ViewBindingProvider<ActivityHistoryPhotoDetailsBinding>(
            ActivityHistoryPhotoDetailsBinding::class.java
        )

    private val binding: ActivityHistoryPhotoDetailsBinding by viewBindingProvider

    private val viewModel: HistoryDetailsViewModel by viewModels()

    private lateinit var rightMenuBinding: LayoutToolbarRightMenuBinding

    /**
     * Registers the provider at construction, before any lifecycle method, so binding can be read
     * once the activity starts.
     */
    init {
        setViewProvider(viewBindingProvider)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun assetIsStar() {
        if (assetInfo?.isStar == 1) {
            rightMenuBinding.ivCollect.setImageDrawable(getDrawable(RmRes.drawable.rm_ic20_collect_active))
        } else {
            rightMenuBinding.ivCollect.setImageDrawable(getDrawable(RmRes.drawable.rm_ic20_collect_normal))
        }
    }

    private fun loadImageDetail() {
        showLoading()
        // Both listener callbacks hide the loading indicator, so it clears whether the load
        // succeeds or fails; a null fileId is still wrapped in CloudStorageUrl.
        Glide.with(baseContext)
            .load(CloudStorageUrl(fieldId = assetInfo?.fileId))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLoading()
                    // The failure is handled here, so the target is not notified
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLoading()
                    // Returning false lets Glide go on and place the drawable into ivDetail.
                    return false
                }
            }).into(binding.ivDetail)
    }

    /**
     * The parameter shadows the field with the same name. The outcome of a confirmed delete
     * arrives later through isDeleteStatusLiveData, not here.
     */
    private fun showDeletePromptDialog(assetInfo: AssetInfo?) {
        val dialog: CommonDialog = CommonDialog.create(
            this,
            getString(RmRes.string.confirm_delete),
            getStr(RmRes.string.delete),
            getStr(RmRes.string.cancel)
        )
        dialog.setOnYesClickListener {
            showLoading()
            assetInfo?.asset_id?.let { viewModel.deleteAsset(it) }
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // The red style is applied only after show(), and the null-safe call skips styling if no
        // yes button is returned.
        dialog.getYesBtn()?.apply {
            setBackgroundResource(R.drawable.rm_selector_common_button_bg_red)
            setTextColor(context.getColor(RmRes.color.textWhitePrimary))
        }
    }

    override fun initObserve() {
        viewModel.isCollectLiveData.observe(this) {
            // A null emission is ignored, and the loading indicator is left unchanged.
            if (it == null) {
                return@observe
            }
            hideLoading()
            // Example: if isStar was 1, the flag becomes 0, the normal icon is set, the
            // unfavorited toast shows, and the event carries the updated asset.
            if (it) {
                // The request succeeded, so flip the local favourite state
                if (assetInfo?.isStar == 1) {
                    assetInfo?.isStar = 0
                } else {
                    assetInfo?.isStar = 1
                }
                assetIsStar()
                if (assetInfo?.isStar == 1) {
                    showToast(getString(RmRes.string.favorited))
                } else {
                    showToast(getString(RmRes.string.unfavorited))
                }
                // The posted event holds the same assetInfo object that was just changed, so
                // subscribers see the new isStar value.
                EventDispatcher.getDefault().post(HistoryCollectEvent(assetInfo))
            } else {
                showToast(getString(RmRes.string.network_error))
            }
        }
        viewModel.isDeleteStatusLiveData.observe(this) {
            hideLoading()
            if (it) {
                // The event is posted before finish() so that subscribers on the default bus hear
                // about the deletion as this screen closes.
                EventDispatcher.getDefault().post(HistoryDeleteEvent(true))
                finish()
            } else {
                showToast(getString(RmRes.string.delete_failed))
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        // A missing name shows an empty title, and the title width is capped at 200dp.
        binding.toolbar.setToolsBarTitle(assetInfo?.name ?: "")
        binding.toolbar.onCloseClick = {
            finish()
        }
        binding.toolbar.setToolsBarTitleMaxWidth(200.dp)
        // Inflated without a parent and attached later through addRight; it must exist before
        // assetIsStar runs below.
        rightMenuBinding = LayoutToolbarRightMenuBinding.inflate(LayoutInflater.from(baseContext), null, false)
        val ivMore: BLImageView = rightMenuBinding.ivMore
        ivMore.onLightClickListener {
            val pop = AssetsTopPopup(baseContext) {
                showDeletePromptDialog(assetInfo)
            }
            // The popup is offset by -45dp horizontally and 5dp vertically from ivMore.
            pop.show(ivMore, -45.dp, 5.dp)
        }
        val ivCollect: BLImageView = rightMenuBinding.ivCollect
        ivCollect.onLightClickListener {
            // The request asks for the opposite of the current state. The local flag changes only
            // when the observer reports success, and a missing asset_id is sent as -1.
            val isCollect = assetInfo?.isStar == 1
            showLoading()
            viewModel.starAssetOrNot(!isCollect, assetInfo?.asset_id ?: -1L)
        }
        assetIsStar()
        binding.toolbar.addRight(rightMenuBinding.root)
        val tvMore: BLImageView = binding.tvMore
        tvMore.onLightClickListener {
            val pop = AssetsBottomPopup(baseContext) {
                // Forwards only the asset's fileId as the reference image; the other two arguments
                // are null.
                forwardCreatePhoto("tomoviee_refer_image_to_image", null, null, assetInfo?.fileId)
            }
            pop.show(tvMore)
        }
        binding.tvPartialRedraw.onLightClickListener {
            assetInfo?.let {
                // Runs only when assetInfo is non-null and passes its fileId.
                forwardPartialRedraw("tomoviee_brush_redraw_to_image", null, "", null, it.fileId, null, 1)
            }
        }
        binding.tvImageToVideo.onLightClickListener {
            assetInfo?.let {
                forwardImage2Video(
                    image2VideoConfig = Image2VideoConfig(
                        firstImageUri = it.fileId.orEmpty(),
                        prompt = "",
                    ),
                )
            }
        }
        // The image load starts after the toolbar is set up. The watermark is a 96×24dp overlay
        // placed 120dp from the end of the root view.
        loadImageDetail()
        AiGenWaterMarkFeat.attachWaterMark(
            container = binding.root,
            width = 96.dp,
            height = 24.dp,
            end = 120.dp
        )
    }

    companion object {
        const val DELETE_SUCCESS: Int = 100
    }
}
