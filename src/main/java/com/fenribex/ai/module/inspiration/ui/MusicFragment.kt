/*
 * MusicFragment is a vertical pager of audio works built on VideoFragment. It marks the view model
 * as music and binds each WorkItem into a page with a cover, a blurred background, interaction
 * controls and a watermark. It plays the current page's audio through MediaPlayManager. Each page
 * root is tagged with its position, which lets playCurrent locate the shown page and lets late
 * detail replies check that a page still shows the same item. The view model's flow list feeds the
 * adapter, and deletions are applied to both.
 */
package com.fenribex.ai.module.inspiration.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.home.databinding.ItemAudioBinding
import com.fenribex.ai.module.home.databinding.ViewAudioplayerBinding
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.video.InteractController
import com.fenribex.ai.module.inspiration.video.MediaPlayManager
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE

class MusicFragment : VideoFragment() {
    companion object {
        fun newInstance(): MusicFragment {
            return MusicFragment()
        }
    }

    /**
     * Created in setupViewPager; fillData, deleteCurrentItem and isInitRefresh read it, so they
     * must not run before setupViewPager.
     */
    private lateinit var musicAdapter: BindAdapter<WorkItem, ItemAudioBinding>

    override fun initType() {
        viewModel.type = INSPIRATIONTYPE.MUSIC
    }

    override fun setupViewPager() {
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps up to three pages on each side of the current one bound, so neighbours are ready
        // before they are swiped in.
        binding.viewPager2.offscreenPageLimit = 3
        musicAdapter = object : BindAdapter<WorkItem, ItemAudioBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAudioBinding {
                return ItemAudioBinding::inflate
            }

            override fun ItemAudioBinding.onBindView(item: WorkItem, position: Int) {
                // Views are recycled, so the tag is rewritten on every bind and always holds the
                // position currently shown.
                root.tag = position
                val imageUrl = item.thumbnailUrl
                if (imageUrl != null) {
                    layoutAudioPlayer.flAudio.setCover(imageUrl)
                    val imageSettingWidget = layoutAudioPlayer.ivCover
                    blurImageToWidget(imageSettingWidget, imageUrl)
                }
                layoutAudioPlayer.flAudio.reset()
                val interactController = InteractController(
                    layoutVideoInteract,
                    this@MusicFragment,
                    3
                ).bind(item)
                if (interactController.needDetail()) {
                    viewModel.getWorkDetail(item.id) {
                        // Drops replies that arrive after this view was rebound; for example, a
                        // view bound at 2 and then rebound at 5 ignores the late detail for
                        // position 2.
                        if (root.tag == position) {
                            interactController.updateDetail(it)
                        }
                    }
                }
                AiGenWaterMarkFeat.attachWaterMarkForInspiration(root)
            }
        }
        binding.viewPager2.adapter = musicAdapter
        initListener()
    }


    override fun fillData(bean: InpirationFlowDataBean?) {
        binding.ivDataLoading.visibility = View.GONE
        // A null bean, a null list or an empty list all show the empty state, and only a non-empty
        // list starts playback.
        if(bean?.list?.isNotEmpty() == true){
            checkRefreshAndPlay()
        }else {
            showEmpty()
        }
        // The adapter is filled from the view model's flow data rather than from bean, and gets an
        // empty list when that data or its list is null.
        musicAdapter.submitList(viewModel.flowData.value?.list ?: emptyList())
    }


    override fun playCurrent(retry: Boolean, notify: Boolean) {
        // If no page carries the current tag yet, findViewWithTag gives null and assigning it to a
        // non-null View throws; the catch prints it and nothing starts playing.
        try {
            val currentItem = binding.viewPager2.currentItem
            viewModel.checkAndTriggerLoadMore(currentItem)
            val item = viewModel.getItem(currentItem)
            exposureItem(item, currentItem)
            val findViewWithTag: View = binding.viewPager2.findViewWithTag(currentItem)
            val url = item?.audioUrl
            // Binds the audio player views found by id inside the tagged page, and starts the
            // item's audio URL in them.
            MediaPlayManager.startPlay(url, ViewAudioplayerBinding.bind(findViewWithTag))
            if(notify){
             notifyCurrent(item,findViewWithTag)
            }
        }catch(tr : Throwable){
            tr.printStackTrace()
        }

    }

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("tomoviee_audio_creativity")
    }

    override fun deleteCurrentItem() {
        itemData?.let {
            (viewModel.flowData.value as? InpirationFlowDataBean)?.list!!.remove(it)
            musicAdapter.removeItem(it)
        }
    }

    override fun isInitRefresh(): Boolean {
        // A refresh is skipped only when the view model is on page 1 and the adapter already has
        // items; for example, pageIndx 1 with ten items gives false, while pageIndx 1 with none,
        // or any other pageIndx, gives true.
        if(viewModel.pageIndx == 1){
            if(musicAdapter.currentList.isNotEmpty()){
                return false
            }
        }
        return true
    }


}
