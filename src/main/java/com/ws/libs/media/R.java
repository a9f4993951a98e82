package com.ws.libs.media;

import androidx.annotation.AttrRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

@SuppressWarnings({"RedundantSuppression", "unused"})
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        @AttrRes
        public static final int fitType = 2130772828;

        @AttrRes
        public static final int updateDelayTime = 2130773926;

        @AttrRes
        public static final int useController = 2130773931;

        @AttrRes
        public static final int useOptimize = 2130773935;
    }

    public static final class id {
        private id() {
        }

        @IdRes
        public static final int fitCenter = 2131362348;

        @IdRes
        public static final int fitHeight = 2131362350;

        @IdRes
        public static final int fitWidth = 2131362353;

        @IdRes
        public static final int fitXY = 2131362354;

        @IdRes
        public static final int maskView = 2131362978;

        @IdRes
        public static final int playerView = 2131363145;

        @IdRes
        public static final int zoom = 2131364182;
    }

    public static final class layout {
        private layout() {
        }

        @LayoutRes
        public static final int view_player = 2131559105;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] PlayerBox = new int[]{2130772828, 2130773926, 2130773931, 2130773935};

        public static final int PlayerBox_fitType = 0;

        public static final int PlayerBox_updateDelayTime = 1;

        public static final int PlayerBox_useOptimize = 3;

        public static final int PlayerBox_useController = 2;
    }
}
