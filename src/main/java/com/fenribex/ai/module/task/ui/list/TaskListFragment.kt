/*
 * Base fragment for a paged task list: subclasses supply loading, refreshing, scrolling and the
 * task type, and this class decides among the error, empty, search-empty and content views.
 * Results arrive through viewModel.taskListLiveData, and currentPage advances from the page the
 * view model reports as answered. A refresh through autoRf is triggered by task-result pushes from
 * the routed TaskService, filter changes, login changes, successful deletes or cancels, and the
 * error view's refresh button. A change of drive space resets to page 1 and calls loadData.
 * Dialogs confirm cancel, delete and failed-task actions before calling the view models.
 */
package com.fenribex.ai.module.task.ui.list

import ArouterRouterHolder.ArouterRouterHelper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.databinding.LayoutNetErrCommBinding
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.extensions.addDebouncedVisibilityTracker
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.LayoutTaskListEmptyBinding
import com.fenribex.ai.module.task.databinding.LayoutTaskListSearchEmptyBinding
import com.fenribex.ai.module.task.entity.InteractTaskResultBody
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskFilterStatusType
import com.fenribex.ai.module.task.entity.TaskFilterType
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.TaskInfoBody
import com.fenribex.ai.module.task.entity.TaskListEntity
import com.fenribex.ai.module.task.entity.getFailedStr
import com.fenribex.ai.module.task.manager.TaskManager
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.fenribex.ai.module.task.ui.viewmodel.TaskViewModel
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.media.player.PlayerBox
import kotlinx.coroutines.flow.collectLatest

abstract class TaskListFragment : BaseFragment() {
    private var playerBox: PlayerBox? = null
    /**
     * Resolved through the router on first use and cast with as?, so it is null when the route
     * yields no TaskService; initObserve then skips collecting task results.
     */
    private val taskService by lazy(LazyThreadSafetyMode.NONE) {
        ArouterRouterHelper.getInstance()
            .build("/module_task/task_service")
            .navigation() as? TaskService
    }
    val viewModel: TaskViewModel by viewModels()

    private val accountService: AccountService by accountService()

    /**
     * Attaches a tracker for the task module's rvVideo views with a 500 ms debounce tied to
     * lifecycleScope, and returns the listener so the caller can keep it, for example in
     * scrollListener.
     */
    fun addAutoPlayerTracker(rv: RecyclerView): RecyclerView.OnScrollListener {
        return rv.addDebouncedVisibilityTracker(com.fenribex.ai.module.task.R.id.rvVideo, lifecycleScope, 500,
            { visibleIndices ->
                visibleIndices.joinToString()
            },
            { visibleIndices ->
                visibleIndices.joinToString()
            })
    }

    /**
     * Stays true until a non-empty page is delivered, so onResume keeps calling loadData after an
     * error or an empty first page.
     */
    private var isFirstLoad = true

    var needToTop = false

    abstract fun scrollToTop()

    /**
     * Page 1 is the only page on which an empty answer switches to the empty view; after a load it
     * is set to viewModel.answeredPage and then incremented, so answeredPage 3 leaves it at 4.
     */
    var currentPage = 1

    /**
     * Called after a page has loaded; advances the page counter.
     */
    open fun onLoadComplete(isAll: Boolean) {
        // The base class ignores isAll; overrides can use it to stop further paging.
        currentPage++
    }

    /**
     * Used by showEmptyView to decide whether the generic empty view appears while no filter is
     * active.
     */
    open fun isTaskEmpty(): Boolean {
        return viewModel.isTaskListEmpty()
    }

    abstract fun getTaskType(): TaskType?

    public var emptyBinding: LayoutTaskListEmptyBinding? = null
        set(value) {
            // Assigning a non-null binding wires it at once through initEmptyView; assigning null
            // only clears the field.
            field = value
            if (value != null) {
                initEmptyView()
            }
        }
    public var searchEmptyBinding: LayoutTaskListSearchEmptyBinding? = null

    open fun initEmptyView() {
    }

