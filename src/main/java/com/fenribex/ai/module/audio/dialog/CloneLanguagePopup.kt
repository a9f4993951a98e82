/*
 * Shows a dropdown of clone languages under an anchor view. The entry whose langCode equals
 * currentLanguage, or the first entry when none matches, is marked with a check icon, a light
 * rounded background and brighter text. Tapping a row passes its entity to onLanguageSelected and
 * closes the popup. show() sets the anchor and replaces init's width (screen width minus 24dp)
 * with the anchor's width, then hides the list's scrollbar once the list exists.
 */
package com.fenribex.ai.module.audio.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.fenribex.ai.module.audio.entity.CloneLanguageCodeEntity
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class CloneLanguagePopup(
    context: Context,
    currentLanguage: String,
    languageList: List<CloneLanguageCodeEntity>
) : ListPopupWindow(context) {
    /**
     * When left null, tapping a row only dismisses the popup.
     */
    var onLanguageSelected: ((CloneLanguageCodeEntity) -> Unit)? = null

    init {
        val adapter = LanguagesAdapter(context, languageList)
        // indexOfFirst returns -1 when nothing matches; takeIf turns that into null and the elvis
        // falls back to 0, so an unknown language code highlights the first row.
        adapter.selectPosition =
            languageList.indexOfFirst { it.langCode == currentLanguage }.takeIf { it != -1 } ?: 0
        setAdapter(adapter)
        width = ScreenUtils.getScreenWidth(context) - 24.getDp()
        verticalOffset = 5.getDp()
        setBackgroundDrawable(
            DrawableCreator.Builder()
                .setSolidColor(context.getColor(R.color.backgroundModel))
                .setShape(DrawableCreator.Shape.Rectangle)
                .setCornersRadius(12.getDpf())
                .build()
        )
        // position indexes languageList directly, which lines up with the adapter because both use
        // the same list.
        setOnItemClickListener { _, _, position, _ ->
            val entity = languageList[position]
            onLanguageSelected?.invoke(entity)
            dismiss()
        }
    }

    fun show(mAnchorView: View) {
        this@CloneLanguagePopup.anchorView = mAnchorView
        ScreenUtils.getScreenWidth(mAnchorView.context)
        width = mAnchorView.width
        show()
        // ListPopupWindow creates its list view inside show(), so the scrollbar can only be turned
        // off after that call.
        this@CloneLanguagePopup.listView?.run {
            isVerticalScrollBarEnabled = false
        }
    }

    class LanguagesAdapter(
        context: Context,
        items: List<CloneLanguageCodeEntity>
    ) :
        ArrayAdapter<CloneLanguageCodeEntity>(
            context,
            com.fenribex.ai.module.audio.R.layout.item_popup_clone_language,
            com.fenribex.ai.module.audio.R.id.tvName,
            items
        ) {
        /**
         * -1 marks no row; the setter calls notifyDataSetChanged so visible rows redraw with the
         * new highlight.
         */
        var selectPosition: Int = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // super.getView inflates or recycles the item layout and fills tvName from the item's
            // toString, which is then overwritten with getDisplayText.
            val contentView = super.getView(position, convertView, parent)
            contentView.findViewById<ImageView>(com.fenribex.ai.module.common.R.id.ivCheck).visibility =
                if (selectPosition == position) View.VISIBLE else View.GONE
            val tvName = contentView.findViewById<AppCompatTextView>(com.fenribex.ai.module.audio.R.id.tvName)
            tvName.text = getItem(position)?.getDisplayText()
            val rootLayout = contentView.findViewById<BLLinearLayout>(com.fenribex.ai.module.audio.R.id.rootLayout)
            // Both branches set the text colour and the background because recycled rows keep the
            // state of the row they last showed.
            if (selectPosition == position) {
                tvName.setTextColor(contentView.context.getColor(R.color.textWhitePrimary))
                rootLayout.background =
                    DrawableCreator.Builder()
                        .setSolidColor(contentView.context.getColor(R.color.fillLight8))
                        .setShape(DrawableCreator.Shape.Rectangle)
                        .setCornersRadius(8.getDpf())
                        .build()
            } else {
                tvName.setTextColor(contentView.context.getColor(R.color.textWhiteTertiary))
                rootLayout.background = null
            }
            return contentView
        }
    }
}
