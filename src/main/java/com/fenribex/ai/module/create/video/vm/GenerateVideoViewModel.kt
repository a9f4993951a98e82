/*
 * Holds shared state for the video generation screens: a config per mode (image, reference, text),
 * tab position, input-mode flags, a tracking entry, a background-mask flag and camera-motion
 * options. fetchConfig reads the camera category list on the IO dispatcher from the language-keyed
 * MMKV cache. It falls back to a blocking loadConfig call only when the cache is missing or
 * unparsable. The parsed list is flattened into cameraTabTitlesData and cameraTabContentData
 * before it is posted to mirrorCategoryData, so observers of that LiveData can read those fields.
 * getFilteredCameraControlData filters the flattened list by model version and stays empty until
 * fetchConfig has produced data.
 */
package com.fenribex.ai.module.create.video.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.entity.MirrorCategory
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.Text2VideoConfig
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.create.video.entity.CameraControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

class GenerateVideoViewModel : ViewModel() {

    var image2VideoConfigData: Image2VideoConfig? = null
        private set
    var refer2VideoConfigData: Refer2VideoConfig? = null
        private set
    // 文生视频的配置数据
    var text2VideoConfigData: Text2VideoConfig? = null
        private set

    var tabBarSelectedPosition: Int = 0

    // 记录跟踪路由的数据
    private var _trackRouteData: FunctionTrackEntry? = null
    val trackRouteData: FunctionTrackEntry?
        get() = _trackRouteData

    // 图生视频的当前模式是否是 “引导帧”
    var hasInputImage2Video: Boolean = false

    // 视频参考页面的当前模式是否是 “引导帧”
    var hasInputRef2Video: Boolean = false
    // 创建 MutableLiveData 来存储状态
    private val _showBackgroundMask = MutableLiveData<Boolean>(false)
    // 对外暴露的 LiveData，以供其他类观察，但不允许其他类修改
    val showBackgroundMask: LiveData<Boolean> = _showBackgroundMask

    // 镜头分类数据 LiveData
    private val _mirrorCategoryData = MutableLiveData<List<MirrorCategory>?>(null)
    val mirrorCategoryData: LiveData<List<MirrorCategory>?>
        get() = _mirrorCategoryData
    // 镜头 Tab 标题数据
    var cameraTabTitlesData: List<String> = emptyList()
    // 镜头列表数据 (存储所有分类的镜头控制)
    var cameraTabContentData: List<CameraControl> = emptyList()

    fun setImage2VideoConfig(data:Image2VideoConfig){
        image2VideoConfigData = data
    }

    fun setRefer2VideoConfig(data:Refer2VideoConfig){
        refer2VideoConfigData = data
    }

    // 一个方法来触发这个事件
    fun setShowBackgroundMask(show: Boolean) {
        // Uses setValue, so callers must be on the main thread; background callers would need
        // postValue instead.
        _showBackgroundMask.value = show
    }

    fun setText2VideoConfig(data: Text2VideoConfig){
        text2VideoConfigData = data
    }

    fun setTrackRouteData(trackEntity: FunctionTrackEntry) {
        _trackRouteData = trackEntity
    }

    /**
     * Each category becomes one title, and its children become controls tagged with that
     * category's index. For example, categories A with 3 children and B with 2 give titles [A, B]
     * and 5 controls with type 0,0,0,1,1. A category with null children still adds a title but no
     * controls.
     */
    private fun processMirrorCategories(mirrorDtos: List<MirrorCategory>) {
        // 1. 提取 Tab 标题
        val titles = mirrorDtos.map { it.mirrorLabel ?: "" }
        cameraTabTitlesData = titles

        // 2. 扁平化镜头列表
        val flattenedList = mirrorDtos.flatMapIndexed { categoryIndex, mirrorDto ->
            // 对每个 MirrorDto 的 children 列表进行 map 转换
            mirrorDto.children?.map { mirrorChild ->
                CameraControl(
                    viewCover = mirrorChild.webpLink,
                    name = mirrorChild.mirrorShowName ?: "",
                    value = mirrorChild.mirrorValue ?: "",
                    disable = mirrorChild.mirrorValue.isNullOrEmpty(), // mirrorValue 为空的选项默认选中
                    type = categoryIndex,
                    hidden = mirrorChild.hidden ?: emptyList()
                )
            } ?: emptyList()
        }
        cameraTabContentData = flattenedList
    }

    fun fetchConfig(){
        viewModelScope.launchSafely(Dispatchers.IO) {
            val lang = LanguageInstance.lang()
            val cacheValue: List<MirrorCategory>? = try {
                // The cache lookup is keyed by config name and current language, so each language
                // keeps its own cached list.
                val originalValue = MMKVManager.getConfigByKey("rmai_video_mirror_list", null, lang)
                // A null or empty cached string counts as a cache miss.
                if (!originalValue.isNullOrEmpty()) {
                    val gson = Gson()
                    val listType = object : TypeToken<List<MirrorCategory>>() {}.type
                    gson.fromJson(originalValue, listType)
                } else {
                    null
                }
            } catch (e: Exception) {
                // A malformed cached JSON is treated as a miss, which sends control to the
                // blocking fetch below.
                e.printStackTrace()
                null
            }
            var dataList: List<MirrorCategory>? = cacheValue
            if(cacheValue != null){
                // 在后台刷新，不等待结果
                MainScope().launchSafely { loadConfig("rmai_video_mirror_list", "app", null, null, lang) }.invokeOnCompletion {
                    // Cancellation is ignored; any other failure is only printed.
                    if (it is kotlinx.coroutines.CancellationException) return@invokeOnCompletion
                    it?.printStackTrace()
                }
            }else{
                // With no usable cache, the fetch result is awaited and parsed. On failure
                // dataList stays null, so nothing is posted and observers keep the previous value.
                try {
                    val originalValue = loadConfig("rmai_video_mirror_list", "app", null, null, lang)
                    val gson = Gson()
                    val listType = object : TypeToken<List<MirrorCategory>>() {}.type
                    dataList = gson.fromJson(originalValue, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dataList?.let {
                it.toString()
                // Flattening runs before postValue, so the tab fields are already filled when
                // observers receive the list.
                processMirrorCategories(it)
                // 数据更新后，通过LiveData通知UI
                _mirrorCategoryData.postValue(it)
            }

        }.invokeOnCompletion {
            if (it is kotlinx.coroutines.CancellationException) return@invokeOnCompletion
            if (it != null){
                Log.e("Image2VideoViewModel","Error in fetching config: ${it.message}")
            }
        }
    }

    /**
     * 获取过滤后的 CameraControl 列表
     *
     * @param currentModelVersion 当前模型版本
     * @return 过滤后的 CameraControl 列表
     */
    fun getFilteredCameraControlData(currentModelVersion: String?): List<CameraControl> {
        // Drops every control whose hidden list contains the given version. Hidden ["v1"] is
        // removed for "v1" but kept for "v2". A null version removes only controls whose hidden
        // list contains null.
        val filteredList = cameraTabContentData.filter { cameraControl ->
            !cameraControl.hidden.contains(currentModelVersion)
        }
        return filteredList
    }

}
