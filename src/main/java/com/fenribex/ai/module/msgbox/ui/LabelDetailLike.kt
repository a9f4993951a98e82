/*
 * Drives the shared label-detail screen for one kind of message row. process stores the screen
 * binding, sets the title and calls initList, which builds a vertical list whose BindAdapter is
 * wrapped in an AdapterWithFooter. fillData passes each item list to the inner adapter, and
 * showNoMore shows the wrapper's footer. Rows show a cover taken from the parsed remark, the
 * sender's name and avatar, and the liked_your_work text; isFit accepts only mode 3.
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

class LabelDetailLike(val pageAction: PageAction) :
    PageProcessor {
    /**
     * Created in initList and null until then, so showNoMore does nothing before process has run.
     */
    var adapterWithFooter: AdapterWithFooter<MsgItem, ItemLabelDetailBinding>? = null
    private var binding: ActivityLabelDetailBinding? = null
    private var adapter : BindAdapter<MsgItem, ItemLabelDetailBinding>? = null

    /**
     * A null data or null list returns at once; before initList the submit is also dropped,
     * because adapter is still null.
     */
    override fun fillData(data: MsgboxListData?) {
        val submitList = data?.list ?: return

        adapter?.submitList(submitList)
    }

    override fun geCate(): String {
        return "12"
    }

    /**
     * Reads binding, so it must run after process has stored it. The RecyclerView gets the wrapped
     * adapter, not the bare one, so the footer can be shown after the items.
     */
    fun initList() {
        binding?.rvList?.layoutManager = LinearLayoutManager(app, RecyclerView.VERTICAL, false)
        adapter = object : BindAdapter<MsgItem, ItemLabelDetailBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemLabelDetailBinding {
                return ItemLabelDetailBinding::inflate
            }

            override fun ItemLabelDetailBinding.onBindView(item: MsgItem, position: Int) {
                ivCover.corners(8.dpf)
                // Parses the remark once and caches the result on the item, so later binds of the
                // same item reuse it. A null remark is parsed as an empty string.
                item.parsedResult = item.parsedResult ?: parseHtmlText(item.remark ?: "")

                // The cover is loaded only when a parse result exists.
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

                tvAction.text = getStr(R.string.liked_your_work)
                tvTime.text = TimeFormatUtil.formatTime(item.createTime)

                // These listeners are set on every bind, so a recycled row always acts on the item
                // it currently shows.
                ivFanAvatar.onLightClickListener { pageAction.onUser(item) }

                tvFanName.onLightClickListener { pageAction.onUser(item) }

                root.onLightClickListener {
                    pageAction.onMyWork(item)
                }
            }
        }

        adapterWithFooter = AdapterWithFooter(adapter!!)
        binding?.rvList?.adapter = adapterWithFooter!!.wrap()
    }

    override fun process(binding: ActivityLabelDetailBinding) {
        this.binding = binding
        this.binding?.tvTitle?.text = getStr(R.string.liked_notification)
        // Runs last because initList reads the binding stored above.
        initList()
    }

    override fun showNoMore() {
        adapterWithFooter?.showFooter()
    }

    override fun isFit(mode: Int): Boolean {
        return mode == 3
    }
}
