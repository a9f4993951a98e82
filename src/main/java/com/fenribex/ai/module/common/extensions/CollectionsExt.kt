package com.fenribex.ai.module.common.extensions

/**
 * 获取前N个元素，或全部元素（如果总数不足N个）
 *
 * @param maxCount 要获取的最大元素个数
 * @return 前N个元素构成的新List，如果总数不足则返回全部元素
 * @throws IllegalArgumentException 如果maxCount为负数
 */
fun <T> List<T>.takeOrAll(maxCount: Int): List<T> {
    require(maxCount >= 0) { "maxCount 不能为负数" }

    return if (this.size <= maxCount) {
        // 总数不足N个，返回副本
        this.toList()
    } else {
        // 总数足够，取前N个
        this.take(maxCount)
    }
}

/**
 * Each element is quoted through its string form; for example [1, 2] becomes {"1","2"}.
 */
fun <T> Iterable<T>.toCurlyBracesString(): String {
    return joinToString(
        separator = ",",
        prefix = "{",
        postfix = "}",
    )
    {
        "\"$it\""   // 每个元素加引号
    }
}
