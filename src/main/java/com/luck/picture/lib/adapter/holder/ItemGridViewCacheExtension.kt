/*
 * Builds a fixed stock of grid item views when constructed and hands each one to the RecyclerView
 * at most once. preload fills tempViews with video views under key 3 and image views under key 2,
 * each carrying its holder in its layout params. getViewForPositionAndType takes from those lists,
 * and once a list is empty it returns null so the RecyclerView falls back to its usual way of
 * getting a view.
 */
package com.luck.picture.lib.adapter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.setHolder
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.adapter.holder.ImageViewHolder
import com.luck.picture.lib.adapter.holder.VideoViewHolder

/**
 * Preloads grid item views for the RecyclerView: view type 3 holds video items, view type 2 image items.
 * Each preloaded view is handed out once.
 */
internal class ItemGridViewCacheExtension(
    context: Context,
    private val count: Int = 8
) : RecyclerView.ViewCacheExtension() {

    private val tempViews = HashMap<Int, MutableList<View>>()

    init {
        preload(context)
    }

    private fun preload(context: Context) {
        val viewArray = ArrayList<View>()
        // The range 0..count is inclusive, so each type gets count + 1 views; with the default
        // count of 8 that is 9 views.
        for (i in 0..count) {
            val child = ItemGridVideoView(context)
            val holder = VideoViewHolder(child, PictureSelectionConfig.getInstance())
            child.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ).apply {
                // Storing the holder in the layout params means the view is handed out already
                // paired with its holder.
                setHolder(holder)
            }
            viewArray.add(child)
        }
        tempViews[3] = viewArray

        val imageArray = ArrayList<View>()
        for (i in 0..count) {
            val child = ItemGridImageView(context)
            val holder = ImageViewHolder(child, PictureSelectionConfig.getInstance())
            child.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ).apply {
                setHolder(holder)
            }
            imageArray.add(child)
        }
        tempViews[2] = imageArray
    }

    override fun getViewForPositionAndType(
        recycler: RecyclerView.Recycler,
        position: Int,
        type: Int
    ): View? {
        val videoArray = tempViews[3] ?: return null
        // Views are taken from the front and removed, so none is returned twice; an empty list
        // falls through to null.
        if (type == 3 && videoArray.isNotEmpty()) {
            return videoArray.removeAt(0) as ItemGridVideoView
        }
        val imageArray = tempViews[2]
        if (type == 2 && null != imageArray && imageArray.isNotEmpty()) {
            return (imageArray.removeAt(0) as? ItemGridImageView)
        }
        return null
    }
}
