package com.fenribex.ai.module.member;

public final class R {

    public static final class color {

        public static final int brandActive = 2131099716;

        public static final int tab_text_color = 2131100584;

        public static final int textAlertWarning = 2131100590;

        public static final int vip03 = 2131100644;

        private color() {
        }
    }

    private R() {
    }


    public static final class drawable {

        public static final int rm_advance_pay_button_bg = 2131231349;

        public static final int rm_advance_sku_bg = 2131231350;

        public static final int rm_advance_vip_tab_icon = 2131231351;

        public static final int rm_basic_pay_button_bg = 2131231356;

        public static final int rm_basic_sku_bg = 2131231357;

        public static final int rm_basic_vip_tab_icon = 2131231358;

        public static final int rm_bg_green = 2131231365;

        public static final int rm_bg_purple = 2131231374;

        public static final int rm_bg_yellow = 2131231380;

        public static final int rm_ic16_advance_star = 2131231423;

        public static final int rm_ic16_advance_vip_tab = 2131231424;

        public static final int rm_ic16_advance_vip_tab_selected = 2131231425;

        public static final int rm_ic16_basic_star = 2131231431;

        public static final int rm_ic16_basic_vip_tab = 2131231432;

        public static final int rm_ic16_basic_vip_tab_selected = 2131231433;

        public static final int rm_ic16_benefit = 2131231434;

        public static final int rm_ic16_benefits_01 = 2131231435;

        public static final int rm_ic16_benefits_02 = 2131231436;

        public static final int rm_ic16_benefits_03 = 2131231437;

        public static final int rm_ic16_pro_star = 2131231452;

        public static final int rm_ic16_pro_vip_tab = 2131231453;

        public static final int rm_ic16_pro_vip_tab_selected = 2131231454;

        public static final int rm_ic16_star_disabled = 2131231459;

        public static final int rm_ic20_radio_sku_normal = 2131231506;

        public static final int rm_ic20_radio_sku_selected = 2131231507;

        public static final int rm_ic24_pay_checked = 2131231570;

        public static final int rm_ic24_pay_unchecked = 2131231571;

        public static final int rm_icon64_loading = 2131231762;

        public static final int rm_member_tab_indicator = 2131231796;

        public static final int rm_points_sku_bg = 2131231810;

        public static final int rm_pro_pay_button_bg = 2131231811;

        public static final int rm_pro_sku_bg = 2131231812;

        public static final int rm_pro_vip_tab_icon = 2131231813;

        public static final int rm_selector_pay_ratio = 2131231924;

        public static final int rm_sku_select_radio = 2131231953;

        private drawable() {
        }
    }


    public static final class id {

        public static final int agreementGroup = 2131361877;

        public static final int benefitsInfoLayout = 2131361934;

        public static final int benefitsLayout = 2131361935;

        public static final int benefitsScrollView = 2131361936;

        public static final int btnAgree = 2131361977;

        public static final int btnBuy = 2131361979;

        public static final int btnConfirm = 2131361984;

        public static final int btnDisagree = 2131361989;

        public static final int btnErrorRetry = 2131361993;

        public static final int btnNegative = 2131361998;

        public static final int btnPay = 2131362003;

        public static final int btnPositive = 2131362004;

        public static final int btnRefresh = 2131362009;

        public static final int ckbAgreement = 2131362074;

        public static final int clOpenProVip = 2131362096;

        public static final int clPoints = 2131362100;

        public static final int clPrivacyAgreement = 2131362102;

        public static final int contentGroup = 2131362142;

        public static final int div1 = 2131362227;

        public static final int div2 = 2131362228;

        public static final int divider = 2131362229;

        public static final int errorGroup = 2131362265;

        public static final int footerListEnd = 2131362394;

        public static final int guideLine = 2131362438;

        public static final int guideView = 2131362439;

        public static final int heightRefView = 2131362453;

        public static final int includeVeil = 2131362501;

        public static final int ivBack = 2131362554;

        public static final int ivChecked = 2131362583;

        public static final int ivClose = 2131362586;

        public static final int ivCoin = 2131362590;

        public static final int ivDataLoading = 2131362605;

        public static final int ivError = 2131362621;

        public static final int ivIcon = 2131362642;

        public static final int ivInfo = 2131362658;

        public static final int ivResultIcon = 2131362725;

        public static final int ivStar1 = 2131362745;

        public static final int ivStar2 = 2131362746;

        public static final int ivStar3 = 2131362747;

        public static final int llAlipay = 2131362866;

        public static final int llEmpty = 2131362883;

        public static final int llError = 2131362884;

        public static final int llWechatPay = 2131362929;

        public static final int lvLoading = 2131362955;

        public static final int maskView = 2131362978;

        public static final int openProVipBgView = 2131363106;

        public static final int openProVipGroup = 2131363107;

        public static final int privacyAgreementGroup = 2131363159;

        public static final int rbAlipay = 2131363212;

        public static final int rbWechat = 2131363223;

        public static final int refreshLayout = 2131363263;

