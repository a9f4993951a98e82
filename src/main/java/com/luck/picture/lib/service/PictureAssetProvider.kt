/*
 * Provider registered with the router that treats asset clicks and character clicks the same way.
 * It walks the activity's current fragments and calls confirmSelect on each
 * PictureSelectorFragment. Each call passes the media and whether SelectedMediaManager's selected
 * list already contains it.
 */
package com.luck.picture.lib.service

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.entity.LocalMedia
import selection.SelectedMediaManager

@Route(path = "/selector/pictureAsset")
class PictureAssetProvider : PictureAssetService {

    /**
     * The empty body means this provider keeps no state to set up.
     */
    override fun init(context: Context?) {
    }

    /**
     * Forwards the click to every [com.luck.picture.lib.PictureSelectorFragment] of the activity.
     */
    override fun onClickAsset(
        activity: FragmentActivity,
        view: View,
        position: Int,
        media: LocalMedia
    ) {
        val fmList: MutableList<Fragment> = activity.supportFragmentManager.fragments
        for (f in fmList) {
            (f as? PictureSelectorFragment)?.confirmSelect(media, SelectedMediaManager.getSelectedList().contains(media))
        }
    }

    /**
     * Follows the same path as onClickAsset, so both kinds of click reach every selector fragment
     * identically.
     */
    override fun onClickCharacter(
        activity: FragmentActivity,
        view: View,
        position: Int,
        media: LocalMedia
    ) {
        val fmList: MutableList<Fragment> = activity.supportFragmentManager.fragments
        for (f in fmList) {
            (f as? PictureSelectorFragment)?.confirmSelect(media, SelectedMediaManager.getSelectedList().contains(media))
        }
    }
}
