package com.ws.libs.common.widget.rainbow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ws.libs.common.widget.R
import kotlin.math.max

/**
 * RainbowTextView is a versatile TextView that supports gradient color rendering for text, including:
 * - Full-text gradients
 * - Localized (span-based) gradients via keywords or regex
 * - Custom color arrays and positions
 * - Default fallback gradients when specific gradient parameters are not provided
 */
class RainbowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds configuration for gradient color rendering.
     *
     * @param colors Array of color values for the gradient.
     * @param positions Optional array of float positions (0f..1f) aligned with [colors].
     */
    data class GradientConfig(
        val colors: IntArray,
        val positions: FloatArray? = null
    ) {
        /**
         * Arrays inside a data class compare by reference, so equality is redone by content: two
         * configs with the same colors and both positions null are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GradientConfig

            if (!colors.contentEquals(other.colors)) return false
            if (positions != null) {
                if (other.positions == null) return false
                if (!positions.contentEquals(other.positions)) return false
            } else if (other.positions != null) return false

            return true
        }

        /**
         * Kept consistent with equals; null positions add 0 to the hash.
         */
        override fun hashCode(): Int {
            var result = colors.contentHashCode()
            result = 31 * result + (positions?.contentHashCode() ?: 0)
            return result
        }
    }

    companion object {
        /** Default rainbow colors used for fallback gradient rendering */
        val DEFAULT_GRADIENT_COLORS = intArrayOf(
            Color.parseColor("#F2EAFF"),
            Color.parseColor("#C3A7FF"),
            Color.parseColor("#A5A0FF"),
            Color.parseColor("#FAE6FF")
        )

        /** Positions corresponding to [DEFAULT_GRADIENT_COLORS] (evenly distributed). */
        val DEFAULT_GRADIENT_POSITIONS = floatArrayOf(0f, 0.33f, 0.66f, 1f)

        /** Combined default gradient config. */
        val DEFAULT_STYLE =
            GradientConfig(DEFAULT_GRADIENT_COLORS, DEFAULT_GRADIENT_POSITIONS)
    }

    /** Fallback gradient colors used when none are provided explicitly. */
    private var defaultGradientColors: IntArray? = null
    /** Fallback gradient positions used when [setDefaultGradientColors] supplies custom values. */
    private var defaultGradientPositions: FloatArray? = null

    data class AttributeConfig(
        val fullText: String?,
        val highlightText: String?,
        val regex: String?,
        val applyGradientToFullText: Boolean,
        val useDefaultStyle: Boolean,
        val gradientColors: IntArray?,
        val gradientPositions: FloatArray?,
        val highlightGradientColors: IntArray?,
        val highlightGradientPositions: FloatArray?
    )

    private var attributeConfig: AttributeConfig? = null

    /** Internal config representing optional full-text gradient mode. */
    private var fullTextGradientConfig: GradientConfig? = null

    /** Prevents recursive onTextChanged callbacks while applying spans. */
    private var isApplyingGradient = false

    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.RainbowTextView
            ).apply {
                val gradientColors = getString(R.styleable.RainbowTextView_gradientColors)?.let { colorString ->
                    parseColors(colorString)
                }
                val gradientPositions = getString(R.styleable.RainbowTextView_gradientPositions)?.let { posString ->
                    parsePositions(posString)
                }
                getString(R.styleable.RainbowTextView_defaultGradientColors)?.let { colorString ->
                    defaultGradientColors = parseColors(colorString)
                }
                getString(R.styleable.RainbowTextView_defaultGradientPositions)?.let { posString ->
                    defaultGradientPositions = parsePositions(posString)
                }
                val highlightGradientColors =
                    getString(R.styleable.RainbowTextView_highlightGradientColors)?.let { colorString ->
                        parseColors(colorString)
                    }
                val highlightGradientPositions =
                    getString(R.styleable.RainbowTextView_highlightGradientPositions)?.let { posString ->
                        parsePositions(posString)
                    }
                val fullText = getString(R.styleable.RainbowTextView_fullText)
                val highlightText = getString(R.styleable.RainbowTextView_highlightText)
                val regex = getString(R.styleable.RainbowTextView_regex)
                // When no explicit colors are given, the default palette is used unless the
                // attribute disables it.
                val useDefaultStyle = getBoolean(R.styleable.RainbowTextView_useDefaultStyle, true)
                val applyGradientToFullText = getBoolean(R.styleable.RainbowTextView_applyGradientToFullText, false)

                attributeConfig = AttributeConfig(
                    fullText = fullText,
                    highlightText = highlightText,
                    regex = regex,
                    applyGradientToFullText = applyGradientToFullText,
                    useDefaultStyle = useDefaultStyle,
                    gradientColors = gradientColors,
                    gradientPositions = gradientPositions,
                    highlightGradientColors = highlightGradientColors,
                    highlightGradientPositions = highlightGradientPositions
                )
                // XML config is applied once here. skipFullTextOverride is false, so a fullText
                // attribute replaces android:text.
                applyAttributesConfig(attributeConfig!!, skipFullTextOverride = false)
                // The TypedArray is recycled only after every attribute has been read.
                recycle()
            }
        }
    }

    /**
     * Applies the parsed XML configuration, optionally overriding the text.
     * @param config The AttributeConfig to apply.
     * @param initialOverrideText Text to use if fullText is null.
     * @param skipFullTextOverride If true, skip overriding fullText.
     */
    private fun applyAttributesConfig(
        config: AttributeConfig,
        initialOverrideText: String? = null,
        skipFullTextOverride: Boolean = false
    ) {
        val hasHighlight = config.applyGradientToFullText ||
            !config.highlightText.isNullOrEmpty() ||
            !config.regex.isNullOrEmpty()

        // setTextInternal keeps this call from re-entering onTextChanged.
        if (!skipFullTextOverride && !config.fullText.isNullOrEmpty()) {
            setTextInternal(config.fullText)
        }

        if (!hasHighlight) {
            clearFullTextGradient()
            return
        }

        // Precedence is the text passed from onTextChanged, then the fullText attribute, then the
        // current text.
        val baseText = when {
            initialOverrideText != null -> initialOverrideText
            config.fullText != null -> config.fullText
            else -> text?.toString()
        }.orEmpty()
        if (baseText.isEmpty()) {
            clearFullTextGradient()
            return
        }

        val baseConfig = resolveGradientConfig(
            config.useDefaultStyle,
            config.gradientColors,
            config.gradientPositions
        )
        if (baseConfig == null) {
            clearFullTextGradient()
            return
        }
        // Highlight colors replace the base config. They are only reached when a base config was
        // resolved above.
        val appliedConfig = config.highlightGradientColors?.let { colors ->
            GradientConfig(colors, config.highlightGradientPositions)
        } ?: baseConfig

        // Full-text mode draws through the paint shader in onDraw, not spans. Setting the text
        // triggers a redraw, and invalidate covers the case where the text is unchanged.
        if (config.applyGradientToFullText) {
            fullTextGradientConfig = appliedConfig
            val currentText = text?.toString()
            if (currentText != baseText) {
                setTextInternal(baseText)
            } else {
                invalidate()
            }
            return
        }

        // This drops any earlier full-text shader, so it does not paint over the spans built
        // below.
        clearFullTextGradient()
        // This keeps the setText calls of the span builders from re-entering onTextChanged and
        // applying the config again.
        runApplying {
            when {
                // When both are set, regex wins over highlightText.
                !config.regex.isNullOrEmpty() -> {
                    setGradientTextByRegex(
                        baseText,
                        config.regex,
                        colors = appliedConfig.colors,
                        positions = appliedConfig.positions
                    )
                }
                !config.highlightText.isNullOrEmpty() -> {
                    setGradientText(
                        baseText,
                        config.highlightText,
                        colors = appliedConfig.colors,
                        positions = appliedConfig.positions
                    )
                }
            }
        }
    }

    /**
     * Calculates the maximum width among all lines in the current text layout.
     * Useful for applying a full-text gradient that spans horizontally across all lines.
     *
     * Falls back to [TextPaint.measureText] if the layout is not ready yet.
     *
     * @param paint The [TextPaint] instance used for measuring text.
     * @return The computed maximum line width in pixels.
     */
    private fun calculateGradientWidth(paint: TextPaint): Float {
        val content = text?.toString().orEmpty()
        if (content.isEmpty()) return 0f

        // Before the first layout there is no Layout, so the whole string is measured as one line.
        val layout = layout ?: return paint.measureText(content)
        val lineCount = layout.lineCount
        var maxWidth = 0f
        for (i in 0 until lineCount) {
            maxWidth = max(maxWidth, layout.getLineWidth(i))
        }
        // This falls back to measuring when every line reports zero width.
        return if (maxWidth > 0f) maxWidth else paint.measureText(content)
    }

    /**
     * Clears any previously applied full-text gradient configuration
     * and triggers a redraw of the TextView.
     */
    private fun clearFullTextGradient() {
        // Invalidates only when a gradient was actually set, which avoids redundant redraws.
        if (fullTextGradientConfig != null) {
            fullTextGradientConfig = null
            invalidate()
        }
    }

    /**
     * Parses a comma-separated string of hex color codes into an array of colors.
     * Example: "#FF0000, #00FF00, #0000FF"
     *
     * @param colorsString Comma-separated color hex strings.
     * @return An IntArray of parsed colors.
     */
    private fun parseColors(colorsString: String): IntArray {
        // Color.parseColor throws IllegalArgumentException on an unknown entry, including the
        // empty entry left by a trailing comma. From XML this fails inflation.
        return colorsString.split(",").map { it.trim() }.map { Color.parseColor(it) }.toIntArray()
    }

    /**
     * Parses a comma-separated string of float values (0f..1f) into a float array.
     * Example: "0f, 0.33f, 0.66f, 1f"
     *
     * @param positionsString Comma-separated floating-point values.
     * @return A FloatArray of parsed gradient positions.
     */
    private fun parsePositions(positionsString: String): FloatArray {
        // toFloat throws NumberFormatException on a bad entry. A trailing f, as in "0.33f", is
        // accepted by the float parser.
        return positionsString.split(",").map { it.trim().toFloat() }.toFloatArray()
    }

    /**
     * Explicit colors win and keep their own positions. Null positions make LinearGradient space
     * the colors evenly. Fallback colors are used only when useDefaultStyle is true.
     */
    private fun resolveGradientConfig(
        useDefaultStyle: Boolean,
        gradientColors: IntArray?,
        gradientPositions: FloatArray?
    ): GradientConfig? {
        if (gradientColors != null) {
            return GradientConfig(gradientColors, gradientPositions)
        }
        if (!useDefaultStyle) {
            return null
        }
        return GradientConfig(
            defaultGradientColors ?: DEFAULT_GRADIENT_COLORS,
            defaultGradientPositions ?: if (defaultGradientColors == null) DEFAULT_GRADIENT_POSITIONS else null
        )
    }

    /**
     * Safely executes a block that performs text changes while preventing
     * [onTextChanged] from re-triggering gradient application recursively.
     */
    private inline fun runApplying(block: () -> Unit) {
        // The previous value is restored rather than false, so a nested runApplying does not clear
        // the flag early. finally keeps the flag from staying set if the block throws.
        val previous = isApplyingGradient
        isApplyingGradient = true
        try {
            block()
        } finally {
            isApplyingGradient = previous
        }
    }

    /**
     * Sets the text internally without re-triggering [onTextChanged].
     */
    private fun setTextInternal(value: String) {
        runApplying {
            setText(value)
        }
    }

    /**
     * Draws the text, applying a full-text gradient if configured.
     * Automatically restores the paint shader after drawing.
     */
    override fun onDraw(canvas: Canvas) {
        // The shader is set on the view's own paint only for this draw and cleared afterwards.
        // Otherwise it would stay on the paint after the full-text config is removed.
        val config = fullTextGradientConfig
        val fullText = text
        val paint = paint

        if (config != null) {
            if (fullText != null && fullText.isNotEmpty()) {
                val width = calculateGradientWidth(paint)
                if (width > 0f) {
                    // LinearGradient needs at least two colors, and when positions are given, the
                    // same number of them. CLAMP holds the end colors beyond width.
                    paint.shader = LinearGradient(
                        0f, 0f, width, 0f,
                        config.colors, config.positions,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }

        super.onDraw(canvas)

        if (config != null) {
            paint.shader = null
        }
    }

    /**
     * Automatically re-applies gradients when the text changes dynamically
     * (e.g., after `setText()` or data binding updates). Only triggers if not
     * already applying a gradient to avoid recursion.
     *
     * @param text The new text being applied.
     * @param start The starting index of the changed text.
     * @param lengthBefore The length of the replaced text.
     * @param lengthAfter The length of the new text.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (isApplyingGradient) return
        // This is null for views built without XML attributes, so their later setText calls are
        // not restyled. It is also null while the superclass constructor sets the initial text,
        // because init has not run yet.
        val config = attributeConfig ?: return
        val hasHighlight = config.applyGradientToFullText ||
            !config.highlightText.isNullOrEmpty() ||
            !config.regex.isNullOrEmpty()
        if (!hasHighlight) return

        // skipFullTextOverride stops the fullText attribute from being set again through setText.
        // baseText then prefers the new text over that attribute.
        applyAttributesConfig(
            config,
            initialOverrideText = text?.toString(),
            skipFullTextOverride = true
        )
    }

    /**
     * Shortcut to apply rainbow highlighting using the built-in default palette.
     *
     * Example:
     * ```
     * renderRainbowTips(
     *     fullText = "长按识别小程序码",
     *     highlightText = "小程序码",
     *     onHighlightClick = {
     *         // TODO: handle tap on the highlighted text
     *     }
     * )
     * ```
     *
     * @param fullText Complete tip string.
     * @param highlightText Substring that should receive the gradient (and clickable span if callback provided).
     * @param onHighlightClick Optional listener triggered when the highlighted text is tapped.
     */
    fun renderRainbowTips(
        fullText: String,
        highlightText: String,
        onHighlightClick: (() -> Unit)? = null
    ) {
        setGradientTextWithDefaultStyle(fullText, highlightText)

        if (onHighlightClick == null) {
            // This removes link handling left by an earlier call that had a click callback.
            movementMethod = null
            return
        }

        // Only the first occurrence is clickable, while the gradient covers every occurrence.
        val start = fullText.indexOf(highlightText)
        val end = start + highlightText.length
        if (start >= 0) {
            // The stored text may be a non-Spannable Spanned. Copying it into a SpannableString
            // keeps the gradient spans already on it.
            val spannable = (text as? Spannable) ?: SpannableString(text)
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onHighlightClick.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // This keeps the link look off so the gradient stays the only styling.
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            runApplying { setText(spannable) }
            // A ClickableSpan receives taps only with a LinkMovementMethod. The transparent
            // highlight hides the pressed background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        } else {
            movementMethod = null
        }
    }

    /**
     * Updates the fallback gradient used when no explicit colors are supplied.
     *
     * @param colors Colors for the gradient.
     * @param positions Optional normalized positions (0f..1f) for each color.
     */
    fun setDefaultGradientColors(colors: IntArray, positions: FloatArray? = null) {
        // Read by resolveGradientConfig only on later XML-driven applies. It does not redraw the
        // current text.
        defaultGradientColors = colors
        defaultGradientPositions = positions
    }

    /**
     * Applies gradient colors to all occurrences of a specific substring.
     * If [positions] is null, colors are evenly spaced across the highlighted text.
     *
     * @param fullText The full string content.
     * @param highlightText The substring to apply the gradient to.
     * @param colors The gradient color array.
     * @param positions Optional normalized positions (0f..1f) for each color.
     */
    fun setGradientText(
        fullText: String,
        highlightText: String,
        colors: IntArray,
        positions: FloatArray? = null
    ) {
        setGradientText(
            fullText,
            listOf(highlightText to GradientConfig(colors, positions))
        )
    }

    /**
     * Applies gradient text rendering using the built-in default palette.
     */
    fun setGradientTextWithDefaultStyle(fullText: String, highlightText: String) {
        // Uses the built-in palette, ignoring values from setDefaultGradientColors or XML.
        setGradientText(
            fullText,
            highlightText,
            DEFAULT_GRADIENT_COLORS,
            DEFAULT_GRADIENT_POSITIONS
        )
    }

    /**
     * Applies gradient colors to text that matches a regex pattern.
     * If [positions] is null, colors are evenly distributed across each match.
     *
     * @param fullText The full string content.
     * @param regex Regular expression to match portions of text.
     * @param colors The gradient color array.
     * @param positions Optional normalized positions (0f..1f) for each color.
     */
    fun setGradientTextByRegex(
        fullText: String,
        regex: String,
        colors: IntArray,
        positions: FloatArray? = null
    ) {
        setGradientTextByRegex(
            fullText,
            mapOf(regex to GradientConfig(colors, positions))
        )
    }

    /**
     * Applies the default rainbow palette to regex matches.
     */
    fun setGradientTextByRegexWithDefaultStyle(fullText: String, regex: String) {
        setGradientTextByRegex(
            fullText,
            regex,
            DEFAULT_GRADIENT_COLORS,
            DEFAULT_GRADIENT_POSITIONS
        )
    }

    /**
     * Applies the default rainbow palette to all occurrences of [highlightText],
     * but only when [useDefaultStyle] is true; otherwise nothing happens.
     *
     * @param fullText The full string content.
     * @param highlightText The substring to apply the gradient to.
     * @param useDefaultStyle Whether to apply the default palette.
     */
    fun setGradientText(
        fullText: String,
        highlightText: String,
        useDefaultStyle: Boolean = false
    ) {
        // The default is false, so calling this without the flag leaves the text unchanged.
        if (useDefaultStyle) {
            setGradientText(fullText, highlightText, DEFAULT_GRADIENT_COLORS, DEFAULT_GRADIENT_POSITIONS)
        }
    }

    /**
     * Applies gradient colors to text matching each regex pattern.
     *
     * @param fullText The full string content.
     * @param regexConfigs Regular expressions mapped to the gradient style for their matches.
     */
    fun setGradientTextByRegex(
        fullText: String,
        regexConfigs: Map<String, GradientConfig>
    ) {
        clearFullTextGradient()
        val spannable = android.text.SpannableString(fullText)
        regexConfigs.forEach { (regex, config) ->
            val pattern = java.util.regex.Pattern.compile(regex)
            val matcher = pattern.matcher(fullText)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // A new span is needed for each match, because setting the same span object again
                // moves it rather than adding it.
                val span = GradientSpan(config.colors, config.positions)
                spannable.setSpan(
                    span,
                    start,
                    end,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        runApplying { setText(spannable) }
    }

    /**
     * Applies the default rainbow palette to multiple regex matches.
     */
    fun setGradientTextByRegexWithDefaultStyle(fullText: String, regexList: List<String>) {
        // Duplicate patterns collapse into one map key.
        val mapping = regexList.associateWith { DEFAULT_STYLE }
        setGradientTextByRegex(fullText, mapping)
    }

    /**
     * Applies the default rainbow palette to multiple substrings.
     */
    fun setGradientTextWithDefaultStyle(fullText: String, highlightTexts: List<String>) {
        setGradientText(
            fullText,
            highlightTexts.map { it to DEFAULT_STYLE }
        )
    }

    /**
     * Applies gradients for multiple substrings in a single pass.
     * Each entry in [highlightConfigs] defines the text to highlight and its gradient style.
     */
    fun setGradientText(fullText: String, highlightConfigs: List<Pair<String, GradientConfig>>) {
        // Span mode replaces full-text mode, so the shader config is dropped first.
        clearFullTextGradient()
        val spannable = android.text.SpannableString(fullText)
        highlightConfigs.forEach { (highlightText, config) ->
            // An empty substring would match at the same index forever
            if (highlightText.isEmpty()) return@forEach
            // Occurrences are found without overlap. For example, "aa" in "aaa" highlights only
            // indices 0..2.
            var startIndex = 0
            while (startIndex < fullText.length) {
                val start = fullText.indexOf(highlightText, startIndex)
                if (start == -1) break
                val end = start + highlightText.length
                val span = GradientSpan(config.colors, config.positions)
                spannable.setSpan(
                    span,
                    start,
                    end,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                startIndex = end
            }
        }
        runApplying { setText(spannable) }
    }
}
