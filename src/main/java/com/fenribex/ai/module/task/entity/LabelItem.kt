/*
 * Same title-or-tag label as FilterLabelItem but without the payload; selected takes part in
 * equals and hashCode.
 */
package com.fenribex.ai.module.task.entity

data class LabelItem(val title: String,
                     val type: Int =TAG_TYPE,
                     var selected: Boolean  = false) {
    companion object{
        const val TITLE_TYPE =0;
        const val TAG_TYPE =1;
    }
}
