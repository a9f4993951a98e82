package com.ws.libs.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

@SuppressWarnings({"RedundantSuppression", "unused"})
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        @ColorRes
        public static final int backgroundModel = 2131099689;

        @ColorRes
        public static final int black = 2131099696;

        @ColorRes
        public static final int darkBackground = 2131099764;

        @ColorRes
        public static final int white = 2131100645;
    }

    public static final class drawable {
        private drawable() {
        }

        @DrawableRes
        public static final int toast_custom_bg = 2131231990;
    }

    public static final class id {
        private id() {
        }

        @IdRes
        public static final int content = 2131362140;
    }

    public static final class layout {
        private layout() {
        }

        @LayoutRes
        public static final int layout_custom_toast = 2131558862;
    }

    public static final class string {
        private string() {
        }

        @StringRes
        public static final int app_name = 2131951842;
    }
}
