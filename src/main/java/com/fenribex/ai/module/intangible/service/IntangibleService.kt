package com.fenribex.ai.module.intangible.service

import app.log.LogFacade
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.forwardVideoGenerate
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.intangible.Constants
import com.fenribex.ai.module.intangible.IntangibleUtil
import com.fenribex.ai.module.intangible.api.IntangibleApi
import com.fenribex.ai.module.intangible.dialog.IntangibleActDialog
import com.fenribex.ai.module.intangible.dialog.PublishDonePop
import com.fenribex.ai.module.intangible.entity.ActivityDetailData
import com.fenribex.ai.module.intangible.ui.IntangibleDetailActivity
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

/**
 * The campaign: its detail from the server (kept in detailIntangible), whether it is on
 * (intangileShow), and the ways into it: the detail page with its works, the campaign's web page,
 * creating and the published popup.
 */
object IntangibleService {
    const val TAG = "IntangibleService"

    /**
     * Built on first use, so loading this object makes no Retrofit call.
     */
    private val api: IntangibleApi by lazy { RetrofitClient.create(IntangibleApi::class.java) }

    var detailIntangible: ActivityDetailData? = null

    private val _intangileShow: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Loads the campaign's detail and posts whether it is running (or in review); a failed load
     * counts as not running.
     */
    fun init(
        lifecycleOwner: LifecycleOwner,
        callback: ((Boolean) -> Unit)? = null
    ) {
        LogFacade.debug(TAG, "init")
        lifecycleOwner.lifecycleScope.launchSafely {
            val detail = api.getActDetail()
            detailIntangible = detail
            val show = IntangibleUtil.isActAvailable(detail)
            _intangileShow.postValue(show)
            callback?.invoke(show)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _intangileShow.postValue(false)
                callback?.invoke(false)
            }
        }
    }

    /**
     * The detail of the campaign of slug: the one already loaded when it is that one, else asked
     * from the server (and kept when it is this campaign). A failed request calls nothing.
     */
    fun getActDetail(
        lifecycleOwner: LifecycleOwner,
        slug: String?,
        callback: ((ActivityDetailData) -> Unit)? = null
    ) {
        LogFacade.debug(TAG, "getActDetail")
        val loaded = detailIntangible
        if (loaded != null && loaded.slug == (slug ?: Constants.SLUG_INTANGIBLE)) {
            callback?.invoke(loaded)
            return
        }
        lifecycleOwner.lifecycleScope.launchSafely {
            val detail = api.getActDetail(slug ?: Constants.SLUG_INTANGIBLE)
            if ((slug ?: Constants.SLUG_INTANGIBLE) == Constants.SLUG_INTANGIBLE) detailIntangible = detail
            callback?.invoke(detail)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * The campaign's web page (its rules and awards); without a url, the campaign's own page.
     */
    fun goActDetail(context: Context?, url: String?) {
        LogFacade.debug(TAG, "goActDetail")
        context ?: return
        ArouterHelper.toDynamicPage(context, url.takeUnless { it.isNullOrEmpty() } ?: Constants.URL_INTANGIBLE)
    }

    /**
     * The campaign's detail page with its works.
     */
    fun goDetail(context: Context?) {
        LogFacade.debug(TAG, "goDetail")
        context ?: return
        val intent = Intent(context, IntangibleDetailActivity::class.java)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Taking part is making a video: the video creation screen.
     */
    fun goCreate() {
        LogFacade.debug(TAG, "goCreate")
        forwardVideoGenerate(FunctionTrackEntry(source = Constants.INTANGIBLE_TAG))
    }

    /**
     * A work was published to the campaign: the "published" popup over the activity, with the
     * campaign's cover.
     */
    fun showPublish(activity: FragmentActivity) {
        LogFacade.debug(TAG, "showPublish")
        val host = activity as? AppCompatActivity ?: return
        PublishDonePop(host, detailIntangible?.thumbs).show(activity.window.decorView)
    }

    /**
     * The campaign's popup, once, while the campaign is running.
     */
    fun showIntangibleDialog(activity: FragmentActivity) {
        LogFacade.debug(TAG, "showIntangibleDialog")
        if (!IntangibleUtil.isActAvailable(detailIntangible)) return
        if (MMKV.defaultMMKV().decodeBool(Constants.LOCAL_KEY, false)) return
        IntangibleActDialog.show(activity, Constants.URL_INTANGIBLE, detailIntangible?.name)
        onShowed()
    }

    /**
     * Marks the popup as shown, so it does not show again.
     */
    fun onShowed() {
        LogFacade.debug(TAG, "onShowed")
        MMKV.defaultMMKV().encode(Constants.LOCAL_KEY, true)
    }

    /**
     * Must stay below _intangileShow: object properties start top to bottom, so moving it up would
     * capture null. It is the same object, so posts reach its observers.
     */
    val intangileShow: MutableLiveData<Boolean> = _intangileShow
}
