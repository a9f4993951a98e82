/*
 * Shows a vertical ViewPager2 feed of WorkItem pages (video, music or still image), with data
 * source, paging and tracking chosen by the integer mode and, for a single work, by sid.
 * setupViewPager builds the adapter and registers the page listener. initObserve picks the feed
 * type through initType, loads data and routes flowData into fillData, which submits the list and
 * can jump to the index saved in InspirationManager.mCurrentPosition. Each page selection records
 * an exposure and posts playCurrent, which finds the page view by its position tag, starts
 * playback and, when fitted, writes the position and flow data back to InspirationManager. The
 * flags fitted, fittedInit and initOne coordinate that first restored selection.
 */
package com.fenribex.ai.module.inspiration.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.home.databinding.ItemMediaBinding
import com.fenribex.ai.module.home.databinding.ViewAudioplayerBinding
import com.fenribex.ai.module.home.databinding.ViewVideoplayerBinding
import com.fenribex.ai.module.inspiration.entity.AigcConfigItem
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.feature.doubletap.DoubleTapLikeFeature
import com.fenribex.ai.module.inspiration.util.ENTRYITEM
import com.fenribex.ai.module.inspiration.util.GenSimilarUtil
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.inspiration.util.PAGE
import com.fenribex.ai.module.inspiration.util.TypeUtil
import com.fenribex.ai.module.inspiration.video.InteractController
import com.fenribex.ai.module.inspiration.video.MediaPlayManager
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONPAGE
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE
import com.fenribex.ai.module.intangible.service.IntangibleService
import com.fenribex.ai.module.res.R as ResR

open class MediaFragment : VideoFragment() {

    /**
     * Assigned only in setupViewPager; because it is lateinit, fillData, fitForSingle or
     * deleteCurrentItem running before that throw UninitializedPropertyAccessException.
     */
    private lateinit var mediaAdapter: BindAdapter<WorkItem, ItemMediaBinding>

    /**
     * fitted comes from the view model's fit calls in initType and is forced false in intangible
     * mode; when true, fillData jumps to the saved index and updateData writes state back.
     * fittedInit becomes true once that saved index has been selected, and initOne is true only
     * for that selection and is passed on to video playback.
     */
    var fitted = false
    var fittedInit = false
    var initOne = false
    /**
     * Values checked in this class: 0, 1, 2 (audit), 3 with a non-empty sid (single), 4
     * (intangible), 101 and 102; the default -1 reaches getPage's last line.
     */
    var mode = -1
    var sid = ""

    // Whether the author of the first item is the current user
    var isMe = false

    companion object {
        /**
         * Sets mode and sid as plain properties on the new instance.
         */
        fun newInstance(mode: Int, sid: String): MediaFragment {
            return MediaFragment().apply {
                this.mode = mode
                this.sid = sid
            }
        }
    }

    /**
     * Reads the InteractController held in the tag of layoutVideoInteract and passes it the
     * current page; a missing tag or one of another type makes this a no-op. If playCurrent passes
     * a null view, the non-null parameter check throws inside playCurrent's try block.
     */
    fun attachPage(itemView: View) {
        val layout = itemView.findViewById<View>(R.id.layoutVideoInteract)
        val controller = layout.tag as? InteractController
        controller?.updatePage(page)
    }

    /**
     * Removes the item from both the view model's list and the adapter, then records the previous
     * index; deleting at position 5 stores 4. The !! throws if flowData holds no list.
     */
    override fun deleteCurrentItem() {
        val item = itemData ?: return
        val data = viewModel.flowData.value?.list
        data!!.remove(item)
        mediaAdapter.removeItem(item)
        updateData(binding.viewPager2.currentItem - 1)
    }

    /**
     * Modes 2 and 3 record no exposure. Otherwise the entrance is DETAIL for the restored target
     * or when no index is saved (-1), else PULLUP if the index grew and PULLDOWN if not: with
     * lastPosition 3, position 4 gives PULLUP and position 2 gives PULLDOWN. mCurrentPosition is
     * reset to -1 by onPageSelected after each call and set again here only through updateData
     * when fitted.
     */
    override fun exposureItem(item: WorkItem?, position: Int, targetOne: Boolean) {
        if (mode == 2 || mode == 3) return
        var entrance = ENTRYITEM.PULLDOWN
        if (targetOne) {
            entrance = ENTRYITEM.DETAIL
        } else {
            if (InspirationManager.mCurrentPosition == -1) {
                entrance = ENTRYITEM.DETAIL
            } else {
                if (position > lastPosition) entrance = ENTRYITEM.PULLUP
            }
        }
        lastPosition = position
        page = getPage(targetOne)
        pageItemExposure.exposureItem(item, this.page!!, entrance)
    }

