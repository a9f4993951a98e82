package com.ws.libs.common.widget;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int angle = 2130968636;
        public static final int applyGradientToFullText = 2130968648;
        public static final int canExpand = 2130969042;
        public static final int defaultExpanded = 2130969274;
        public static final int defaultGradientColors = 2130969275;
        public static final int defaultGradientPositions = 2130969276;
        public static final int drawBorder = 2130969316;
        public static final int endColor = 2130969354;
        public static final int expandIcon = 2130969396;
        public static final int expandText = 2130969397;
        public static final int expandTextColor = 2130969398;
        public static final int expandedIconMarginLeft = 2130969401;
        public static final int foldIcon = 2130969473;
        public static final int foldText = 2130969474;
        public static final int foldTextColor = 2130969475;
        public static final int fullText = 2130969493;
        public static final int gradientColors = 2130969497;
        public static final int gradientPositions = 2130969498;
        public static final int highlightGradientColors = 2130969516;
        public static final int highlightGradientPositions = 2130969517;
        public static final int highlightText = 2130969518;
        public static final int icLeftThumb = 2130969562;
        public static final int icRightThumb = 2130969563;
        public static final int lineSpacingExtra = 2130969744;
        public static final int lineSpacingMultiplier = 2130969745;
        public static final int longPressHighlightColor = 2130969769;
        public static final int maxExpandLine = 2130969844;
        public static final int regex = 2130970045;
        public static final int setDrawableHeight = 2130970103;
        public static final int setDrawableWidth = 2130970104;
        public static final int setLoadingDrawable = 2130970108;
        public static final int startColor = 2130970281;
        public static final int textColor = 2130970408;
        public static final int textSize = 2130970426;
        public static final int useDefaultStyle = 2130970540;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int rm_common_widget_loading = 2131231402;
        public static final int rm_ic16_arrow_down_common_widget = 2131231427;
        public static final int rm_ic16_arrow_up_common_widget = 2131231430;
        public static final int rm_icon16_close_guide = 2131231702;
        public static final int rm_icon24_loading = 2131231723;
        public static final int rm_shape_common_dialog_loading_bg = 2131231934;
        public static final int rm_shape_common_dialog_loading_bg1 = 2131231935;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ivClose = 2131362586;
        public static final int ivLoading = 2131362668;
        public static final int lvLoading = 2131362955;
        public static final int text = 2131363529;
        public static final int tip = 2131363560;
        public static final int viewLine = 2131364082;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_common_loading = 2131558565;
        public static final int dialog_common_loading1 = 2131558566;
        public static final int view_common_loading = 2131559090;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int ExpandableIcon_expandIcon = 0;
        public static final int ExpandableIcon_foldIcon = 1;
        public static final int ExpandableText_expandText = 0;
        public static final int ExpandableText_expandTextColor = 1;
        public static final int ExpandableText_foldText = 2;
        public static final int ExpandableText_foldTextColor = 3;
        public static final int ExpandableTextView_canExpand = 0;
        public static final int ExpandableTextView_defaultExpanded = 1;
        public static final int ExpandableTextView_etv_EllipsisHint = 2;
        public static final int ExpandableTextView_etv_EnableToggle = 3;
        public static final int ExpandableTextView_etv_GapToExpandHint = 4;
        public static final int ExpandableTextView_etv_GapToShrinkHint = 5;
        public static final int ExpandableTextView_etv_InitState = 6;
        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 7;
        public static final int ExpandableTextView_etv_ToExpandHint = 8;
        public static final int ExpandableTextView_etv_ToExpandHintColor = 9;
        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 10;
        public static final int ExpandableTextView_etv_ToExpandHintShow = 11;
        public static final int ExpandableTextView_etv_ToShrinkHint = 12;
        public static final int ExpandableTextView_etv_ToShrinkHintColor = 13;
        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 14;
        public static final int ExpandableTextView_etv_ToShrinkHintShow = 15;
        public static final int ExpandableTextView_etv_longPressHighlightColor = 16;
        public static final int ExpandableTextView_expandedIconMarginLeft = 17;
        public static final int ExpandableTextView_lineSpacingExtra = 18;
        public static final int ExpandableTextView_lineSpacingMultiplier = 19;
        public static final int ExpandableTextView_longPressHighlightColor = 20;
        public static final int ExpandableTextView_maxExpandLine = 21;
        public static final int ExpandableTextView_textColor = 22;
        public static final int ExpandableTextView_textSize = 23;
        public static final int GradientTextView_angle = 0;
        public static final int GradientTextView_endColor = 1;
        public static final int GradientTextView_startColor = 2;
        public static final int LoadingView_setDrawableHeight = 0;
        public static final int LoadingView_setDrawableWidth = 1;
        public static final int LoadingView_setLoadingDrawable = 2;
        public static final int RainbowTextView_applyGradientToFullText = 0;
        public static final int RainbowTextView_defaultGradientColors = 1;
        public static final int RainbowTextView_defaultGradientPositions = 2;
        public static final int RainbowTextView_fullText = 3;
        public static final int RainbowTextView_gradientColors = 4;
        public static final int RainbowTextView_gradientPositions = 5;
        public static final int RainbowTextView_highlightGradientColors = 6;
        public static final int RainbowTextView_highlightGradientPositions = 7;
        public static final int RainbowTextView_highlightText = 8;
        public static final int RainbowTextView_regex = 9;
        public static final int RainbowTextView_useDefaultStyle = 10;
        public static final int TrimBar_icLeftThumb = 0;
        public static final int TrimBar_icRightThumb = 1;
        public static final int[] ExpandableIcon = {R.attr.expandIcon, R.attr.foldIcon};
        public static final int[] ExpandableText = {R.attr.expandText, R.attr.expandTextColor, R.attr.foldText, R.attr.foldTextColor};
        public static final int[] ExpandableTextView = {R.attr.canExpand, R.attr.defaultExpanded, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, R.attr.expandedIconMarginLeft, R.attr.lineSpacingExtra, R.attr.lineSpacingMultiplier, R.attr.longPressHighlightColor, R.attr.maxExpandLine, R.attr.textColor, R.attr.textSize};
        public static final int[] GradientTextView = {R.attr.angle, R.attr.endColor, R.attr.startColor};
        public static final int[] LoadingView = {R.attr.setDrawableHeight, R.attr.setDrawableWidth, R.attr.setLoadingDrawable};
        public static final int[] RainbowTextView = {R.attr.applyGradientToFullText, R.attr.defaultGradientColors, R.attr.defaultGradientPositions, R.attr.fullText, R.attr.gradientColors, R.attr.gradientPositions, R.attr.highlightGradientColors, R.attr.highlightGradientPositions, R.attr.highlightText, R.attr.regex, R.attr.useDefaultStyle};
        public static final int[] TrimBar = {R.attr.icLeftThumb, R.attr.icRightThumb};

        private styleable() {
        }
    }
}
