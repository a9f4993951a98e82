/*
 * Describes one configurable parameter: its type name, default, allowed values, VIP-only values
 * and conditions.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class Param(
    val condition: List<Condition>? = null,
    val default: Any? = null,
    val name: String? = null,
    val type: String? = null,
    val values: List<Any?>? = null,
    val vipValues: List<Any?>? = null,
    val supportCode: List<String>? = null
) : Serializable {
    /**
     * Casts the argument's default, not this instance's, to its declared type. For "int", a number
     * such as 3.0 becomes 3. A mismatch yields null, and unknown types return the raw default.
     */
    fun getParamDefaultValue(param: Param): Any? {
        return when (param.type) {
            "int" -> (param.default as? Number)?.toInt()
            "bool" -> param.default as? Boolean
            "string" -> param.default as? String
            else -> param.default
        }
    }
}