        public static final int rvPointsList = 2131363318;

        public static final int rvPointsSku = 2131363319;

        public static final int skuBgView = 2131363429;

        public static final int skuLayout = 2131363430;

        public static final int skuScrollView = 2131363431;

        public static final int swOpenProVip = 2131363492;

        public static final int text = 2131363529;

        public static final int tlPoints = 2131363570;

        public static final int tlVipLevel = 2131363573;

        public static final int tsDesc = 2131363606;

        public static final int tvAgreement = 2131363618;

        public static final int tvBubble = 2131363637;

        public static final int tvBuyTips = 2131363639;

        public static final int tvChargePoints = 2131363647;

        public static final int tvChargePointsLabel = 2131363648;

        public static final int tvCreateTime = 2131363672;

        public static final int tvError = 2131363702;

        public static final int tvGiftPoints = 2131363718;

        public static final int tvGiftPointsLabel = 2131363719;

        public static final int tvGivePoints = 2131363720;

        public static final int tvGivePointsLabel = 2131363721;

        public static final int tvName = 2131363793;

        public static final int tvNum = 2131363801;

        public static final int tvOpenProVip = 2131363805;

        public static final int tvPayMethod = 2131363813;

        public static final int tvPayResult = 2131363814;

        public static final int tvPoints = 2131363826;

        public static final int tvPointsDetails = 2131363828;

        public static final int tvPointsRecharge = 2131363830;

        public static final int tvPointsUnit = 2131363831;

        public static final int tvPrivacyPolicy = 2131363839;

        public static final int tvRechargePoints = 2131363853;

        public static final int tvRechargePointsLabel = 2131363854;

        public static final int tvRecommend = 2131363857;

        public static final int tvRemainPoints = 2131363874;

        public static final int tvRemainPointsLabel = 2131363875;

        public static final int tvRestore = 2131363881;

        public static final int tvSkuDesc = 2131363899;

        public static final int tvSkuName = 2131363900;

        public static final int tvSkuPrice = 2131363901;

        public static final int tvTabTitle = 2131363918;

        public static final int tvTitle = 2131363931;

        public static final int tvUserAgreement = 2131363949;

        public static final int tvVipSubPoints = 2131363961;

        public static final int tvVipSubPointsLabel = 2131363962;

        public static final int veilLayout = 2131364049;

        public static final int viewAgreement = 2131364062;

        public static final int viewBenefit1 = 2131364065;

        public static final int viewBenefit2 = 2131364066;

        public static final int viewBenefitDesc = 2131364067;

        public static final int viewBenefitTitle = 2131364068;

        public static final int viewBuy = 2131364070;

        public static final int viewOpenVip = 2131364088;

        public static final int viewPointsDetails = 2131364093;

        public static final int viewSku1 = 2131364097;

        public static final int viewSku2 = 2131364108;

        public static final int viewSku3 = 2131364112;

        public static final int viewSku4 = 2131364113;

        public static final int viewSku5 = 2131364114;

        public static final int viewSku6 = 2131364115;

        public static final int viewSku7 = 2131364116;

        public static final int viewSku8 = 2131364117;

        public static final int viewTab1 = 2131364120;

        public static final int viewTab2 = 2131364121;

        public static final int viewTab3 = 2131364122;

        public static final int viewTips = 2131364123;

        public static final int vpPoints = 2131364151;

        public static final int vpSkuInfo = 2131364153;

        private id() {
        }
    }


    public static final class layout {

        public static final int activity_member = 2131558476;

        public static final int activity_points = 2131558493;

        public static final int activity_points_details = 2131558494;

        public static final int activity_select_pay_method = 2131558510;

        public static final int dialog_credits_details = 2131558570;

        public static final int dialog_pay_agreement = 2131558588;

        public static final int dialog_pay_loading = 2131558589;

        public static final int dialog_pay_result = 2131558590;

        public static final int fragment_advance_vip = 2131558624;

        public static final int fragment_basic_vip = 2131558630;

        public static final int fragment_points_list = 2131558664;

        public static final int fragment_premium_vip = 2131558665;

        public static final int item_benefit = 2131558712;

        public static final int item_points_list = 2131558783;

        public static final int item_points_sku = 2131558784;

        public static final int item_vip_sku = 2131558838;

        public static final int layout_benefits_info = 2131558852;

        public static final int layout_veil_member = 2131558923;

        public static final int layout_veil_points = 2131558926;

        public static final int layout_vip_type_tab = 2131558935;

        private layout() {
        }
    }

    public static final class string {

        public static final int accept_paid_service_agreement = 2131951657;

        public static final int cancel = 2131952005;

        public static final int continue_use = 2131952081;

        public static final int cross_platform_buy_tips = 2131952122;

        public static final int pay_protocol = 2131952924;

        public static final int privacy_policy = 2131952999;

        public static final int ps_prompt = 2131953056;

        public static final int restore_success = 2131953422;

        public static final int service_agreement = 2131953481;

        public static final int user_agreement = 2131953839;

        private string() {
        }
    }
}
