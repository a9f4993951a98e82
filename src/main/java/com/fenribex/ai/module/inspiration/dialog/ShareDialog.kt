/*
 * Bottom-sheet share menu whose entries depend on whether the shown item belongs to the signed-in
 * user. show stores the callback and wsId. onInitialize then builds the entry list lazily from a
 * string array and five icons, filters it by isMine and fills a five-column grid. Tapping any
 * entry closes the sheet and calls the callback's onShare.
 */
package com.fenribex.ai.module.inspiration.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.home.databinding.DialogShareBinding
import com.fenribex.ai.module.home.databinding.ItemShareBinding
import com.fenribex.ai.module.inspiration.video.InteractCallback
import com.fenribex.ai.module.res.R

class ShareDialog : BaseBottomSheetDialog() {

    /**
     * 点击回调
     */
    var callback: InteractCallback? = null

    /**
     * 操作我们任务的参数
     */
    fun getOperate(index: Int) = when (index) {
        0 -> SHAREOPERATE.YOUTUBU
        1 -> SHAREOPERATE.COPY
        2 -> SHAREOPERATE.DELETE
        3 -> SHAREOPERATE.REPORT
        4 -> SHAREOPERATE.MORE
        else -> null
    }

    /**
     * 只需要看是不是我们自己的进行操作
     */
    var wsId: Number? = null


    private val binding: DialogShareBinding by ViewBindingProvider(DialogShareBinding::class.java).also { setViewProvider(it) }

    /**
     * True only when wsId is set and equals the account uid after toLong, which drops any
     * fraction.
     */
    fun isMine() = (wsId != null) && (getAccount().getUserInfo().uid == wsId?.toLong())

    /**
     * 分享的类型选择
     */
    val shareItems by lazy {
        // Pairs each icon with the label and getOperate action at the same index. If the string
        // array is shorter than five, the extra icons get the first label and no action. Reads
        // resources, so it must first be touched while the dialog is attached.
        val names = resources.getStringArray(R.array.inspiration_shares)
        mutableListOf(
            R.drawable.rm_icon52_youtube,
            R.drawable.rm_icon52_copy_link,
            R.drawable.rm_icon52_delete,
            R.drawable.rm_icon52_report,
            R.drawable.rm_icon52_more_share

        ).mapIndexed { index, icon ->
            if (index < names.size) ShareItem(icon, names[index], getOperate(index))
            else ShareItem(icon, names[0])
        }
    }

    override fun onInitialize() {
        binding.apply {
            //rvList
            rvList.layoutManager = GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
            // The submitted list always drops index 0, drops index 2 unless isMine, and drops
            // index 3 when isMine: an owner sees entries 1, 2 and 4, and anyone else sees 1, 3 and
            // 4.
            rvList.adapter = object : BindAdapter<ShareItem, ItemShareBinding>() {

                override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemShareBinding = ItemShareBinding::inflate

                override fun ItemShareBinding.onBindView(item: ShareItem, position: Int) {
                    ivIcon.setImageResource(item.shareIcon)
                    tvName.text = item.shareName
                    // Dismisses before calling back, and passes neither the item nor its action to
                    // onShare.
                    root.onLightClickListener {
                        dismiss()
                        callback?.onShare()
                    }
                }
            }.apply { submitList(shareItems.filterIndexed { index, _ -> index != 0 && (isMine() || index != 2) && (!isMine() || index != 3) }) }

        }
    }

    companion object {

        fun show(fm: FragmentManager, wsid: Number?, callback: InteractCallback) {
            val dialog = ShareDialog()
            dialog.callback = callback
            dialog.wsId = wsid
            dialog.show(fm, "MoreSimilarDialog")
        }
    }


}
