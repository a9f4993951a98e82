package com.fenribex.ai.module.intangible.service

import app.log.LogFacade
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.intangible.api.IntangibleApi
import com.fenribex.ai.module.intangible.entity.ActivityDetailData

/**
 * Each entry point here only writes a debug log under TAG.
 */
object IntangibleService {
    const val TAG = "IntangibleService"

    /**
     * Built on first use, so loading this object makes no Retrofit call.
     */
    private val api: IntangibleApi by lazy { RetrofitClient.create(IntangibleApi::class.java) }

    var detailIntangible: ActivityDetailData? = null

    private val _intangileShow: MutableLiveData<Boolean> = MutableLiveData()

    fun init(
        lifecycleOwner: LifecycleOwner,
        callback: ((Boolean) -> Unit)? = null
    ) {
        LogFacade.debug(TAG, "init")
    }

    fun getActDetail(
        lifecycleOwner: LifecycleOwner,
        slug: String?,
        callback: ((ActivityDetailData) -> Unit)? = null
    ) {
        LogFacade.debug(TAG, "getActDetail")
    }

    fun goActDetail(context: Context?, url: String?) {
        LogFacade.debug(TAG, "goActDetail")
    }

    fun goDetail(context: Context?) {
        LogFacade.debug(TAG, "goDetail")
    }

    fun goCreate() {
        LogFacade.debug(TAG, "goCreate")
    }

    fun showPublish(activity: FragmentActivity) {
        LogFacade.debug(TAG, "showPublish")
    }

    fun showIntangibleDialog(activity: FragmentActivity) {
        LogFacade.debug(TAG, "showIntangibleDialog")
    }

    fun onShowed() {
        LogFacade.debug(TAG, "onShowed")
    }

    /**
     * Must stay below _intangileShow: object properties start top to bottom, so moving it up would
     * capture null. It is the same object, so posts reach its observers.
     */
    val intangileShow: MutableLiveData<Boolean> = _intangileShow
}
