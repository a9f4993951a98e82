package com.fenribex.ai.module.creative.guide;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int rm_selector_creative_gudie_send_stop = 2131231918;  // drawable:rm_selector_creative_gudie_send_stop

        private drawable() {}
    }

    public static final class id {
        public static final int blInputLayout = 2131361947;  // id:blInputLayout
        public static final int clAddPhoto = 2131362075;  // id:clAddPhoto
        public static final int clBottomLayout = 2131362077;  // id:clBottomLayout
        public static final int clContent = 2131362079;  // id:clContent
        public static final int clCopy = 2131362081;  // id:clCopy
        public static final int clRetry = 2131362105;  // id:clRetry
        public static final int clUseImgTxt = 2131362111;  // id:clUseImgTxt
        public static final int clUsePrompt = 2131362112;  // id:clUsePrompt
        public static final int divider = 2131362229;  // id:divider
        public static final int etInput = 2131362274;  // id:etInput
        public static final int groupAddPhoto = 2131362423;  // id:groupAddPhoto
        public static final int ivAddPhoto1 = 2131362542;  // id:ivAddPhoto1
        public static final int ivBack = 2131362554;  // id:ivBack
        public static final int ivDeepThinkArrow = 2131362606;  // id:ivDeepThinkArrow
        public static final int ivFirstDelete = 2131362628;  // id:ivFirstDelete
        public static final int ivFirstPhoto = 2131362629;  // id:ivFirstPhoto
        public static final int ivInputIcon = 2131362659;  // id:ivInputIcon
        public static final int ivRetryLabel = 2131362726;  // id:ivRetryLabel
        public static final int ivSecondDelete = 2131362730;  // id:ivSecondDelete
        public static final int ivSecondPhoto = 2131362731;  // id:ivSecondPhoto
        public static final int ivSend = 2131362734;  // id:ivSend
        public static final int ivTopPic = 2131362763;  // id:ivTopPic
        public static final int loadingViewAddPhoto1 = 2131362941;  // id:loadingViewAddPhoto1
        public static final int loadingViewFirstPhoto = 2131362942;  // id:loadingViewFirstPhoto
        public static final int loadingViewSecondPhoto = 2131362943;  // id:loadingViewSecondPhoto
        public static final int messageLayout = 2131363015;  // id:messageLayout
        public static final int refreshLayout = 2131363263;  // id:refreshLayout
        public static final int rv = 2131363302;  // id:rv
        public static final int spaceView = 2131363441;  // id:spaceView
        public static final int tvAddPhoto1 = 2131363612;  // id:tvAddPhoto1
        public static final int tvApply = 2131363626;  // id:tvApply
        public static final int tvCopy = 2131363663;  // id:tvCopy
        public static final int tvDeepThink = 2131363682;  // id:tvDeepThink
        public static final int tvDeepThinkMessage = 2131363683;  // id:tvDeepThinkMessage
        public static final int tvDesc = 2131363686;  // id:tvDesc
        public static final int tvMessage = 2131363776;  // id:tvMessage
        public static final int tvRetry = 2131363882;  // id:tvRetry
        public static final int tvRetryFailed = 2131363883;  // id:tvRetryFailed
        public static final int tvTips = 2131363928;  // id:tvTips
        public static final int tvTitle = 2131363931;  // id:tvTitle
        public static final int tvUseImgTxt = 2131363947;  // id:tvUseImgTxt
        public static final int viewAddPhoto = 2131364060;  // id:viewAddPhoto

        private id() {}
    }

    public static final class layout {
        public static final int activity_creative_guide = 2131558444;  // layout:activity_creative_guide
        public static final int item_ai_script_conversation_header = 2131558701;  // layout:item_ai_script_conversation_header
        public static final int item_ai_script_conversation_me = 2131558702;  // layout:item_ai_script_conversation_me
        public static final int item_ai_script_conversation_robot = 2131558703;  // layout:item_ai_script_conversation_robot

        private layout() {}
    }

}
