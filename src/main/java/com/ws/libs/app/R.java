package com.ws.libs.app;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_bottom_fade_in = 2130968588;
        public static final int anim_bottom_fade_out = 2130968589;
        public static final int anim_bottom_in = 2130968590;
        public static final int anim_bottom_out = 2130968591;
        public static final int anim_bottom_slow_in = 2130968592;
        public static final int anim_bottom_slow_out = 2130968593;
        public static final int anim_center_explode_fade_in = 2130968594;
        public static final int anim_center_explode_fade_out = 2130968595;
        public static final int anim_center_explode_in = 2130968596;
        public static final int anim_center_explode_out = 2130968597;
        public static final int anim_center_fade_in = 2130968598;
        public static final int anim_center_fade_out = 2130968599;
        public static final int anim_left_slide_fade_in = 2130968613;
        public static final int anim_left_slide_fade_out = 2130968614;
        public static final int anim_no_anim = 2130968615;
        public static final int anim_right_slide_fade_in = 2130968616;
        public static final int anim_right_slide_in = 2130968617;
        public static final int anim_right_slide_out = 2130968618;
        public static final int anim_top_slide_in = 2130968620;
        public static final int anim_top_slide_out = 2130968621;

        private anim() {
        }
    }
}
