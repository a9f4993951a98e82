/*
 * Hands restoring purchases to PayModel.restore, passing the auto-consume SKU set and both
 * callbacks through unchanged.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.PayData

suspend fun restoreAfterConnect(
    context: PayModel,
    autoConsumeSKUs: Set<String>,
    onPayDataBuilder: (String) -> PayData,
    onRestoreComplete: (Throwable?) -> Unit
) = context.restore(autoConsumeSKUs, onPayDataBuilder, onRestoreComplete)
