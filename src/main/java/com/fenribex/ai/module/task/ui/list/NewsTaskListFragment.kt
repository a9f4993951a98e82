/*
 * Shows a paged task list that switches between a linear list with inline audio playback and a
 * three-column grid of grouped media. loadData asks the view model for a page; showContentView
 * stores the returned TaskListEntity, and renderCurrentList passes it to whichever adapter the
 * current display mode selects. The display mode comes from TaskManager.taskDisplayModeFlow, and
 * applyDisplayMode swaps the layout manager, spacing, adapter and scroll tracker to match. One
 * shared ExoAudioPlayer drives the icon, time text and spectrum of the row last tapped, held
 * through weak references. Refresh, mode changes, visibility changes and the scroll tracker stop
 * the player and drop those references. initView must run before applyDisplayMode or
 * renderCurrentList, because both use the lateinit adapters and layout managers it creates.
 */
package com.fenribex.ai.module.task.ui.list

import subscriber.EventSubscriber
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.EventConstants
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.event.Event
import com.fenribex.ai.module.common.extensions.addDebouncedVisibilityTracker
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.task.R
import com.fenribex.ai.module.task.databinding.FragmentNewsTaskListBinding
import com.fenribex.ai.module.task.entity.AssetPromptsReq
import com.fenribex.ai.module.task.entity.InteractTaskResultBody
import com.fenribex.ai.module.task.entity.TaskDisplayMode
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskFilterType
import com.fenribex.ai.module.task.entity.TaskInfoBody
import com.fenribex.ai.module.task.entity.TaskListEntity
import com.fenribex.ai.module.task.entity.getPrompt
import com.fenribex.ai.module.task.entity.getTrackTaskStatus
import com.fenribex.ai.module.task.manager.TaskManager
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.manager.toAudioEdit
import com.fenribex.ai.module.task.manager.toPhotoEdit
import com.fenribex.ai.module.task.manager.toVideoEdit
import com.fenribex.ai.module.task.ui.list.adapter.DefaultTaskAdapter
import com.fenribex.ai.module.task.ui.list.adapter.TaskMediaGroupedAdapter
import com.fenribex.ai.module.task.ui.list.viewholder.TaskAudioViewHolder
import com.fenribex.ai.module.task.ui.viewmodel.TaskGroupedMapper
import com.fenribex.ai.module.task.widget.waveform.AudioSpectrumView
import com.ws.libs.media.player.ExoAudioPlayer
import com.ws.libs.media.player.ExoAudioPlayer.State
import com.ws.libs.media.player.formatMediaTime
import com.ws.libs.utils.dp
import com.ws.libs.utils.truncate
import org.greenrobot.eventbus.Subscribe as SubscribeEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.ThreadMode

@EventSubscriber
open class NewsTaskListFragment : TaskListFragment() {
    /**
     * The same provider is passed to setViewProvider while the property is being created, so it is
     * registered before any lifecycle callback reads binding.
     */
    internal val binding: FragmentNewsTaskListBinding by ViewBindingProvider(
        FragmentNewsTaskListBinding::class.java
    ).also { setViewProvider(it) }

    private lateinit var taskAdapter: DefaultTaskAdapter
    /**
     * Created on first access with requireContext, so nothing may touch it before the fragment is
     * attached; initObserve is the first user.
     */
    private val audioPlayer: ExoAudioPlayer by lazy { ExoAudioPlayer(requireContext()) }

    /**
     * These three getters return null when no row is selected or the referenced view has been
     * collected, so every use is null-safe.
     */
    private val curIv: AppCompatImageView?
        get() = curIvRef?.get()

    private val curTv: TextView?
        get() = curTvRef?.get()

    private val curWv: AudioSpectrumView?
        get() = curWvRef?.get()

