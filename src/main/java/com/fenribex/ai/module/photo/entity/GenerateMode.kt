/*
 * Generation mode option, exposed to label consumers through PhotoLabel.
 */
package com.fenribex.ai.module.photo.entity

/**
 * @Description GenerateMode
 */
data class GenerateMode(
    val icon: String? = null,
    val name: String,
    val desc: String? = null,
    val version: String? = null,
    val isVip: Boolean = false,
) : PhotoLabel {

    /**
     * The label is always the mode's name.
     */
    override val label: String
        get() = name

    /**
     * The VIP requirement mirrors isVip, which defaults to false.
     */
    override val isNeedVip: Boolean
        get() = isVip

}
