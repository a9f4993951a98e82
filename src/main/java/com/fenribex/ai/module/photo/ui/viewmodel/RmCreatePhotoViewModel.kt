/*
 * Backs the image-creation screen: it keeps the offered ratio, resolution and quantity options and
 * the current selection in photoConfigState, loads the image-model list from remote config, and
 * rebuilds those options from the selected model's params. It then submits either a text-to-image
 * or a reference-image-to-image task. Model and option requests that arrive before a matching
 * model exists are held in pending fields, and applyModelConfig consumes them once a match
 * appears. A non-empty originImageUrl decides which task type createTask and calculateCredits use,
 * and the upload handlers set it together with every reference type. Results go out through
 * LiveData, and failures go out as toasts or the purchase page.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import config.FeatureFlags as PromptLengthFlags
import router.RouteNavigator
import android.util.Log
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.Param
import com.fenribex.ai.module.common.entity.RatioSizeMapper
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.arouter.taskService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.MemberService
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.photo.api.PhotoApi
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.PhotoTaskRespData
import com.fenribex.ai.module.photo.entity.PromptTemplate
import com.fenribex.ai.module.photo.entity.PromptTemplatesEntity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.ReferImageToImageBody
import com.fenribex.ai.module.photo.entity.ReferenceType
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.photo.entity.TextToImageBody
import com.fenribex.ai.module.photo.entity.UIStatus
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import java.io.Serializable
import java.util.Locale

class RmCreatePhotoViewModel : ViewModel() {
    /**
     * Snapshot of the option lists shown to the user plus the current selection. updatePhotoConfig
     * replaces the whole object on each change and does not check the selection against the lists;
     * applyModelConfig and the resolve helpers are what pick selections from the lists.
     */
    data class PhotoConfigState(
        val ratios: List<Ratio>,
        val resolutions: List<Resolution>,
        val quantities: List<PhotoQuantity>,
        val ratio: Ratio,
        val resolution: Resolution,
        val quantity: PhotoQuantity,
    )

    private var _trackRouteData: FunctionTrackEntry? = null
    /**
     * Backing value for hasInputReferenceToImage; together with hasPromptInput it decides
     * shouldInterceptExit.
     */
    var hasUploadedImage: Boolean = false

    /**
     * 参考图Url，只能是一张参考图，不能修改该参数
     */
    var originImageUrl: String? = null
        /**
         * Written only by handleUploadSuccess, handleUploadStarted and clearReferenceImage. Any
         * non-empty value routes createTask and calculateCredits to the reference-image path.
         */
        private set
    /**
     * When non-empty, reference task bodies carry shareFileIds built from the origin images plus
     * the reference image. handleUploadStarted clears it; clearReferenceImage leaves it as is.
     */
    var shareId: String? = null
    /**
     * Key into referenceTypes; changeReferenceType keeps it within 0..size-1.
     */
    private var currentReferenceTabIndex: Int = 0
    private val photoApi = PhotoApi.create()
    internal val memberService: MemberService by memberService()

    private val _promptTemplateLiveData = MutableLiveData<List<PromptTemplate>>()
    val promptTemplateLiveData: LiveData<List<PromptTemplate>> = _promptTemplateLiveData
    private val _photoConfigState = MutableLiveData<PhotoConfigState>()
    val photoConfigState: LiveData<PhotoConfigState> = _photoConfigState
    internal val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult?>()
    val consumeCreditsLiveData: LiveData<ConsumePointsResult?> = _consumeCreditsLiveData
    private val _createTaskLiveData = MutableLiveData<String?>()
    val createTaskLiveData: LiveData<String?> = _createTaskLiveData
    private val _referenceTypeLiveData = MutableLiveData<ReferenceType?>()
    val referenceTypeLiveData: LiveData<ReferenceType?> = _referenceTypeLiveData
    /**
     * The selected model's mark goes into every request body, with DEFAULT_AI_MODEL_MARK used when
     * nothing is selected.
     */
    internal val _selectedModelLiveData = MutableLiveData<LargeModel?>()
    val selectedModelLiveData: LiveData<LargeModel?> = _selectedModelLiveData
    /**
     * Holds the parsed model list, or null when loading or parsing failed. trySelectModelByMark
     * and trySelectModelByVersion read it by default when called outside getModelsConfig.
     */
    private val _modelListLiveData = MutableLiveData<List<LargeModel>?>()
    val modelListLiveData: LiveData<List<LargeModel>?> = _modelListLiveData

    private val defaultRatios by lazy { buildDefaultRatios() }
    private val defaultResolutions by lazy { buildDefaultResolutions() }
    /**
     * Picks 720P by case-insensitive format match; if that ever disappears from the defaults, the
     * first default (360P) is used instead.
     */
    private val defaultResolutionSelection by lazy {
        defaultResolutions.firstOrNull {
            it.format.equals(DEFAULT_RESOLUTION_FORMAT, true)
        } ?: defaultResolutions.first()
    }
    private val defaultQuantities by lazy { buildDefaultQuantities() }

    internal var promptText: String = ""
    /**
     * When non-empty, getReferenceOriginImages sends these ids and ignores originImageUrl. It only
     * ever holds non-blank ids, because updateReferenceOriginImages filters them.
     */
    private val referenceOriginImageIds: MutableList<String> = mutableListOf()
    /**
     * Starts false because DEFAULT_UNLIMIT_FREE is 0, and the initializer does not run the setter.
     * Each later assignment recalculates credits for the current selection, even when the value is
     * unchanged.
     */
    var isUnlimitFreeEnabled: Boolean = DEFAULT_UNLIMIT_FREE == 1
        set(value) {
            field = value
            photoConfigState.value?.let { config ->
                calculateCredits(config.ratio, config.resolution, config.quantity)
            }
        }
    /**
     * The 1/0 form of isUnlimitFreeEnabled that both request bodies carry.
     */
    internal val unlimitFreeValue: Int
        get() = if (isUnlimitFreeEnabled) 1 else 0

    /**
     * 文生图的Prompt输入-是否输入
     */
    var hasPromptInput: Boolean = false
    /**
     * Keys 0, 1 and 2 are the tab positions used by changeReferenceType and currentReferenceType.
     * The upload handlers reset or fill the state of each entry in place.
     */
    val referenceTypes: Map<Int, ReferenceType> = mutableMapOf(
        0 to ReferenceType.Character(),
        1 to ReferenceType.Body(),
        2 to ReferenceType.Posture()
    )
    /**
     * These hold model requests that could not be matched yet. trySelectModelByMark and
     * trySelectModelByVersion clear them only on a match, so an unmatched request stays and is
     * retried when getModelsConfig receives the list.
     */
    private var pendingModelMark: String? = null
    private var pendingModelVersion: String? = null
    /**
     * Identity of the model last passed to applyModelConfig: its mark if non-blank, otherwise its
     * version. It is used to notice a model switch.
     */
    private var lastAppliedModelIdentity: String? = null
    /**
     * These are initial selections from setPendingInitialConfig. Each consume* helper clears its
     * own field only when the model's options contain a match, so an unmatched value carries over
     * to the next applyModelConfig call.
     */
    private var pendingRatioLabel: String? = null
    private var pendingResolutionFormat: String? = null
    private var pendingQuantityValue: Int? = null
    /**
     * These are matched against exact pixel sizes in a model's valuesConfig. Both are cleared
     * together once either a ratio or a resolution is found for them.
     */
    private var pendingWidth: Int? = null
    private var pendingHeight: Int? = null
    /**
     * Seeds the state with the local defaults (9:16, 720P, quantity 1) so that observers and
     * updatePhotoConfig have a state before any model loads. Every field that getModelsConfig and
     * applyModelConfig read is declared above this block, so it is already initialized here.
     */
    init {
        val ratio = defaultRatios.first()
        val resolution = defaultResolutionSelection
        val quantity = defaultQuantities.first()
        _photoConfigState.value = PhotoConfigState(
            ratios = defaultRatios,
            resolutions = defaultResolutions,
            quantities = defaultQuantities,
            ratio = ratio,
            resolution = resolution,
            quantity = quantity
        )
        // Starts the asynchronous model load; the model's own options replace the defaults when it
        // finishes.
        getModelsConfig()
    }

    /**
     * Rebuilds the option lists from the model's ratio, resolution and quantity params, then
     * chooses each selection in this order: a pending request, then the current selection if it is
     * still offered, then the param's default, then the first option. With a null model every
     * param is null, so all three lists come out empty.
     */
    private fun applyModelConfig(model: LargeModel?) {
        val ratioParam = findParam(model, PARAM_RATIO_NAMES)
        val resolutionParam = findParam(model, PARAM_RESOLUTION_NAMES)
        val quantityParam = findParam(model, PARAM_QUANTITY_NAMES)

        val ratioOptions = createRatioOptions(ratioParam)
        val resolutionOptions = createResolutionOptions(resolutionParam)
        val quantityOptions = createQuantityOptions(quantityParam)

        // Size-derived picks only fill gaps: an explicit pending ratio or resolution wins.
        // Example: pending 1024x1024 matches 720P/1:1 while pending ratio "16:9" is offered, so
        // the result is 16:9 with 720P.
        val pendingSizeSelection = consumePendingSize(model, ratioOptions, resolutionOptions)
        val pendingRatioSelection = consumePendingRatio(ratioOptions) ?: pendingSizeSelection?.first
        val pendingResolutionSelection = consumePendingResolution(resolutionOptions) ?: pendingSizeSelection?.second
        val pendingQuantitySelection = consumePendingQuantity(quantityOptions)

        val currentState = _photoConfigState.value

        // resolveRatioSelection needs a non-empty list, which is why the empty case is handled
        // separately.
        val selectedRatio = if (ratioOptions.isNotEmpty()) {
            pendingRatioSelection ?: resolveRatioSelection(
                options = ratioOptions,
                defaultValue = ratioParam?.default,
                current = currentState?.ratio
            )
        } else {
            // With no ratio param the previous ratio is kept, while the empty ratioOptions list is
            // still written into the state below.
            currentState?.ratio ?: defaultRatios.first()
        }

        val selectedResolution = if (resolutionOptions.isNotEmpty()) {
            pendingResolutionSelection ?: resolveResolutionSelection(
                options = resolutionOptions,
                defaultValue = resolutionParam?.default,
                current = currentState?.resolution
            )
        } else {
            currentState?.resolution ?: defaultResolutionSelection
        }

        val selectedQuantity = if (quantityOptions.isNotEmpty()) {
            pendingQuantitySelection ?: resolveQuantitySelection(
                options = quantityOptions,
                defaultValue = quantityParam?.default,
                current = currentState?.quantity
            )
        } else {
            // Unlike ratio and resolution, quantity does not keep the current value when the model
            // lacks a quantity param: a selected 3 becomes 1.
            PhotoQuantity(1)
        }

        // Both comparisons read the state before updatePhotoConfig replaces it, so they must come
        // before that call.
        val optionsUnchanged =
            currentState?.ratios == ratioOptions &&
                currentState?.resolutions == resolutionOptions &&
                currentState?.quantities == quantityOptions
        val selectionUnchanged =
            currentState?.ratio == selectedRatio &&
                currentState?.resolution == selectedResolution &&
                currentState?.quantity == selectedQuantity

        updatePhotoConfig(
            ratio = selectedRatio,
            resolution = selectedResolution,
            quantity = selectedQuantity,
            ratios = ratioOptions,
            resolutions = resolutionOptions,
            quantities = quantityOptions
        )

        // Example: mark "" with version "2" gives identity "2"; mark "abc" gives "abc" whatever
        // the version.
        val currentModelIdentity = model?.let { it.mark?.takeIf { mark -> mark.isNotBlank() } ?: it.version }
        val isSameModel = lastAppliedModelIdentity == currentModelIdentity
        lastAppliedModelIdentity = currentModelIdentity

        // Credits are recalculated here only when a different model was applied but neither the
        // option lists nor the selection changed, so the posted state is equal to the previous
        // one. Re-applying the same model does not recalculate.
        if (model != null && !isSameModel && optionsUnchanged && selectionUnchanged) {
            calculateCredits(
                ratio = selectedRatio,
                resolution = selectedResolution,
                quantity = selectedQuantity
            )
        }
    }
    /**
     * Applies pending ratio, resolution and quantity against the lists already in the state,
     * without clearing the pending fields, so a later applyModelConfig can still consume them. It
     * writes the state only if at least one selection actually changed.
     */
    private fun applyPendingConfigToCurrentState() {
        val state = photoConfigState.value ?: return
        val ratios = state.ratios
        val resolutions = state.resolutions
        val quantities = state.quantities
        var selectedRatio = state.ratio
        var selectedResolution = state.resolution
        var selectedQuantity = state.quantity
        var hasUpdate = false

        pendingRatioLabel?.let { label ->
            val targetRatio = ratios.firstOrNull { it.label.equals(label, true) }
            if (targetRatio != null) {
                hasUpdate = hasUpdate || targetRatio != selectedRatio
                selectedRatio = targetRatio
            }
        }
        pendingResolutionFormat?.let { format ->
            val targetResolution = resolutions.firstOrNull { it.format.equals(format, true) }
            if (targetResolution != null && targetResolution != selectedResolution) {
                hasUpdate = true
                selectedResolution = targetResolution
            }
        }
        pendingQuantityValue?.let { value ->
            val targetQuantity = quantities.firstOrNull { it.quantity == value }
            if (targetQuantity != null && targetQuantity != selectedQuantity) {
                hasUpdate = true
                selectedQuantity = targetQuantity
            }
        }

        if (hasUpdate) {
            updatePhotoConfig(
                ratio = selectedRatio,
                resolution = selectedResolution,
                quantity = selectedQuantity,
                ratios = ratios,
                resolutions = resolutions,
                quantities = quantities
            )
        }
    }

    /**
     * Local fallback of quantities 1 to 4, none of them VIP-only.
     */
    private fun buildDefaultQuantities(): List<PhotoQuantity> = (1..4).map { PhotoQuantity(it) }

    private fun buildDefaultRatios(): List<Ratio> = listOf(
        Ratio(R.drawable.rm_ic32_ratio_9_16_normal, 9, 16),
        Ratio(R.drawable.rm_ic32_ratio_4_3_normal, 4, 3),
        Ratio(R.drawable.rm_ic32_ratio_3_4_normal, 3, 4),
        Ratio(R.drawable.rm_ic32_ratio_1_1_normal, 1, 1),
        Ratio(R.drawable.rm_ic32_ratio_16_9_normal, 16, 9),
        Ratio(R.drawable.rm_ic32_ratio_2_3_normal, 2, 3)
    )

    /**
     * Fallback resolutions whose labels come from string resources; the second and third arguments
     * are the format and the index.
     */
    private fun buildDefaultResolutions(): List<Resolution> = listOf(
        Resolution(getStr(R.string.regular_quality), "360P", 0),
        Resolution(getStr(R.string.standard_quality), "720P", 1),
        Resolution(getStr(R.string.high_quality), "1080P", 2)
    )

    /**
     * Asks RightsManager whether the VIP feature may be used and turns a refusal into a
     * CustomHttpException. The task's completion handler then passes that code to
     * RightsManager.handleError.
     */
    private suspend fun checkGenerateAvailable() {
        val trackData =
            PayTrackData("fenribex_img_ref2img_android")
        val result = RightsManager.checkRights(
            AIFeature.VipFeature,
            payTrackData = trackData
        )
        if (!result.isValid()) {
            throw CustomHttpException(result.errorCode, result.errorMsg)
        }
    }

    /**
     * Returns the option whose quantity equals the pending value and clears the pending value only
     * then. A value of 0 or a negative value never matches and stays pending.
     */
    private fun consumePendingQuantity(options: List<PhotoQuantity>): PhotoQuantity? {
        val value = pendingQuantityValue ?: return null
        val target = options.firstOrNull { it.quantity == value }
        if (target != null) {
            pendingQuantityValue = null
        }
        return target
    }

    private fun consumePendingRatio(options: List<Ratio>): Ratio? {
        val label = pendingRatioLabel?.takeIf { it.isNotBlank() } ?: return null
        val target = options.firstOrNull { it.label.equals(label, true) }
        if (target != null) {
            pendingRatioLabel = null
        }
        return target
    }

    private fun consumePendingResolution(options: List<Resolution>): Resolution? {
        val format = pendingResolutionFormat?.takeIf { it.isNotBlank() } ?: return null
        val target = options.firstOrNull { it.format.equals(format, true) }
        if (target != null) {
            pendingResolutionFormat = null
        }
        return target
    }

    /**
     * Looks up the pending pixel size in the model's valuesConfig, which maps format to ratio
     * label to size. Example: pending 1024x1024 and {"720P": {"1:1": 1024x1024}} yield the 720P
     * option and the 1:1 option, each only if it appears among the given options. It returns null
     * and keeps the pending size when neither is found.
     */
    private fun consumePendingSize(
        model: LargeModel?,
        ratioOptions: List<Ratio>,
        resolutionOptions: List<Resolution>
    ): Pair<Ratio?, Resolution?>? {
        val targetWidth = pendingWidth?.takeIf { it > 0 } ?: return null
        val targetHeight = pendingHeight?.takeIf { it > 0 } ?: return null
        val valuesConfig = model?.valuesConfig ?: return null
        if (valuesConfig.isEmpty()) return null

        var matchedResolution: Resolution? = null
        var matchedRatio: Ratio? = null

        // A size may appear under several formats or ratios. The first match of each kind in map
        // iteration order is kept, and the scan stops once both are found.
        outer@ for ((formatKey, ratioMap) in valuesConfig) {
            if (ratioMap.isNullOrEmpty()) continue
            for ((ratioKey, sizeConfig) in ratioMap) {
                val width = sizeConfig.width ?: continue
                val height = sizeConfig.height ?: continue
                if (width == targetWidth && height == targetHeight) {
                    if (matchedResolution == null) {
                        matchedResolution = resolutionOptions.firstOrNull { it.format.equals(formatKey, true) }
                    }
                    if (matchedRatio == null) {
                        matchedRatio = ratioOptions.firstOrNull { it.label.equals(ratioKey, true) }
                    }
                    if (matchedRatio != null && matchedResolution != null) {
                        break@outer
                    }
                }
            }
        }

        // A partial match still counts: one found component is enough to clear the pending size.
        if (matchedRatio == null && matchedResolution == null) {
            return null
        }

        pendingWidth = null
        pendingHeight = null
        return matchedRatio to matchedResolution
    }

    /**
     * Example: values [1, "2", 2.0, "x"] parse to 1, 2 and 2, so the result is PhotoQuantity(1)
     * and PhotoQuantity(2) after dropping the duplicate. A quantity is marked VIP when its parsed
     * value appears in vipValues.
     */
    private fun createQuantityOptions(param: Param?): List<PhotoQuantity> {
        val rawValues = param?.values ?: return emptyList()
        val vipValues = param.vipValues?.mapNotNull { parseQuantityValue(it) }?.toSet().orEmpty()
        return rawValues
            .mapNotNull { parseQuantityValue(it) }
            .map { quantity ->
                PhotoQuantity(quantity, vipValues.contains(quantity))
            }
            .distinctBy { it.quantity }
    }

    /**
     * Only values whose string contains ':' and whose two sides parse as integers are kept.
     * Example: "16:9" becomes Ratio(16, 9), while "abc", 4 and "2:x" are dropped. The icon comes
     * from mapRatioIcon, and duplicates are removed by label.
     */
    private fun createRatioOptions(param: Param?): List<Ratio> {
        val rawValues = param?.values ?: return emptyList()
        return rawValues
            .mapNotNull { it?.toString()?.takeIf { value -> value.contains(":") } }
            .mapNotNull {
                val parts = it.split(":")
                val width = parts.getOrNull(0)?.toIntOrNull()
                val height = parts.getOrNull(1)?.toIntOrNull()
                if (width == null || height == null) return@mapNotNull null
                Ratio(mapRatioIcon(it), width, height)
            }
            .distinctBy { it.label }
    }

    /**
     * Values are uppercased before comparing, so "720p", "720P" and "1080P" give two options, 720P
     * and 1080P. The label is the uppercased format itself, and vipValues are uppercased the same
     * way.
     */
    private fun createResolutionOptions(param: Param?): List<Resolution> {
        val rawValues = param?.values ?: return emptyList()
        val vipValues = param.vipValues?.map { it.toString().uppercase() }?.toSet().orEmpty()
        return rawValues
            .map { it.toString().uppercase() }
            .map {
                Resolution(it, it, 0, false, vipValues.contains(it))
            }
            .distinctBy { it.format }
    }

    /**
     * Case-insensitive key lookup that returns null for a null or empty map and for a blank key;
     * with several matching keys the first in iteration order wins.
     */
    private fun <V> Map<String, V>?.findIgnoreCase(key: String?): V? {
        if (this.isNullOrEmpty() || key.isNullOrBlank()) return null
        return this.entries.firstOrNull { it.key.equals(key, true) }?.value
    }

    /**
     * Tries an exact match before a case-insensitive one, so with marks "Pro" and "pro" the target
     * "pro" picks the exact "pro".
     */
    private fun findModelByMark(models: List<LargeModel>, mark: String): LargeModel? {
        val target = mark.trim()
        models.firstOrNull { it.mark == target }?.let { return it }
        models.firstOrNull { it.mark.equals(target, ignoreCase = true) }?.let { return it }
        return null
    }

    private fun findModelByVersion(models: List<LargeModel>, versionKey: String): LargeModel? {
        val target = versionKey.trim()
        val numeric = target.toDoubleOrNull()
        models.firstOrNull { it.version == target }?.let { return it }
        models.firstOrNull { it.version.equals(target, ignoreCase = true) }?.let { return it }
        if (numeric != null) {
            models.firstOrNull { it.version.toDoubleOrNull() == numeric }?.let { return it }
        }
        return null
    }

    /**
     * Returns the first param, in the model's own order, whose lowercased name is in the given
     * alias list; a model listing both "ratio" and "aspect_ratio" uses whichever comes first.
     */
    private fun findParam(model: LargeModel?, names: List<String>): Param? {
        val params = model?.params ?: return null
        if (params.isEmpty()) return null
        val targetNames = names.map { it.lowercase(Locale.ROOT) }
        return params.firstOrNull { param ->
            param.name?.lowercase(Locale.ROOT)?.let(targetNames::contains) == true
        }
    }

    /**
     * Reads valuesConfig[format][ratio] case-insensitively and returns a size only when both
     * dimensions are positive; otherwise the caller falls back to RatioSizeMapper.
     */
    private fun findSizeInConfig(
        model: LargeModel,
        ratioLabel: String?,
        resolutionFormat: String?
    ): Size? {
        if (ratioLabel.isNullOrBlank() || resolutionFormat.isNullOrBlank()) return null
        val ratioMap = model.valuesConfig.findIgnoreCase(resolutionFormat) ?: return null
        val sizeConfig = ratioMap.findIgnoreCase(ratioLabel) ?: return null
        val width = sizeConfig.width
        val height = sizeConfig.height
        if (width != null && height != null && width > 0 && height > 0) {
            return Size(width, height)
        }
        return null
    }

    /**
     * After loading, the selection is chosen in this order: a pending mark, then a pending
     * version, then the model with the same version as the current selection, then the first
     * model, the last only if nothing is selected yet.
     */
    private fun getModelsConfig() {
        viewModelScope.launchSafely {
            val language = LanguageInstance.defaultConfigLang()
            val productId = LanguageInstance.productId().toString()
            var models: List<LargeModel>? = null
            try {
                // A load or parse failure leaves models null, which is still posted to the list
                // and leaves the selection untouched.
                val configJson = loadConfig("rm_image_model_ver", productId, null, null, language)
                models = Gson().fromJson<List<LargeModel>>(
                    configJson,
                    object : TypeToken<List<LargeModel>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val json = Gson().toJson(models, List::class.java)
            Log.e("RmCreatePhoto", json)
            _modelListLiveData.value = models
            // A successful pending match has already selected and applied its model, so the
            // remaining steps are skipped.
            if (trySelectModelByMark(models)) return@launchSafely
            if (trySelectModelByVersion(models)) return@launchSafely
            val currentModel = _selectedModelLiveData.value
            // On the first load nothing is selected, so no version matches and the first model is
            // taken below.
            val preferred = models?.firstOrNull { it.version == currentModel?.version }
            if (preferred != null) {
                _selectedModelLiveData.value = preferred
                applyModelConfig(preferred)
            } else if (_selectedModelLiveData.value == null && models != null) {
                models.firstOrNull()?.let { firstModel ->
                    _selectedModelLiveData.value = firstModel
                    applyModelConfig(firstModel)
                }
            }
        }
    }
    var editModeFirstEntry: Boolean = false

    /**
     * Prefers the exact size from the selected model's valuesConfig. Otherwise it uses
     * RatioSizeMapper with the ratio's two numbers and the resolution format, for example 16, 9
     * and "720P" when the model has no entry for 16:9 at 720P.
     */
    private fun getPreferredSize(ratio: Ratio, resolution: Resolution): Size {
        val current = selectedModelLiveData.value
        val config =
            current?.let { findSizeInConfig(it, ratio.label, resolution.format) }
        return config
            ?: RatioSizeMapper.getSize(ratio.wRatio, ratio.hRatio, resolution.format)
    }

    /**
     * 图生图是否有参考图
     * hasInputReferenceToImage
     */
    var hasInputReferenceToImage: Boolean
        get() = hasUploadedImage
        set(value) { hasUploadedImage = value}
    /**
     * 是否输入提示词
     * hasInputTextToImage
     */
    var hasInputTextToImage: Boolean
        get() = hasPromptInput
        set(value) { hasPromptInput = value }

    /**
     * Null only if the tab index has no entry in referenceTypes.
     */
    val currentReferenceType: ReferenceType?
        get() = referenceTypes[currentReferenceTabIndex]

    /**
     * Returns a copy of the explicit id list when present, otherwise a one-item list of a
     * non-blank originImageUrl, otherwise null.
     */
    internal fun getReferenceOriginImages(): List<String>? {
        if (referenceOriginImageIds.isNotEmpty()) {
            return referenceOriginImageIds.toList()
        }
        return originImageUrl?.takeIf { it.isNotBlank() }?.let { listOf(it) }
    }

    fun getModelSelectionItems(): List<LargeModel> = _modelListLiveData.value ?: emptyList()

    /**
     * Labels outside these six get 0 as their icon id.
     */
    private fun mapRatioIcon(label: String): Int = when (label) {
        "1:1" -> R.drawable.rm_ic32_ratio_1_1_normal
        "4:3" -> R.drawable.rm_ic32_ratio_4_3_normal
        "3:4" -> R.drawable.rm_ic32_ratio_3_4_normal
        "16:9" -> R.drawable.rm_ic32_ratio_16_9_normal
        "9:16" -> R.drawable.rm_ic32_ratio_9_16_normal
        "2:3" -> R.drawable.rm_ic32_ratio_2_3_normal
        else -> 0
    }

    /**
     * Numbers are truncated and strings must be whole integers: 2.7 gives 2, "2" gives 2, "2.0"
     * gives null.
     */
    private fun parseQuantityValue(value: Any?): Int? = when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

    /**
     * Submits a reference-image task: it checks VIP access, resolves the pixel size, builds the
     * body, registers the returned task id with the task service and posts it. Failures are
     * reported by the completion handler.
     */
    private fun referImageToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        resourceType: ReferenceType,
        parentTaskId: String? = null,
        shareId: String? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: Map<String, Any?>? = null,
        modelMark: String? = null,
    ) {
        viewModelScope.launchSafely {
            // A VIP-only model without VIP membership posts null to release any waiting UI, opens
            // the purchase page and ends without an error, so the completion handler shows
            // nothing.
            _selectedModelLiveData.value?.let { model ->
                if (model.isVip && account.getUserVipInfo()?.isVip() != true) {
                    // Do not block here; navigate to purchase page and stop.
                    _createTaskLiveData.postValue(null)
                    forwardBuyMember(
                        PayTrackData("fenribex_img_ref2img_android", modelMark = model.mark),
                        "basic",
                    )
                    return@launchSafely
                }
            }
            // The rights check runs only when one of the chosen options is VIP-only; if it
            // refuses, it throws and skips the request.
            if (ratio.isNeedVip || resolution.isNeedVip || quantity.isNeedVip) {
                checkGenerateAvailable()
            }
            account.ensureSpaceIdNotEmpty()
            val ratioLabel = ratio.label

            val sizeConfig = resolveOutputSize(ratio, resolution)

            val originImages: List<String>? = getReferenceOriginImages()
            // Built only when a share id exists. Example: origin images [a] plus reference image b
            // give [a, b]; an empty result is sent as null.
            val shareFileIds = if (!shareId.isNullOrEmpty()) {
                val filed = buildList {
                    originImages?.filter { it.isNotBlank() }?.let { addAll(it) }
                    resourceType.referImageUrl?.takeIf { it.isNotBlank() }?.let { add(it) }
                }
                filed.takeIf { it.isNotEmpty() }
            } else null

            // Argument order must follow the ReferImageToImageBody constructor; the ratio label
            // fills two positions, and the tracing origin id is passed through ifNullOrEmpty with
            // tracingResId as the alternative.
            val imgToImgBody = ReferImageToImageBody(
                prompt,
                originImages,
                resourceType.referImageUrl,
                quantity.quantity,
                sizeConfig.width,
                sizeConfig.height,
                ratioLabel,
                ratioLabel,
                resourceType.mark,
                resourceType.strength,
                _selectedModelLiveData.value?.mark ?: DEFAULT_AI_MODEL_MARK,
                unlimitFreeValue,
                tracingResId,
                tracingOriginId.ifNullOrEmpty { tracingResId },
                Gson().toJson(UserData(TrackQTManager.getDistinctId()), UserData::class.java),
                parentTaskId,
                shareId,
                Gson().toJson(trackData, Map::class.java),
                shareFileIds
            )
            // The returned task id is registered with the task service before it is posted, so
            // observers of createTaskLiveData see a task that was already added.
            val result: PhotoTaskRespData = photoApi.referImageToImage(imgToImgBody)!!
            val taskId: String = result.taskId

            (RouteNavigator.getInstance().build("/module_task/task_service")
                .navigation() as? TaskService)
                ?.addTask(taskId, 1)
            _createTaskLiveData.postValue(taskId)
        }.invokeOnCompletion { it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
            _createTaskLiveData.postValue(null)
            when (it) {
                is CustomHttpException -> {
                    when (it.code) {
                        // This code gets its own fixed string toast and skips RightsManager
                        // handling.
                        745620 -> {
                            showToast(getStr(R.string.nano_available_2_tasks))
                        }
                        else -> {
                            // The error toast appears only when RightsManager does not handle the
                            // code and the task service does not report a full queue.
                            if (!RightsManager.handleError(it.code,
                                    PayTrackData("fenribex_img_ref2img_android", modelMark = modelMark))
                                && !taskService().value.isTaskQueueFull(it)) {
                                showToast(it.message ?: getStr(R.string.generate_failed))
                            }
                        }
                    }
                }
                else -> {
                    // Non-HTTP failures are split by connectivity into a generic failure toast or
                    // a network toast.
                    if (hasNetwork()) {
                        showToast(R.string.generate_failed)
                    } else {
                        showToast(R.string.network_unavailable)
                    }
                }
            }
        }
    }

    /**
     * Requires a non-empty options list, because first() throws otherwise. The current quantity is
     * kept when still offered, and a default that parses to no offered value falls through to the
     * first option.
     */
    private fun resolveQuantitySelection(
        options: List<PhotoQuantity>,
        defaultValue: Any?,
        current: PhotoQuantity?
    ): PhotoQuantity {
        if (current != null && options.contains(current)) return current
        val defaultQuantity = parseQuantityValue(defaultValue)
        return options.firstOrNull { defaultQuantity != null && it.quantity == defaultQuantity }
            ?: options.first()
    }

    /**
     * Unlike resolution, the default ratio is matched case-sensitively by exact label string.
     */
    private fun resolveRatioSelection(
        options: List<Ratio>,
        defaultValue: Any?,
        current: Ratio?
    ): Ratio {
        if (current != null && options.contains(current)) return current
        val defaultLabel = defaultValue?.toString()
        return options.firstOrNull { it.label == defaultLabel } ?: options.first()
    }

    /**
     * Maps a known format to its localized quality name and returns any other format unchanged, so
     * "4K" stays "4K".
     */
    private fun resolveResolutionLabel(format: String): String = when (format.uppercase()) {
        "1080P" -> getStr(R.string.high_quality)
        "720P" -> getStr(R.string.standard_quality)
        "360P" -> getStr(R.string.regular_quality)
        else -> format
    }

    /**
     * The default is uppercased and compared case-insensitively, so "1080p" picks the 1080P
     * option.
     */
    private fun resolveResolutionSelection(
        options: List<Resolution>,
        defaultValue: Any?,
        current: Resolution?
    ): Resolution {
        if (current != null && options.contains(current)) return current
        val defaultFormat = defaultValue?.toString()?.uppercase()
        return options.firstOrNull { it.format.equals(defaultFormat, true) }
            ?: options.first()
    }

    /**
     * Same flow as referImageToImage without reference images or share ids; it also sends
     * modelVersion and reports under the text-to-image tracking key.
     */
    private fun textToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        modelVersion: Int = DEFAULT_MODEL_VERSION,
        parentTaskId: String? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: Map<String, Any?>? = null,
        modelMark: String? = null,
    ) {
        viewModelScope.launchSafely {
            selectedModelLiveData.value?.let { model ->
                if (model.isVip && account.getUserVipInfo()?.isVip() != true) {
                    // 不直接阻断，跳转购买页并终止流程
                    _createTaskLiveData.postValue(null)
                    forwardBuyMember(
                        PayTrackData("fenribex_img_text2img_android", modelMark = model.mark),
                        "basic",
                    )
                    return@launchSafely
                }
            }
            if (ratio.isNeedVip || resolution.isNeedVip || quantity.isNeedVip) {
                checkGenerateAvailable()
            }
            account.ensureSpaceIdNotEmpty()
            val ratioLabel = ratio.label

            val sizeConfig = resolveOutputSize(ratio, resolution)
            val body = TextToImageBody(
                prompt,
                sizeConfig.width,
                sizeConfig.height,
                ratioLabel,
                ratioLabel,
                modelVersion,
                _selectedModelLiveData.value?.mark ?: DEFAULT_AI_MODEL_MARK,
                unlimitFreeValue,
                quantity.quantity,
                tracingResId,
                tracingOriginId.ifNullOrEmpty { tracingResId },
                Gson().toJson(UserData(TrackQTManager.getDistinctId()), UserData::class.java),
                parentTaskId,
                Gson().toJson(trackData, Map::class.java),
            )
            val result: PhotoTaskRespData = photoApi.textToImage(body)!!
            val taskId = result.taskId
            (RouteNavigator.getInstance().build("/module_task/task_service")
                .navigation() as? TaskService)
                ?.addTask(taskId, 1)
            _createTaskLiveData.postValue(taskId)
        }.invokeOnCompletion { it2 ->
            it2 ?: return@invokeOnCompletion
            if (it2 is CancellationException) {
                return@invokeOnCompletion
            }
            it2.printStackTrace()
            _createTaskLiveData.postValue(null)
            when (it2) {
                is CustomHttpException -> {
                    when (it2.code) {
                        745620 -> {
                            showToast(getStr(R.string.nano_available_2_tasks))
                        }
                        else -> {
                            if (!RightsManager.handleError(it2.code,
                                    PayTrackData("fenribex_img_text2img_android", modelMark = modelMark))
                                && !taskService().value.isTaskQueueFull(it2)
                            ) {
                                showToast(it2.message ?: getStr(R.string.generate_failed))
                            }
                        }
                    }
                }
                else -> {
                    if (hasNetwork()) {
                        showToast(R.string.generate_failed)
                    } else {
                        showToast(R.string.network_unavailable)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a pending mark matched and the model was selected and applied; a
     * missing list or no match leaves the mark pending.
     */
    private fun trySelectModelByMark(models: List<LargeModel>? = _modelListLiveData.value): Boolean {
        val mark = pendingModelMark?.takeIf { it.isNotBlank() } ?: return false
        if (models.isNullOrEmpty()) return false
        val target = findModelByMark(models, mark) ?: return false
        pendingModelMark = null
        _selectedModelLiveData.value = target
        applyModelConfig(target)
        return true
    }

    /**
     * The version counterpart of trySelectModelByMark, matched through findModelByVersion.
     */
    private fun trySelectModelByVersion(models: List<LargeModel>? = _modelListLiveData.value): Boolean {
        val versionKey = pendingModelVersion?.takeIf { it.isNotBlank() } ?: return false
        if (models.isNullOrEmpty()) return false
        val target = findModelByVersion(models, versionKey) ?: return false
        pendingModelVersion = null
        _selectedModelLiveData.value = target
        applyModelConfig(target)
        return true
    }
    /**
     * 计算点数消耗
     */
    fun calculateCredits(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity
    ) {
        // The credit path follows originImageUrl just as createTask does, so credits change
        // whenever an upload sets or clears it.
        viewModelScope.launchSafely {
            if (!originImageUrl.isNullOrEmpty()) {
                calculateReferenceToImageCredits(ratio, resolution, quantity)
            } else {
                calculateTextToImageCredits(ratio, resolution, quantity, DEFAULT_MODEL_VERSION)
            }
        }.invokeOnCompletion { it ?: return@invokeOnCompletion
            it.printStackTrace()
            _consumeCreditsLiveData.postValue(null)
        }
    }

    /**
     * Out-of-range positions are clamped: 5 becomes 2 and -1 becomes 0.
     */
    fun changeReferenceType(position: Int) {
        currentReferenceTabIndex = position.coerceIn(0, referenceTypes.size - 1)
        _referenceTypeLiveData.value = referenceTypes[currentReferenceTabIndex]
    }

    /**
     * Drops the reference image and every reference type's state but keeps shareId, then
     * recalculates credits, which now take the text-to-image path.
     */
    fun clearReferenceImage() {
        originImageUrl = null
        updateReferenceOriginImages(null)
        referenceTypes.values.forEach { it.reset() }
        _referenceTypeLiveData.value = referenceTypes[currentReferenceTabIndex]
        // Recalculate credits when clearing image
        photoConfigState.value?.let { config ->
            calculateCredits(
                ratio = config.ratio,
                resolution = config.resolution,
                quantity = config.quantity
            )
        }
    }

    /**
     * Routes the request by originImageUrl. With an image, a missing reference type silently
     * creates nothing and posts nothing; without one, a text-to-image task is submitted. The
     * selected model's mark goes along for purchase tracking.
     */
    fun createTask(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        parentTaskId: String? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: Map<String, Any?>? = null,
    ) {
        if (!originImageUrl.isNullOrEmpty()) {
            // 图生图
            val resourceType = currentReferenceType ?: return
            referImageToImage(
                prompt = prompt,
                ratio = ratio,
                resolution = resolution,
                quantity = quantity,
                resourceType = resourceType,
                parentTaskId = parentTaskId,
                shareId = shareId,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
                trackData = trackData,
                modelMark = _selectedModelLiveData.value?.mark,
            )
        } else {
            // 文生图
            textToImage(
                prompt = prompt,
                ratio = ratio,
                resolution = resolution,
                quantity = quantity,
                modelVersion = DEFAULT_MODEL_VERSION,
                parentTaskId = parentTaskId,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
                trackData = trackData,
                modelMark = _selectedModelLiveData.value?.mark,
            )
        }
    }

    /**
     * Public version of the share-id list built inside referImageToImage: null without a share id,
     * otherwise origin images plus a non-blank reference image, or null when that list is empty.
     */
    fun getShareFileIdsForReference(resourceType: ReferenceType?): List<String>? {
        if (shareId.isNullOrEmpty()) return null
        val filed = buildList {
            getReferenceOriginImages()?.let { addAll(it) }
            resourceType?.referImageUrl?.takeIf { it.isNotBlank() }?.let { add(it) }
        }
        return filed.takeIf { it.isNotEmpty() }
    }

    /**
     * Resets everything tied to a previous reference image, including shareId, before a new
     * upload. Credits are recalculated on the text-to-image path meanwhile.
     */
    fun handleUploadStarted() {
        referenceTypes.values.forEach { it.reset() }
        originImageUrl = null
        shareId = null
        updateReferenceOriginImages(null)
        _referenceTypeLiveData.value = referenceTypes[currentReferenceTabIndex]
        photoConfigState.value?.let { config ->
            calculateCredits(
                ratio = config.ratio,
                resolution = config.resolution,
                quantity = config.quantity
            )
        }
    }

    /**
     * Every reference type gets the file id as both its origin and its reference image, with task
     * fields cleared and status set to recognized. A null fileId leaves originImageUrl null, so
     * credits fall back to text-to-image.
     */
    fun handleUploadSuccess(fileId: String?) {
        originImageUrl = fileId
        referenceTypes.values.forEach { type ->
            type.originImageUrl = fileId
            type.referImageUrl = fileId
            type.taskId = null
            type.taskResult = null
            type.uiStatus = UIStatus.RECOGNIZED
        }
        _referenceTypeLiveData.value = referenceTypes[currentReferenceTabIndex]
        photoConfigState.value?.let { config ->
            calculateCredits(
                ratio = config.ratio,
                resolution = config.resolution,
                quantity = config.quantity
            )
        }
    }

    /**
     * With no model selected this empties the option lists and falls back to quantity 1.
     */
    fun refreshConfigForSelectedModel() {
        applyModelConfig(_selectedModelLiveData.value)
    }

    fun resolveOutputSize(
        ratio: Ratio,
        resolution: Resolution
    ): Size = getPreferredSize(ratio, resolution)

    /**
     * Stores the requested initial selections, applies them at once to the current lists, then
     * re-applies the selected model so the consume helpers can match and clear them. If no model
     * is selected yet, getModelsConfig consumes them later.
     */
    fun setPendingInitialConfig(
        ratioLabel: String?,
        resolutionFormat: String?,
        quantity: Int?,
        width: Int?,
        height: Int?
    ) {
        pendingRatioLabel = ratioLabel?.takeIf { it.isNotBlank() }
        pendingResolutionFormat = resolutionFormat?.takeIf { it.isNotBlank() }
        pendingQuantityValue = quantity
        pendingWidth = width?.takeIf { it > 0 }
        pendingHeight = height?.takeIf { it > 0 }
        applyPendingConfigToCurrentState()
        val current = selectedModelLiveData.value
        if (current != null) {
            applyModelConfig(current)
        }
    }

    /**
     * Blank or null input clears the pending mark; a non-blank one is tried immediately against
     * the list already loaded.
     */
    fun setPendingModelMark(mark: String?) {
        pendingModelMark = mark?.trim()?.takeIf { it.isNotEmpty() }
        trySelectModelByMark()
    }

    /**
     * The version is kept as its decimal string, for example 3 becomes "3", which
     * findModelByVersion can also match against "3.0".
     */
    fun setPendingModelVersion(version: Int?) {
        pendingModelVersion = version
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        trySelectModelByVersion()
    }

    /**
     * The first entry in edit mode never intercepts; otherwise exit is intercepted once a prompt
     * was typed or an image uploaded.
     */
    fun shouldInterceptExit(): Boolean {
        if (editModeFirstEntry) {
            return false
        }
        return hasPromptInput || hasUploadedImage
    }

    /**
     * Lists passed as null keep the current lists, or the defaults when there is no state; the new
     * state is always written, even when equal to the old one.
     */
    fun updatePhotoConfig(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        ratios: List<Ratio>? = null,
        resolutions: List<Resolution>? = null,
        quantities: List<PhotoQuantity>? = null,
    ) {
        val current = _photoConfigState.value
        val finalRatios = ratios ?: current?.ratios ?: defaultRatios
        val finalResolutions = resolutions ?: current?.resolutions ?: defaultResolutions
        val finalQuantities = quantities ?: current?.quantities ?: defaultQuantities
        _photoConfigState.value = PhotoConfigState(
            ratios = finalRatios,
            resolutions = finalResolutions,
            quantities = finalQuantities,
            ratio = ratio,
            resolution = resolution,
            quantity = quantity
        )
    }

    fun updatePrompt(text: CharSequence?) {
        promptText = text?.toString() ?: ""
    }

    /**
     * Clears first, so a null or empty list leaves no explicit ids and getReferenceOriginImages
     * falls back to originImageUrl.
     */
    fun updateReferenceOriginImages(fileIds: List<String>?) {
        referenceOriginImageIds.clear()
        val validIds = fileIds?.mapNotNull { it.takeIf { id -> id.isNotBlank() } }
        if (!validIds.isNullOrEmpty()) {
            referenceOriginImageIds.addAll(validIds)
        }
    }

    fun updateReferenceType(referenceType: ReferenceType?) {
        _referenceTypeLiveData.value = referenceType
    }

    /**
     * Selects the model and re-applies its config; lastAppliedModelIdentity then decides whether
     * credits are recalculated.
     */
    fun updateSelectedModel(model: LargeModel) {
        _selectedModelLiveData.value = model
        applyModelConfig(model)
    }

    /**
     * Shows templates from the local config cache first and starts a background reload; only when
     * no cache exists does it wait for the remote load. Up to four random templates are posted, or
     * null when none are available.
     */
    fun getPromptTemplates() {
        viewModelScope.launchSafely {
            val isEn: Boolean = PromptLengthFlags.isOverseas
            // Overseas builds request every language, others request "zh-CN".
            val lang = if (isEn) "all" else "zh-CN"
            var data: PromptTemplatesEntity? = null
            // cache lifetime of two hours
            val cacheTime = 7_200_000L
            try {
                val local = MMKVManager.getConfigByKey("rm_app_home_prompt", null, lang)
                if (!local.isNullOrEmpty()) {
                    data = Gson().fromJson<PromptTemplatesEntity>(
                        local,
                        object : TypeToken<PromptTemplatesEntity>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (data != null) {
                    // Cached templates are used right away; the config is refreshed in the background
                    MainScope().launchSafely {
                        loadConfig("rm_app_home_prompt", "app", null, cacheTime, lang)
                    }.invokeOnCompletion {
                        it?.printStackTrace()
                    }
                } else {
                    // Only reached without cache; a failure here leaves data null, which posts
                    // null below.
                    val remote = loadConfig("rm_app_home_prompt", "app", null, cacheTime, lang)
                    data = Gson().fromJson<PromptTemplatesEntity>(
                        remote,
                        object : TypeToken<PromptTemplatesEntity>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Shuffling before take(4) gives a different subset on each call, for example four of
            // ten templates.
            if (!data?.textToImage?.getCurrentPromptTemplate().isNullOrEmpty()) {
                _promptTemplateLiveData.postValue(data?.textToImage?.getCurrentPromptTemplate()?.shuffled()?.take(4))
            } else {
                _promptTemplateLiveData.postValue(null)
            }
        }.invokeOnCompletion {
            // Cancellation posts nothing; any other failure clears the templates.
            it?.let { error ->
                if (error is CancellationException) return@let
                error.printStackTrace()
                _promptTemplateLiveData.postValue(null)
            }
        }
    }

    /**
     * Defaults and param-name aliases; findParam compares these aliases against lowercased param
     * names.
     */
    companion object {
        private const val DEFAULT_RESOLUTION_FORMAT = "720P"
        private const val DEFAULT_MODEL_VERSION = 0
        private const val DEFAULT_UNLIMIT_FREE = 0
        private const val DEFAULT_AI_MODEL_MARK = "seededit_3.0"
        private val PARAM_RATIO_NAMES = listOf("radio", "ratio", "aspect_ratio")
        private val PARAM_RESOLUTION_NAMES = listOf("resolution", "res", "quality", "definition")
        private val PARAM_QUANTITY_NAMES = listOf("quantity", "qty", "count", "num")
    }

    /**
     * Serialized with Gson into the userData string of both request bodies; the field name appears
     * in the JSON as written.
     */
    data class UserData(
        val distinct_id: String? = null
    ) : Serializable
}