    abstract fun loadData()
    public var errorBinding: LayoutNetErrCommBinding? = null
        set(value) {
            // A non-null binding is wired through initNetErrView; a binding replaced later is
            // wired again.
            field = value
            if (value != null) {
                initNetErrView()
            }
        }

    open fun showErrorView() {
        errorBinding?.root?.visibility = View.VISIBLE
    }

    open fun initNetErrView() {
        this.errorBinding?.apply {
            tvRefresh.onLightClickListener {
                // The error view is hidden before the refresh, so a failed reload must show it
                // again through a null list value.
                hideErrorView()
                autoRf(true)
            }
        }
    }

    open fun hideErrorView() {
        this.errorBinding?.apply {
            root.visibility = View.GONE
        }
    }

    open fun showEmptyView() {
        errorBinding?.root?.visibility = View.GONE
        val taskType = getTaskType()
        taskType?.itemType
        // With the filter at ALL/ALL, the generic empty view shows only if the list is really
        // empty; under any other filter the search-empty view shows instead, whatever isTaskEmpty
        // returns.
        if (TaskManager.filterFlow.value == Pair(TaskFilterType.ALL, TaskFilterStatusType.ALL)) {
            emptyBinding?.root?.visibility =
                if (isTaskEmpty()) View.VISIBLE else View.GONE
            searchEmptyBinding?.root?.visibility = View.GONE
        } else {
            emptyBinding?.root?.visibility = View.GONE
            searchEmptyBinding?.root?.visibility = View.VISIBLE
        }

    }


