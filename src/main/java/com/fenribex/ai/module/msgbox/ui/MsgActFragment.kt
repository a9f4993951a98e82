/*
 * Shows the activity messages of the message box as a paged list, marks an item read when it is
 * tapped and then opens its target. initObserve sets the fragment view model's type to 1, starts
 * loading, and routes its LiveData into the adapter, the refresh layout and the empty/error view.
 * Pages reach the list through fillData. The init flag stays true until the first result arrives,
 * so the activity-level showToast signal only triggers a refresh after that. Once no further pages
 * remain, a footer is shown below the list.
 */
package com.fenribex.ai.module.msgbox.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.msgbox.adapter.AdapterWithFooter
import com.fenribex.ai.module.msgbox.databinding.FragMsgActBinding
import com.fenribex.ai.module.msgbox.databinding.ItemMsgActBinding
import com.fenribex.ai.module.msgbox.entity.MsgItem
import com.fenribex.ai.module.msgbox.util.JumpUtil
import com.fenribex.ai.module.msgbox.util.TimeFormatUtil
import com.fenribex.ai.module.msgbox.vm.MsgSysViewModel
import com.fenribex.ai.module.msgbox.vm.MsgboxViewModel
import com.fenribex.ai.module.msgbox.widget.ViewEmptyError
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class MsgActFragment : BaseFragment() {
    /**
     * The same provider is handed to the base class in the init block, and the binding delegate
     * reads from it.
     */
    private val bindingProvider = ViewBindingProvider(FragMsgActBinding::class.java)
    private val binding: FragMsgActBinding by bindingProvider
    private val viewModel: MsgSysViewModel by viewModels()
    private val activityViewModel: MsgboxViewModel by activityViewModels()
    /**
     * Null until initList runs. fillData submits to this raw adapter, while the RecyclerView holds
     * the wrapped one.
     */
    private var adapter: BindAdapter<MsgItem, ItemMsgActBinding>? = null
    var adapterWithFooter: AdapterWithFooter<MsgItem, ItemMsgActBinding>? = null
    lateinit var viewEmptyError: ViewEmptyError

    /**
     * Cleared by the first fillData call. Until then, showToast events are ignored.
     */
    private var init: Boolean = true

    init {
        setViewProvider(bindingProvider)
    }

    fun initList() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val srcAdapter = object : BindAdapter<MsgItem, ItemMsgActBinding>(){
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMsgActBinding {
                return ItemMsgActBinding::inflate
            }

            override fun ItemMsgActBinding.onBindView(item: MsgItem, position: Int) {
                tvContent.text = item.title

                Glide.with(this@MsgActFragment)
                    .load(item.iconUrl)
                    .placeholder(R.drawable.rm_ic360_audio)
                    .into(ivAct)

                ivAct.corners(getDpf(12))

                // Only isRead == 1 counts as read. Any other value shows the unread dot.
                vNew.visibility = if(1 == item.isRead) View.GONE else View.VISIBLE
                root.onLightClickListener {
                    if(1 != item.isRead){
                        // The update is optimistic: the badge count and the dot change at once,
                        // before the server replies. For example, a count of 5 drops to 4 and
                        // returns to 5 only if markRead reports failure.
                        MMKVManager.setMessageBoxNumber(MMKVManager.getMessageBoxNumber() - 1)
                        viewModel.markRead(item.userMsgId.toString()) { isSuc ->
                            if(!isSuc){   // 读取失败，恢复成功前的样子
                                MMKVManager.setMessageBoxNumber(MMKVManager.getMessageBoxNumber() + 1)
                                item.isRead = 0
                                vNew.visibility = View.VISIBLE
                            }
                        }
                        item.isRead = 1
                        vNew.visibility = View.GONE
                    }

                    // This runs on every tap, read or not. If the fragment is detached, it falls
                    // back to the application context.
                    JumpUtil.jump(this@MsgActFragment.activity ?: app, item)
                }

                tvTime.text = TimeFormatUtil.formatTime(item.createTime)
            }
        }

        val composeAdapter = AdapterWithFooter(srcAdapter)

        // The RecyclerView gets the wrapped adapter so that the footer row can be appended after
        // the items.
        binding.rvList.adapter = composeAdapter.wrap()

        adapter = srcAdapter
        adapterWithFooter = composeAdapter
    }

    /**
     * A null list is skipped, but it still clears init.
     */
    fun fillData(list: ArrayList<MsgItem>?) {
        init = false
        list?.let {
            adapter?.submitList(it)
        }
    }

    override fun initObserve() {
        viewModel.type = 1
        viewModel.loadData()

        viewModel.flowData.observe(this) {
            activityViewModel.hideLoading()
            fillData(it?.list)
        }

        viewModel.loadMoreEnable.observe(this) {
            // When no pages remain, load-more is switched off and the footer is shown after a 500
            // ms delay.
            binding.srlList.setEnableLoadMore(it!!)

            if(!it){
                binding.srlList.postDelayed({
                    adapterWithFooter?.showFooter()
                }, 500)
            }
        }

        viewModel.loadDone.observe(this) {
            // Both spinners are ended, because a completed load may have come from either
            // load-more or a refresh.
            if(it){
                binding.srlList.finishLoadMore()
                binding.srlList.finishRefresh()
            }
        }

        activityViewModel.showToast.observe(this) {
            // This prevents a refresh from overlapping the initial load.
            if (!init) {
                viewModel.refreshData()
            }
        }

        viewModel.pageState.observe(this) {
            setPageState(it!!)
        }
    }

    override fun initView() {
        viewEmptyError = ViewEmptyError(binding.layoutEmptyError)

        initList()

        binding.srlList.setEnableLoadMore(true)
        // Pull-to-refresh is off. Reloads come only from showToast or from the error view's retry.
        binding.srlList.setEnableRefresh(false)
        binding.srlList.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // 1: content, 2: empty, 3: error; other states are ignored
    fun setPageState(pageState: Int) {
        // Loading is hidden for every state, including the ignored ones.
        activityViewModel.hideLoading()

        when (pageState){
            1 -> {
                viewEmptyError.hide()

                binding.srlList.visibility = View.VISIBLE
            }

            3 -> {
                // Retry reloads through refreshData instead of loadData.
                viewEmptyError.showError {
                    viewModel.refreshData()
                }

                binding.srlList.visibility = View.GONE
            }

            2 -> {
                viewEmptyError.showEmpty()

                binding.srlList.visibility = View.GONE
            }
        }
    }

    companion object {
        fun newInstance(): MsgActFragment {
            return MsgActFragment()
        }
    }
}
