/*
 * Shows a bottom sheet with a five-column grid of share options, each with an icon and title.
 * Tapping an option dismisses the sheet and passes that option to a handler the caller supplies.
 * The companion show function builds the dialog and stores the handler, the dismiss callback and
 * an optional item list before showing it. onInitialize later binds the list into the grid, and
 * onDismiss runs the dismiss callback after the base handling.
 */
package com.fenribex.ai.module.common.share

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogCommonShareBinding
import com.fenribex.ai.module.common.databinding.ItemCommonShareBinding
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter

class CommonShareDialog : BaseBottomSheetDialog() {

    // The provider both backs the binding property and is registered as the dialog's view provider
    private val binding: DialogCommonShareBinding by ViewBindingProvider(DialogCommonShareBinding::class.java).also {
        viewProvider = it
    }
    /**
     * Defaults to a no-op, so a tap works even when no handler is supplied.
     */
    private var onClick: (ShareType) -> Unit = {}

    /**
     * Defaults to copy-link and more. show replaces the contents of this list instead of the list
     * itself.
     */
    val shareItems: ArrayList<ShareType> by lazy {
        arrayListOf(ShareType.COPY_LINK, ShareType.MORE)
    }

    var dismissCallback: (() -> Unit)? = null

    companion object {
        fun show(
            fm: FragmentManager,
            shareItems: List<ShareType>? = null,
            dismissCallback: (() -> Unit)? = null,
            onClick: (ShareType) -> Unit = {},
        ) {
            CommonShareDialog().apply {
                this.onClick = onClick
                this.dismissCallback = dismissCallback
                // A null list keeps the defaults, while an empty list clears them and leaves the
                // grid empty.
                if (shareItems != null) {
                    this.shareItems.clear()
                    this.shareItems.addAll(shareItems)
                }
            }.show(fm, "CommonShareDialog")
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onInitialize() {
        // With five columns, a sixth item wraps onto a second row.
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
        val adapter = object : BindAdapter<ShareType, ItemCommonShareBinding>() {
            override fun inflate(): (android.view.LayoutInflater, android.view.ViewGroup, Boolean) -> ItemCommonShareBinding = ItemCommonShareBinding::inflate

            override fun ItemCommonShareBinding.onBindView(
                item: ShareType,
                position: Int,
            ) {
                ivIcon.setImageResource(item.iconRes)
                tvName.text = item.title.getStr()
                // The sheet is dismissed before the handler is called, and dismissing also
                // triggers dismissCallback through onDismiss.
                root.onLightClickListener {
                    dismiss()
                    onClick.invoke(item)
                }
            }
        }
        binding.rvList.adapter = adapter
        // Submits the items that show set, or the defaults if show left them unchanged.
        adapter.submitList(shareItems)
    }

}
