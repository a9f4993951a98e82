/*
 * Shows a list of new-follower messages with follow and follow-back buttons on each row. process
 * stores the page binding, sets the title and calls initList, which builds the row adapter, wraps
 * it in AdapterWithFooter and attaches the wrapper to rvList. fillData and showNoMore only act
 * after process has run; before that, adapter and adapterWithFooter are null and both calls do
 * nothing. Button taps change the row's follow status at once, call pageAction.onFollow, and put
 * the old status back if the callback reports failure.
 */
package com.fenribex.ai.module.msgbox.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.fenribex.ai.module.msgbox.util.parseHtmlText
import com.fenribex.ai.module.msgbox.util.TimeFormatUtil
import com.fenribex.ai.module.res.R

class LabelDetailFollow(val pageAction: PageAction) : PageProcessor {
    override fun geCate(): String = "14"

    override fun isFit(mode: Int): Boolean {
        // Only mode 2 selects this processor; any other mode returns false.
        return mode == 2
    }

    private var binding: ActivityLabelDetailBinding? = null

    /**
     * Wraps the inner row adapter to add a footer; showNoMore reveals that footer through it.
     */
    var adapterWithFooter: AdapterWithFooter<MsgItem, ItemLabelDetailBinding>? = null

    /**
     * A null data object or a null list is ignored, so the rows already shown stay as they are.
     */
    override fun fillData(data: MsgboxListData?) {
        data?.let {
            adapter?.apply {
                val listDt = data.list ?: return@apply
                submitList(listDt)
            }
        }
    }

    override fun process(binding: ActivityLabelDetailBinding) {
        this.binding = binding
        binding.tvTitle.text = getStr(R.string.new_follower)
        initList()
    }

    override fun showNoMore() {
        adapterWithFooter?.showFooter()
    }

    /**
     * The inner adapter that holds the rows; fillData submits lists to it rather than to the
     * wrapper set on rvList.
     */
    private var adapter: BindAdapter<MsgItem, ItemLabelDetailBinding>? = null

