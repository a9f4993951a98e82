/*
 * Builds the tone list for voice creation. Preset tones come from a cache kept per language, with
 * a blocking config fetch when that cache is empty. The user's cloned voices are then fetched and
 * placed ahead of the presets. Either way, the list is stored when no saved tone list exists yet,
 * the last created tone is flagged as selected, the model reorders the list and records the
 * selected index, and the result is handed to the model on the main dispatcher. Which setter
 * receives the list depends on whether the clone lookup came back empty, and null is returned when
 * no preset list can be obtained.
 */
package com.fenribex.ai.module.audio.viewmodel

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

suspend fun loadTonesListEntityBody(model: CreateVoiceViewModel): Int? {
    val langCode = LanguageInstance.configLang()

    // 1. 先从本地缓存读取数据
    var presetTones = try {
        // The cache is read under the current config language, so each language keeps its own
        // preset list; a missing entry, an empty string or a parse failure all count as a miss.
        val localJson = MMKVManager.getConfigByKey("rmai_preset_voice_list", null, langCode)
        if (!localJson.isNullOrEmpty()) {
            Gson().fromJson(localJson, object : TypeToken<List<TonesEntity>>() {}.type) as List<TonesEntity>?
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    // 2. 从服务器更新数据
    if (presetTones != null) {
        // 有缓存，在后台更新
        try {
            // With a cached list, the refresh runs in a new main scope without being awaited, so
            // this call goes on with the cached data and never uses the fetched value.
            MainScope().launchSafely {
                loadConfig("rmai_preset_voice_list", "sys", null, null, langCode)
            }.invokeOnCompletion { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // 没有缓存，同步从服务器获取数据
        try {
            // Without a cache, the fetch is awaited; any failure in fetching or parsing leaves
            // presetTones null, which ends the load just below.
            val configData = loadConfig("rmai_preset_voice_list", "sys", null, null, langCode)
            presetTones = Gson().fromJson(configData, object : TypeToken<List<TonesEntity>>() {}.type) as List<TonesEntity>?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Null here means neither the cache nor the server gave a list, so no clone lookup or UI
    // update takes place.
    if (presetTones == null) {
        return null
    }

    // 处理presetTones数据，设置默认值
    val initializedTones = presetTones.map { it.initDefaults() }

    // 3. 获取自己克隆的音色列表
    val response = model.musicAudioApi.getCloneToneList()
    // A non-zero code is treated as an empty clone list, which selects the preset-only branch. A
    // code of 0 with null data goes to the clone branch instead, where the null-safe forEach adds
    // nothing and only presets remain.
    val cloneVoiceDetailsEntity = if (response.code == 0) {
        response.data
    } else {
        emptyList()
    }

    if (cloneVoiceDetailsEntity != null && cloneVoiceDetailsEntity.isEmpty()) {
        // 没有克隆的音色，直接使用预设音色列表
        // 处理本地数据存储
        val localToneList = MMKVManager.getToneListData()
        // The stored tone list is written only when none exists, so an existing stored list is
        // never replaced in this branch.
        if (localToneList == null) {
            // 本地没有数据，直接存储预设数据
            val toneListJson = Gson().toJson(initializedTones)
            MMKVManager.setToneListData(toneListJson)
        } else {
            // 本地有数据，合并数据
            val localToneListEntity: List<TonesEntity> =
                GsonUtil.gson.fromJson(localToneList, object : TypeToken<List<TonesEntity>>() {}.type)

            // 按voiceId建立映射
            val localToneMap = localToneListEntity.associateBy { it.voiceId }

            // 遍历预设数据，合并本地数据
            initializedTones.forEach { toneItem ->
                val localTone = localToneMap[toneItem.voiceId]
                if (localTone != null) {
                    toneItem.copy(
                        toneSpeed = localTone.toneSpeed,
                        toneKey = localTone.toneKey,
                        toneVolume = localTone.toneVolume,
                        toneEmotion = localTone.toneEmotion
                    )
                }

                // 从编辑音频配置更新数据
                model.editAudioConfigEntity?.let {
                    if (it.voiceId == toneItem.voiceId) {
                        model.run {
                            toneItem.copy(
                                toneSpeed = mapRangeToVoiceSpeed(it.speedAdjustment),
                                toneKey = serverParamToKey(it.keyAdjustment ?: 0),
                                toneVolume = it.loudnessAdjustment ?: 50,
                                toneEmotion = emotionArray.indexOf(it.emotionChoice)
                            )
                        }
                    }
                }
            }
        }

        // 处理最后一次创建的音频信息
        MMKVManager.getLastCreatedToneInfo()?.let {
            // The last created tone is kept as one TonesEntity JSON; every entry whose voiceId
            // equals its voiceId gets isSelected set in place, so repeated ids would all be
            // flagged.
            val lastCreatedInfo = Gson().fromJson(it, TonesEntity::class.java)
            initializedTones.forEach { toneItem ->
                if (lastCreatedInfo.voiceId == toneItem.voiceId) {
                    toneItem.isSelected = true
                }
            }
        }

        // 应用首次选择匹配逻辑
        val reorderedToneList = model.moveMatchingItemToFirst(initializedTones)

        // 更新选中位置
        model.isSelectedVoiceIdPos = reorderedToneList.indexOfFirst { element ->
            element.voiceId == model.editAudioConfigEntity?.voiceId
        }.takeIf { it != -1 } ?: 0

        // 切换到主线程更新UI
        withContext(Dispatchers.Main) {
            // The selected position is the index of the edit config's voiceId in the reordered
            // list, or 0 when it is absent or there is no edit config; it is set before the list
            // is handed over.
            model.setTonesList3(reorderedToneList)
        }
    } else {
        // 有克隆的音色，创建克隆音色列表
        val clonedToneList = mutableListOf<TonesEntity>()
        cloneVoiceDetailsEntity?.forEach { voiceDetails ->
            val cloneUrl = when (voiceDetails.taskStatus) {
                // Status 1 or 2 shows the cloning label, 3 shows the voice title, 4 shows the
                // failure label, and any other value gives an empty string; this text becomes the
                // entity's second constructor argument.
                1, 2 -> R.string.cloning.getStr()
                3 -> voiceDetails.title
                4 -> R.string.clone_failed.getStr()
                else -> ""
            }

            val tonesEntity = TonesEntity("", cloneUrl, "", "", voiceDetails.voiceCloneFileId)
            tonesEntity.initDefaults()
            // Clone entries carry taskType 2 together with their task status, trial file id and
            // task id, fields the preset entries are not given here.
            tonesEntity.taskType = 2
            tonesEntity.taskStatus = voiceDetails.taskStatus
            tonesEntity.fileId = voiceDetails.voiceTrialFileId
            tonesEntity.taskId = voiceDetails.taskId

            clonedToneList.add(tonesEntity)
        }

        // 合并克隆音色列表和预设音色列表
        val toneList = clonedToneList + initializedTones

        // 处理本地数据存储
        val localToneList = MMKVManager.getToneListData()
        // In this branch the stored list holds the clones first, followed by the presets.
        if (localToneList == null) {
            // 本地没有数据，直接存储合并后的数据
            val toneListJson = Gson().toJson(toneList)
            MMKVManager.setToneListData(toneListJson)
        } else {
            // 本地有数据，合并数据
            val localToneListEntity: List<TonesEntity> =
                GsonUtil.gson.fromJson(localToneList, object : TypeToken<List<TonesEntity>>() {}.type)

            // 按voiceId建立映射
            val localToneMap = localToneListEntity.associateBy { it.voiceId }

            // 遍历合并后的数据，合并本地数据
            toneList.forEach { toneItem ->
                val localTone = localToneMap[toneItem.voiceId]
                if (localTone != null) {
                    toneItem.copy(
                        toneSpeed = localTone.toneSpeed,
                        toneKey = localTone.toneKey,
                        toneVolume = localTone.toneVolume,
                        toneEmotion = localTone.toneEmotion
                    )
                }

                // 从编辑音频配置更新数据
                model.editAudioConfigEntity?.let {
                    if (it.voiceId == toneItem.voiceId) {
                        model.run {
                            toneItem.copy(
                                toneSpeed = mapRangeToVoiceSpeed(it.speedAdjustment),
                                toneKey = serverParamToKey(it.keyAdjustment ?: 0),
                                toneVolume = it.loudnessAdjustment ?: 50,
                                toneEmotion = emotionArray.indexOf(it.emotionChoice)
                            )
                        }
                    }
                }
            }
        }

        // 处理最后一次创建的音频信息
        MMKVManager.getLastCreatedToneInfo()?.let {
            val lastCreatedInfo = Gson().fromJson(it, TonesEntity::class.java)
            toneList.forEach { toneItem ->
                if (lastCreatedInfo.voiceId == toneItem.voiceId) {
                    toneItem.isSelected = true
                }
            }
        }

        // 应用首次选择匹配逻辑
        val reorderedToneList = model.moveMatchingItemToFirst(toneList)

        // 更新选中位置
        model.isSelectedVoiceIdPos = reorderedToneList.indexOfFirst { element ->
            element.voiceId == model.editAudioConfigEntity?.voiceId
        }.takeIf { it != -1 } ?: 0
        // 切换到主线程更新UI
        withContext(Dispatchers.Main) {
            // The clone branch hands its list to setTonesList7, while the preset-only branch uses
            // setTonesList3.
            model.setTonesList7(reorderedToneList)
        }
    }

    // On success, the returned Int is whatever Log.d yields after logging the preset list.
    return Log.d("CreateVoiceViewModel", "CreateVoiceViewModel config:$presetTones")
}
