package com.fenribex.ai.module.create.video.util

import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.create.video.entity.VideoConfigData
import com.fenribex.ai.module.res.R

/**
 * Utility class for generating video configuration data from LargeModel
 * Handles condition filtering and data conversion
 */
object VideoConfigManager {
    
    /**
     * 根据条件过滤时长数据
     * @param model 大模型数据
     * @param durationValues 原始时长数据
     * @param currentResolution 当前选择的分辨率
     * @return 过滤后的时长数据
     */
    fun applyDurationConditions(
        model: LargeModel,
        durationValues: List<Pair<String, Boolean>>,
        currentResolution: String
    ): List<Pair<String, Boolean>> {
        // 找到resolution参数的condition
        val resolutionParam = model.params?.find { it.name == "resolution" }
        val conditions = resolutionParam?.condition ?: emptyList()
        
        // With no conditions the caller's list is returned as is, not a copy.
        if (conditions.isEmpty()) return durationValues
        
        // Filtering works on a copy, so the caller's list is never changed.
        var filteredDurations = durationValues.toMutableList()
        
        // 检查当前分辨率是否匹配condition的premise
        conditions.forEach { condition ->
            if (condition.premise.equals(currentResolution, ignoreCase = true)) {
                // 应用follow规则
                condition.follow?.forEach { follow ->
                    if (follow.name == "duration" && follow.value != null) {
                        val allowedValue = follow.value.toString()
                        // Each matching duration rule narrows the list again, so two rules
                        // allowing different values leave it empty. Displays are compared with
                        // every "s" removed, e.g. "5s" becomes "5" and matches a follow value of
                        // 5.
                        filteredDurations = filteredDurations.filter { (display, _) ->
                            display.replace("s", "") == allowedValue
                        }.toMutableList()
                    }
                }
            }
        }
        
        return filteredDurations
    }
    
    /**
     * Generate VideoConfigData from LargeModel
     * @param model LargeModel containing configuration parameters
     * @param isVip Whether user has VIP access
     * @return VideoConfigData with populated data
     */
    fun generateConfigData(model: LargeModel, isVip: Boolean = false): VideoConfigData {
        // Supported codes come only from the "radio" param, not from all params.
        return VideoConfigData(
            ratioItems = generateRatioItems(model),
            resolutionItems = generateResolutionItems(model, isVip),
            quantityItems = generateQuantityItems(model, isVip),
            durationItems = generateDurationItems(model, isVip),
            
            // Features
            showFreeTask = hasParam(model, "freeTask"),
            showIntelligentAudio = hasParam(model, "bgm"),
            showAudioLip = hasParam(model, "bgmLip"),
            showOriginSound = hasParam(model, "useOriginVideoAudio"),
            
            // Default indices
            selectedRatio = getDefaultRatioPosition(model),
            selectedResolution = getDefaultResolutionPosition(model),
            selectedQuantity = getDefaultQuantityPosition(model, isVip),
            selectedDuration = getDefaultDurationPosition(model, isVip),
            
            // Boolean defaults
            selectedIntelligentAudio = getIntelligentAudio(model),
            selectedAudioLip = getAudioLip(model),
            selectedOriginalSound = getOriginalSound(model),
            
            // Support codes
            ratioSupportCodeList = getSupportCodes(model, "radio")
        )
    }
    
    /**
     * Get default value for a parameter
     * @param model LargeModel containing configuration parameters
     * @param paramName Parameter name to get default value
     * @return Default value or null
     */
    fun getParamDefaultValue(model: LargeModel, paramName: String): Any? {
        // The first param with this name wins. Gives null when params is null, the name is absent
        // or no default is set.
        return model.params?.find { it.name == paramName }?.default
    }
    
