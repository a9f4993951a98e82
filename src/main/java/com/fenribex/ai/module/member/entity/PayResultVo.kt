/*
 * Holds a payment status code as a single integer field.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class PayResultVo(
    val pay_status: Int
) : Serializable