    /**
     * A null bean submits an empty list. The jump to the saved index is posted so the pager has
     * taken the new list first; index 0 needs no jump, since the pager starts there.
     */
    override fun fillData(bean: InpirationFlowDataBean?) {
        binding.ivDataLoading.isVisible = false
        val list = bean?.list ?: listOf()
        mediaAdapter.submitList(list)
        if (fitted) {
            if (InspirationManager.mCurrentPosition > 0) {
                binding.viewPager2.post {
                    binding.viewPager2.setCurrentItem(InspirationManager.mCurrentPosition, false)
                }
            }
        }
        initMe(bean)
        if (bean?.list.isNullOrEmpty()) {
            showEmpty()
        }
    }

    /**
     * Single mode turns off refresh and load-more and fetches the one work by sid; a null result
     * only shows a toast and leaves the list unchanged.
     */
    fun fitForSingle() {
        if (isSingleMode()) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            binding.ivDataLoading.isVisible = false
            viewModel.getWorkDetail(sid) { item ->
                if (item == null) {
                    showToast(ResR.string.template_removed)
                }
                item?.let {
                    mediaAdapter.submitList(listOf(it))
                }
            }
        }
    }

    /**
     * Order matters: explicit modes first, then single mode, then any positive mode. Traces: mode
     * 0 with isMe gives MAINMINE; mode 1 or 4 gives MAINMINE; mode 3 with an empty sid is not
     * single and also gives MAINMINE; mode -1 gives HOME for the target and INSPIRATIONDETAIL
     * otherwise.
     */
    fun getPage(targetOne: Boolean): PAGE {
        if (mode == 101) return PAGE.INSPIRATION
        if (mode == 102) {
            return if (targetOne) PAGE.HOME else PAGE.INSPIRATIONDETAIL
        }
        if (mode == 0) {
            return if (isMe) PAGE.MAINMINE else PAGE.MAINOTHER
        }
        if (isSingleMode()) return PAGE.INSPIRATIONDETAIL
        if (mode > 0) return PAGE.MAINMINE
        return if (targetOne) PAGE.HOME else PAGE.INSPIRATIONDETAIL
    }

    /**
     * Single mode ignores selections, because onBindView starts its playback.
     */
    override fun initListener() {
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (!isSingleMode()) {
                    // The else branch runs only for the first restore: fitted, not yet fittedInit,
                    // and a saved index of 0 or more.
                    if (fittedInit || !fitted || InspirationManager.mCurrentPosition < 0) {
                        initOne = false
                        exposureItem(viewModel.getItem(position), position)
                    } else {
                        // Earlier selections, such as the initial page 0 before fillData's posted
                        // jump lands, are dropped without exposure, reset or playback.
                        if (position != InspirationManager.mCurrentPosition) return
                        initOne = true
                        exposureItem(viewModel.getItem(position), position, true)
                        fittedInit = true
                    }
                    InspirationManager.mCurrentPosition = -1
                    // Posted so that the selected page's view is attached before playCurrent looks
                    // it up by tag.
                    binding.viewPager2.post {
                        playCurrent()
                    }
                }
            }
        })
    }

    /**
     * Compares the first item's authorExtra.wsid with the logged-in uid; only a Number wsid can
     * match, so a missing list or a non-numeric id leaves isMe false.
     */
    fun initMe(bean: InpirationFlowDataBean?) {
        isMe = false
        val id = (bean?.list?.getOrNull(0)?.authorExtra?.wsid as? Number)?.toLong()
        if (id != null && getAccount().getUserInfo().uid == id) {
            isMe = true
        }
    }

    /**
     * Intangible mode always loads. The other list modes load only when initType's fit call
     * returned false. The loading observers below are registered in every mode, including single.
     */
    override fun initObserve() {
        if (!isSingleMode()) {
            if (isIntangibleMode()) {
                viewModel.type = INSPIRATIONTYPE.INTANGIBLE
                fitted = false
                viewModel.loadData()
                viewModel.flowData.observe(this) { bean ->
                    fillData(bean)
                }
            } else {
                initType()
                if (!fitted) {
                    viewModel.loadData()
                }
                viewModel.flowData.observe(this) { bean ->
                    fillData(bean)
                }
            }
        } else {
            fitForSingle()
        }
        // One false value ends both the refresh and the load-more animation.
        viewModel.isLoading.observe(this) { isLoading ->
            if (!isLoading) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
        viewModel.showLoading.observe(this) {
            if (it) showLoading(getString(ResR.string.saving))
            else hideLoading()
        }
        // A non-null download result closes the saving dialog and shows the result as a toast.
        viewModel.downloadRes.observe(this) {
            if (it != null) {
                hideLoading()
                showToast(it)
            }
        }
    }

    /**
     * mode 2 uses AUDIT with fitAuditMode; mode 0 uses MEDIA with PUBLISH; mode 1 uses MEDIA with
     * LIKE (both use fitWorksMode); any other mode uses MEDIA with fitMediaDetailPage. Modes 0, 1
     * and 2 turn off load-more.
     */
    override fun initType() {
        if (mode == 2) {
            viewModel.type = INSPIRATIONTYPE.AUDIT
            fitted = viewModel.fitAuditMode()
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            viewModel.type = INSPIRATIONTYPE.MEDIA
            if (mode == 0) {
                binding.refreshLayout.setEnableLoadMore(false)
                viewModel.pageType = INSPIRATIONPAGE.PUBLISH
                fitted = viewModel.fitWorksMode()
            } else if (mode == 1) {
                binding.refreshLayout.setEnableLoadMore(false)
                viewModel.pageType = INSPIRATIONPAGE.LIKE
                fitted = viewModel.fitWorksMode()
            } else {
                viewModel.type = INSPIRATIONTYPE.MEDIA
                fitted = viewModel.fitMediaDetailPage()
            }
        }
    }

    /**
     * Pull-to-refresh starts disabled, but its listener is still set. Each load-more gesture asks
     * the view model to check for more data and ends the animation at once.
     */
    override fun initView() {
        setupViewPager()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.checkLoadMore()
            binding.refreshLayout.finishLoadMore()
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }
    }

    fun isAuditMode(): Boolean {
        return mode == 2
    }

    fun isIntangibleMode(): Boolean {
        return mode == 4
    }

    /**
     * Needs both mode 3 and a non-empty sid; mode 3 without a sid uses the list paths.
     */
    fun isSingleMode(): Boolean {
        return mode == 3 && sid.isNotEmpty()
    }

    /**
     * Runs only through forwardLogin. The page falls back to getPage(false) and the algCode to an
     * empty string. When data is null, the item at the pager's current index is used.
     */
    override fun onSimilar(config: AigcConfigItem?, data: WorkItem?) {
        forwardLogin(requireActivity(), LoginEntrance.INSPIRATION_DETAIL_SAME_STYLE) {
            if (config != null) {
                InfoEventUploadUtil.eventClickGenSimilar(
                    currentItem(),
                    page ?: getPage(false),
                    config.algCode ?: ""
                )
                GenSimilarUtil.genSimilar(
                    config,
                    data = data ?: viewModel.getItem(binding.viewPager2.currentItem)
                )
            } else {
                showToast(
                    getStr(ResR.string.gen_useless)
                )
            }
        }
    }

    /**
     * fitType is called even when itemView is null. Video binds the nested layoutVideoPlayer and
     * passes initOne; music binds the whole page view. Both pass !isAuditMode() as the last
     * argument, and other types only attach double-tap-like outside audit mode.
     */
    fun play(itemView: View?, item: WorkItem?) {
        val type = TypeUtil.getTypeFromOutputFile(item?.outFileType)
        MediaPlayManager.fitType(type)
        if (itemView != null) {
            when (type) {
                INSPIRATIONTYPE.VIDEO -> {
                    val url = item?.playUrl
                    val audioPlayer = itemView.findViewById<View>(R.id.layoutVideoPlayer)
                    MediaPlayManager.startPlay(
                        url,
                        ViewVideoplayerBinding.bind(audioPlayer),
                        false,
                        initOne,
                        !isAuditMode()
                    )
                }

                INSPIRATIONTYPE.MUSIC -> {
                    val url = item?.audioUrl
                    MediaPlayManager.startPlay(
                        url,
                        ViewAudioplayerBinding.bind(itemView),
                        !isAuditMode()
                    )
                }

                else -> {
                    if (!isAuditMode()) {
                        DoubleTapLikeFeature.attachFeature(itemView as? ViewGroup, {
                        })
                    }
                }
            }
        }
    }

    /**
     * Any Throwable, for example no attached view yet carrying the current position as its tag,
     * causes one retry 200 ms later with retry false, so there are at most two attempts.
     */
    override fun playCurrent(retry: Boolean, notify: Boolean) {
        var hasCatch = false
        try {
            val currentPos = binding.viewPager2.currentItem
            val item = viewModel.getItem(currentPos)
            viewModel.checkAndTriggerLoadMore(currentPos)
            val itemView = binding.viewPager2.findViewWithTag<View>(currentPos)
            attachPage(itemView)
            play(itemView, item)
            updateData(currentPos)
            if (notify) {
                notifyCurrent(item, itemView)
            }
        } catch (_: Throwable) {
            hasCatch = true
        }
        if (hasCatch && retry) {
            binding.viewPager2.postDelayed({
                playCurrent(false)
            }, 200)
        }
    }

    override fun setupViewPager() {
        // Pages up to 3 away from the current one stay attached, so they keep their position tags.
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager2.offscreenPageLimit = 3
        mediaAdapter = object : BindAdapter<WorkItem, ItemMediaBinding>() {

            override fun inflate(): (
                LayoutInflater,
                ViewGroup?,
                Boolean
            ) -> ItemMediaBinding {
                return ItemMediaBinding::inflate
            }

            override fun ItemMediaBinding.onBindView(item: WorkItem, position: Int) {
                val binding = this
                // playCurrent finds pages by this tag, and the detail callback compares against
                // it. If the view is rebound from position 2 to 6 before the detail returns, the
                // tag is 6 and the result for 2 is dropped.
                binding.root.tag = position
                val controller =
                    InteractController(binding.layoutVideoInteract, this@MediaFragment, 4, mode)
                        .bind(item)
                if (controller.needDetail()) {
                    viewModel.getWorkDetailMedia(item.id, item.taskId) {
                        if (binding.root.tag == position) {
                            controller.updateDetail(it)
                        }
                    }
                }
                if (controller.needActDetail()) {
                    item.slug?.let {
                        IntangibleService.getActDetail(
                            this@MediaFragment,
                            it
                        ) { item ->
                            controller.updateActDetail(item)
                        }
                    }
                }
                // Views are reused, so all three media containers are hidden before only the one
                // matching the item's type is shown.
                binding.ivPic.isVisible = false
                binding.layoutAudioPlayer.root.isVisible = false
                binding.layoutVideoPlayer.root.isVisible = false
                blurImageToWidget(binding.ivBackground, item.thumbnailUrl)
                val type = TypeUtil.getTypeFromOutputFile(item.outFileType)
                when (type) {
                    INSPIRATIONTYPE.VIDEO -> {
                        binding.layoutVideoPlayer.root.isVisible = true
                        Glide.with(this@MediaFragment)
                            .load(item.thumbnailUrl)
                            .fitCenter()
                            .into(binding.layoutVideoPlayer.ivCover)
                        // Playback starts here in single mode, because onPageSelected skips that
                        // mode.
                        if (isSingleMode()) {
                            play(binding.root, item)
                        }
                    }

                    INSPIRATIONTYPE.MUSIC -> {
                        binding.layoutAudioPlayer.root.isVisible = true
                        // Without a thumbnail, the audio view keeps its previous cover and is not
                        // reset.
                        item.thumbnailUrl?.let {
                            binding.layoutAudioPlayer.flAudio.setCover(it)
                            binding.layoutAudioPlayer.flAudio.reset()
                        }
                        if (isSingleMode()) {
                            play(binding.root, item)
                        }
                    }

                    else -> {
                        binding.ivPic.isVisible = true
                        Glide.with(this@MediaFragment)
                            .load(item.thumbnailUrl)
                            .transform(FitCenter())
                            .into(binding.ivPic)
                    }
                }
                //添加水印
                AiGenWaterMarkFeat.attachWaterMarkForInspiration(binding.root)
            }
        }
        binding.viewPager2.adapter = mediaAdapter
        initListener()
    }

    /**
     * Runs only when fitted and outside audit mode. It saves the index and the flow data, then
     * copies the view model entity's page number into the request stored in InspirationManager.
     */
    fun updateData(currentPos: Int) {
        if (fitted) {
            if (mode != 2) {
                InspirationManager.mCurrentPosition = currentPos
                val data = viewModel.flowData.value
                if (data != null) {
                    InspirationManager.setFlowData(data)
                }
                viewModel.inspirationFlowEntity?.let {
                    InspirationManager.getFlowReq()?.let { flowReq ->
                        flowReq.page = it.page
                    }
                }
            }
        }
    }
}
