package com.fenribex.ai.module.mine;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_avatar_crop = 2131558435;
        public static final int activity_avatar_preview = 2131558436;
        public static final int activity_community = 2131558439;
        public static final int activity_edit_nick_name = 2131558450;
        public static final int activity_edit_person_introduction = 2131558451;
        public static final int activity_general_setting = 2131558457;
        public static final int activity_language = 2131558470;
        public static final int activity_new_guide = 2131558483;
        public static final int activity_personal_info = 2131558490;
        public static final int activity_recommended_settings = 2131558507;
        public static final int activity_redemption_code = 2131558508;
        public static final int activity_setting = 2131558512;
        public static final int dialog_customer_service = 2131558571;
        public static final int dialog_redeem_success = 2131558593;
        public static final int fragment_discord_community = 2131558641;
        public static final int fragment_qrcode_community = 2131558669;
        public static final int item_language = 2131558761;
        public static final int layout_customer_service_item = 2131558863;
        public static final int setting_item = 2131559066;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int bg_community_qrcode = 2131230987;
        public static final int bg_community_qrcode_left = 2131230988;
        public static final int bg_community_qrcode_right = 2131230989;
        public static final int icon40_claiming_popular_product_prompts = 2131231227;
        public static final int icon40_join_the_creative_exchange_group = 2131231228;
        public static final int icon40_participate_points = 2131231229;
        public static final int rm_bg_community = 2131231362;
        public static final int rm_group_title_cn = 2131231407;
        public static final int rm_ic16_copy_id = 2131231442;
        public static final int rm_ic28_credits_gift_bag = 2131231590;
        public static final int rm_ic28_internal_beta = 2131231591;
        public static final int rm_ic28_product_cocreation = 2131231592;
        public static final int rm_watermark160 = 2131231984;

        private drawable() {
        }
    }

    public static final class id {
        public static final int attachContainer = 2131361905;
        public static final int barrier = 2131361927;
        public static final int barrierText = 2131361929;
        public static final int bgView = 2131361942;
        public static final int bottomGradientView = 2131361956;
        public static final int bottomPanel = 2131361958;
        public static final int btnBack = 2131361978;
        public static final int btnJoinNow = 2131361996;
        public static final int btnRetry = 2131362012;
        public static final int btnStart = 2131362016;
        public static final int clContent = 2131362079;
        public static final int clCustomerService = 2131362084;
        public static final int clOnlineService = 2131362095;
        public static final int clSwitchRecommend = 2131362108;
        public static final int container = 2131362138;
        public static final int contentGroup = 2131362142;
        public static final int customerService = 2131362194;
        public static final int customerServiceCv = 2131362195;
        public static final int cvDownload = 2131362197;
        public static final int editNickNameInput = 2131362247;
        public static final int errorGroup = 2131362265;
        public static final int etRedemptionCodeInput = 2131362278;
        public static final int generalSettingCurrentVersion = 2131362412;
        public static final int ivArrow = 2131362546;
        public static final int ivArrowRight = 2131362547;
        public static final int ivAvatar = 2131362553;
        public static final int ivBack = 2131362554;
        public static final int ivClose = 2131362586;
        public static final int ivError = 2131362621;
        public static final int ivHole = 2131362641;
        public static final int ivIcon = 2131362642;
        public static final int ivNicknameArrowRight = 2131362682;
        public static final int ivOnlineArrow = 2131362685;
        public static final int ivOnlineService = 2131362686;
        public static final int ivPersonalInfoTitleArrowRight = 2131362690;
        public static final int ivPhone = 2131362691;
        public static final int ivQrcode = 2131362711;
        public static final int ivQrcodeBg = 2131362712;
        public static final int ivQrcodeBgLeft = 2131362713;
        public static final int ivQrcodeBgRight = 2131362714;
        public static final int ivSelect = 2131362732;
        public static final int ivSubscribeAndBill = 2131362748;
        public static final int ivSuccess = 2131362750;
        public static final int llInputRedemptionCode = 2131362898;
        public static final int llSubmitContainer = 2131362912;
        public static final int lvLoading = 2131362955;
        public static final int maskView = 2131362978;
        public static final int personalRecommendation = 2131363135;
        public static final int playerView = 2131363145;
        public static final int recommendedSettings = 2131363225;
        public static final int redemptionCode = 2131363234;
        public static final int redemptionCodeFormat = 2131363235;
        public static final int redemptionGroup = 2131363236;
        public static final int redemptionMethods = 2131363237;
        public static final int redemptionNotes = 2131363238;
        public static final int rlTitleBar = 2131363286;
        public static final int rvLanguage = 2131363308;
        public static final int selectLanguage = 2131363385;
        public static final int settingClearCache = 2131363392;
        public static final int settingCommunity = 2131363393;
        public static final int settingFeedback = 2131363394;
        public static final int settingGeneral = 2131363395;
        public static final int settingGeneralGroup = 2131363396;
        public static final int settingGroup = 2131363397;
        public static final int settingGroupClear = 2131363398;
        public static final int settingItemContainer = 2131363399;
        public static final int settingLoginOut = 2131363400;
        public static final int settingPersonInfo = 2131363401;
        public static final int settingPersonInfoContainer = 2131363402;
        public static final int settingPersonalInfoCollection = 2131363403;
        public static final int settingPersonalizationContainer = 2131363404;
        public static final int settingPolicySquareContainer = 2131363405;
        public static final int settingThirdShareList = 2131363406;
        public static final int swSwitchRecommend = 2131363494;
        public static final int tvAccountCancel = 2131363607;
        public static final int tvAlgorithmNumber1 = 2131363621;
        public static final int tvAlgorithmNumber2 = 2131363622;
        public static final int tvChangeAvatar = 2131363642;
        public static final int tvCreditsGiftBag = 2131363678;
        public static final int tvDesc = 2131363686;
        public static final int tvError = 2131363702;
        public static final int tvHotlineLabel = 2131363728;
        public static final int tvHotlineNumber = 2131363729;
        public static final int tvIcpNumber = 2131363730;
        public static final int tvIdNumber = 2131363731;
        public static final int tvIdTitle = 2131363732;
        public static final int tvInternalBeta = 2131363745;
        public static final int tvInvalidCodeTip = 2131363749;
        public static final int tvLanguageName = 2131363762;
        public static final int tvMember = 2131363775;
        public static final int tvNameTitle = 2131363794;
        public static final int tvNickname = 2131363796;
        public static final int tvOnlineService = 2131363803;
        public static final int tvPersonalInfoTitle = 2131363815;
        public static final int tvProductCoCreation = 2131363841;
        public static final int tvReset = 2131363879;
        public static final int tvRightText = 2131363886;
        public static final int tvSave = 2131363887;
        public static final int tvServiceTime = 2131363892;
        public static final int tvSubmit = 2131363909;
        public static final int tvSuccess = 2131363912;
        public static final int tvText = 2131363924;
        public static final int tvTitle = 2131363931;

        private id() {
        }
    }

    public static final class styleable {
        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static final int AppWidgetAttrs_appWidgetPadding = 1;
        public static final int AppWidgetAttrs_appWidgetRadius = 2;
        public static final int SettingItem_icon = 0;
        public static final int SettingItem_rightArrow = 1;
        public static final int SettingItem_rightText = 2;
        public static final int SettingItem_text = 3;
        public static final int[] AppWidgetAttrs = {attr.appWidgetInnerRadius, attr.appWidgetPadding, attr.appWidgetRadius};
        public static final int[] SettingItem = {attr.icon, attr.rightArrow, attr.rightText, attr.text};

        private styleable() {
        }
    }

    public static final class attr {
        public static final int appWidgetInnerRadius = 2130772037;
        public static final int appWidgetPadding = 2130772038;
        public static final int appWidgetRadius = 2130772039;
        public static final int icon = 2130772956;
        public static final int rightArrow = 2130773446;
        public static final int rightText = 2130773447;
        public static final int text = 2130773756;

        private attr() {
        }
    }
}
