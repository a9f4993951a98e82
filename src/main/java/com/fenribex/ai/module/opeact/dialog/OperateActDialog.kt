/*
 * Shows the popup dialog that pages through the operation-activity banners. The companion computes
 * a fixed page size shared with OpeActAdapter and builds the dialog with its data already set.
 * initView then wires the adapter, the close button, click and exposure tracking, and turns
 * auto-looping on or off based on the item count.
 */
package com.fenribex.ai.module.opeact.dialog

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import app.log.LogFacade
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.getScreenWidth
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.home.databinding.DialogOpeactBinding
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.opeact.adapter.OpeActAdapter
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.setWidthAndHeight
import com.youth.banner.indicator.RectangleIndicator

class OperateActDialog(context: Context):BaseDialog(context) {
    companion object{
        /**
         * Computed once, from the application context, when the companion is first used.
         */
        val width = getScreenWidth(app) - getDp(48)
        /**
         * Integer arithmetic keeps the 981:1392 proportion; a width of 1000 px gives 1392000 / 981
         * = 1418 px.
         */
        val height = width * 1392 / 981
        fun show(context:Context?,data:List<AdvertisingBean>){
            if (context == null){
                return
            }
            OperateActDialog(context).apply {
                // Assigned before show() is called, because initView reads it.
                this.data= data
            }.show()
        }
    }

    private val bindingProvider = ViewBindingProvider(DialogOpeactBinding::class.java)
    private val binding: DialogOpeactBinding by bindingProvider

    val mediaTrackManager by lazy {
        MediaTrackManager()
    }

    init {
        setViewProvider(bindingProvider)
    }


    var data: List<AdvertisingBean>? = null
    var lastPosition = -1

    override fun initView() {
        // A null or empty list dismisses the dialog and returns before any view is set up, and
        // data!! below relies on this.
        data?.takeIf { it.isNotEmpty() } ?: dismiss().apply { return }
        binding.root.corners(getDpf(12))
        binding.ivClose.onLightClickListener {
            dismiss()
        }
        binding.bannerOpeAct.setWidthAndHeight(width,height)
        binding.bannerOpeAct.setAdapter(
            OpeActAdapter(data!!).also {
                // A tap records the click, opens the banner's jump_content page, then closes the
                // dialog.
                it.clickCallback = { banner ->
                    mediaTrackManager.bannerClick(banner,true)
                    ArouterHelper.toDynamicPage(context,banner.jump_content)
                    dismiss()
                }
            }
            ,true).setIndicator(
                RectangleIndicator(context)
            )
        binding.bannerOpeAct.viewPager2.apply {
            isUserInputEnabled = true
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    LogFacade.debug("bannerExpose", "bannerExpose+" + position)
                    // 跳过重复的页面选择事件
                    if (position == lastPosition) return

                    // lastPosition starts at -1, so the first selected page is always reported.
                    lastPosition = position
                    // getOrNull(position - 1) maps page 1 to the first item; page 0 or a page past
                    // the list sends null instead of throwing.
                    mediaTrackManager.bannerExpose(
                        data?.getOrNull( position-1)
                        , true
                    )
                }
            })
        }
        // A single banner gets no indicator and no auto-loop; with more than one, the banner loops
        // automatically.
        if (data?.size == 1){
            binding.bannerOpeAct.removeIndicator()
            binding.bannerOpeAct.isAutoLoop(false)
        }else{
            binding.bannerOpeAct.isAutoLoop(true)
        }
    }
}
