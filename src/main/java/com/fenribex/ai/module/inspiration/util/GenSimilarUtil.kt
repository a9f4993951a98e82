/*
 * Turns the saved generation config of a community work item into a navigation call that opens the
 * matching creation screen pre-filled, so the user can make something similar. Each AigcConfigItem
 * carries an algCode and a Params bag. genSimilar dispatches on algCode to one jump method per
 * creation flow. That method copies the relevant params into the flow's config object, builds a
 * FunctionTrackEntry for analytics where the flow takes one, and forwards through ARouter or a
 * forward helper. checkParamAvaiable and genSimilarBtnText branch on the same algCode, so a config
 * can be validated and its button labelled before genSimilar runs.
 */
package com.fenribex.ai.module.inspiration.util

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.VideoContinuationConfig
import com.fenribex.ai.module.common.entity.VideoGenerateRouteKey
import com.fenribex.ai.module.common.entity.VideoGenerateSource
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardAI2Video
import com.fenribex.ai.module.common.helper.arouter.forwardCreateAudio
import com.fenribex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.fenribex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.fenribex.ai.module.common.helper.arouter.forwardRefer2Video
import com.fenribex.ai.module.common.helper.arouter.forwardVideoExtend
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.inspiration.entity.AigcConfigItem
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.OriginCrcInfo
import com.fenribex.ai.module.inspiration.entity.Params
import com.fenribex.ai.module.res.R

object GenSimilarUtil {

    /**
     * Returns false only when the algCode is text_to_video or image_to_video and a field that flow
     * needs is blank: prompt, resolution, ratio or duration, plus firstImageUri for
     * image_to_video. Any other code passes as true, and so does a config with no params or no
     * algCode, so true only means no check failed. Example: image_to_video with prompt "cat",
     * resolution "720p", ratio "16:9", duration 5 but firstImageUri "" returns false.
     */
    fun checkParamAvaiable(config: AigcConfigItem): Boolean {
        val algCode = config.algCode ?: ""
        val params = config.params ?: return true
        if (algCode.isEmpty()) {
            return true
        }
        when (algCode) {

            "text_to_video" -> {
                if (params.prompt.isNullOrEmpty() ||
                    params.resolution.isNullOrEmpty() ||
                    params.ratio.isNullOrEmpty() ||
                    params.duration == null
                ) {
                    return false
                }
            }

            "image_to_video" -> {
                if (params.prompt.isNullOrEmpty() ||
                    params.firstImageUri.isNullOrEmpty() ||
                    params.resolution.isNullOrEmpty() ||
                    params.ratio.isNullOrEmpty() ||
                    params.duration == null
                ) {
                    return false
                }
            }

            else -> {

            }
        }
        // Reached for every code outside the two checked video codes, since the else branch does
        // nothing.
        return true
    }

    /**
     * Maps the algCode to the localized label of the generate-similar button. The image codes
     * share generate_similar_image, and music, speech and voice clone share
     * generate_similar_audio. Sound effects and video soundtrack get their own labels, and the
     * three effect codes share same_style_effects. Codes with no branch, refer_image_to_video
     * among them, fall back to the generic gen_similar text.
     */
    fun genSimilarBtnText(config: AigcConfigItem): String {
        val algCode = config.algCode ?: ""
        // An empty label comes back when params is null or algCode is missing, even though params
        // is not read afterwards.
        val params = config.params ?: return ""
        if (algCode.isEmpty()) {
            return ""
        }

        return when (algCode) {

            "text_to_image" -> {
                getStr(R.string.generate_similar_image)
            }

            "text_redraw_to_image" -> {
                getStr(R.string.generate_similar_image)
            }

            "refer_image_to_image" -> {
                getStr(R.string.generate_similar_image)
            }

            "brush_redraw_to_image" -> {
                getStr(R.string.generate_similar_image)
            }

            "text_to_music" -> {
                getStr(R.string.generate_similar_audio)
            }

            "text_to_speech" -> {
                getStr(R.string.generate_similar_audio)
            }

            "voice_clone" -> {
                getStr(R.string.generate_similar_audio)
            }

            "text_to_sfx" -> {
                getStr(R.string.create_same_sound_effect)
            }

            "video_soundtrack" -> {
                getStr(R.string.create_same_background_music)
            }

            "text_to_video" -> {
                getStr(R.string.generate_similar_video)
            }

            "image_to_video" -> {
                getStr(R.string.generate_similar_video)
            }

            "refer_edit_video_to_video",
            "refer_feature_video_to_video",
                -> {
                getStr(R.string.generate_similar_video)
            }

            "video_to_video",
                -> {
                // video_to_video is labelled as a video extension, matching genSimilar, which
                // sends this code to jumpVideoContinue.
                getStr(R.string.create_same_video_extend)
            }

            "effect_image",
            "effect_video",
            "effect_audio",
                -> {
                getStr(R.string.same_style_effects)
            }

            else -> {
                getStr(R.string.gen_similar)
            }
        }
    }

