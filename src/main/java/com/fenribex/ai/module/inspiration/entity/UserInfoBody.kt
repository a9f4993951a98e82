/*
 * Carries one nullable wsid with no default; callers must pass it, possibly as null.
 */
package com.fenribex.ai.module.inspiration.entity

data class UserInfoBody(val wsid: Long?)
