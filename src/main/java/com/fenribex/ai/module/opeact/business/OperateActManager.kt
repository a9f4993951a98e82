/*
 * Decides whether to pop up the operation-activity dialog, at most once per calendar day.
 * checkOrShow pulls the banners marked with forcePop out of the given list and checks the day and
 * year stored in MMKV. It then downloads the first popup's image and opens OperateActDialog with
 * all the popups once that file is ready.
 */
package com.fenribex.ai.module.opeact.business

import android.content.Context
import android.graphics.drawable.Drawable
import android.icu.util.Calendar
import android.net.Uri
import app.log.LogFacade
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.opeact.dialog.OperateActDialog
import java.io.File

object OperateActManager {
    private const val OPERATE_DAY_KEY = "day_operate_act"
    private const val OPERATE_YEAR_KEY = "year_operate_act"

    /**
     * The banners list is changed in place: popup items are removed from it even on days when
     * nothing is shown.
     */
    fun checkOrShow(context: Context?,banners:ArrayList<AdvertisingBean>){
        context?:return
        filterOperateAct(banners).takeIf { it.isNotEmpty() }?.apply {
            if (checkLocalShow()){
                preloadAndShow(context,this)
                // The day is saved as soon as the download starts, without waiting for it to
                // succeed.
                setOperateActDay()
            }
        }
    }


    /**
     * The stored -1 means never shown, so the first call returns true; otherwise the stored
     * day-of-year and year are compared.
     */
    private fun checkLocalShow():Boolean{
        return getOperateActDay().takeIf { it > 0 }?.let {
            val todayday = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            // Example: a stored day 45 checked on day 45 gives false, unless the stored year
            // differs from this year, in which case it gives true again.
            it != todayday || MMKVManager.commonmmkv.decodeInt(OPERATE_YEAR_KEY, -1) != Calendar.getInstance().get(Calendar.YEAR)
        } ?: true
    }


    /**
     * Only the first item's image is fetched before showing. With a null context the download uses
     * the app context, but OperateActDialog.show then returns without opening a dialog.
     */
    fun preloadAndShow(context: Context?,data: List<AdvertisingBean>){
        data.getOrNull(0)?.apply {
            Glide.with(context ?: app).downloadOnly().load(this.img).into(object : CustomTarget<File>(){
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    OperateActDialog.show(context, data)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogFacade.debug("OperateActManager", "onLoadCleared")
                }

                // When the download fails, no dialog is opened.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

            })
        }
    }


    private fun getOperateActDay():Int{
        return MMKVManager.commonmmkv.decodeInt(OPERATE_DAY_KEY, -1)
    }

    private fun setOperateActDay(){
        val todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        MMKVManager.commonmmkv.encode(OPERATE_DAY_KEY, todayDay)
        MMKVManager.commonmmkv.encode(OPERATE_YEAR_KEY, Calendar.getInstance().get(Calendar.YEAR))
    }


    private fun isOperateAct(banner: AdvertisingBean):Boolean{
        val uri = banner.jump_content?.let { Uri.parse(it) }
        // A missing jump_content, or a forcePop parameter other than exactly "1", gives false.
        return uri?.getQueryParameter("forcePop")?.equals("1") == true
    }

    private fun filterOperateAct(banners:ArrayList<AdvertisingBean>):ArrayList<AdvertisingBean>{
        val filterBanners = ArrayList<AdvertisingBean>()
        val iterator = banners.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (isOperateAct(item)) {
                filterBanners.add(item)
            }
        }
        banners.removeAll(filterBanners)
        return filterBanners
    }


}