    /**
     * Entry point for the generate-similar action. A missing params object or algCode shows the
     * gen_useless toast and stops. An algCode with no branch shows gen_upgrade instead of
     * navigating. Only the video_to_video path reads thumbnailUrl, where it becomes the cover of
     * the source video.
     */
    fun genSimilar(config: AigcConfigItem, thumbnailUrl: String? = null, data: WorkItem?) {
        val algCode = config.algCode ?: ""
        val params = config.params ?: return showToast(getStr(R.string.gen_useless))
        if (algCode.isEmpty()) {
            return showToast(getStr(R.string.gen_useless))
        }
        // All four image codes go through jumpGenPic, which splits them again between the photo
        // creator and partial redraw. All five audio codes share jumpGenAudio, which passes the
        // code on unchanged as the task type.
        when (algCode) {
            "text_to_image" -> {
                jumpGenPic(algCode, params, data)
            }

            "text_redraw_to_image" -> {
                jumpGenPic(algCode, params, data)
            }

            "refer_image_to_image" -> {
                jumpGenPic(algCode, params, data)
            }

            "brush_redraw_to_image" -> {
                jumpGenPic(algCode, params, data)
            }

            "text_to_music" -> {
                jumpGenAudio(algCode, params, data)
            }

            "text_to_speech" -> {
                jumpGenAudio(algCode, params, data)
            }

            "voice_clone" -> {
                jumpGenAudio(algCode, params, data)
            }

            "text_to_sfx" -> {
                jumpGenAudio(algCode, params, data)
            }

            "video_soundtrack" -> {
                jumpGenAudio(algCode, params, data)
            }

            "text_to_video" -> {
                jumpGenTvToVideo(params, data)
            }

            "image_to_video" -> {
                jumpGenIvToVideo(params, data)
            }

            "refer_image_to_video" -> {
                jumpReferToVideo(params, data)
            }

            "refer_edit_video_to_video",
            "refer_feature_video_to_video",
                -> {
                // Both reference video codes open the AI-to-video flow with the params' images and
                // videos.
                jumpKlingVideo(params, data)
            }

            "video_to_video",
                -> {
                jumpVideoContinue(params, thumbnailUrl, data)
            }

            "effect_video",
            "effect_image",
            "effect_audio",
                -> {
                // The image, video and audio effect codes are all forwarded with the task type
                // effect_video, and the params' crcCategoryType is passed along as the category
                // type.
                jumpEffect("effect_video", params, data?.originCrcInfo, data)
            }

            else -> {
                showToast(getStr(R.string.gen_upgrade))
            }
        }
    }

    /**
     * Builds an AudioGenerateConfigEntity from the params and opens the audio creator, using the
     * raw algCode as taskType. Each missing text param becomes an empty string. A missing duration
     * becomes 0, converted to Float for the entity.
     */
    fun jumpGenAudio(type: String, param: Params, data: WorkItem?) {
        val promptStr = param.prompt ?: ""
        // fileId is passed on as the entity's videoFileId, and cover is passed on as its cover.
        val sfxCover = param.fileId ?: ""

        val musicCover = param.voiceId ?: ""
        val duration = param.duration ?: 0

        val firstImage = param.firstImageUri ?: ""
        val tailImage = param.tailImageUri ?: ""
        val mixId = param.cover ?: ""

        // Both tracing ids come from the work item's id, and both are empty strings when data is
        // null.
        val objId = data?.id ?: ""
        val objSubId = data?.id ?: ""

        val config = AudioGenerateConfigEntity(
            taskType = type,
            prompt = promptStr,
            duration = duration.toFloat(),

            cover = mixId,
            firstImageFileId = firstImage,
            tailImageFileId = tailImage,
            voiceId = musicCover,
            videoFileId = sfxCover,

            tracingResId = objId,
            tracingOriginId = objSubId,
        )
        // pageName is home_aitemplates_detail_page only when the work item is flagged as an effect
        // type. A null item or a false flag gives inspiration_detail_page. Every method here that
        // builds a tracking entry uses this rule.
        val entry = FunctionTrackEntry(
            source = "inspiration community",
            pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
        )
        forwardCreateAudio(config, entry)
    }

