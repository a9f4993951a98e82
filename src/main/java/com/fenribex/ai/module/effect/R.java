package com.fenribex.ai.module.effect;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int rm_bg_asset_history_placeholder = 2131231359;

        public static final int rm_fg_template = 2131231404;

        public static final int rm_ic_bubble = 2131231662;

        private drawable() {}
    }

    public static final class id {
        public static final int bgBottomView = 2131361938;

        public static final int btnCreate = 2131361985;

        public static final int clInput = 2131362090;

        public static final int effectVeilLayout = 2131362252;

        public static final int errorGroup = 2131362265;

        public static final int etInput = 2131362274;

        public static final int imageEmptyLayout = 2131362469;

        public static final int imageErrorLayout = 2131362470;

        public static final int imageLayout = 2131362472;

        public static final int imageLoadingLayout = 2131362473;

        public static final int imageUploadingLayout = 2131362478;

        public static final int item = 2131362518;

        public static final int item1 = 2131362519;

        public static final int item2 = 2131362526;

        public static final int item3 = 2131362527;

        public static final int item4 = 2131362528;

        public static final int item5 = 2131362529;

        public static final int item6 = 2131362530;

        public static final int item7 = 2131362531;

        public static final int ivCancelImageLoading = 2131362571;

        public static final int ivCancelUploading = 2131362577;

        public static final int ivClean = 2131362584;

        public static final int ivClose = 2131362586;

        public static final int ivCover = 2131362598;

        public static final int ivDelete = 2131362608;

        public static final int ivEmptyUpload = 2131362620;

        public static final int ivError = 2131362621;

        public static final int ivErrorDelete = 2131362622;

        public static final int ivErrorReplace = 2131362623;

        public static final int ivImageLoading = 2131362647;

        public static final int ivReplace = 2131362723;

        public static final int ivUploadImage = 2131362768;

        public static final int ivUploading = 2131362770;

        public static final int ivVip = 2131362776;

        public static final int maskView1 = 2131362979;

        public static final int maskView2 = 2131362980;

        public static final int paddingView = 2131363122;

        public static final int pointsDetailsDivider1 = 2131363148;

        public static final int pointsDetailsDivider2 = 2131363149;

        public static final int pointsDetailsDivider3 = 2131363150;

        public static final int rvTemplates = 2131363327;

        public static final int templatesGroup = 2131363527;

        public static final int templatesVeilLayout = 2131363528;

        public static final int tvConsumeCredits = 2131363659;

        public static final int tvCountWords = 2131363668;

        public static final int tvCreate = 2131363671;

        public static final int tvError = 2131363702;

        public static final int tvImageLoading = 2131363736;

        public static final int tvLabel = 2131363760;

        public static final int tvName = 2131363793;

        public static final int tvPhotoConfig = 2131363817;

        public static final int tvPhotoConfigLabel = 2131363818;

        public static final int tvPhotoNum = 2131363820;

        public static final int tvPhotoNumLabel = 2131363821;

        public static final int tvPoints = 2131363826;

        public static final int tvPointsConsumeDetails = 2131363827;

        public static final int tvPolicyTips = 2131363833;

        public static final int tvTagDemo = 2131363920;

        public static final int tvTitle = 2131363931;

        public static final int tvUploadImage = 2131363942;

        public static final int tvUploadTips = 2131363945;

        public static final int tvUploading = 2131363946;

        public static final int uploadImagesLayout = 2131364033;

        private id() {}
    }

    public static final class layout {
        public static final int activity_ai_effect_new = 2131558431;

        public static final int item_ai_effect_config_label = 2131558699;

        public static final int item_ai_effect_template = 2131558700;

        public static final int item_effect_history = 2131558738;

        public static final int layout_ai_effect_image = 2131558847;

        public static final int layout_create_button = 2131558856;

        public static final int layout_effect_credits_details = 2131558864;

        public static final int layout_popup_bubble = 2131558884;

        public static final int layout_veil_ai_effect = 2131558915;

        public static final int layout_veil_effect_templates = 2131558918;

        private layout() {}
    }
}
