/*
 * Ties MsgSysViewModel, set to type 2 and SYSTEM_CATE, to a refresh layout and a list that has a
 * footer. initView builds the header and list and wires load-more, and initObserve starts the
 * first load and renders flowData, paging and page state. Each list emission first hides the
 * shared loading view held by MsgboxViewModel, then sends the unread ids to markRead. A showToast
 * from MsgboxViewModel, which follows mark-all-read, reloads page one so the new-item dots go
 * away.
 */
package com.fenribex.ai.module.msgbox.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.msgbox.adapter.AdapterWithFooter
import com.fenribex.ai.module.msgbox.databinding.FragMsgSysBinding
import com.fenribex.ai.module.msgbox.databinding.ItemMsgIvlabelBinding
import com.fenribex.ai.module.msgbox.databinding.ItemMsgSysBinding
import com.fenribex.ai.module.msgbox.entity.MsgItem
import com.fenribex.ai.module.msgbox.entity.MsgboxListData
import com.fenribex.ai.module.msgbox.util.JumpUtil
import com.fenribex.ai.module.msgbox.util.TimeFormatUtil
import com.fenribex.ai.module.msgbox.util.parseHtmlText
import com.fenribex.ai.module.msgbox.vm.MsgSysViewModel
import com.fenribex.ai.module.msgbox.vm.MsgboxViewModel
import com.fenribex.ai.module.msgbox.widget.ViewEmptyError
import com.fenribex.ai.module.res.R

/**
 * The message box's system page: the likes, uses and follows entries (each opens its label
 * list), then the system notifications, which are reported read as they are shown.
 */
class MsgSysFragment : BaseFragment() {
    /**
     * The init block passes this to setViewProvider, and binding delegates to it.
     */
    private val bindingProvider = ViewBindingProvider(FragMsgSysBinding::class.java)
    private val binding: FragMsgSysBinding by bindingProvider
    /**
     * Scoped to the fragment, so this page's paging state is its own, while activityViewModel is
     * shared with the other message-box pages.
     */
    private val viewModel: MsgSysViewModel by viewModels()
    private val activityViewModel: MsgboxViewModel by activityViewModels()
    /**
     * Kept unwrapped so submitList can be called on it, while adapterWithFooter wraps the same
     * instance for the RecyclerView.
     */
    private var adapter: BindAdapter<MsgItem, ItemMsgSysBinding>? = null
    var adapterWithFooter: AdapterWithFooter<MsgItem, ItemMsgSysBinding>? = null
    /**
     * Set in initView, and setPageState reads it, so a page state arriving before initView would
     * throw on the uninitialized property.
     */
    lateinit var viewEmptyError: ViewEmptyError

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Each entry differs only in icon, text and the ArouterHelper mode it passes on.
     */
    private fun initHeader() {
        binding.fixHeader.run {
            initLabel(itemLike, R.drawable.rm_ic56_like_collect, R.string.liked_notification, ArouterHelper.LIKE)
            initLabel(itemUse, R.drawable.rm_ic56_used, R.string.used_notification, ArouterHelper.USE)
            initLabel(itemFollow, R.drawable.rm_ic56_add_follow, R.string.new_follower, ArouterHelper.FOLLOW)
        }
    }

    /** mode as the msgbox_system_*_message links give it to LabelDetailActivity */
    private fun initLabel(item: ItemMsgIvlabelBinding, icon: Int, label: Int, mode: Int) {
        item.ivTag.setImageResource(icon)
        item.tvLabel.setText(label)
        item.root.onLightClickListener {
            ARouter.getInstance().build("/module_msgbox/msgbox_labeldetail_activity")
                .withInt("mode", mode)
                .navigation()
        }
    }

    fun initList() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val srcAdapter = object : BindAdapter<MsgItem, ItemMsgSysBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMsgSysBinding {
                return ItemMsgSysBinding::inflate
            }

