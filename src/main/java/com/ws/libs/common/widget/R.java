package com.ws.libs.common.widget;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int angle = 2130772028;
        public static final int applyGradientToFullText = 2130772040;
        public static final int canExpand = 2130772434;
        public static final int defaultExpanded = 2130772666;
        public static final int defaultGradientColors = 2130772667;
        public static final int defaultGradientPositions = 2130772668;
        public static final int drawBorder = 2130772708;
        public static final int endColor = 2130772746;
        public static final int expandIcon = 2130772788;
        public static final int expandText = 2130772789;
        public static final int expandTextColor = 2130772790;
        public static final int expandedIconMarginLeft = 2130772793;
        public static final int foldIcon = 2130772865;
        public static final int foldText = 2130772866;
        public static final int foldTextColor = 2130772867;
        public static final int fullText = 2130772885;
        public static final int gradientColors = 2130772889;
        public static final int gradientPositions = 2130772890;
        public static final int highlightGradientColors = 2130772908;
        public static final int highlightGradientPositions = 2130772909;
        public static final int highlightText = 2130772910;
        public static final int icLeftThumb = 2130772954;
        public static final int icRightThumb = 2130772955;
        public static final int lineSpacingExtra = 2130773136;
        public static final int lineSpacingMultiplier = 2130773137;
        public static final int longPressHighlightColor = 2130773161;
        public static final int maxExpandLine = 2130773236;
        public static final int regex = 2130773437;
        public static final int setDrawableHeight = 2130773495;
        public static final int setDrawableWidth = 2130773496;
        public static final int setLoadingDrawable = 2130773500;
        public static final int startColor = 2130773673;
        public static final int textColor = 2130773800;
        public static final int textSize = 2130773818;
        public static final int useDefaultStyle = 2130773932;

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
        public static final int[] ExpandableTextView = {R.attr.canExpand, R.attr.defaultExpanded, 2130772770, 2130772771, 2130772772, 2130772773, 2130772774, 2130772775, 2130772776, 2130772777, 2130772778, 2130772779, 2130772780, 2130772781, 2130772782, 2130772783, 2130772784, R.attr.expandedIconMarginLeft, R.attr.lineSpacingExtra, R.attr.lineSpacingMultiplier, R.attr.longPressHighlightColor, R.attr.maxExpandLine, R.attr.textColor, R.attr.textSize};
        public static final int[] GradientTextView = {R.attr.angle, R.attr.endColor, R.attr.startColor};
        public static final int[] LoadingView = {R.attr.setDrawableHeight, R.attr.setDrawableWidth, R.attr.setLoadingDrawable};
        public static final int[] RainbowTextView = {R.attr.applyGradientToFullText, R.attr.defaultGradientColors, R.attr.defaultGradientPositions, R.attr.fullText, R.attr.gradientColors, R.attr.gradientPositions, R.attr.highlightGradientColors, R.attr.highlightGradientPositions, R.attr.highlightText, R.attr.regex, R.attr.useDefaultStyle};
        public static final int[] TrimBar = {R.attr.icLeftThumb, R.attr.icRightThumb};

        private styleable() {
        }
    }
}
