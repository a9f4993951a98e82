/*
 * Matches a width and height to the closest entry in a fixed table of aspect ratios, each with
 * three resolution tiers, and derives a ratio string, a tier label, a localized quality text or a
 * target Size from that entry. find picks the ratio; getRatio, getResolution, getDefinitionTag and
 * getDefinitionNumberTag build on it, and getResolution then picks the tier whose stored size is
 * nearest. getApproximateAspectRatio works apart from the table, using its own list and a
 * tolerance. The only state is the table, which is never modified.
 */
package com.fenribex.ai.module.common.entity

import android.util.Size
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 宽高比对应分辨率
 */
object RatioSizeMapper {

    /**
     * 比例对应分辨率
     */
    private val mapper = listOf(
        RatioSizeData(9, 16, "360P", Size(512, 906),0),
        RatioSizeData(9, 16, "720P", Size(720, 1280),1),
        RatioSizeData(9, 16, "1080P", Size(1152, 2048),2),

        RatioSizeData(4, 3, "360P", Size(800, 600),0),
        RatioSizeData(4, 3, "720P", Size(1024, 768),1),
        RatioSizeData(4, 3, "1080P", Size(1600, 1200),2),

        RatioSizeData(3, 4, "360P", Size(600, 800),0),
        RatioSizeData(3, 4, "720P", Size(768, 1024),1),
        RatioSizeData(3, 4, "1080P", Size(1200, 1600),2),

        RatioSizeData(1, 1, "360P", Size(707, 707),0),
        RatioSizeData(1, 1, "720P", Size(1024, 1024),1),
        RatioSizeData(1, 1, "1080P", Size(2048, 2048),2),

        RatioSizeData(16, 9, "360P", Size(906, 512),0),
        RatioSizeData(16, 9, "720P", Size(1280, 720),1),
        RatioSizeData(16, 9, "1080P", Size(2048, 1152),2),

        RatioSizeData(3, 2, "360P", Size(700, 467),0),
        RatioSizeData(3, 2, "720P", Size(1200, 800),1),
        RatioSizeData(3, 2, "1080P", Size(2048, 1365),2),

        RatioSizeData(2, 3, "360P", Size(512, 768),0),
        RatioSizeData(2, 3, "720P", Size(800, 1200),1),
        RatioSizeData(2, 3, "1080P", Size(1365, 2048),2),
    )

    /**
     * 查找比例描述对象
     */
    fun find(width: Int?, height: Int?): RatioSizeData? {
        // A null or zero side returns null, which also avoids dividing by zero.
        if (width == null || height == null || width == 0 || height == 0) return null

        val size = width.toFloat() / height.toFloat()

        // 找到最匹配的比例描述
        mapper.minByOrNull {
            // minByOrNull keeps the first minimum, so for any ratio the 360P row is returned;
            // callers use only its ratios. Example: 1920x1080 gives 1.778, an exact 16:9 match.
            val mapperSize = it.wRatio.toFloat() / it.hRatio.toFloat()
            abs(mapperSize - size)
        }?.apply {
            return this
        }

        return null
    }

    /**
     * 获取清晰度文案
     */
    fun getDefinitionTag(width: Int, height: Int): String? {
        // The else branch is reached only when getResolution returns null, that is when a side is
        // zero.
        return when (getResolution(width, height)) {
            "1080P" -> { getStr(R.string.high_quality) }
            "720P" -> { getStr(R.string.standard_quality) }
            "360P" -> { getStr(R.string.regular_quality) }
            else -> null
        }
    }

    /**
     * 获取最接近的常见宽高比，差值超出容差时返回 null
     */
    fun getApproximateAspectRatio(width: Int, height: Int, tolerance: Double = 0.02): String? {
        if (width <= 0 || height <= 0) return null

        val actualRatio = width.toDouble() / height.toDouble()

        // 常见宽高比
        val common = mapOf(
            "1:1"    to 1.0,
            "5:4"    to 5.0/4.0,
            "4:3"    to 4.0/3.0,
            "3:2"    to 3.0/2.0,
            "16:10"  to 16.0/10.0,
            "16:9"   to 16.0/9.0,
            "21:9"   to 21.0/9.0,
            "4:5"    to 4.0/5.0,
            "3:4"    to 3.0/4.0,
            "2:3"    to 2.0/3.0,
            "10:16"  to 10.0/16.0,
            "9:16"   to 9.0/16.0
        )

        var best = ""
        var minDiff = Double.MAX_VALUE

        for ((ratioText, value) in common) {
            // The strict less-than keeps the earliest of equal differences in the map's insertion
            // order.
            val diff = abs(actualRatio - value)
            if (diff < minDiff) {
                minDiff = diff
                best = ratioText
            }
        }

        // Example: 1366x768 gives 1.7786, about 0.0009 from 16:9, so "16:9" is returned; 1000x900
        // gives 1.111, about 0.139 from 1:1 and 0.139 from 5:4, both beyond 0.02, so null.
        return if (minDiff <= tolerance) best else null
    }


    /**
     * 获取分辨率描述，如：720P；未匹配时为 宽*高
     */
    fun getDefinitionNumberTag(width: Int, height: Int): String {
        // The width*height text appears only when a side is zero, for example "0*1080".
        return getResolution(width, height) ?: "${width}*${height}"
    }

    /**
     * 获取比例字符串描述
     */
    fun getRatio(width: Int?, height: Int?): String? {
        return find(width, height)?.run {
            "$wRatio:$hRatio"
        }
    }

    /**
     * 获取分辨率，如：720P
     */
    fun getResolution(width: Int?, height: Int?): String? {
        return find(width, height)?.run {
            // Rows with the found ratio are picked by a float tolerance, then the tier with the
            // smallest Euclidean distance to the input size wins. Example: 1920x1080 is about 147
            // from 2048x1152 and 734 from 1280x720, so "1080P".
            val size = wRatio.toFloat() / hRatio.toFloat()
            mapper
                .filter { abs(it.wRatio.toFloat() / it.hRatio.toFloat() - size) < 0.0001f }
                .minByOrNull { item->
                    sqrt(((item.size.width -  (width?:0)) * (item.size.width -  (width?:0)) + ((item.size.height -  (height?:0)) * (item.size.height -  (height?:0)))).toDouble())
                }?.format
        }
    }

    /**
     * 获取尺寸
     * @param wRatio 宽比例
     * @param hRatio 高比例
     * @param format 分辨率
     */
    fun getSize(wRatio: Int, hRatio: Int, format: String): Size {
        // Matching is exact, including the format's letter case; when no row matches, 720x1280 is
        // returned.
        return mapper.find { it.wRatio == wRatio && it.hRatio == hRatio && it.format == format }?.size ?: Size(720, 1280)
    }
}
