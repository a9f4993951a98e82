/*
 * Large model option exposed through PhotoLabel; unlike GenerateMode, version is required.
 */
package com.fenribex.ai.module.photo.entity

/**
 * @Description LargeModel
 */
data class LargeModel(
    val icon: String? = null,
    val name: String,
    val version: String,
    val desc: String? = null,
    val isVip: Boolean = false,
) : PhotoLabel {

    override val label: String
        get() = name

    /**
     * The VIP requirement mirrors isVip, which defaults to false.
     */
    override val isNeedVip: Boolean
        get() = isVip

}
