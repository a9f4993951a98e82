/*
 * Holds the login_url field read from JSON, which may be null.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

data class SyncH5LoginStatusData(@SerializedName("login_url") val loginUrl: String?)
