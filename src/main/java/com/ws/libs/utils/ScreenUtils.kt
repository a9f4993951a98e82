/*
 * Measures the device screen once and caches the result in a process-wide ScreenInfo. It holds
 * full pixel bounds, dp size, density, diagonal inches, a five-step size level, height minus
 * system-bar dimensions, and a small-screen flag. getScreenInfo is the only producer;
 * isSmallScreen and getScreenSizeLevel read its cached result, while getAvailableHeight takes
 * heightPx from the cache but re-reads the bar heights. The cache keeps the first measurement
 * until clearCache is called, so later rotation or window resizing is not picked up before then.
 * The remaining helpers read Configuration or displayMetrics directly and never touch the cache.
 */
package com.ws.libs.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 屏幕适配工具类
 * 统一管理屏幕相关的判断和配置
 */
object ScreenUtils {
    private const val TAG = "ScreenUtils"

    // 屏幕信息缓存
    private var screenInfo: ScreenInfo? = null

    /**
     * 屏幕信息数据类
     */
    data class ScreenInfo(
        val widthPx: Int,              // 实际像素宽度
        val heightPx: Int,             // 实际像素高度
        val widthDp: Float,            // DP单位宽度
        val heightDp: Float,           // DP单位高度
        val density: Float,            // 屏幕密度
        val densityDpi: Int,           // DPI
        val diagonalInches: Float,     // 屏幕对角线尺寸（英寸）
        val isSmallScreen: Boolean,    // 是否为小屏
        val screenSizeLevel: ScreenSizeLevel, // 屏幕尺寸等级
        val availableHeight: Int       // 可用高度（减去状态栏和导航栏）
    )

    /**
     * 屏幕尺寸等级枚举
     */
    enum class ScreenSizeLevel {
        VERY_SMALL,  // < 4.5寸
        SMALL,       // 4.5-5.5寸
        MEDIUM,      // 5.5-6.5寸
        LARGE,       // 6.5-7.5寸
        VERY_LARGE   // >= 7.5寸
    }

