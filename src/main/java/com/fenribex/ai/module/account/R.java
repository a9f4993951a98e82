package com.fenribex.ai.module.account;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int setBorderColor = 2130773487;
        public static final int setBorderCornerRadius = 2130773488;
        public static final int setBorderSpacing = 2130773489;
        public static final int setBorderStyle = 2130773490;
        public static final int setBoxBackgroundColor = 2130773491;
        public static final int setBoxGravity = 2130773492;
        public static final int setBoxWidth = 2130773493;
        public static final int setCipherMask = 2130773494;
        public static final int setFakeBoldText = 2130773497;
        public static final int setFocusBorderColor = 2130773498;
        public static final int setInputBorderColor = 2130773499;
        public static final int setMaxLength = 2130773501;
        public static final int setStrokeWidth = 2130773502;
        public static final int setTextStyle = 2130773503;
    }

    public static final class color {
        private color() {
        }

        public static final int colorDark = 2131099738;
        public static final int colorPrimary = 2131099740;
        public static final int colorPrimaryDark = 2131099741;
        public static final int colorPrimaryGray1 = 2131099742;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int rm_shape_24radius = 2131231930;
        public static final int rm_shape_cursor = 2131231936;
    }

    public static final class id {
        private id() {
        }

        public static final int box = 2131361967;
        public static final int btnLogin = 2131361997;
        public static final int cbAgreement = 2131362053;
        public static final int center = 2131362055;
        public static final int cipher_text = 2131362071;
        public static final int container = 2131362138;
        public static final int edInput = 2131362245;
        public static final int etCode = 2131362271;
        public static final int etInviteCode = 2131362275;
        public static final int etPassword = 2131362276;
        public static final int etUserId = 2131362281;
        public static final int grLoginBtn = 2131362419;
        public static final int groupOtherLogin = 2131362429;
        public static final int ivClose = 2131362586;
        public static final int ivHandle = 2131362640;
        public static final int ivLoginLoading = 2131362669;
        public static final int ivProductIcon = 2131362706;
        public static final int ivSetting = 2131362735;
        public static final int ivVx = 2131362780;
        public static final int left = 2131362853;
        public static final int line = 2131362859;
        public static final int lvLogin = 2131362957;
        public static final int plain_text = 2131363139;
        public static final int returnId = 2131363268;
        public static final int tvAgreement = 2131363618;
        public static final int tvBindPhoneTip = 2131363633;
        public static final int tvCodeWarnTip = 2131363651;
        public static final int tvContent = 2131363661;
        public static final int tvLogin = 2131363770;
        public static final int tvLoginOtherPhone = 2131363771;
        public static final int tvLoginSelfPhone = 2131363772;
        public static final int tvLoginText = 2131363773;
        public static final int tvLoginWelcome = 2131363774;
        public static final int tvOtherLogin = 2131363810;
        public static final int tvOtherText = 2131363811;
        public static final int tvPhone = 2131363816;
        public static final int tvRegister = 2131363873;
        public static final int tvResendCode = 2131363878;
        public static final int tvService = 2131363891;
        public static final int tvWarnTip = 2131363965;
        public static final int viewOtherLoginLeft = 2131364089;
        public static final int viewOtherLoginRight = 2131364090;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_bind_phone = 2131558437;
        public static final int activity_login = 2131558471;
        public static final int activity_login_test = 2131558472;
        public static final int layout_argument = 2131558849;
        public static final int layout_nvs_login = 2131558875;
        public static final int layout_nvs_web = 2131558876;
        public static final int style_input = 2131559070;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131951842;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_Edit = 2132017803;
        public static final int loginButton = 2132018393;
        public static final int loginEditText = 2132018395;
        public static final int user_text = 2132018413;
    }

    public static final class anim {
        private anim() {
        }

        public static final int anim_enter_left_to_right = 2130968602;
        public static final int anim_exit_left_to_right = 2130968609;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] LoginEditText = {
                2130773487,
                2130773488,
                2130773489,
                2130773490,
                2130773491,
                2130773492,
                2130773493,
                2130773494,
                2130773497,
                2130773498,
                2130773499,
                2130773501,
                2130773502,
                2130773503
        };
        public static final int LoginEditText_setBorderColor = 0;
        public static final int LoginEditText_setBorderCornerRadius = 1;
        public static final int LoginEditText_setBorderSpacing = 2;
        public static final int LoginEditText_setBorderStyle = 3;
        public static final int LoginEditText_setBoxBackgroundColor = 4;
        public static final int LoginEditText_setBoxGravity = 5;
        public static final int LoginEditText_setBoxWidth = 6;
        public static final int LoginEditText_setCipherMask = 7;
        public static final int LoginEditText_setFakeBoldText = 8;
        public static final int LoginEditText_setFocusBorderColor = 9;
        public static final int LoginEditText_setInputBorderColor = 10;
        public static final int LoginEditText_setMaxLength = 11;
        public static final int LoginEditText_setStrokeWidth = 12;
        public static final int LoginEditText_setTextStyle = 13;
    }
}
