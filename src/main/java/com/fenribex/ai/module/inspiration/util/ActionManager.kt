/*
 * Keeps process-wide like and follow overrides keyed by id: the add methods record the latest
 * action code, and the status getters read code 2 as on or fall back to the caller's value when no
 * action is stored.
 */
package com.fenribex.ai.module.inspiration.util

object ActionManager {
    private val likeActionMap: MutableMap<String, Int> = mutableMapOf() //id , status
    private val followActionMap: MutableMap<Number, Int> = mutableMapOf() //id , status

    fun addFollowAction(id: Number, action: Int) {
        // Removing first moves the id to the end of the insertion-ordered map rather than keeping
        // its old place.
        if (followActionMap.containsKey(id)) followActionMap.remove(id)
        followActionMap[id] = action
    }

    fun addLikeAction(id: String, action: Int) {
        if (likeActionMap.containsKey(id)) likeActionMap.remove(id)
        likeActionMap[id] = action
    }

    fun clear() {
        likeActionMap.clear()
        followActionMap.clear()
    }

    /**
     * Returns the live map, so caller edits change later status results.
     */
    fun getFollowActionMap(): MutableMap<Number, Int> {
        return followActionMap
    }

    fun getFollowStatus(id: Number?, isFollow: Boolean): Boolean {
        if (followActionMap.containsKey(id)) return followActionMap[id] == 2
        return isFollow
    }

    fun getLikeActionMap(): MutableMap<String, Int> {
        return likeActionMap
    }

    fun getLikeStatus(id: String?, isLike: Boolean): Boolean {
        if (likeActionMap.containsKey(id)) return likeActionMap[id] == 2
        return isLike
    }
}