    /**
     * Resets the current row's time text and spectrum before dropping the references. The order
     * matters: the getters read the references, so nulling them first would leave the old row
     * showing a running state. The play icon is not reset here; onClickPlay and the state observer
     * handle it.
     */
    private fun clearAudioReferences() {
        curTv?.setText("00:00")
        curWv?.isPlaying = false
        curIvRef = null
        curWvRef = null
        curTvRef = null
    }

    /**
     * Removes index 0 until none remain, so spacing decorations do not pile up when the mode is
     * switched back and forth.
     */
    private fun clearItemDecorations() {
        val recyclerView = binding.rvTasks
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    /**
     * Called only after clearItemDecorations, so the grid gets just this one spacing decoration.
     */
    private fun ensureGridSpacing() {
        val recyclerView = binding.rvTasks
        val spacing = 4.dp
        recyclerView.space(spacing, 12.dp)
    }

    /**
     * When the entity has task infos, only the first one is sent as a "delete" interaction
     * together with the entity's category. An entity without infos falls back to deleting by its
     * taskId.
     */
    private fun handleMediaFailedTaskDeletion(taskEntity: TaskEntity) {
        val firstTask = taskEntity.taskInfos?.firstOrNull()
        if (firstTask != null) {
            taskResultViewModel.interactTaskResult(
                data = InteractTaskResultBody(
                    "delete", listOf(
                        TaskInfoBody(
                            taskId = firstTask.taskId,
                            taskInfoId = firstTask.taskInfoId
                        )
                    )
                ),
                category = taskEntity.category
            )
        } else {
            taskResultViewModel.delTask(taskEntity.taskId)
        }
    }

    /**
     * A missing argument or a name that does not match an enum constant makes valueOf throw;
     * runCatching turns that into null, and the method returns ALL.
     */
    open fun resolveInitialFilterType(): TaskFilterType {
        val name = arguments?.getString(KEY_FILTER_TYPE)
        return name?.let {
            runCatching {
                TaskFilterType.valueOf(it)
            }.getOrNull()
        } ?: TaskFilterType.ALL
    }

    /**
     * Resolved once, on the first loadData, and reused for every later page request; subclasses
     * can change it by overriding resolveInitialFilterType.
     */
    val initialFilterType: TaskFilterType by lazy {
        resolveInitialFilterType()
    }

    override fun getTaskType(): Nothing? {
        return null
    }

    override fun initObserve() {
        super.initObserve()
        // Progress arrives as a number, is converted to Long and formatted into the current row's
        // time text.
        audioPlayer.getProgress().observe(this) {
            curTv?.setText(it.toLong().formatMediaTime())
        }
        // State changes are ignored while no row is current. LOAD leaves the icon and spectrum as
        // they are.
        audioPlayer.getPlayerState().observe(this) { state ->
            val iv = curIv ?: return@observe
            when (state) {
                State.LOAD -> {}

                State.START, State.PLAY -> {
                    iv.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_icon40_pause)
                    curWv?.isPlaying = true
                }

                State.PAUSE, State.STOP -> {
                    iv.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_icon40_play)
                    curWv?.isPlaying = false
                }
            }
        }
        audioPlayer.getTtfData().observe(this) {
            curWv?.updateFFT(it)
        }
        // currentDisplayMode starts from the flow's own value, so the first collected mode is
        // normally a no-op. Only a real change swaps the adapter and re-renders the stored list,
        // with no reload.
        viewLifecycleOwner.lifecycleScope.launchSafely {
            TaskManager.taskDisplayModeFlow.collectLatest { mode ->
                if (currentDisplayMode != mode) {
                    applyDisplayMode(mode)
                    renderCurrentList()
                }
            }
        }
    }

    override fun initView() {
        binding.run {
            // super.initView runs inside binding.run, before the base fragment's empty, error and
            // search-empty bindings are assigned.
            super.initView()
            emptyBinding = emptyLayout
            errorBinding = errorLayout
            searchEmptyBinding = searchEmptyLayout
            // Pull-to-refresh goes back to page 1 and asks for a scroll to top. It also stops
            // audio, because the rows holding the current views are about to be replaced.
            refreshLayout.setOnRefreshListener {
                updateCredits()
                needToTop = true
                currentPage = 1
                loadData()
                audioPlayer.stop()
                clearAudioReferences()
            }
            // Load more leaves currentPage as it is and requests data with it.
            refreshLayout.setOnLoadMoreListener {
                updateCredits()
                loadData()
            }
            taskAdapter = DefaultTaskAdapter(requireActivity()).apply {
                // The confirmation dialog is shown only when the adapter asks for it; otherwise
                // the task is deleted at once.
                onDelTask = { taskId, needDialog ->
                    if (needDialog) {
                        showDelDialog {
                            taskResultViewModel.delTask(taskId)
                        }
                    } else {
                        taskResultViewModel.delTask(taskId)
                    }
                }
                // The saved name is the prompt passed through truncate(20), while the full prompt
                // goes into the prompt field.
                onSavePrompts = {
                    viewModel.assetPrompts(
                        req = AssetPromptsReq(
                            name = it.getPrompt().truncate(20),
                            prompt = it.getPrompt()
                        ),
                        taskStatus = it.getTrackTaskStatus(),
                        taskType = it.taskType
                    )
                }
                onRegenerate = {
                    taskResultViewModel.taskRegenerate(it)
                }
                onFailedClick = { info ->
                    showFailedDialog(info, 0)
                }
                onIdleTaskClicker = {
                    showCancelIdleTaskDialog(it)
                }
                // Type 1 opens photo edit, 2 video edit and 3 audio edit, all tagged with
                // "task_page"; any other value does nothing.
                onEdit = { type, task ->
                    when (type.toInt()) {
                        1 -> task.toPhotoEdit("task_page")
                        2 -> task.toVideoEdit(pageName = "task_page")
                        3 -> task.toAudioEdit(pageName = "task_page")
                    }
                }
                // Tapping a new row resets the previous row's icon to play, clears the old
                // references and loads the new file; a null filePath loads nothing. Tapping the
                // current row again toggles playOrPause. In both cases the tapped views become the
                // current ones.
                onClickPlay = { iv, wv, tv ->
                    if (curIv == null || curIv != iv) {
                        curIv?.setImageResource(com.fenribex.ai.module.res.R.drawable.rm_icon40_play)
                        clearAudioReferences()
                        wv.filePath?.let {
                            audioPlayer.setUrl(it)
                        }
                    } else {
                        audioPlayer.playOrPause()
                    }
                    curIvRef = WeakReference(iv)
                    curWvRef = WeakReference(wv)
                    curTvRef = WeakReference(tv)
                }
            }
            mediaGroupedAdapter = TaskMediaGroupedAdapter(requireContext()).apply {
                onDeleteFailedTask = { task ->
                    handleMediaFailedTaskDeletion(task)
                }
            }
            linearLayoutManager = LinearLayoutManager(requireContext())
            // Three spans per row: header and footer rows take all three, and each media item
            // takes one, giving three items per row.
            gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Header and footer rows take the whole row
                        return when (mediaGroupedAdapter.getItemViewType(position)) {
                            TaskMediaGroupedAdapter.TYPE_HEADER, TaskMediaGroupedAdapter.TYPE_FOOTER -> 3

                            else -> 1
                        }
                    }
                }
            }
            // No item animations run when lists are submitted or adapters are swapped.
            rvTasks.itemAnimator = null
            applyDisplayMode(currentDisplayMode)
        }
    }

    internal var currentDisplayMode: TaskDisplayMode = TaskManager.taskDisplayModeFlow.value

    private lateinit var mediaGroupedAdapter: TaskMediaGroupedAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Holds the last loaded page, so a display-mode change can re-render without a network reload;
     * it stays null until the first content arrives.
     */
    private var latestTaskList: TaskListEntity? = null

    /**
     * Weak references, so recycled or destroyed row views are not kept alive by the player
     * callbacks.
     */
    private var curIvRef: WeakReference<AppCompatImageView>? = null

    private var curWvRef: WeakReference<AudioSpectrumView>? = null

    private var curTvRef: WeakReference<TextView>? = null

    /**
     * DEFAULT uses the linear manager with 8dp spacing and the task adapter, and attaches the
     * audio tracker only once. Every other mode detaches the tracker, stops audio and uses the
     * grid. needToTop is set so the next render starts at the top.
     */
    internal fun applyDisplayMode(mode: TaskDisplayMode) {
        currentDisplayMode = mode
        needToTop = true
        clearItemDecorations()
        if (mode == TaskDisplayMode.DEFAULT) {
            binding.rvTasks.layoutManager = linearLayoutManager
            binding.rvTasks.space(
                space = 8.dp,
                verticalEdge = 8.dp,
            )
            binding.rvTasks.adapter = taskAdapter
            if (scrollListener == null) {
                scrollListener = addAudioPlayerTracker(binding.rvTasks)
            }
        } else {
            scrollListener?.let {
                binding.rvTasks.removeOnScrollListener(it)
            }
            scrollListener = null
            audioPlayer.stop()
            clearAudioReferences()
            binding.rvTasks.layoutManager = gridLayoutManager
            ensureGridSpacing()
            binding.rvTasks.adapter = mediaGroupedAdapter
        }
    }

    /**
     * Does nothing before the first content arrives. In DEFAULT mode the scroll to top waits for
     * the submitList commit callback and goes through scrollToTop, which also stops audio.
     */
    internal fun renderCurrentList() {
        val taskList = latestTaskList ?: return
        if (currentDisplayMode == TaskDisplayMode.DEFAULT) {
            taskAdapter.submitList(taskList.list ?: emptyList()) {
                if (needToTop) {
                    scrollToTop()
                }
            }
        } else {
            // NO_MORE rows are dropped from the grid. A footer is added when count is at least 20:
            // a count of 20 gives hasMore true, and 19 gives false.
            val tasks = taskList.list.orEmpty()
                .filterNot { it.category == TaskType.NO_MORE.category }
            val mappedItems = TaskGroupedMapper.appendFooterIfNeeded(
                list = TaskGroupedMapper.mapForGrouping(tasks, emptyList(), true),
                hasMore = taskList.count >= 20
            )
            mediaGroupedAdapter.submitList(mappedItems)
            // The grid path scrolls and clears needToTop itself instead of calling scrollToTop.
            if (needToTop) {
                binding.rvTasks.scrollToPosition(0)
                needToTop = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        audioPlayer.stop()
        clearAudioReferences()
        // A category other than -1 marks a pending reload request. The page reloads from page 1,
        // and category is reset to -1 so the request is handled only once.
        RouterParams.run {
            if (category != -1) {
                needToTop = true
                binding.searchEmptyLayout.root.visibility = View.GONE
                // The loading indicator is shown only while the list itself is hidden.
                if (binding.rvTasks.visibility != View.VISIBLE) {
                    binding.ivDataLoading.visibility = View.VISIBLE
                }
                currentPage = 1
                loadData()
                category = -1
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding the page stops playback and clears the current row.
        if (!isVisibleToUser) {
            audioPlayer.stop()
            clearAudioReferences()
        }
    }

    override fun onPause() {
        super.onPause()
        audioPlayer.stop()
        clearAudioReferences()
    }

    override fun onLoadComplete(isAll: Boolean) {
        super.onLoadComplete(isAll)
        binding.errorLayout.root.visibility = View.GONE
        // Load more is turned off once the base reports that every page has been loaded.
        binding.refreshLayout.setEnableLoadMore(!isAll)
        // Makes sure DEFAULT mode has one audio tracker, even if none was attached while another
        // mode was active.
        if (currentDisplayMode == TaskDisplayMode.DEFAULT && scrollListener == null) {
            scrollListener = addAudioPlayerTracker(binding.rvTasks)
        }
    }

    override fun loadData() {
        viewModel.getTaskList(initialFilterType, currentPage)
    }

    /**
     * 监听播放器是否播放，如果回收[TaskAudioViewHolder]需要关闭播放器
     * 或者播放器播放状态需要改变
     */
    fun addAudioPlayerTracker(rv: RecyclerView): RecyclerView.OnScrollListener {
        // No delay, and nothing is done on the first callback. For each reported position that
        // holds an audio row whose taskId matches the current spectrum view's tag, playback stops.
        // The item is looked up in viewModel.taskListLiveData, not in latestTaskList.
        return rv.addDebouncedVisibilityTracker(R.id.waveformView, lifecycleScope, 0L, {
        }, {
            it.forEach { pos ->
                if (rv.findViewHolderForAdapterPosition(pos) is TaskAudioViewHolder) {
                    val item = viewModel.taskListLiveData.value?.list?.getOrNull(pos)
                    if (curWv?.tag == item?.taskId) {
                        audioPlayer.stop()
                        clearAudioReferences()
                    }
                }
            }
        })
    }

    /**
     * Stops audio before jumping to position 0, tells TaskManager with false, and clears needToTop
     * so the next render does not scroll again.
     */
    override fun scrollToTop() {
        audioPlayer.stop()
        clearAudioReferences()
        binding.rvTasks.scrollToPosition(0)
        lifecycleScope.launchSafely {
            TaskManager.scrollToTop(false)
        }
        needToTop = false
    }

    /**
     * needAnimation decides both whether the next render scrolls to top and whether the loading
     * indicator appears. The view changes are posted through MainScope, and the reload starts from
     * page 1.
     */
    override fun autoRf(needAnimation: Boolean) {
        updateCredits()
        needToTop = needAnimation
        MainScope().launchSafely {
            if (needAnimation) {
                binding.searchEmptyLayout.root.visibility = View.GONE
                binding.ivDataLoading.visibility = View.VISIBLE
            }
        }
        currentPage = 1
        loadData()
    }

    override fun showContentView(taskListEntity: TaskListEntity) {
        taskListEntity.list?.firstOrNull()?.taskType
        binding.refreshLayout.visibility = View.VISIBLE
        binding.rvTasks.visibility = View.VISIBLE
        binding.searchEmptyLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        emptyBinding?.root?.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE

        // Stored before rendering, so a later mode switch can redraw this page.
        latestTaskList = taskListEntity
        renderCurrentList()

        // Both finish calls are made because either refresh or load more may have started this
        // load.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun showEmptyView() {
        super.showEmptyView()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // After the base empty view is shown, the list, error layout and loading indicator are
        // hidden.
        binding.rvTasks.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE
    }

    override fun showErrorView() {
        super.showErrorView()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // The error state hides the whole refresh layout, not only the list; showContentView makes
        // it visible again.
        binding.refreshLayout.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE
    }

    fun updateCredits() {
        lifecycleScope.launchSafely {
            TaskManager.updateCredits()
        }
    }

    /**
     * Delivered on the main thread, because autoRf touches views and the refresh state.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event<Int>) {
        // The task list update event forces a first-page reload with the loading indicator.
        if (event.code == EventConstants.EVENT_TASK_LIST_UPDATE) {
            autoRf(true)
        }
    }

    companion object {
        private const val KEY_FILTER_TYPE = "key_filter_type"

        @JvmStatic
        fun newInstance(filterType: TaskFilterType): NewsTaskListFragment {
            val fragment = NewsTaskListFragment()
            val args = Bundle()
            args.putString(KEY_FILTER_TYPE, filterType.name)
            fragment.arguments = args
            return fragment
        }
    }
}