    abstract fun autoRf(needAnimation: Boolean)
    var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The "no" button carries the cancel-task label and does the cancel; the "yes" button means
     * keep waiting and only closes the dialog.
     */
    fun showCancelIdleTaskDialog(taskEntity: TaskEntity) {
        activity?.let { act ->
            val dialog = CommonDialog.create(
                context = act,
                title = getStr(R.string.cancel_task),
                yesText = getStr(R.string.keep_waiting),
                noText = getStr(R.string.cancel_task),
                topText = getStr(R.string.cancel_task_confirmation)
            )
            dialog.setOnNoClickListener {
                dialog.dismiss()
                showLoading()
                viewModel.cancelTask(taskEntity.taskId) { success ->
                    hideLoading()
                    // The list is refreshed only when the cancel succeeds; on failure the loading
                    // indicator is hidden and nothing else changes.
                    if (success) {
                        autoRf(true)
                    }
                }

            }
            dialog.setOnYesClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    fun showFailedDialog(taskInfo: TaskInfo, category: Int) {

        activity?.let { act ->
            val dialog = CommonDialog.createDeleteDialog(
                context = act,
                title = getStr(R.string.generation_failed),
                desc = getFailedStr(taskInfo.failType),
            )
            dialog.setOnYesClickListener {
                dialog.dismiss()
                // Deletes this single task info with interact "delete"; the outcome comes back
                // through taskResultViewModel.deleteRes, observed in initObserve.
                taskResultViewModel.interactTaskResult(
                    InteractTaskResultBody(
                        interact = "delete", taskInfos = listOf(
                            TaskInfoBody(
                                taskId = taskInfo.taskId,
                                taskInfoId = taskInfo.taskInfoId
                            )
                        )
                    ), category =
                        category
                )
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    fun showDelDialog(onClickListener: () -> Unit) {
        activity?.let { act ->
            val dialog = CommonDialog.create(
                context = act,
                title = getStr(R.string.confirm_delete),
                yesText = getStr(R.string.delete),
                noText = getStr(R.string.cancel),
            )
            dialog.setOnYesClickListener {
                // The caller's action runs before the dialog is dismissed.
                onClickListener()
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()

            }
            dialog.show()
        }
    }

    /**
     * Overrides should call this so a stale error view is hidden once content arrives.
     */
    open fun showContentView(taskListEntity: TaskListEntity) {
        hideErrorView()
    }

    val taskResultViewModel: TaskResultViewModel by viewModels()
    /**
     * The last filter seen; the filterFlow collector compares each value to it, so a first value
     * of ALL/ALL causes no refresh.
     */
    private var filter: Pair<TaskFilterType, TaskFilterStatusType> =
        Pair(TaskFilterType.ALL, TaskFilterStatusType.ALL)
    /**
     * Read once at construction; the isLogin observer compares each value to it so that only a
     * real change in login state refreshes the list.
     */
    private var isLogin = accountService.isLogin.value == true

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launchSafely {
            // collectLatest cancels handling of an earlier result when a newer one arrives; after
            // handleUpdate, the refresh uses isRegenerate as its animation flag and then resets it
            // to false.
            taskService?.taskResultCollect?.collectLatest { data ->
                GsonUtil.listToJson(data)
                viewModel.handleUpdate(data) {
                    autoRf(taskResultViewModel.isRegenerate)
                    taskResultViewModel.isRegenerate = false
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchSafely {
            // Collected in the view's lifecycle, so collection stops when the view is destroyed
            // and starts again with the next view.
            TaskManager.filterFlow.collect {
                if (it != filter) {
                    autoRf(true)
                }
                filter = it
            }
        }

        viewModel.taskListLiveData.observe(this@TaskListFragment) {
            // A null value means a load error or a logout, and it shows the error view whatever
            // page is current.
            if (it == null) {
                showErrorView()
            } else {
                if (currentPage == 1) {
                    // On page 1, a zero count or an empty list returns early, so neither
                    // isFirstLoad nor the page counter changes.
                    if (it.count == 0) {
                        showEmptyView()
                        return@observe
                    } else if (it.list.isNullOrEmpty()) {
                        showEmptyView()
                        return@observe
                    }
                }
                isFirstLoad = false
                // A count below 20 is treated as the last page. Task results patched into the
                // shown list answer no page and leave the page counter; the next page follows
                // the page answered, however many answers of one page arrive.
                if (!viewModel.isResultUpdate) {
                    currentPage = viewModel.answeredPage
                    onLoadComplete(it.count < 20)
                }
                if (it.count < 20) {
                    // On the last page, a copy of the first task with the NO_MORE category is
                    // appended to the list in place. The find check keeps it from being added
                    // twice if the same list object is delivered again.
                    it.list?.firstOrNull()?.copy(category = TaskType.NO_MORE.category)?.let { templateEntive ->
                        if (it.list?.find { task -> task.category == TaskType.NO_MORE.category } == null) {
                            it.list?.add(templateEntive)
                        }
                    }
                }
                // Called after the NO_MORE item is appended, so the subclass receives the list
                // with that item.
                showContentView(it)

            }
        }

        CydalinDriveApi.currentSpaceId.observe(this) { spaceId ->
            if (spaceId == null || spaceId != 0L) {
                currentPage = 1
                loadData()
            }
        }
        try {
            // A non-null value shows the loading indicator with that value; null hides it.
            taskResultViewModel.showLoading.observe(this) { data ->
                if (data != null) {
                    showLoading(data)
                } else {
                    hideLoading()
                }
            }
            taskResultViewModel.deleteRes.observe(this) { data ->
                if (data != null) {
                    hideLoading()
                    showToast(data)
                    // Only a message equal to the delete_success string refreshes the list; any
                    // other text is just shown as a toast.
                    if (data == getStr(R.string.delete_success)) {
                        autoRf(true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        accountService.isLogin.observe(this) {
            if (!it) {
                // On logout the list is cleared to null, which makes the list observer show the
                // error view; posting delivers it asynchronously.
                viewModel.taskListLiveData.postValue(null)
            }
            if (isLogin != it) {
                autoRf(true)
            }
            isLogin = it
        }

        lifecycleScope.launchSafely {
            // Each true value scrolls the list to the top; false values are ignored.
            TaskManager.scrollToTopStateFlow.collect {
                if (it) {
                    scrollToTop()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume until the first non-empty page has been delivered.
        if (isFirstLoad) {
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        playerBox?.release()
    }

    companion object {
        const val BottomNavbar = "bottom_navbar"
        const val TaskPageEnvent = "task page"
    }
}
