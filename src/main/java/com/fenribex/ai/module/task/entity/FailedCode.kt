/*
 * Maps numeric failure codes to localized error messages. The codes sit in lists built lazily on
 * first access. getFailedStr checks those lists in a fixed order and returns the string for the
 * first list that holds the code, or the generic failure text otherwise.
 */
package com.fenribex.ai.module.task.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

val dfFailed by lazy {
    listOf(745501, 745502, 745503, 745504, 745505, 745506, 745507)
}

val ruleFailed by lazy {
    listOf(680333,680334,680335 ,680336,680337,745510,745511,745515,745535)
}

val ruleFailed2 by lazy {
    listOf(680327,680330,745509,745512)
}
val ruleFailed3 by lazy {
    listOf(745513,)
}

val ruleFailed4 by lazy {
    listOf(745514)
}

val ruleFailed5 by lazy {
    listOf(745530,745531,745532,745533,745534,745599)
}

val ruleFailedTime by lazy {
    listOf(745536)
}
/**
 * The shown lists share no code, so the check order only matters once a code is put in two lists.
 * For example, 745536 returns generation_timeout, and 745500 matches no list and gets
 * generate_failed.
 */
fun getFailedStr(code:Int) :String{
    if (ruleFailed.contains(code)){
        return getStr(R.string.content_submit_sensitive_content_error)
    }else if(ruleFailed2.contains(code)){
        return getStr(R.string.prompt_sensitive_content_error)
    }else if (ruleFailed3.contains(code)){
        return getStr(R.string.video_sensitive_content_error)
    }else if (ruleFailed4.contains(code)){
        return getStr(R.string.image_sensitive_content_error)
    }else if (ruleFailed5.contains(code)){
        return getStr(R.string.generate_failed)
    }else if (ruleFailedTime.contains(code)){
        return getStr(R.string.generation_timeout)
    }
    return getStr(R.string.generate_failed)
}
