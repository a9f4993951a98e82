/*
 * Serializable pair of string lists with matching edit strings, all empty by default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable
import java.util.ArrayList

/**
 * Default lists are created anew per construction, but copy() still shares the same list objects.
 */
data class UserCollectionData(
    val typeList: ArrayList<String> = arrayListOf(),//模板分类
    val platformList: ArrayList<String> = arrayListOf(),//适用平台
    val typeEdit: String = "",
    val platformEdit: String = "",
) : Serializable