            override fun ItemMsgSysBinding.onBindView(item: MsgItem, position: Int) {
                // Parsed once and cached on the item, so rebinding a row that scrolls back does
                // not parse the remark again; a null remark is passed as an empty string.
                item.parsedResult = item.parsedResult ?: parseHtmlText(item.remark ?: "")
                tvTitle.text = item.title
                tvContent.text = item.parsedResult?.getContent()
                tvTime.text = TimeFormatUtil.formatTime(item.createTime)
                // The dot shows unless isRead is exactly 1, so a null isRead counts as unread.
                vNew.visibility = if (1 == item.isRead) View.GONE else View.VISIBLE

                // Glide is bound to the fragment, and the placeholder shows until iconUrl has
                // loaded.
                Glide.with(this@MsgSysFragment)
                    .load(item.iconUrl)
                    .placeholder(R.drawable.rm_ic24_message_normal)
                    .into(ivLogo)

                viewForeground.onLightClickListener {
                    // Falls back to the application context when the fragment is no longer
                    // attached to an activity.
                    JumpUtil.jump(this@MsgSysFragment.activity ?: app, item)
                }
            }
        }

        val composeAdapter = AdapterWithFooter(srcAdapter)
        // The RecyclerView shows the adapter from wrap(), while items still go in through
        // srcAdapter.submitList.
        binding.rvList.adapter = composeAdapter.wrap()

        adapter = srcAdapter
        adapterWithFooter = composeAdapter
    }

    override fun initObserve() {
        // Must be set before loadData, because every load builds its MsgListBody from type and
        // cate.
        viewModel.type = 2
        viewModel.setCate(SYSTEM_CATE)
        viewModel.loadData()

        viewModel.flowData.observe(this) {
            activityViewModel.hideLoading()
            // Gets the whole list loaded so far, so after a load-more the earlier items that are
            // still unread locally are sent again together with the new page's ids.
            markUnread(it)
            // A null value or a null list leaves the rows already shown as they are.
            it?.list?.let { list -> adapter?.submitList(list) }
        }

        viewModel.loadMoreEnable.observe(this) {
            binding.srlList.setEnableLoadMore(it)
            // loadMoreEnable turns false once the loaded items reach total, for example 20 of 20.
            // The footer is then shown after 500 ms.
            if (!it) {
                binding.srlList.postDelayed({
                    adapterWithFooter?.showFooter()
                }, 500)
            }
        }

        viewModel.loadDone.observe(this) {
            // Every load ends by setting loadDone to true, on success or failure, so both
            // indicators are stopped whichever one started the load.
            if (it) {
                binding.srlList.finishLoadMore()
                binding.srlList.finishRefresh()
            }
        }

        // All read: the list comes again without its new-item dots.
        activityViewModel.showToast.observe(this) {
            // Skipped until the first page has arrived, so a mark-all-read during the first load
            // does not start a second load.
            if (viewModel.flowData.value != null) {
                viewModel.refreshData()
            }
        }

        viewModel.pageState.observe(this) {
            setPageState(it)
        }
    }

    override fun initView() {
        viewEmptyError = ViewEmptyError(binding.layoutEmptyError)

        initHeader()
        initList()

        // Pull-to-refresh is off, so page one is reloaded only by the error retry and by
        // mark-all-read.
        binding.srlList.setEnableLoadMore(true)
        binding.srlList.setEnableRefresh(false)
        binding.srlList.setOnLoadMoreListener {
            // Asks for the page after the last one that loaded; a failed page is asked for again
            // on the next pull.
            viewModel.loadMore()
        }
    }

    /** Reports the shown messages that are not yet read as read. */
    private fun markUnread(data: MsgboxListData?) {
        // Only items whose isRead is not 1 and whose userMsgId is not null are sent. For example,
        // three items with isRead 1, 0 and null send the last two ids.
        val ids = data?.list.orEmpty().filter { it.isRead != 1 }.mapNotNull { it.userMsgId }.toTypedArray()
        if (ids.isNotEmpty()) {
            // The result is ignored, so local isRead values and the dots stay as they are until
            // the list is loaded again.
            viewModel.markRead(ids) {}
        }
    }

    // 1: content, 2: empty, 3: error
    fun setPageState(pageState: Int) {
        // Every state ends the shared loading view, the empty and error ones included.
        activityViewModel.hideLoading()
        // Any value other than 1, 2 or 3 only hides the loading view.
        when (pageState) {
            1 -> {
                viewEmptyError.hide()
                binding.srlList.visibility = View.VISIBLE
            }

            2 -> {
                viewEmptyError.showEmpty()
                binding.srlList.visibility = View.GONE
            }

            3 -> {
                // Retry reloads page one, and the list stays hidden until pageState becomes 1.
                viewEmptyError.showError {
                    viewModel.refreshData()
                }
                binding.srlList.visibility = View.GONE
            }
        }
    }

    companion object {
        /** The system notices' category (likes, uses and follows have their own lists) */
        const val SYSTEM_CATE = "11"

        fun newInstance(): MsgSysFragment {
            return MsgSysFragment()
        }
    }
}
