/*
 * Suspending wrapper that returns PayModel's queryPurchaseResults result as Any?.
 */
package com.fenribex.ai.module.member.viewmodel

/**
 * 将购买结果查询封装为独立类
 */
class PurchaseResultLoader(private val model: PayModel) {
    suspend operator fun invoke(): Any? = model.queryPurchaseResults()
}
