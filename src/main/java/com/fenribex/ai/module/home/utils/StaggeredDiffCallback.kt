package com.fenribex.ai.module.home.utils

import androidx.recyclerview.widget.DiffUtil
import com.fenribex.ai.module.home.entity.MediaItemBean

/**
 * Works (video, image, audio) are the same item when their ids match; banner, footer and state
 * rows are one item per kind. Contents compare by equals.
 */
class StaggeredDiffCallback(
    private val oldList: List<MediaItemBean>,
    private val newList: List<MediaItemBean>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is MediaItemBean.VideoItemBean && new is MediaItemBean.VideoItemBean -> old.video.id == new.video.id
            old is MediaItemBean.ImageItemBean && new is MediaItemBean.ImageItemBean -> old.image.id == new.image.id
            old is MediaItemBean.AudioItemBean && new is MediaItemBean.AudioItemBean -> old.audio.id == new.audio.id
            else -> old.javaClass == new.javaClass
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