    /**
     * Opens the creative effect screen for an effect work item, passing the category type and two
     * tracing ids.
     */
    fun jumpEffect(type: String, param: Params, originCrcInfo: OriginCrcInfo?, data: WorkItem?) {
        val crc_category_type = param.crcCategoryType
        val thumbnail_uri = data?.id ?: ""
        // The origin id falls back in this order: the work item's originCrcInfo id as a string,
        // then the tracingOriginId of the first aigcConfig entry's params, then the item's own id,
        // then an empty string. Example: an item with id "w1", no originCrcInfo and first params
        // tracingOriginId "o9" traces origin "o9" and resource "w1".
        val origin_file_id = data?.originCrcInfo?.id?.toString()
            ?: data?.aigcConfig?.firstOrNull()?.params?.tracingOriginId
            ?: data?.id ?: ""

        // Unlike jumpGenAudio, this entry also carries the shared inspiration parameters from
        // CommonTrackManager.
        val entry = FunctionTrackEntry(
            source = "inspiration community",
            inspirationCommonParams = CommonTrackManager.inspirationCommonParam as Map<String, Any>?,
            pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
        )

        forwardCreativeEffect(
            taskType = type,
            categoryType = crc_category_type,
            tracingResId = thumbnail_uri,
            tracingOriginId = origin_file_id,
            trackEntry = entry
        )
    }

    /**
     * Routes image configs to one of two screens. text_to_image and refer_image_to_image go to the
     * photo creator, with the algCode prefixed as a tomoviee task type. Every other type goes to
     * partial redraw with the fixed tomoviee_brush_redraw_to_image task type; from genSimilar that
     * means text_redraw_to_image or brush_redraw_to_image.
     */
    fun jumpGenPic(type: String, param: Params, data: WorkItem?) {
        if (type == "text_to_image" || type == "refer_image_to_image") {
            // A non-empty trackSource on the work item overrides the default inspiration community
            // source. No other path in this object reads it.
            val trackSource = data?.trackSource?.takeIf { it.isNotEmpty() }
                ?: "inspiration community"
            val prompt = param.prompt
            val algCode = if (type == "text_to_image") "tomoviee_text_to_image" else "tomoviee_refer_image_to_image"
            val originImage = param.originImageUri
            val referImage = param.referImageUri

            val mark = param.mark
            val quantity = param.quantity

            val width = param.width
            val height = param.height
            val ratioType = param.ratio
            val resolution = param.resolution
            val strength = param.strength
            val genModel = param.genModel
            val objId = data?.id ?: ""
            val objSubId = data?.id ?: ""
            val entry = FunctionTrackEntry(
                source = trackSource,
                inspirationCommonParams = CommonTrackManager.inspirationCommonParam as Map<String, Any>?,
                pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
            )
            // The as? cast gives null when the list is not an ArrayList, so the photo creator then
            // receives no origin array.
            val referImageOriginArr = param.referImageOriginArr

            forwardCreatePhoto(
                taskType = algCode,
                prompt = prompt,
                originFileId = originImage,
                referFileId = referImage,
                mark = mark,
                quantity = quantity,
                ratio = ratioType,
                resolution = resolution,
                width = width,
                height = height,
                strength = strength,
                genMode = genModel,
                tracingResId = objId,
                tracingOriginId = objSubId,
                referImageOriginArr = referImageOriginArr as? ArrayList<String>,
                trackEntry = entry
            )
        } else {
            val prompt = param.prompt
            // The redraw source prefers originFileId, then originImageUri, then an empty string.
            val maskImage = param.originFileId ?: param.originImageUri ?: ""
            val objId = data?.id ?: ""
            val objSubId = data?.id ?: ""
            val quality = param.quantity
            val entry = FunctionTrackEntry(
                source = "inspiration community",
                inspirationCommonParams = CommonTrackManager.inspirationCommonParam as Map<String, Any>?,
                pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
            )
            forwardPartialRedraw(
                taskType = "tomoviee_brush_redraw_to_image",
                prompt = prompt,
                originFileId = maskImage,
                quantity = quality,
                tracingResId = objId,
                tracingOriginId = objSubId,
                trackEntry = entry
            )
        }
    }

