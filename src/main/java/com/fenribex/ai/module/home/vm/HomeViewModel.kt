/*
 * Drives the home screen: it loads category tabs, horizontal media rows for each sub-category,
 * remote-config banners and a new-user check, and exposes each result through LiveData. Every
 * loader starts on viewModelScope through launchSafely. Its invokeOnCompletion handler posts null
 * when the job ends with an exception other than cancellation, and the tab loader also raises an
 * error flag. aiTabData, getTabs and positionByTabId read tabData, so they return nothing useful
 * until initTabRequest has posted. moreHorizontalResRequest reads rows by index from
 * horizontalResBeanList, which initHorizontalResRequest fills.
 */
package com.fenribex.ai.module.home.vm

import config.LocaleFlags as RegionFlags
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.config.getConfig
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.getKey
import com.fenribex.ai.module.home.api.HomeApi
import com.fenribex.ai.module.home.entity.BannerData
import com.fenribex.ai.module.home.entity.Category
import com.fenribex.ai.module.home.entity.CommunityTabData
import com.fenribex.ai.module.home.entity.HorizontalResBean
import com.fenribex.ai.module.home.entity.PromptsTypeData
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.ws.libs.utils.AppUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class HomeViewModel : ViewModel() {
    /**
     * Built on first use, so no Retrofit service is created until a loader runs.
     */
    private val homeApi: HomeApi by lazy {
        RetrofitClient.create(HomeApi::class.java)
    }
    private val _tabData = MutableLiveData<CommunityTabData>()
    val tabData: LiveData<CommunityTabData> = _tabData

    /**
     * initTabRequest resets both flags to false first, then sets error on failure or empty when
     * the returned list is null or empty.
     */
    val tabLoadingError = MutableLiveData(false)
    val tabLoadingEmpty = MutableLiveData(false)

    private val _horizontalResData = MutableLiveData<ArrayList<HorizontalResBean>?>()
    val horizontalResData: LiveData<ArrayList<HorizontalResBean>?> = _horizontalResData
    /**
     * Pairs the requested row index with its updated row, or with null when the row is missing or
     * the load failed.
     */
    private val _moreHorizontalResData = MutableLiveData<Pair<Int, HorizontalResBean?>>()
    val moreHorizontalResData: LiveData<Pair<Int, HorizontalResBean?>> = _moreHorizontalResData

    /**
     * This same instance is posted to horizontalResData, so observers holding it also see rows
     * later changed by moreHorizontalResRequest.
     */
    internal val horizontalResBeanList = ArrayList<HorizontalResBean>()


    private val _bannerData = MutableLiveData<List<BannerData>?>()
    val bannerData: LiveData<List<BannerData>?> = _bannerData

    /**
     * Holds the map from the createCheck response, or null when that request fails.
     */
    private val _isNewUser = MutableLiveData<HashMap<String, Boolean>?>()
    val isNewUser: LiveData<HashMap<String, Boolean>?> = _isNewUser

    // Keeps banners whose minimum version is met and that support the current language (or list none)
    private fun bannerFilter(list: List<BannerData>): List<BannerData> {
        // Example: app "1.2" against minimum "1.10" compares 2 with 10, giving -1, so that banner
        // is dropped. A missing minimum becomes "", whose single segment counts as 0, so any app
        // version passes.
        val filtered = ArrayList<BannerData>()
        val appVersion = AppUtils.getAppVersion(app) ?: ""
        list.forEach { bannerData ->
            val minimumVersion = bannerData.minimumVersion ?: ""
            val versionSupported = compareVersion(appVersion, minimumVersion) >= 0

            // Matches against the key returned by getKey(). A banner with a null or empty language
            // list is kept for every language.
            val matchedLanguage =
                bannerData.extend?.supportLanguage?.find { it == getKey() }
            if (versionSupported && (bannerData.extend?.supportLanguage.isNullOrEmpty() || matchedLanguage != null)) {
                filtered.add(bannerData)
            }
        }
        return filtered
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed into PromptsTypeData.
     */
    private fun promptsAnalysis(configValue: String): PromptsTypeData? {
        return try {
            val gson = Gson()
            gson.fromJson(configValue, PromptsTypeData::class.java)
        } catch (e: Exception) {
            null
        }

    }

    private fun requestConfigLang(): String {
        // Asks config for "all" languages when the region flag is set, otherwise for the
        // configured language.
        return if (RegionFlags.useAllLanguages) {
            "all"
        } else LanguageInstance.configLang()
    }

    /**
     * Compares segment by segment as integers, and missing or non-numeric segments count as 0.
     * "2.0" against "2" gives 0, and "1.2.3" against "1.2.10" gives -1. Any exception yields -1.
     */
    fun compareVersion(v1: String, v2: String): Int {
        try {
            val parts1 = v1.split(".")
            val parts2 = v2.split(".")

            val maxLength = maxOf(parts1.size, parts2.size)

            for (i in 0 until maxLength) {
                val num1 = parts1.getOrNull(i)?.toIntOrNull() ?: 0
                val num2 = parts2.getOrNull(i)?.toIntOrNull() ?: 0

                when {
                    num1 < num2 -> return -1
                    num1 > num2 -> return 1
                }
            }
            return 0
        } catch (e: Exception) {
            return -1
        }
    }

    fun createCheck() {
        // Logged-out users get no request, so isNewUser keeps its previous value.
        if (!account.isLogin()) return

        viewModelScope.launchSafely {
            val locationDataBean = homeApi.createCheck()
            _isNewUser.postValue(locationDataBean.data)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _isNewUser.postValue(null)
            }
        }
    }

    val aiTabData: Category?
        get() = tabData.value?.list?.find { it.slug == "fenribex_app_effects" }

    fun getBanner() {
        viewModelScope.launchSafely {
            val configValue = getConfig(
                "rm_app_home_banner", LanguageInstance.productId().toString(), requestConfigLang()
            )

            // A missing or empty config is treated like a failure and clears the banners.
            if (configValue.isNullOrEmpty()) {
                _bannerData.postValue(null)
            } else {
                val type = object : TypeToken<List<BannerData>>() {}.type
                val gson = Gson()
                _bannerData.postValue(bannerFilter(gson.fromJson(configValue, type)))
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _bannerData.postValue(null)
            }
        }
    }

    /**
     * Null titles become empty strings, so every child keeps a slot and positions line up with
     * positionByTabId.
     */
    fun getTabs(): List<String> {

        val list = ArrayList<String>()
        aiTabData?.children?.forEach { item ->
            list.add(item.title ?: "")
        }
        return list

    }


    fun initHorizontalResRequest() {
        // Clearing before launch means a failed load leaves no stale rows behind for
        // moreHorizontalResRequest to page.
        horizontalResBeanList.clear()
        viewModelScope.launchSafely {
            // coroutineScope waits for every per-child request. If one fails, the others are
            // cancelled and the failure reaches the completion handler.
            val bigList = coroutineScope {
                val categoryUrl = homeApi.getCommunityCategoryUrl(level = 2)
                val toJson = Gson().toJson(categoryUrl)

                // Only the first top-level category's children become rows. If there are none, an
                // empty list is posted.
                val data = categoryUrl.list?.getOrNull(0)?.children?.map { children ->
                    async {
                        val flowEntity =
                            InspirationFlowEntity(page_size = 10, callbackType = System.currentTimeMillis().toString()).apply {
                                category_id = children.id ?: ""
                                type = (children.type ?: "").toString()
                            }
                        val inspirationFlowDateBean = homeApi.getMediaFlowUrl(flowEntity)
                        HorizontalResBean(
                            categoryUrl.list?.getOrNull(0)?.id ?: "",
                            categoryUrl.list?.getOrNull(0)?.title ?: "",
                            children,
                            flowEntity,
                            inspirationFlowDateBean
                        )
                    }
                } ?: emptyList()
                // awaitAll returns results in the children's order, so row indexes follow the
                // category order.
                val toList = data.awaitAll()
                horizontalResBeanList.clear()
                horizontalResBeanList.addAll(toList)
            }
            _horizontalResData.postValue(horizontalResBeanList)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _horizontalResData.postValue(null)
            }
        }
    }

    fun initTabRequest() {
        tabLoadingError.postValue(false)
        tabLoadingEmpty.postValue(false)
        viewModelScope.launchSafely {
            val categoryUrl = homeApi.getCommunityCategoryUrl(level = 1)
            // The category response is posted even when its list is empty, and the empty flag is
            // raised as well.
            _tabData.postValue(categoryUrl)
            if (categoryUrl.list.isNullOrEmpty()) tabLoadingEmpty.postValue(true)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _tabData.postValue(null)
                tabLoadingError.postValue(true)
            }
        }
    }

    fun moreHorizontalResRequest(index: Int) {
        viewModelScope.launchSafely {
            // An index outside the list sends no request, and Pair(index, null) is still posted.
            horizontalResBeanList.getOrNull(index)?.let {
                // Asks for the next page; the page advances only once that request succeeds, so a
                // failed load-more asks for the same page again.
                val inspirationFlowDateBean = homeApi.getMediaFlowUrl(it.request.copy(page = it.request.page + 1))
                it.request.pagePlus()
                // The existing items come first and the new page is appended: 10 loaded plus 10
                // fetched gives 20. The merged list is then stored on the new response, which
                // replaces the row's data.
                val list = java.util.ArrayList<WorkItem>()
                it.aiEffectBean?.list?.let { data ->
                    list.addAll(data)
                }
                inspirationFlowDateBean?.list?.let { data ->
                    list.addAll(data)
                }
                inspirationFlowDateBean?.list = list
                it.aiEffectBean = inspirationFlowDateBean
            }
            _moreHorizontalResData.postValue(
                Pair(
                    index, horizontalResBeanList.getOrNull(index)
                )
            )
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _moreHorizontalResData.postValue(Pair(index, null))
            }
        }
    }

    fun positionByTabId(tabId: String): Int {
        // Returns -1 when tabs are not loaded or no child has that id.
        return aiTabData?.children?.indexOfFirst { it.id == tabId } ?: -1
    }
}