    fun initList() {
        binding?.rvList?.layoutManager = LinearLayoutManager(app, LinearLayoutManager.VERTICAL, false)
        val bindedAdapter = object : BindAdapter<MsgItem, ItemLabelDetailBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemLabelDetailBinding =
                ItemLabelDetailBinding::inflate


            // Only 0, 1 and 3 have their own labels; 2 and any other value fall through to the
            // same text as 0.
            fun getBtnText(followStatus: Int): String {
                //0：关注 1：已关注 2：回关 3：互相关注
                return when (followStatus) {
                    0 -> {
                        getStr(R.string.following)
                    }

                    1 -> {
                        getStr(R.string.following_status)
                    }

                    3 -> {
                        getStr(R.string.mutual_follow)
                    }

                    else -> {
                        getStr(R.string.following)
                    }
                }
            }

            override fun ItemLabelDetailBinding.onBindView(
                item: MsgItem,
                position: Int
            ) {
                val binding = this

                // Parses the remark once and caches it on the item, so rebinding a recycled row
                // does not parse it again; a null remark is parsed as empty text.
                if (item.parsedResult == null) {
                    item.parsedResult = parseHtmlText(item.remark ?: "")
                }

                // Rows are recycled, so both listeners are cleared first; otherwise a row whose
                // parse result is null would keep the handlers of the item bound before it.
                binding.bltvFanFollowAll.setOnClickListener(null)
                binding.bltvFanActionBack.setOnClickListener(null)
                item.parsedResult?.let { parsedResult ->
                    binding.bltvFanFollowAll.onLightClickListener {
                        // Looks the row up by userMsgId in currentList at tap time, because the
                        // bound position may be out of date by then; a missing row ends the tap.
                        var index = currentList.indexOfFirst { ite-> ite.userMsgId == item.userMsgId}
                        if(index < 0) return@onLightClickListener
                        var itemR = currentList[index]
                        val oldStatus = itemR.user?.followStatus
                        // The callback only acts on failure: it writes back the status read before
                        // the change and rebinds the row.
                        pageAction.onFollow(false, uid = parsedResult.getUid()){
                            // Restore the old status and rebind the row when the request fails
                            if(!it){
                                oldStatus?.let { s -> itemR.user?.followStatus = s }
                                notifyItemChanged(index)
                            }
                        }

                        // Optimistic unfollow: 1 becomes 0 and 3 becomes 2, so after rebinding,
                        // the row hides this button and shows bltvFanActionBack instead.
                        if(itemR.user?.followStatus == 1 ){ itemR.user?.followStatus = 0 }else if( itemR.user?.followStatus ==3 ) {itemR.user?.followStatus = 2}
                        notifyItemChanged(index)
                    }

                    binding.bltvFanActionBack.onLightClickListener {

                        var index = currentList.indexOfFirst { ite-> ite.userMsgId == item.userMsgId}
                        if(index < 0) return@onLightClickListener
                        var itemR = currentList[index]
                        val oldStatus = itemR.user?.followStatus
                        // Same pattern as the unfollow button, but calls onFollow with true to
                        // follow.
                        pageAction.onFollow(true, uid = parsedResult.getUid()){
                            // Restore the old status and rebind the row when the request fails
                            if(!it){
                                oldStatus?.let { s -> itemR.user?.followStatus = s }
                                notifyItemChanged(index)
                            }
                        }
                        // Optimistic follow: 0 becomes 1 and 2 becomes 3. For example, a row at 2
                        // shows this button; a tap sets it to 3, so the rebind shows
                        // bltvFanFollowAll with the mutual-follow text.
                        if(itemR.user?.followStatus == 0 ){itemR.user?.followStatus = 1}else  if( itemR.user?.followStatus ==2) { itemR.user?.followStatus = 3}
                        notifyItemChanged(index)
                    }

                }
                //0：关注 1：已关注 2：回关 3：互相关注
                binding.bltvFanActionBack.visibility = View.GONE
                binding.bltvFanFollowAll.visibility = View.GONE
                // Both buttons are hidden first, and exactly one is shown again per status; a null
                // status leaves both hidden.
                item.user?.followStatus?.let { followStatus ->
                    val btnText = getBtnText(followStatus)
                    when (followStatus) {
                        0 -> {
                            binding.bltvFanActionBack.visibility = View.VISIBLE
                            binding.bltvFanActionBack.text = btnText
                        }

                        1 -> {
                            binding.bltvFanFollowAll.visibility = View.VISIBLE
                            binding.bltvFanFollowAll.text = btnText
                        }

                        3 -> {
                            binding.bltvFanFollowAll.visibility = View.VISIBLE
                            binding.bltvFanFollowAll.text = btnText
                        }

                        else -> {
                            binding.bltvFanActionBack.visibility = View.VISIBLE
                            binding.bltvFanActionBack.text = btnText
                        }
                    }
                }

                Glide.with(app).load(item.user?.avatar).transform(CircleCrop())
                    .placeholder(R.drawable.rm_ic40_avatar).into(binding.ivFanAvatar)
                binding.tvFanName.text = item.user?.nickName
                binding.tvTime.text = TimeFormatUtil.formatTime(item.createTime)
                binding.ivCover.visibility = View.GONE
                // Every row shows the same action text and hides the cover image, whatever the
                // message contains.
                binding.tvAction.setText(getStr(R.string.followed_you))
                // Tapping anywhere else on the row passes the whole item to pageAction.onUser.
                binding.root.onLightClickListener {
                    pageAction.onUser(item)
                }
            }
        }
        // The wrapper is what rvList displays, while the bare adapter is kept in a field so that
        // fillData can submit lists straight to it.
        adapterWithFooter = AdapterWithFooter(bindedAdapter)
        binding?.rvList?.adapter = adapterWithFooter?.wrap()
        adapter = bindedAdapter

    }
}