    /**
     * Opens the create-video screen for text-to-video. The params are packed into an
     * Image2VideoConfig and serialized to JSON with Gson. The JSON goes in a string extra under
     * the IMAGE2VIDEO route key, and the tracking entry goes in a serializable ARG_ENTRY extra.
     * Missing values default to an empty string, duration 5, one output and no background music.
     */
    fun jumpGenTvToVideo(param: Params, data: WorkItem?) {
        val json = Gson()
        val prompt = param.prompt ?: ""
        val resolution = param.resolution ?: ""
        // Only the mirror value of the mirror control is kept, and a missing control becomes an
        // empty string.
        val control = param.mirrorControl?.mirror ?: ""
        val duration = param.duration ?: 5
        val objId = data?.id ?: ""
        val objSubId = data?.id ?: ""

        val ratio = param.ratio ?: ""
        val modelVer = param.modelVer
        val addBgm = param.addBgm ?: false
        val mouthDrive = param.mouthDrive
        val quantity = param.quantity ?: 1

        val jsonData = Image2VideoConfig(
            prompt = prompt,
            resolution = resolution,
            mirrorControlValue = control,
            duration = duration,
            tracingResId = objId,
            tracingOriginId = objSubId,
            ratio = ratio,
            modelVer = modelVer,
            qty = quantity,
            addBgm = addBgm,
            mouthDrive = mouthDrive
        )

        val jsonStr = json.toJson(jsonData)

        val entry = FunctionTrackEntry(
            source = "inspiration community",
            forwardTaskType = "text2video",
            inspirationCommonParams = CommonTrackManager.inspirationCommonParam as Map<String, Any>?,
            pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
        )

        // The route path is shared with jumpGenIvToVideo. The two differ in the extra's key and in
        // forwardTaskType, text2video here and image2video there.
        ARouter.getInstance().build("/module_create_video/create_video_activity")
            .withString(VideoGenerateRouteKey.IMAGE2VIDEO.key, jsonStr)
            .withSerializable("ARG_ENTRY", entry)
            .navigation()
    }

    /**
     * Image-to-video counterpart of jumpGenTvToVideo. It adds the first and tail image uris, which
     * stay nullable. It leaves out quantity, background music and mouth drive, so those take
     * Image2VideoConfig's own defaults.
     */
    fun jumpGenIvToVideo(param: Params, data: WorkItem?) {
        val json = Gson()
        val firstImage = param.firstImageUri
        val prompt = param.prompt ?: ""
        val resolution = param.resolution ?: ""
        val ratio = param.ratio ?: ""
        val duration = param.duration ?: 5
        val control = param.mirrorControl?.mirror ?: ""
        val tailImage = param.tailImageUri
        val objId = data?.id ?: ""
        val objSubId = data?.id ?: ""
        val modelVer = param.modelVer
        val jsonData = Image2VideoConfig(
            firstImageUri = firstImage,
            tailImageUri = tailImage,
            prompt = prompt,
            resolution = resolution,
            ratio = ratio,
            duration = duration,
            mirrorControlValue = control,
            tracingResId = objId,
            tracingOriginId = objSubId,
            modelVer = modelVer,
        )

        val jsonStr = json.toJson(jsonData)

        val entry = FunctionTrackEntry(
            source = "inspiration community",
            forwardTaskType = "image2video",
            inspirationCommonParams = CommonTrackManager.inspirationCommonParam as Map<String, Any>?,
            pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
        )

        // The extra key here is the literal image2Video string, while jumpGenTvToVideo takes its
        // key from VideoGenerateRouteKey.IMAGE2VIDEO.
        ARouter.getInstance().build("/module_create_video/create_video_activity")
            .withString("image2Video", jsonStr)
            .withSerializable("ARG_ENTRY", entry)
            .navigation()
    }

