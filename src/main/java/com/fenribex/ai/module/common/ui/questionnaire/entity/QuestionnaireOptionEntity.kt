/*
 * Holds one questionnaire option with its display and language fields, plus the mutable checked
 * and inputContent fields, which are changed after construction to hold a selection and typed
 * text.
 */
package com.fenribex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

data class QuestionnaireOptionEntity(
    val id: Long? = null,
    val rank: Int? = null,
    val is_allow_gap_filling: Int? = null, //0否1是

    val is_gap_filling_required: Int? = null,

    val option_desc_img: String? = null,
    val is_ignore_lang: Int? = null,
    val option_value_type_of_ignore_lang: Int? = null,
    val option_value_of_ignore_lang: String? = null,
    val title: String? = null,
    val desc: String? = null,
    var checked: Boolean = false,

    var inputContent: String? = null
): Serializable {
    /**
     * True only when is_allow_gap_filling is exactly 1; null, 0 or any other value gives false.
     */
    fun isOther(): Boolean {
        return is_allow_gap_filling != null && is_allow_gap_filling == 1
    }
}
