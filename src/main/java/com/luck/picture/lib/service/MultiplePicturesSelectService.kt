/*
 * Router provider contract for a shared media selection: observers read it as LiveData and writers
 * replace it through the update method. It also exposes a download list, a completion callback
 * that may be null, a download step driven by a selector fragment, and destroy.
 */
package com.luck.picture.lib.service

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.entity.LocalMedia

interface MultiplePicturesSelectService : IProvider {

    fun destroy()

    fun getPicturesSelectListener(): LiveData<ArrayList<LocalMedia>>

    fun updatePicturesSelectListener(list: ArrayList<LocalMedia>)

    fun getDownloadArray(): ArrayList<LocalMedia>

    fun downloadCompletedListener(downloadCompletedCallback: ((ArrayList<LocalMedia>) -> Unit)?)

    fun download(fragment: PictureSelectorFragment)

}
