/*
 * Shows a credit history list in which each row is either an end-of-list footer or a record of
 * credits spent or earned. A row whose item type is 99 shows only the footer; any other row is
 * cast to a credit record and shows its title, signed amount and time.
 */
package com.fenribex.ai.module.member.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenribex.ai.module.common.entity.MultiItemType
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.member.databinding.ItemPointsListBinding
import com.fenribex.ai.module.member.entity.UserCreditsRecordData
import com.fenribex.ai.module.res.R
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat,SetTextI18n")
class PointsListAdapter(val context: Context) :
    BindAdapter<MultiItemType, ItemPointsListBinding>() {

    private val consumeTextColor = Color.WHITE
    private val getTextColor = Color.parseColor("#9070FF")
    /**
     * Formats in the device's default time zone.
     */
    private val dateFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    override fun getItemViewType(position: Int): Int {
        // The item type is used as the view type, so footer rows and record rows are recycled
        // separately.
        return currentList[position].itemType
    }

    override fun inflate(): (
        LayoutInflater,
        ViewGroup,
        Boolean,
    ) -> ItemPointsListBinding {
        return ItemPointsListBinding::inflate
    }

    @SuppressLint("SetTextI18n")
    override fun ItemPointsListBinding.onBindView(
        item: MultiItemType,
        position: Int,
    ) {
        // 列表底部的结束提示
        if (item.itemType == 99) {
            footerListEnd.root.visibility = View.VISIBLE
            contentGroup.visibility = View.GONE
            return
        }
        // Any item whose type is not 99 must be a UserCreditsRecordData, or this cast throws.
        item as UserCreditsRecordData
        footerListEnd.root.visibility = View.GONE
        contentGroup.visibility = View.VISIBLE
        // Event type 2 counts as spending, with a minus sign in white. Every other type counts as
        // earning, with a plus sign in purple.
        if (item.eventType == 2) {
            tvTitle.text = context.getString(R.string.used) + " - " + item.eventName
            tvNum.text = "-${item.value}"
            tvNum.setTextColor(consumeTextColor)
        } else {
            tvTitle.text = context.getString(R.string.earned) + " - " + item.eventName
            tvNum.text = "+${item.value}"
            tvNum.setTextColor(getTextColor)
        }
        // eventTime is in seconds and is multiplied by 1000 for Date, which expects milliseconds.
        tvCreateTime.text = dateFormatter.format(Date(item.eventTime * 1000L))
    }
}