    /**
     * Forwards reference-image-to-video params through forwardRefer2Video without building a
     * tracking entry. A missing prompt, resolution or mirror value becomes an empty string, a
     * missing duration becomes 0 and a missing quantity becomes 1. Ratio, idle and modelVer pass
     * through as nullable values.
     */
    fun jumpReferToVideo(params: Params?, data: WorkItem?) {
        val images = params?.images
        val prompt = params?.prompt ?: ""
        val resolution = params?.resolution ?: ""
        val duration = params?.duration ?: 0
        val control = params?.mirrorControl?.mirror ?: ""
        val ratio = params?.ratio
        val idle = params?.idle
        val algModel = params?.modelVer
        val quality = params?.quantity ?: 1
        val addBgm = params?.addBgm ?: false
        forwardRefer2Video(
            Refer2VideoConfig(
                images = images,
                prompt = prompt,
                resolution = resolution,
                ratio = ratio,
                duration = duration,
                mirrorControlValue = control,
                idle = idle,
                modelVer = algModel,
                qty = quality,
                addBgm = addBgm,
            )
        )
    }

    /**
     * Same param mapping as jumpReferToVideo plus the videos list, sent through forwardAI2Video.
     * Its tracking entry takes its source from the TASK_TRIGGER track name and carries no
     * inspiration common parameters.
     */
    fun jumpKlingVideo(params: Params?, data: WorkItem?) {
        val images = params?.images
        val videos = params?.videos
        val prompt = params?.prompt ?: ""
        val resolution = params?.resolution ?: ""
        val duration = params?.duration ?: 0
        val control = params?.mirrorControl?.mirror ?: ""
        val ratio = params?.ratio
        val idle = params?.idle
        val algModel = params?.modelVer
        val quality = params?.quantity ?: 1
        val addBgm = params?.addBgm ?: false

        val entry = FunctionTrackEntry(
            source = VideoGenerateSource.TASK_TRIGGER.getTrackName(),

            pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
        )
        forwardAI2Video(
            Refer2VideoConfig(
                images = images,
                videos = videos,
                prompt = prompt,
                resolution = resolution,
                ratio = ratio,
                duration = duration,
                mirrorControlValue = control,
                idle = idle,
                modelVer = algModel,
                qty = quality,
                addBgm = addBgm,
            ), trackData = entry
        )
    }

    /**
     * Opens the video extension screen for a video_to_video work. The params' videoUri is sent as
     * the source video file id, and width and height describe that source. The thumbnailUrl from
     * genSimilar becomes its cover, and it is null when the caller gave none.
     */
    fun jumpVideoContinue(param: Params, thumbnailUrl: String? = null, data: WorkItem?) {
        val sourceVideoFileId = param.videoUri ?: ""
        val prompt = param.prompt ?: ""
        val frontWidth = param.width
        val frontHeight = param.height

        val objId = data?.id ?: ""
        val objSubId = data?.id ?: ""
        val modelVer = param.modelVer

        val videoConfig = VideoContinuationConfig(
            videoFileId = sourceVideoFileId,
            prompt = prompt,
            modelVer = modelVer,
            videoCover = thumbnailUrl,
            videoWidth = frontWidth,
            videoHeight = frontHeight,
            tracingResId = objId,
            tracingOriginId = objSubId,
            isFromTaskDetail = false,
        )
        // The source is the INSPIRATION_COMMUNITY track name, and forwardTaskType marks the entry
        // as video_continuation.
        val entry = FunctionTrackEntry(
            source = VideoGenerateSource.INSPIRATION_COMMUNITY.getTrackName(),
            forwardTaskType = "video_continuation",
            inspirationCommonParams = CommonTrackManager.inspirationCommonParam as Map<String, Any>?,
            pageName = if (data?.isEffectType == true) "home_aitemplates_detail_page" else "inspiration_detail_page",
        )
        forwardVideoExtend(videoExtendConfig = videoConfig, trackData = entry)
    }
}
