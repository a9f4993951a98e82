package com.luck.pictureselector;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int backBtn = 2131361919;
        public static final int ivBottomPause = 2131362565;
        public static final int ivBottomPlay = 2131362566;
        public static final int ivPic = 2131362693;
        public static final int ivPlay = 2131362696;
        public static final int lv = 2131362953;
        public static final int player = 2131363143;
        public static final int recyclerView = 2131363231;
        public static final int refreshLayout = 2131363263;
        public static final int rv = 2131363302;
        public static final int seekBar = 2131363378;
        public static final int tlTaskType = 2131363571;
        public static final int tvAction = 2131363608;
        public static final int tvCurrent = 2131363679;
        public static final int tvDuration = 2131363692;
        public static final int tvMore = 2131363789;
        public static final int tvRecentlyUsed = 2131363852;
        public static final int uiStateView = 2131364028;
        public static final int vBottom = 2131364038;
        public static final int vpTaskList = 2131364154;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_picture_preview = 2131558492;
        public static final int fragment_picture_assets = 2131558660;
        public static final int fragment_picture_collect = 2131558661;
        public static final int fragment_picture_create_work = 2131558662;
        public static final int fragment_picture_upload_history = 2131558663;
        public static final int fragment_recently_used = 2131558672;
        public static final int item_picture_asset = 2131558782;
    }

    public static final class drawable {
        private drawable() {}

        public static final int rm_bg_picture_preview_op_mask = 2131231371;
        public static final int rm_layer_seekbar = 2131231792;
        public static final int rm_shape_slider_16 = 2131231950;
    }
}
