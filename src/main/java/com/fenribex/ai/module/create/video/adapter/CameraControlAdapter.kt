/*
 * Shows camera-control items in an AdapterView row by row and keeps track of one selected
 * position. Each row shows either the item's cover image and name, or only a disabled icon when
 * the item is disabled. A border marks the row at selectedPosition. A click saves the new
 * position, passes the item and its position to selectCallBack, and then redraws every row so only
 * the new row keeps the border.
 */
package com.fenribex.ai.module.create.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenribex.ai.module.create.video.R
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

/**
 * @ClassName: CameraControlAdapter
 * @Description: 运镜Adapter
 **/
class CameraControlAdapter(
    private val context: Context,
    private val data: List<CameraControl>,
    private val selected: Int? = -1,
    private val selectCallBack: (CameraControl, Int) -> Unit = { _, _ -> }
) : BaseAdapter() {

    // A null selected becomes -1, which matches no row, so no border shows at first. Passing 2
    // puts the border on the third item from the start.
    private var selectedPosition = selected ?: -1

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused, so both branches below set every view's visibility. Otherwise
        // a row could keep the state of the item it showed before.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_camera_control, parent, false)
        view.corners(12.dpf)
        val ivPreviewCover = view.findViewById<ImageView?>(R.id.ivPreviewCover)
        val tvPreviewTitle = view.findViewById<TextView?>(R.id.tvPreviewTitle)
        val ivCameraDisable = view.findViewById<ImageView?>(R.id.ivCameraDisable)
        val llSelectedBorder = view.findViewById<View?>(R.id.llSelectedBorder)
        val item = data[position]
        // The check is against true, so a null disable counts as enabled.
        if (item.disable == true) {
            ivCameraDisable?.visibility = View.VISIBLE
            ivPreviewCover?.visibility = View.GONE
            tvPreviewTitle?.visibility = View.GONE
        } else {
            ivCameraDisable?.visibility = View.GONE
            ivPreviewCover?.let {
                it.visibility = View.VISIBLE
                val options: RequestOptions = RequestOptions()
                Glide.with(context).load(item.viewCover).apply(options).into(it)
            }
            tvPreviewTitle?.visibility = View.VISIBLE
            tvPreviewTitle?.text = item.name
        }
        // INVISIBLE hides the border but keeps its layout space, so selected and unselected rows
        // keep the same layout.
        if (position == selectedPosition) {
            llSelectedBorder?.visibility = View.VISIBLE
        } else {
            llSelectedBorder?.visibility = View.INVISIBLE
        }
        // The listener is set again on each bind, so a recycled row captures its current position
        // and item. The callback runs before notifyDataSetChanged redraws the old selection
        // without its border.
        view.setOnClickListener {
            selectedPosition = position
            selectCallBack(item, position)
            notifyDataSetChanged()
            item.name
        }
        return view
    }
}
