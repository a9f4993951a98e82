/*
 * Pairs a list of prompt items with a separate total count.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class PromptEntity(
    val list : List<PromptItem>,
    val total : Int
) : Serializable {

}

/**
 * A null name always counts as changed, because newName can never be null.
 */
fun PromptItem.hasChanges(newName: String, newPrompt: String): Boolean {
    return this.name != newName || this.prompt != newPrompt
}
