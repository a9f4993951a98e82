/*
 * Wraps a nullable list of Category entries, so null stays distinct from empty.
 */
package com.fenribex.ai.module.home.entity

import java.io.Serializable

data class CommunityTabData(
    val list: List<Category>?
) : Serializable
