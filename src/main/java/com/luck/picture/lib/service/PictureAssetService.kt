/*
 * Router provider contract for two click events on a media item, each given the activity, clicked
 * view, position and media.
 */
package com.luck.picture.lib.service

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import com.luck.picture.lib.entity.LocalMedia

interface PictureAssetService : IProvider {

    fun onClickAsset(activity: FragmentActivity, view: View, position: Int, media: LocalMedia)

    fun onClickCharacter(activity: FragmentActivity, view: View, position: Int, media: LocalMedia)

}
