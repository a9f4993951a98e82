package com.fenribex.ai.module.msgbox.util

import com.fenribex.ai.module.common.utils.GsonUtil

// 从 HTML 文本中提取 JSON 数据和文本内容
fun parseHtmlText(htmlText: String): ParsedResult {
    try {
        // 正则表达式匹配 <info class="hidden"> JSON 数据
        val regex = """<info class="hidden">\s*(\{.*?\})\s*</info>""".toRegex()
        // Only the first info block is parsed; '.' does not match newlines, so JSON spread over
        // several lines is not found.
        val matchResult = regex.find(htmlText)
        // With no info block, an empty object is parsed, giving an empty map.
        val infoJson = matchResult?.groupValues?.get(1) ?: "{}"

        // 将 JSON 数据解析为 Map<String, Any>
        val infoMap: Map<String, Any>? = GsonUtil.toMap(infoJson)

        // 删除 JSON 数据后提取纯文本
        val textOnly = regex.replace(htmlText, "").trim()

        // 去掉其他 HTML 标签（如 <p>, <br> 等）
        val plainText = textOnly.replace("<[^>]*>".toRegex(), "")

        // 去除多余的空格和换行符
        val cleanedText = plainText.replace("\\s+".toRegex(), " ").trim()

        return ParsedResult(infoMap, cleanedText)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // Any parse failure gives an empty map and empty text.
    return ParsedResult(emptyMap(), "")
}
