/*
 * Shows a detail page of system messages whose layout and data category depend on the routed
 * `mode` value. initView sets up the header and the load-more list, then lets each fitting
 * PageProcessor fill the binding and keeps the last one as pageProcessor. initObserve only does
 * anything once that processor exists: it points MsgSysViewModel at the processor's category,
 * starts loading, and wires LiveData to the list and the empty/error views. Processors call back
 * through PageAction to follow users or open work and profile pages.
 */
package com.fenribex.ai.module.msgbox

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.msgbox.databinding.ActivityLabelDetailBinding
import com.fenribex.ai.module.msgbox.entity.MsgItem
import com.fenribex.ai.module.msgbox.entity.MsgboxListData
import com.fenribex.ai.module.msgbox.ui.LabelDetailFollow
import com.fenribex.ai.module.msgbox.ui.LabelDetailLike
import com.fenribex.ai.module.msgbox.ui.LabelDetailUse
import com.fenribex.ai.module.msgbox.vm.MsgSysViewModel
import com.fenribex.ai.module.msgbox.widget.ViewEmptyError

@Route(path = "/module_msgbox/msgbox_labeldetail_activity")
class LabelDetailActivity : BaseActivity(), PageAction {

    /**
     * Handed to the base class in init, and `binding` reads through the same provider.
     */
    private val viewBindingProvider = ViewBindingProvider(ActivityLabelDetailBinding::class.java)
    private val binding by viewBindingProvider
    lateinit var viewEmptyError: ViewEmptyError
    private val viewModel by viewModels<MsgSysViewModel>()

    @JvmField
    @Autowired
    var mode = 0

    init {
        setViewProvider(viewBindingProvider)
    }

    /**
     * Each processor gets this activity both as its host and as the PageAction for its callbacks.
     */
    private val processors: List<PageProcessor> by lazy {
        val likeProcessor = LabelDetailLike(this)
        val followProcessor = LabelDetailFollow(this)
        val useProcessor = LabelDetailUse(this)
        listOf(likeProcessor, followProcessor, useProcessor)
    }
    /**
     * Stays null when no processor fits `mode`, and then initObserve registers no observers.
     */
    private var pageProcessor: PageProcessor? = null

    override fun initObserve() {
        val processor = pageProcessor
        if (processor != null) {
            // Type and category are set before loadData so the first request already uses them.
            viewModel.type = 2
            viewModel.setCate(processor.geCate())
            viewModel.loadData()

            viewModel.flowData.observe(this) {
                markUnread(it)
                processor.fillData(it)

            }
            viewModel.loadMoreEnable.observe(this) {
                binding.srlDetail.setEnableLoadMore(it)
                if (!it) {
                    // Waits 500 ms and reads pageProcessor again at that point, not the local
                    // `processor`.
                    binding.srlDetail.postDelayed({
                        pageProcessor?.showNoMore()
                    }, 500)

                }
            }
            viewModel.loadDone.observe(this) {
                if (it) {
                    // Both are finished because the same done signal follows either a page load or
                    // a retry refresh.
                    binding.srlDetail.finishLoadMore()
                    binding.srlDetail.finishRefresh()
                }
            }
            viewModel.pageState.observe(this) {
                setPageState(it)
            }
        }
    }

    override fun initView() {
        toImmersive()

        val layoutEmptyError = binding.layoutEmptyError
        viewEmptyError = ViewEmptyError(layoutEmptyError)

        binding.run {
            val ivBack = binding.ivBack
            ivBack.offsetStatusBarMargin()
            ivBack.onLightClickListener {
                finish()
            }

            srlDetail.setEnableLoadMore(true)
            // Pull-to-refresh is off, so further pages come only through load-more.
            srlDetail.setEnableRefresh(false)
            srlDetail.setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }

        // There is no break, so every fitting processor runs process, and the last fitting one
        // wins.
        for (item in processors) {
            if (item.isFit(mode)) {
                pageProcessor = item
                item.process(binding)
            }
        }
    }

    // Reports the messages that are not yet read as read
    fun markUnread(msgboxListData: MsgboxListData?) {
        // Example: items with isRead 0, 1 and 2 send the ids of the first and third. Null data or
        // a null list sends nothing.
        msgboxListData?.list?.apply {
            val ids = filter {
                it.isRead != 1
            }.map {
                it.userMsgId.toString()
            }.toTypedArray()
            if (ids.isNotEmpty()) {
                // The result of marking is ignored.
                viewModel.markRead(ids) {

                }
            }
        }
    }

    override fun onFollow(follow: Boolean, uid: String, callback: (Boolean) -> Unit) {
        // A uid that is not numeric makes toLong throw.
        viewModel.follow(uid.toLong(), follow, callback)
    }

    override fun onMyWork(item: MsgItem) {
        val sid = item.parsedResult?.getSid()
        if (!sid.isNullOrEmpty()) {
            // Opens the flow page with model 3 only when the parsed result has a non-empty sid.
            ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity")
                .withInt("model", 3)
                .withString("sid", sid)
                .navigation()
        }
    }

    override fun onUser(item: MsgItem) {
        // A missing uid gives 0L, and a non-numeric one throws.
        ARouter.getInstance().build("/module_home/main_other_mine_activity")
            .withLong("wsid", item.parsedResult?.getUid()?.toLong() ?: 0L)
            .navigation()
    }

    fun setPageState(pageState: Int) {
        // The loader is hidden for every state, and a state other than 1 to 3 changes nothing
        // else.
        binding.ivDataLoading.visibility = View.GONE
        when (pageState) {
            1 -> {
                viewEmptyError.hide()
                binding.srlDetail.visibility = View.VISIBLE
            }
            2 -> {
                viewEmptyError.showEmpty()
                binding.srlDetail.visibility = View.GONE
            }
            3 -> {
                // Retry reloads through refreshData, and the load-done observer then stops the
                // spinners.
                viewEmptyError.showError {
                    viewModel.refreshData()
                }
                binding.srlDetail.visibility = View.GONE
            }
        }
    }
}
