/*
 * Drives the shared label-detail screen for a second kind of message row, with the same flow as
 * LabelDetailLike. process stores the binding, sets the title from used_notification and builds
 * the list. initList wraps a BindAdapter in an AdapterWithFooter and attaches the wrapper to the
 * RecyclerView. fillData submits each item list to the inner adapter, and showNoMore reveals the
 * footer. Rows show the remixed_your_work text; isFit matches only mode 1, and geCate returns
 * "13".
 */
package com.fenribex.ai.module.msgbox.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.msgbox.PageAction
import com.fenribex.ai.module.msgbox.PageProcessor
import com.fenribex.ai.module.msgbox.adapter.AdapterWithFooter
import com.fenribex.ai.module.msgbox.databinding.ActivityLabelDetailBinding
import com.fenribex.ai.module.msgbox.databinding.ItemLabelDetailBinding
import com.fenribex.ai.module.msgbox.entity.MsgItem
import com.fenribex.ai.module.msgbox.entity.MsgboxListData
import com.fenribex.ai.module.msgbox.util.TimeFormatUtil
import com.fenribex.ai.module.msgbox.util.parseHtmlText
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class LabelDetailUse(val pageAction: PageAction) :
    PageProcessor {
    /**
     * Stays null until initList runs; showNoMore calls through it safely before then.
     */
    var adapterWithFooter: AdapterWithFooter<MsgItem, ItemLabelDetailBinding>? = null
    private var binding: ActivityLabelDetailBinding? = null
    private var adapter: BindAdapter<MsgItem, ItemLabelDetailBinding>? = null

    /**
     * Returns without change when data or its list is null. The adapter is null before process, so
     * early data is not kept.
     */
    override fun fillData(data: MsgboxListData?) {
        val submitList = data?.list ?: return

        adapter?.submitList(submitList)
    }

    override fun geCate(): String {
        return "13"
    }

    /**
     * Depends on binding being set by process; without it the RecyclerView gets neither a layout
     * manager nor the footer wrapper.
     */
    fun initList() {
        binding?.rvList?.layoutManager = LinearLayoutManager(app, RecyclerView.VERTICAL, false)
        adapter = object : BindAdapter<MsgItem, ItemLabelDetailBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemLabelDetailBinding {
                return ItemLabelDetailBinding::inflate
            }

            override fun ItemLabelDetailBinding.onBindView(item: MsgItem, position: Int) {
                ivCover.corners(8.dpf)
                tvAction.text = getStr(R.string.remixed_your_work)

                // The parsed remark is stored on the item, so the HTML is parsed only on the first
                // bind that finds no cached result.
                item.parsedResult = item.parsedResult ?: parseHtmlText(item.remark ?: "")

                // When no parse result exists, no cover load is started.
                item.parsedResult?.let {
                    Glide.with(app)
                        .load(it.getAssetImage())
                        .placeholder(R.drawable.rm_video_default)
                        .into(ivCover)
                }

                tvFanName.text = item.user?.nickName
                Glide.with(app)
                    .load(item.user?.avatar)
                    .transform(CircleCrop())
                    .placeholder(R.drawable.rm_ic40_avatar)
                    .into(ivFanAvatar)

                tvTime.text = TimeFormatUtil.formatTime(item.createTime)

                // Set again on each bind so that a reused row calls pageAction with its current
                // item.
                ivFanAvatar.onLightClickListener { pageAction.onUser(item) }

                tvFanName.onLightClickListener { pageAction.onUser(item) }

                root.onLightClickListener {
                    pageAction.onMyWork(item)
                }
            }
        }

        adapterWithFooter = AdapterWithFooter(adapter!!)
        binding?.rvList?.adapter = adapterWithFooter?.wrap()
    }

    override fun process(binding: ActivityLabelDetailBinding) {
        this.binding = binding
        this.binding?.tvTitle?.text = getStr(R.string.used_notification)
        // Must follow the assignment above, since initList reads binding.
        initList()
    }

    override fun showNoMore() {
        adapterWithFooter?.showFooter()
    }

    override fun isFit(mode: Int): Boolean {
        return mode == 1
    }
}
