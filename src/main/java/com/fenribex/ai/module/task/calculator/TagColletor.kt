/*
 * Builds short display labels for task cards from parsed task parameters, using lookup tables held
 * in this singleton. The update methods replace the mirror, voice, agent-model and per-type
 * model-config lists wholesale, and the private lookups search them by id, value or mark. Labels
 * that need a lookup are simply missing until the matching update has run. Each get*Tags method
 * appends tags in a fixed order: the model first, then type-specific ones such as duration, ratio,
 * scene, mirror, resolution or sound flags.
 */
package com.fenribex.ai.module.task.calculator

import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.MirrorCategory
import com.fenribex.ai.module.common.entity.MirrorConfig
import com.fenribex.ai.module.common.entity.RatioSizeMapper
import com.fenribex.ai.module.common.entity.VoiceConfigItem
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.entity.AgentModel
import com.fenribex.ai.module.task.entity.AudioTaskParams
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.VideoTaskParams

import java.util.Locale

object TagColletor {
    private val mirror: MutableList<MirrorConfig> by lazy { mutableListOf() }
    private val voice: MutableList<VoiceConfigItem> by lazy { mutableListOf() }
    private val agentModel: MutableList<AgentModel> by lazy { mutableListOf() }
    /**
     * Keyed by a config type such as rm_video_model_ver; each list is created on the first update
     * for that key and reused afterwards.
     */
    private val modelConfigs: MutableMap<String, MutableList<LargeModel>> by lazy {
        mutableMapOf()
    }

    val isMirrorConfigEmpty: Boolean
        get() = mirror.isEmpty()

    val isVoiceConfigEmpty: Boolean
        get() = voice.isEmpty()

    val isAgentModelEmpty: Boolean
        get() = agentModel.isEmpty()

    fun isModelConfigEmpty(type: String): Boolean {
        // True both when no list exists for the type and when the stored list is empty.
        return modelConfigs[type]?.isEmpty() != false
    }

    fun getAgentModelName(modelId: Int?): String? {
        if (modelId == null) return null
        // A null id returns null without searching; otherwise the first agent model with that id
        // supplies its showName.
        return agentModel.find { it.id == modelId }?.showName
    }

    private fun getVoice(voiceId: String): String? {
        return voice.find { it.voiceId == voiceId }?.name
    }

    fun updateAgentModel(list: List<AgentModel>) {
        agentModel.clear()
        agentModel.addAll(list)
    }

    fun updateMirror(list: List<MirrorCategory>) {
        mirror.clear()
        // Only the children of each category are kept, flattened into one list; a category with
        // null children adds nothing.
        mirror.addAll(
            list.flatMap { it.children.orEmpty() }
        )
    }

    fun updateModelConfig(type: String, list: List<LargeModel>) {
        val modelConfig = modelConfigs.getOrPut(type) { mutableListOf() }
        modelConfig.clear()
        modelConfig.addAll(list)
    }

    fun updateVoice(list: List<VoiceConfigItem>) {
        voice.clear()
        voice.addAll(list)
    }

    private fun getMirrorName(type: String): String? {
        return mirror.find { it.mirrorValue == type }?.mirrorShowName
    }

    private fun getModelNameByMark(key: String, mark: String?): String? {
        // Null or blank marks skip the lookup, and a matched model whose text name is blank also
        // counts as no match, so callers fall back to the version string.
        if (mark.isNullOrBlank()) return null
        return modelConfigs[key]?.find { it.mark == mark }?.name?.getText()
            ?.takeIf { it.isNotBlank() }
    }

    private fun getScene(scene: Int?): String? {
        // Scene codes 1 through 6 map to localized labels; any other code or null gives no label.
        return when (scene) {
            1 -> getStr(R.string.ai_eraser)
            2 -> getStr(R.string.outfit_change)
            3 -> getStr(R.string.item_replacement)
            4 -> getStr(R.string.change_hairstyle)
            5 -> getStr(R.string.add_objects)
            6 -> getStr(R.string.text_re_dit)
            else -> null
        }
    }

    private fun isOriginalSoundEnabled(value: String?): Boolean {
        // Accepts yes or true in any letter case, or exactly 1; null and every other value count
        // as off.
        return value.equals("yes", true) ||
                value.equals("true", true) ||
                value == "1"
    }

