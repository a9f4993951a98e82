/*
 * Provides a tab title text view for a MagicIndicator navigator. The text is single-line, aligned
 * to the start and cut off with an ellipsis at the end. The onSelected and onDeselected callbacks
 * swap the text colour between the two stored colours. Until the setters run, both colours stay 0,
 * which Android treats as fully transparent. The view reports its content box to the indicator:
 * horizontally from its left edge plus padding, widened by the measured width of the longest line,
 * and vertically as a band one font-metrics line tall centred in the view.
 */
package com.fenribex.ai.module.common.widget;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomSimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    protected int mNormalColor;
    protected int mSelectedColor;

    public void setNormalColor(int color) {
        this.mNormalColor = color;
    }

    public void setSelectedColor(int color) {
        this.mSelectedColor = color;
    }

    public CustomSimplePagerTitleView(Context context) {
        // Passes no attribute set, so the text setup below is the only styling the view gets.
        super(context, null);
        configureText(context);
    }

    private void configureText(Context context) {
        setGravity(Gravity.START);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text = "";

        // For multi-line text, measure the line with the most characters
        if (getText().toString().contains("\n")) {
            // String.split drops trailing empty strings, so a trailing newline adds no line. Each
            // remaining line is counted by characters, not by pixel width.
            String[] lines = getText().toString().split("\\n");
            for (String line : lines) {
                // The strict comparison keeps the first line when several lines tie. Empty text
                // leaves text as "" and gives a width of 0.
                if (line.length() > text.length()) {
                    text = line;
                }
            }
        } else {
            text = getText().toString();
        }
        // getTextBounds fills bound with the tight ink box of the chosen string, in pixels, using
        // the current paint.
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        // Starts at the view's left padding, matching the start gravity. Example: left 100 and
        // left padding 0 give 100.
        return getLeft() + getPaddingLeft();
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // getHeight() / 2 is integer division before the float subtraction. For example, a height
        // of 100 and a metrics span of 40 give 50 - 20 = 30.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text = "";

        // For multi-line text, measure the line with the most characters
        if (getText().toString().contains("\n")) {
            String[] lines = getText().toString().split("\\n");
            for (String line : lines) {
                if (line.length() > text.length()) {
                    text = line;
                }
            }
        } else {
            text = getText().toString();
        }
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        // Mirrors getContentLeft. With the same numbers and text 80 wide it gives 100 + 0 + 80 = 180.
        return getLeft() + getPaddingLeft() + contentWidth;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Matches getContentTop. With the same numbers it gives 50 + 20 = 70, so the band is 40
        // tall and centred.
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }
}
