/*
 * Binds each recently used asset to a picker cell. The thumbnail is loaded with Glide, and the
 * cell's mask and serial number come from the asset's place in SelectedMediaManager's list. The
 * preview button turns an ARouter route into an Intent and sends it through the launcher given to
 * setLaunch. Selection state is read at bind time, so a cell shows a changed selection only after
 * it is bound again.
 */
package com.luck.pictureselector.adapter

import ArouterRouterHolder.ArouterRouterHelper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cydalin.drive.bean.AssetInfo
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.luck.picture.lib.R
import com.luck.picture.lib.databinding.ItemRecentViewBinding
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import selection.SelectedMediaManager

/**
 * The recently used uploads in one row of picker cells. A cell of a selected asset shows its place
 * in the selection; the preview button opens the asset's details page through the launcher.
 */
class RecentlyUsedAdapter : ListAdapter<AssetInfo, RecentlyUsedAdapter.Holder>() {

    /**
     * Null until setLaunch is called; until then the preview button does nothing.
     */
    private var launch: ActivityResultLauncher<Intent>? = null

    fun setLaunch(launch: ActivityResultLauncher<Intent>) {
        this.launch = launch
    }

    class Holder(val binding: ItemRecentViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The cell is inflated against the parent for its layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemRecentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = currentList[position]
        val cell = holder.binding.root
        Glide.with(cell).load(CloudStorageUrl(item.fileId)).dontAnimate().into(cell.imageView)
        // The picker's selection holds the asset under its asset id as the path.
        val index = SelectedMediaManager.getSelectedList().indexOfFirst { it.path == item.asset_id.toString() }
        val mask = cell.findViewById<View>(R.id.flMaskLayer)
        // Serial numbers count from 1: an asset third in the selection has index 2 and shows "3".
        if (index >= 0) {
            mask.visible()
            cell.findViewById<TextView>(R.id.tvSerialNumber).text = (index + 1).toString()
        } else {
            mask.gone()
        }
        // The listener is set again on each bind, so it previews the item bound now and not one
        // the recycled cell held before.
        cell.findViewById<View>(R.id.btnPreview).onLightClickListener {
            val postcard = ArouterRouterHelper.getInstance().build("/module_task/history_photo_details_activity")
                .withSerializable("ARG_ENTITY", item)
            // completion resolves the route so that postcard.destination names the class to start;
            // the Intent is built by hand so it can go through the result launcher.
            com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
            launch?.launch(Intent(cell.context, postcard.destination).putExtras(postcard.extras))
        }
    }
}