    /**
     * Get supported codes for a specific parameter or all parameters
     * @param model LargeModel containing configuration parameters
     * @param paramName Optional parameter name, if null returns all support codes
     * @return List of supported codes
     */
    fun getSupportCodes(model: LargeModel, paramName: String? = null): List<String> {
        // With no name, codes from all params are merged and duplicates removed, keeping
        // first-seen order.
        return if (paramName != null) {
            // Get support codes for specific parameter
            model.params?.find { it.name == paramName }?.supportCode ?: emptyList()
        } else {
            // Get all support codes from all parameters
            model.params?.flatMap { it.supportCode ?: emptyList() }?.distinct() ?: emptyList()
        }
    }
    
    /**
     * Handle conditional logic between parameters
     * @param model LargeModel containing configuration parameters
     * @param selectedParams Currently selected parameters
     * @return A mutable copy of the selected parameters
     */
    fun handleConditionalParams(model: LargeModel, selectedParams: Map<String, Any>): Map<String, Any> {
        val updatedParams = selectedParams.toMutableMap()
        
        model.params?.forEach { param ->
            param.condition?.forEach { condition ->
                val premise = condition.premise ?: ""
                if (updatedParams[premise] != null) {
                    condition.follow?.forEach { follow ->
                        if (follow.name != null) {
                            follow.value
                        }
                    }
                }
            }
        }
        
        return updatedParams
    }
    
    /**
     * Generate ratio items based on model parameters
     * @param model LargeModel containing configuration parameters
     * @return List of ratio items
     */
    private fun generateRatioItems(model: LargeModel): List<Pair<String, Int>> {
        val radioParam = model.params?.find { it.name == "radio" }
        // Only the five known ratios are kept; any other value is dropped rather than shown
        // without an icon.
        return radioParam?.values?.mapNotNull { value ->
            val ratio = value.toString()
            when (ratio) {
                "1:1" -> Pair("1:1", R.drawable.rm_ic32_ratio_1_1_pressed)
                "3:4" -> Pair("3:4", R.drawable.rm_ic32_ratio_3_4_pressed)
                "4:3" -> Pair("4:3", R.drawable.rm_ic32_ratio_4_3_pressed)
                "16:9" -> Pair("16:9", R.drawable.rm_ic32_ratio_16_9_pressed)
                "9:16" -> Pair("9:16", R.drawable.rm_ic32_ratio_9_16_pressed)
                else -> null
            }
        } ?: emptyList()
    }
    
    /**
     * Generate resolution items based on model parameters
     * @param model LargeModel containing configuration parameters
     * @param isVip Whether user has VIP access
     * @return List of resolution items
     */
    private fun generateResolutionItems(model: LargeModel, isVip: Boolean): List<Pair<String, Boolean>> {
        val resolutionParam = model.params?.find { it.name == "resolution" }
        val vipValues = resolutionParam?.vipValues ?: emptyList()
        // An item is flagged when its text equals the text of any entry in vipValues.
        return resolutionParam?.values?.map { resolution ->
            Pair<String, Boolean>(resolution.toString(), vipValues.any { it.toString() == resolution.toString() })
        } ?: emptyList()
    }
    
    /**
     * Generate quantity items based on model parameters
     * @param model LargeModel containing configuration parameters
     * @param isVip Whether user has VIP access
     * @return List of quantity items
     */
    private fun generateQuantityItems(model: LargeModel, isVip: Boolean): List<Pair<String, Boolean>> {
        val quantityParam = model.params?.find { it.name == "quantity" }
        val vipValues = quantityParam?.vipValues ?: emptyList()
        return quantityParam?.values?.map { quantity ->
            val count = when (quantity) {
                is Number -> quantity.toInt()
                is String -> quantity.toIntOrNull()
                else -> null
            }
            // Numbers are shown as whole counts, e.g. 2.5 shows as "2". Values that are not
            // numbers keep their raw text.
            val display = when (count) {
                1 -> "1"
                2 -> "2"
                3 -> "3"
                4 -> "4"
                else -> count?.toString() ?: quantity.toString()
            }
            // The VIP flag compares the raw value, not the display, so 2.5 is flagged only if
            // vipValues holds "2.5".
            Pair<String, Boolean>(display, vipValues.any { it.toString() == quantity.toString() })
        } ?: emptyList()
    }
    