    /**
     * 获取屏幕信息（包含详细参数）
     * @param context 上下文
     * @return 屏幕信息
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getScreenInfo(context: Context): ScreenInfo {
        // 如果已缓存，直接返回
        screenInfo?.let { return it }

        // Density and densityDpi come from the resources' DisplayMetrics, while the pixel size
        // below comes from the window manager.
        val displayMetrics = context.resources.displayMetrics
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // 获取屏幕尺寸
        val widthPx: Int
        val heightPx: Int

        // On API 30 and above this is the current window's bounds, including areas under system
        // bars; older versions read the display's real metrics, which also include system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.bounds
            widthPx = bounds.width()
            heightPx = bounds.height()
        } else {
            val size = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(size)
            widthPx = size.widthPixels
            heightPx = size.heightPixels
        }

        // 计算dp尺寸
        val density = displayMetrics.density
        // Example: 1080 px at density 2.75 gives about 392.7 dp.
        val widthDp = widthPx / density
        val heightDp = heightPx / density

        // 计算屏幕对角线尺寸（英寸）
        // 对角线(px) = sqrt(宽度² + 高度²)
        // 对角线(英寸) = 对角线(px) / DPI
        val diagonalPx = sqrt((widthPx.toDouble().pow(2) + heightPx.toDouble().pow(2)))
        // Example: 1080x2400 px gives a diagonal of about 2631.8 px, and at 440 dpi that is about
        // 5.98 inches, which falls in MEDIUM; densityDpi is a logical density, so the result is
        // approximate.
        val diagonalInches = diagonalPx / displayMetrics.densityDpi

        // 判断屏幕尺寸等级
        val screenSizeLevel = calculateScreenSizeLevel(diagonalInches)

        // 计算可用高度
        val statusBarHeight = getStatusBarHeight(context)
        val navigationBarHeight = getNavigationBarHeight(context)
        // Both heights are framework dimension resources, not live insets. Example: 2400 - 63 -
        // 126 = 2211 px.
        val availableHeight = heightPx - statusBarHeight - navigationBarHeight

        // 判断是否为小屏
        val isSmallScreen = calculateIsSmallScreen(heightPx, widthPx, availableHeight)

        val info = ScreenInfo(
            widthPx = widthPx,
            heightPx = heightPx,
            widthDp = widthDp,
            heightDp = heightDp,
            density = density,
            densityDpi = displayMetrics.densityDpi,
            diagonalInches = diagonalInches.toFloat(),
            isSmallScreen = isSmallScreen,
            screenSizeLevel = screenSizeLevel,
            availableHeight = availableHeight
        )

        // 缓存结果
        screenInfo = info

        // 生成屏幕信息文本
        logScreenInfo(info)

        return info
    }

    /**
     * 判断是否为平板设备
     * @param context 上下文
     * @return true 如果是平板/大屏设备
     */
    fun isTablet(context: Context): Boolean {
        val config = context.resources.configuration
        // Keeps only the size-class bits; the size constants increase with size, so both LARGE and
        // XLARGE pass.
        val screenSize = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * 判断是否为小屏设备
     * @param context 上下文
     * @return true 如果是小屏设备
     */
    fun isSmallScreen(context: Context): Boolean {
        return getScreenInfo(context).isSmallScreen
    }

    /**
     * 判断是否为横屏模式
     * @param context 上下文
     * @return true 如果是横屏
     */
    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * 计算屏幕可用高度（减去状态栏和导航栏）
     * @param context 上下文
     * @return 可用高度（像素）
     */
    fun getAvailableHeight(context: Context): Int {
        // Calling getScreenInfo first also fills the cache; the bar heights are then looked up
        // again rather than taken from the cached availableHeight.
        val info = getScreenInfo(context)
        val statusBarHeight = getStatusBarHeight(context)
        val navigationBarHeight = getNavigationBarHeight(context)
        return info.heightPx - statusBarHeight - navigationBarHeight
    }

    /**
     * 获取屏幕尺寸等级
     * @param context 上下文
     * @return 屏幕尺寸等级
     */
    fun getScreenSizeLevel(context: Context): ScreenSizeLevel {
        return getScreenInfo(context).screenSizeLevel
    }

    /**
     * 清除屏幕信息缓存
     */
    fun clearCache() {
        // The next getScreenInfo call measures again and caches the new result.
        screenInfo = null
    }

    /**
     * Unlike getScreenInfo, these read displayMetrics directly and are never cached, so their
     * values can differ from the cached widthPx and heightPx.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Adding 0.5 before truncating rounds to nearest for non-negative input; for example, 16 dp at
     * density 2.75 gives 44 + 0.5 = 44.5, which truncates to 44.
     */
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dip(context: Context, px: Float): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

    // ==================== 辅助方法 ====================

    /**
     * 计算屏幕尺寸等级
     * @param diagonalInches 屏幕对角线尺寸（英寸）
     * @return 屏幕尺寸等级
     */
    private fun calculateScreenSizeLevel(diagonalInches: Double): ScreenSizeLevel {
        return when {
            // Branches are checked in ascending order, so each one needs only an upper bound;
            // exactly 4.5 inches falls through to SMALL.
            diagonalInches < 4.5 -> ScreenSizeLevel.VERY_SMALL  // 超小屏
            diagonalInches < 5.5 -> ScreenSizeLevel.SMALL       // 小屏
            diagonalInches < 6.5 -> ScreenSizeLevel.MEDIUM      // 中屏
            diagonalInches < 7.5 -> ScreenSizeLevel.LARGE       // 大屏
            else -> ScreenSizeLevel.VERY_LARGE                  // 超大屏
        }
    }

    /**
     * 判断是否为小屏设备
     * 综合考虑：可用高度、宽高比、实际像素宽度
     * @param heightPx 实际像素高度
     * @param widthPx 实际像素宽度
     * @param availableHeightPx 可用高度（像素）
     * @return true 如果是小屏
     */
    private fun calculateIsSmallScreen(heightPx: Int, widthPx: Int, availableHeightPx: Int): Boolean {
        // 1. 可用高度小于 1600 像素
        // 2. 可用高度与宽度之比小于 1.5
        // 3. 实际像素宽度 < 1080
        val aspectRatio = availableHeightPx.toFloat() / widthPx

        // Any single condition is enough. Example: 1080 px wide with 2211 px available gives 2211
        // ≥ 1600, a ratio of about 2.05 ≥ 1.5, and a width that is not below 1080, so the result
        // is false; any width under 1080 px makes the result true.
        return availableHeightPx < 1600 ||
                aspectRatio < 1.5f ||
                widthPx < 1080
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度（像素）
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the framework dimension by name at runtime; getIdentifier returns 0 when the
        // name is missing, which leaves the result at 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 获取导航栏高度
     * @param context 上下文
     * @return 导航栏高度（像素）
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        // Same lookup pattern as the status bar; the resource size is returned whether or not a
        // navigation bar is actually shown.
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 拼接屏幕信息文本（用于调试）
     * @param info 屏幕信息
     */
    private fun logScreenInfo(info: ScreenInfo) {
            """
            ========== 屏幕信息 ==========
            分辨率: ${info.widthPx}x${info.heightPx} px
            DP尺寸: ${info.widthDp.toInt()}x${info.heightDp.toInt()} dp
            屏幕密度: ${info.density} (${info.densityDpi} dpi)
            对角线: ${String.format("%.1f", info.diagonalInches)} 英寸
            屏幕级别: ${info.screenSizeLevel}
            是否小屏: ${info.isSmallScreen}
            可用高度: ${info.availableHeight}
            =============================
        """.trimIndent()
    }
}
