/*
 * Builds the voice list for the create-voice screen and publishes it to the view model on the main
 * thread. Preset voices become one entry per voice code, with all their language variants
 * attached. Cloned voices from a successful clone request go ahead of the presets. Entries are
 * then matched by voiceId against the cached tone list, the audio being edited and the
 * last-created tone. Finally the view model reorders the list and records the selected position.
 */
package com.fenribex.ai.module.audio.viewmodel

import android.util.Log
import com.google.gson.Gson
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UsVoiceListLoader(val viewModel: CreateVoiceViewModel) {
    suspend fun load(): Int {
        // Grouping by voiceCode puts every language variant of one voice in one group.
        val usVoiceList = viewModel.musicAudioApi.getVoiceList("20340").list.groupBy { it.voiceCode }
        val configs = usVoiceList.map { (voiceCode, sample) ->
            // 选择当前使用的语言
            val targetSample = sample.find {
                // Case-insensitive prefix match on the locale language, so "en-US" matches "en";
                // groupBy never yields an empty group, so first() cannot throw.
                it.langCode.startsWith(LanguageInstance.local.language, true)
            } ?: sample.first()

            val tonesEntity = TonesEntity(
                targetSample.auditionFile, targetSample.showName, targetSample.avrUrl, if (targetSample.isPro == 1) "vip" else "",
                targetSample.voiceId, targetSample.voiceCode, targetSample.tplId, targetSample.langCode
            ).initDefaults()

            // Every variant, the chosen one included, is kept on the entry.
            tonesEntity.enUSTonesEntityList = sample.map { sampleData ->
                TonesEntity(
                    sampleData.auditionFile, sampleData.showName, sampleData.avrUrl, if (sampleData.isPro == 1) "vip" else "",
                    sampleData.voiceId, sampleData.voiceCode, sampleData.tplId, sampleData.langCode
                ).initDefaults()
            }
            tonesEntity
        }

        val response = viewModel.musicAudioApi.getCloneToneList()
        // A nonzero code counts as no cloned voices.
        val data = if (response.code == 0) response.data else emptyList()
        // Cloned voices (if any) are listed ahead of the preset voices
        val listOfToneObjects: List<TonesEntity> = if (data != null && data.isEmpty()) {
            configs
        } else {
            val cloneList = mutableListOf<TonesEntity>()
            data?.forEach { detail ->
                val title = when (detail.taskStatus) {
                    // Statuses 1 and 2 show the cloning label, 3 the clone's title, 4 the failure
                    // label, and others a blank title.
                    1, 2 -> getStr(R.string.cloning)
                    3 -> detail.title
                    4 -> getStr(R.string.clone_failed)
                    else -> ""
                }
                // The clone file id fills voiceId, so the voiceId matching below uses it for
                // clones.
                val cloneEntity = TonesEntity(
                    detail.voiceTrialFileId, title, "", "", detail.voiceCloneFileId
                )
                cloneEntity.initDefaults()
                cloneEntity.taskType = 2
                cloneEntity.taskStatus = detail.taskStatus
                cloneEntity.fileId = detail.voiceTrialFileId
                cloneEntity.taskId = detail.taskId
                cloneList.add(cloneEntity)
            }
            cloneList + configs
        }

        val toneListData = MMKVManager.getToneListData()
        // Only the first run writes the cache; later runs read it here without rewriting it.
        if (toneListData == null) {
            MMKVManager.setToneListData(Gson().toJson(listOfToneObjects))
        } else {
            // 解析缓存列表数据
            val entityList = GsonUtil.gson.fromJson<List<TonesEntity>>(toneListData, TonesListToken().type)

            // 创建一个映射方便查找
            // 将新获取的配置与缓存中的数据进行合并
            val entityMap = entityList.associateBy { it.voiceId }
            // Cached entries are keyed by voiceId, with the last one winning on duplicates, and
            // their speed, key, volume and emotion are passed to copy.
            listOfToneObjects.forEach { e ->
                entityMap[e.voiceId]?.let { entity ->
                    e.copy(entity.toneSpeed, entity.toneKey, entity.toneVolume, entity.toneEmotion)
                }
                viewModel.editAudioConfigEntity?.let {
                    if (it.voiceId == e.voiceId) {
                        // Key defaults to 0 and volume to 50 when null; an emotion missing from
                        // emotionArray gives index -1.
                        e.copy(
                            viewModel.mapRangeToVoiceSpeed(it.speedAdjustment),
                            viewModel.serverParamToKey(it.keyAdjustment ?: 0),
                            it.loudnessAdjustment ?: 50,
                            viewModel.emotionArray.indexOf(it.emotionChoice)
                        )
                    }
                }
            }
        }
        if (MMKVManager.getLastCreatedToneInfo() != null) {
            val localCache = Gson().fromJson<TonesEntity>(
                MMKVManager.getLastCreatedToneInfo(), TonesEntity::class.java
            )
            listOfToneObjects.forEach {
                if (localCache.voiceId == it.voiceId) {
                    it.isSelected = true
                }
            }
        }

        val newList = viewModel.moveMatchingItemToFirst(listOfToneObjects)
        // Falls back to 0 when no entry's voiceId equals the edited audio's.
        viewModel.isSelectedVoiceIdPos = newList.indexOfFirst {
            it.voiceId == viewModel.editAudioConfigEntity?.voiceId
        }.let { if (it == -1) 0 else it }
        withContext(Dispatchers.Main) {
            // Set on the main dispatcher instead of postValue, so the value is in place before
            // load returns.
            viewModel._tonesEntityList.value = newList
        }

        // Log.d's int result is what load returns.
        return Log.d("CreateVoiceViewModel", "CreateVoiceViewModel config:$configs")
    }
}