    /**
     * Generate duration items based on model parameters
     * @param model LargeModel containing configuration parameters
     * @param isVip Whether user has VIP access
     * @return List of duration items
     */
    private fun generateDurationItems(model: LargeModel, isVip: Boolean): List<Pair<String, Boolean>> {
        val durationParam = model.params?.find { it.name == "duration" }
        // Duration items are never flagged.
        return durationParam?.values?.map { duration ->
            Pair<String, Boolean>(duration.toString(), false)
        } ?: emptyList()
    }
    
    /**
     * Get default ratio position
     */
    private fun getDefaultRatioPosition(model: LargeModel): Int {
        val defaultRatio = getParamDefaultValue(model, "radio")?.toString()
        val ratioValues = model.params?.find { it.name == "radio" }?.values ?: emptyList()
        // Gives -1 when the default is missing or not among the values; quantity and duration fall
        // back to 0 instead.
        return ratioValues.indexOfFirst { it.toString() == defaultRatio }
    }
    
    /**
     * Get default resolution position
     */
    private fun getDefaultResolutionPosition(model: LargeModel): Int {
        val defaultResolution = getParamDefaultValue(model, "resolution")?.toString()
        val resolutionValues = model.params?.find { it.name == "resolution" }?.values ?: emptyList()
        // Gives -1 when the default is missing or not among the values.
        return resolutionValues.indexOfFirst { it.toString() == defaultResolution }
    }
    
    /**
     * Get default quantity position
     */
    private fun getDefaultQuantityPosition(model: LargeModel, isVip: Boolean): Int {
        val defaultQuantity = getParamDefaultValue(model, "quantity")
        val quantityDefault = when (defaultQuantity) {
            is Int -> defaultQuantity
            is String -> defaultQuantity.toIntOrNull()
            else -> null
        }
        val quantityValues = model.params?.find { it.name == "quantity" }?.values ?: emptyList()
        return quantityValues.indexOfFirst { 
            // Matches by equality or by string form, so a default of "2" finds a value stored as
            // 2. A default that is neither Int nor String never matches and falls back to 0.
            it == quantityDefault || it.toString() == quantityDefault?.toString() 
        }.takeIf { it >= 0 } ?: 0
    }
    
    /**
     * Get default duration position
     */
    private fun getDefaultDurationPosition(model: LargeModel, isVip: Boolean): Int {
        val defaultDuration = getParamDefaultValue(model, "duration")?.toString()
        val durationValues = model.params?.find { it.name == "duration" }?.values ?: emptyList()
        // Falls back to 0 when no value matches, even when the list is empty.
        return durationValues.indexOfFirst { it.toString() == defaultDuration }
            .takeIf { it >= 0 } ?: 0
    }
    
    /**
     * Check if parameter exists in model
     */
    private fun hasParam(model: LargeModel, paramName: String): Boolean {
        // Comparing with true makes a model with null params report false.
        return model.params?.any { it.name == paramName } == true
    }
    
    /**
     * Get intelligent audio default value
     */
    private fun getIntelligentAudio(model: LargeModel): Boolean {
        // True only when the default's text is "true", ignoring case. A missing param or default
        // gives false.
        return model.params?.find { it.name == "bgm" }?.default?.toString()?.toBoolean() ?: false
    }
    
    /**
     * Get audio lip sync default value
     */
    private fun getAudioLip(model: LargeModel): Boolean {
        return model.params?.find { it.name == "bgmLip" }?.default?.toString()?.toBoolean() ?: false
    }
    
    /**
     * Get original sound default value
     */
    private fun getOriginalSound(model: LargeModel): Boolean {
        return model.params?.find { it.name == "useOriginVideoAudio" }?.default?.toString()?.toBoolean() ?: false
    }
}