    private inline fun <reified T> getTaskParams(params: String): T? {
        // Malformed JSON is logged and turned into null rather than thrown.
        return runCatching {
            Gson().fromJson(params, T::class.java)
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    fun getAudioTags(params: AudioTaskParams?): List<String> {
        val tags = mutableListOf<String>()

        // The elvis fallback runs only when the lookup gives no name, because tags.add returns
        // true and keeps the chain non-null. For example, a null mark with modelVer v2 adds the
        // audio label followed by 2, since every v in the version is removed.
        params?.let { p ->
            // 处理 model 标签
            getModelNameByMark("rm_audio_model_ver", p.aiModelMark)
                ?.takeIf { it.isNotBlank() }
                ?.let { name ->
                    tags.add(name)
                }
                ?: p.modelVer?.takeIf { it.isNotEmpty() }
                    ?.let { version ->
                        tags.add(
                            getStr(R.string.tomoviee_audio) +
                                    version.replace("v", "")
                        )
                    }

            // 处理 duration 标签
            if (p.duration > 0f) {
                // Duration is truncated, not rounded, so 5.9 becomes 5s; zero or negative
                // durations add no tag.
                tags.add("${p.duration.toInt()}s")
            }

            // 处理 voiceName 标签
            p.voiceId
                ?.let { getVoice(it) }
                ?.takeIf { it.isNotBlank() }
                ?.let { tags.add(it) }
        }

        return tags
    }

    fun getPhotoTags(taskType: String?, params: PhotoTaskParams?): List<String> {
        val tags = mutableListOf<String>()
        // The model tag works as in getAudioTags. Ratio is the first non-null of radioUi, ratio,
        // the mapper's exact ratio and its approximate ratio, with missing sides passed as 0; an
        // empty result adds nothing.
        params?.let { p ->
            // 处理 model 标签
            getModelNameByMark("rm_image_model_ver", p.aiModelMark)
                ?.takeIf { it.isNotBlank() }
                ?.let { name ->
                    tags.add(name)
                }
                ?: p.modelVer?.takeIf { it.isNotEmpty() }
                    ?.let { version ->
                        tags.add(
                            getStr(R.string.tomoviee_image) +
                                    version.replace("v", "")
                        )
                    }

            // 处理 ratio 标签
            (p.radioUi ?: p.ratio ?: RatioSizeMapper.getRatio(
                p.width ?: 0,
                p.height ?: 0
            ) ?: RatioSizeMapper.getApproximateAspectRatio(
                p.width ?: 0,
                p.height ?: 0
            ))
                ?.takeIf { it.isNotEmpty() }
                ?.let { tags.add(it.toString()) }

            // 处理 scene 标签
            if (taskType != "brush_redraw_to_image") {
                // Scene labels are left out for brush_redraw_to_image tasks.
                getScene(p.scene)?.takeIf { it.isNotEmpty() }?.let {
                    tags.add(
                        getScene(p.scene) ?: ""
                    )
                }
            }
        }
        return tags
    }

    fun getVideoTags(data: TaskEntity, params: VideoTaskParams?): List<String> {
        data.taskInfos?.firstOrNull()?.assetInfo
        val tags = mutableListOf<String>()

        // 如果是特效功能的结果，不需要处理默认标签
        if (data.taskType == "effect_video") {
            // Effect video results get no tags at all, even when params are present.
            return tags
        }

        // The task type chooses the model-config table for the mark: soundtrack tasks use the
        // audio table, the two refer_ types use the video-to-video table, and all others use the
        // video table.
        params?.let { p ->
            val key = when (data.taskType) {
                "video_soundtrack" -> "rm_audio_model_ver"
                "refer_edit_video_to_video",
                "refer_feature_video_to_video" -> "rm_video_to_video_model_ver"

                else -> "rm_video_model_ver"
            }
            // 处理 model 标签
            getModelNameByMark(key, p.aiModelMark)
                ?.takeIf { it.isNotBlank() }
                ?.let { name ->
                    tags.add(name)
                }
                ?: p.modelVer?.takeIf { it.isNotEmpty() }
                    ?.let { version ->
                        tags.add(
                            if (data.taskType == "video_soundtrack")
                                getStr(R.string.tomoviee_audio) + version.replace("v", "")
                            else
                                getStr(R.string.tomoviee_video) + version.replace("v", "")
                        )
                    }


            // 处理 ratio 标签
            p.ratio?.takeIf { it.isNotEmpty() }?.let {
                // A ratio of original adds no tag; any other non-empty ratio is added unchanged.
                if (p.ratio == "original") {
                    // 不处理原始比例
                } else
                    tags.add(it)
            }

            // 处理 mirror 标签
            p.mirrorControl?.mirror?.let { mirrorValue ->
                getMirrorName(mirrorValue)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { tags.add(it) }
            }

            // 处理 resolution 标签
            if (data.taskType != "video_to_video")
                // Resolution is uppercased with the default locale, so 1080p becomes 1080P; it is
                // skipped for video_to_video tasks.
                p.resolution?.let { tags.add(it.uppercase(Locale.getDefault())) }

            // 处理 addBgm 标签
            if (p.addBgm == true) {
                tags.add(getStr(R.string.soundeffects))
            }

            // 处理 keep_original_sound 标签
            val keepOriginalSound = p.videos.orEmpty().any {
                // True if any input video has its keep_original_sound flag on; a null or empty
                // list gives false.
                isOriginalSoundEnabled(it.keep_original_sound)
            }
            // The original-sound tag is added only for the two refer_ task types, even if other
            // types carry the flag.
            if ((data.taskType == "refer_feature_video_to_video" || data.taskType == "refer_edit_video_to_video") &&
                keepOriginalSound
            ) {
                tags.add(getStr(R.string.video_original_sound))
            }
            if (p.mouthDrive == true) {
                tags.add(getStr(R.string.model_audio))
            }
        }

        return tags
    }
}
