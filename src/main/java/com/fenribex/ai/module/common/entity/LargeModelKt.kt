/*
 * Narrows a model's parameter value lists to match what the user has selected. Each Param is
 * copied with its own mutable values list. Conditions whose premise matches a selected value then
 * apply their follow rules to parameters the user has not set. Passes repeat until one removes
 * nothing.
 */
@file:JvmName("LargeModelKt")

package com.fenribex.ai.module.common.entity

fun LargeModel.filterParams(selected: Map<String, Any>): List<Param>? {
    // A model with no params yields null, not an empty list.
    if (params.isNullOrEmpty()) return null

    // Create mutable copies of parameters
    val currentParams = params.map { p ->
        p.copy(values = p.values?.toMutableList())
    }.toMutableList()

    // With nothing selected, the copies come back unnarrowed.
    if (selected.isEmpty()) return currentParams

    // Repeat until no follow rule narrows any parameter's values further
    var changed: Boolean
    // retainAll only shrinks lists, so every changing pass removes at least one value and the loop
    // ends.
    do {
        changed = false
        selected.forEach { (selectedKey, selectedVal) ->
            val selectedParamDef = params.find { it.name == selectedKey } ?: return@forEach
            val valStr = selectedVal.toString()

            // The selected value is matched through its toString().
            val matchedCondition = selectedParamDef.condition?.find { it.premise == valStr }

            if (matchedCondition != null && !matchedCondition.follow.isNullOrEmpty()) {
                // Rules naming the same target merge into one allowed set.
                val followRules: Map<String?, List<Follow>> = matchedCondition.follow.groupBy { it.name }

                followRules.forEach { (paramName: String?, rules: List<Follow>) ->
                    if (paramName == null) return@forEach
                    // Skip if targeted param is explicitly selected by User
                    if (selected.containsKey(paramName)) return@forEach

                    val targetParamIndex = currentParams.indexOfFirst { it.name == paramName }
                    if (targetParamIndex == -1) return@forEach

                    val targetParam = currentParams[targetParamIndex]
                    val currentTargetValues = targetParam.values

                    // Parameters whose values were null are left untouched.
                    if (currentTargetValues is MutableList<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val valuesList = currentTargetValues as MutableList<Any>

                        val allowedValues = rules.mapNotNull { it.value }.toSet()

                        val originalSize = valuesList.size
                        // Retain only allowed values
                        valuesList.retainAll(allowedValues)

                        if (valuesList.size != originalSize) {
                            changed = true
                        }
                    }
                }
            }
        }
    } while (changed)

    return currentParams
}
