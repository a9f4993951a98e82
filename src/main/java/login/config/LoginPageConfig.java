/*
 * Holds the look and behaviour settings of a login page: texts, colours, sizes, margins, flags and
 * an optional custom view. Values go into a mutable Builder through chained setters that each
 * return the builder. build() then copies them field by field into a new LoginPageConfig, whose
 * getters return them unchanged. Several setters write the same builder field, so for those pairs
 * the call made last decides the value. The config and builder fields are all public, so code can
 * also read or assign them directly without the setters.
 */
package login.config;

import android.graphics.Color;
import android.view.View;

import app.auth.util.UncheckWayKeys;
import com.rich.oauth.R;

/**
 * 登录页面配置类
 */
public class LoginPageConfig {
    /**
     * The -1 initializers here are always overwritten, because the constructor copies each of
     * these six fields from the builder. The builder's own defaults for them are also -1, so a
     * config built without the matching setter still holds -1.
     */
    public int loginButtonTopMargin = -1;
    public int otherLoginTextColor = -1; //其他登录文本颜色
    public int navBackIcon = -1;
    public int loginButtonBottomMargin = -1;
    public int checkBoxMarginBottom = -1;
    public int checkBoxMarginTop = -1;
    /**
     * Copied from Builder.pageType, which defaults to 0 when setPageType is never called.
     */
    public int pageType; //页面类型
    public boolean privacyChecked;
    public boolean pageAnimated;
    public boolean agreementEnabled; //协议检查开关
    public int loginLayoutRes;
    public String oneKeyLoginText;
    public int screenOrientation; //屏幕方向
    public int statusBarMode; //状态栏模式
    public boolean hideNavBar; //隐藏导航栏
    public String otherLoginText; //其他登录方式文本
    public String otherLoginLabelText;
    public String otherLoginLabelHint;
    public String privacyPolicyTitle; //隐私政策标题
    public String privacyPolicyUrl; //隐私政策链接
    public String privacyPolicyHint;
    public String privacyTextHint;
    public int loginButtonWidth;
    public int loginButtonHeight;
    public int phoneNumberColor; //手机号文本颜色
    public int phoneNumberHighlightColor; //手机号高亮颜色
    public boolean hideSlogan; //隐藏标语
    public int checkBoxMarginLeft;
    public boolean checkBoxVisible;
    public int agreementMarginTop;
    public int navBarColor; //导航栏颜色
    public int navBarTintAlt;
    public int sloganTextColor;
    public int authTypeFlags;
    public int navBarTint;
    public int sloganTopMargin;
    public int loginButtonMarginTop;
    public int checkBoxSize;
    public int agreementTextColor;
    public int privacyMarginTop;
    public boolean dialogModeFlag;
    public int navTitleSize; //导航栏标题大小
    public int navTitleColor; //导航栏标题颜色
    public int agreementMarginTopAlt; //与 agreementMarginTop 取自同一配置项
    public String agreementLinkUrl;
    public String agreementTextValue;
    public String privacyText; //隐私文本
    public String phoneNumberText;
    /**
     * The constructor copies only the reference, so the config and the builder point at the same
     * View instance.
     */
    public View customView; //自定义视图
    public boolean skipNavBar;
    public int fullScreenEnabled;
    public int fullScreenStyle;
    public int pageAnimationIn;
    public int pageAnimationOut;
    public int dialogMode;
    public int checkBoxOffsetX;
    public int pageAnimatedValue;
    public int navBarHeight; //导航栏高度
    public int checkBoxChecked;
    public int sloganTextColorAlt;
    public int sloganSize;
    public boolean agreementChecked; //协议勾选状态
    public int keyboardMode; //键盘模式
    public boolean sloganVisible; //标语可见性
    public String agreementTitle;
    public boolean oneKeyEnabled; //一键登录开关
    public boolean autoFinish; //自动结束页面
    public String agreementText;
    public String slogan;
    /**
     * These five come from the one-click setters on the builder and are copied last in the
     * constructor. Each stays 0 unless its setter runs, because the builder gives them no
     * initializer.
     */
    public int numberOffsetBottomY, loginButtonMarginLeft, loginButtonMarginRight, privacyMarginLeft, privacyMarginRight;

    /**
     * Every getter below returns its field as stored, applying no default or range check. The
     * fields are public, so a value reassigned after build() is what the getter sees.
     */
    public int getPageType() {
        return pageType;
    }

    public int getPageAnimationOut() {
        return pageAnimationOut;
    }

    public int getSloganSize() {
        return sloganSize;
    }

    public int getCheckBoxChecked() {
        return checkBoxChecked;
    }

    public int getFullScreenStyle() {
        return fullScreenStyle;
    }

    public String getPhoneNumberText() {
        return phoneNumberText;
    }

    /**
     * Reads the colour written by Builder.setSloganTextColor, which defaults to 13.
     * getSloganTextColor instead reads the value from setSloganColorAndOneKeyEnabled, which
     * defaults to 20.
     */
    public int getSloganTextColorAlt() {
        return sloganTextColorAlt;
    }

    /**
     * The builder has no setter for skipNavBar, so this is false unless Builder.skipNavBar was
     * assigned directly before build().
     */
    public boolean getSkipNavBar() {
        return skipNavBar;
    }

    public String getAgreementTextValue() {
        return agreementTextValue;
    }

    public String getPrivacyText() {
        return privacyText;
    }

    public int getCheckBoxOffsetX() {
        return checkBoxOffsetX;
    }

    public int getDialogMode() {
        return dialogMode;
    }

    /**
     * Kept apart from getPageAnimatedValue. Builder.setPageAnimated writes only the int behind
     * that getter, so this boolean comes from Builder.pageAnimated assigned directly and is false
     * otherwise.
     */
    public boolean isPageAnimated() {
        return pageAnimated;
    }

    public int getPageAnimationIn() {
        return pageAnimationIn;
    }

    public String getAgreementLinkUrl() {
        return agreementLinkUrl;
    }

    /**
     * Like fullScreenStyle, this has no builder setter and stays 0 unless the builder field is
     * assigned directly.
     */
    public int getFullScreenEnabled() { return fullScreenEnabled; }

    public int getLoginButtonTopMargin() {
        return loginButtonTopMargin;
    }

    public int getSloganTopMargin() {
        return sloganTopMargin;
    }

    public int getNavBarTint() {
        return navBarTint;
    }

    public int getCheckBoxMarginBottom() {
        return checkBoxMarginBottom;
    }

    public boolean isAgreementEnabled() {
        return agreementEnabled;
    }

    public int getAuthTypeFlags() {
        return authTypeFlags;
    }

    public int getNavTitleSize() {
        return navTitleSize;
    }

    public int getPhoneNumberColor() {
        return phoneNumberColor;
    }

    public boolean isOneKeyEnabled() {
        return oneKeyEnabled;
    }

    public int getNavBarColor() {
        return navBarColor;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getLoginButtonMarginTop() {
        return loginButtonMarginTop;
    }

    public int getNavTitleColor() {
        return navTitleColor;
    }

    public String getAgreementTitle() {
        return agreementTitle;
    }

    public int getOtherLoginTextColor() {
        return otherLoginTextColor;
    }

    /**
     * Reads agreementMarginTopAlt. The constructor fills it and agreementMarginTop from the same
     * builder value, so both match unless one is reassigned after build().
     */
    public int getAgreementMarginTop() {
        return agreementMarginTopAlt;
    }

    public int getCheckBoxMarginTop() {
        return checkBoxMarginTop;
    }

    public String getPrivacyPolicyHint() {
        return privacyPolicyHint;
    }

    public boolean isDialogModeFlag() {
        return dialogModeFlag;
    }

    public boolean isHideSlogan() {
        return hideSlogan;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getOtherLoginLabelHint() {
        return otherLoginLabelHint;
    }

    public boolean isSloganVisible() {
        return sloganVisible;
    }

    public int getCheckBoxMarginLeft() {
        return checkBoxMarginLeft;
    }

    public int getCheckBoxSize() {
        return checkBoxSize;
    }

    public String getOtherLoginLabelText() {
        return otherLoginLabelText;
    }

    public String getPrivacyPolicyTitle() {
        return privacyPolicyTitle;
    }

    public String getPrivacyTextHint() {
        return privacyTextHint;
    }

    public boolean isAgreementChecked() {
        return agreementChecked;
    }

    public boolean isCheckBoxVisible() {
        return checkBoxVisible;
    }

    public int getPhoneNumberHighlightColor() {
        return phoneNumberHighlightColor;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getAgreementText() {
        return agreementText;
    }

    public int getNavBackIcon() {
        return navBackIcon;
    }

    public int getKeyboardMode() {
        return keyboardMode;
    }

    public int getLoginButtonWidth() {
        return loginButtonWidth;
    }

    public int getPageAnimatedValue() {
        return pageAnimatedValue;
    }

    /**
     * Returns the same View instance passed to the builder, or null if none was set. Because the
     * instance is shared, changes to that view show up in every config built from the builder.
     */
    public View getCustomView() {
        return customView;
    }

    public int getLoginButtonHeight() {
        return loginButtonHeight;
    }

    public int getNavBarHeight() {
        return navBarHeight;
    }

    public int getAgreementTextColor() {
        return agreementTextColor;
    }

    public int getPrivacyMarginTop() {
        return privacyMarginTop;
    }

    /**
     * Copied from Builder.autoFinishFlag, which setAutoFinish writes and which defaults to false.
     */
    public boolean isAutoFinish() { return autoFinish; }

    public int getLoginLayoutRes() {
        return loginLayoutRes;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getLoginButtonBottomMargin() {
        return loginButtonBottomMargin;
    }

    public void release() {}

    public String getOneKeyLoginText() {
        return oneKeyLoginText;
    }

    /**
     * Fluent builder: each setter stores its argument without validation and returns this, so
     * calls can be chained and repeated. A repeated call, or a second setter that shares the same
     * field, overwrites the earlier value. Fields without an initializer start at Java's defaults
     * (0, false or null).
     */
    public static class Builder {
        /**
         * Copied into LoginPageConfig.agreementChecked. Only setAgreementChecked writes it.
         */
        public boolean agreementChecked2; //协议勾选状态
        public boolean sloganVisible; //标语可见性标志
        public int pageAnimationIn;
        public int dialogMode;
        public int checkBoxOffsetX;
        public int pageAnimationOut;
        public String phoneNumberText;
        public boolean privacyChecked;
        public int fullScreenStyle;
        public String agreementTextValue;
        public int fullScreenEnabled;
        public String agreementLinkUrl;
        public View customView; //自定义视图
        public boolean pageAnimated;
        public String privacyText; //隐私文本
        public boolean skipNavBar;
        public boolean autoFinishFlag; //自动结束页面标志
        public boolean oneKeyEnabledFlag;
        /**
         * Also written by setUncheckToast, so this text is whatever setAgreementText or
         * setUncheckToast last stored.
         */
        public String agreementText = "请勾选同意服务条款";
        /**
         * Defaults to true, so a config built without setAgreementEnabled(false) reports
         * isAgreementEnabled() as true.
         */
        public boolean agreementEnabledFlag = true; //协议检查开关
        public int pageType = 0;
        /**
         * Defaults to the UncheckWayKeys.toastWayKey constant. Both setSlogan and setUncheckWay
         * write this field, so the later of the two decides what getSlogan returns.
         */
        public String slogan = UncheckWayKeys.toastWayKey;
        /**
         * Stays -1 unless setScreenOrientation is called, and the config keeps it as is.
         */
        public int screenOrientation = -1;
        public int keyboardMode = 15;
        /**
         * Has no setter of its own. setNavigationBar stores 1 for true and 0 for false, so -1
         * remains only when setNavigationBar was never called.
         */
        public int statusBarMode = -1;
        public boolean hideNavBar = false; //隐藏导航栏标志
        public boolean hideSlogan = false; //隐藏标语标志
        public String otherLoginText = "其他登录方式";
        public String agreementTitleText = "";
        public String otherLoginLabelText = "";
        public String otherLoginLabelHint = "";
        public String privacyPolicyTitle = "";
        public String privacyPolicyUrl = "";
        public String privacyPolicyHint = "";
        public String privacyTextHint = "";
        public int phoneNumberColor = -16742960; //手机号文本颜色
        public int phoneNumberHighlightColor = -10066330; //手机号高亮颜色
        public int navBarTintAlt = Color.BLACK;
        /**
         * Written by both setNavBarColor and setNavigationBar, so the later call wins.
         */
        public int navBarColor = Color.BLACK; //导航栏颜色
        public int sloganTextColor = 20;
        public int authTypeFlags = 0;
        public int loginButtonTopMargin = -1;
        public int otherLoginTextColor = -1; //其他登录文字颜色
        public int checkBoxMarginLeft = -1;
        public boolean checkBoxVisibleFlag = true;
        public int agreementMarginTop = -1;
        /**
         * Written by both setNavBarTint and setToolbarColor, so the later call wins.
         */
        public int navBarTint = Color.BLACK;
        public int navTitleSize = 15; //导航栏标题大小
        public int navTitleColor = Color.BLACK; //导航栏标题颜色
        public String oneKeyLoginText = "本机号码一键登录"; //一键登录文本
        /**
         * setLoginButtonBackground replaces this resource id, and the config exposes it through
         * getLoginLayoutRes.
         */
        public int loginLayoutRes = R.drawable.umcsdk_login_btn_bg;
        public int loginButtonWidth = 250;
        public int loginButtonHeight = 25;
        public int navBackIcon = -1;
        public int loginButtonBottomMargin = -1;
        public int pageAnimatedValue = 30;
        /**
         * Copied into LoginPageConfig.navBarHeight. setNavBarHeight writes it and it defaults to
         * 30.
         */
        public int navBarHeightAlt = 30;
        public int checkBoxMarginBottom = -1;
        public int checkBoxMarginTop = -1;
        public int sloganTopMargin = 20;
        public int loginButtonMarginTop = 30;
        public int checkBoxSize = 12; //选框尺寸
        public int agreementTextColor = -10066330; //协议文字颜色
        /**
         * This default reuses the same number as phoneNumberColor above. setPrivacyMarginTop is
         * the only setter that changes it.
         */
        public int privacyMarginTop = -16742960;
        public boolean dialogModeFlag = false;
        public int checkBoxChecked = 0;
        public int sloganTextColorAlt = 13;
        public int sloganSize = 13;
        /**
         * Set by the one-click login page's setters below; of these the config holds the number's offset and the
         * button's and privacy row's side margins.
         */
        public int toolbarReturnSize;
        public boolean toolbarReturnFlag;
        public int toolbarReturnVisibility;
        public int numberOffsetBottomY;
        public int loginButtonTextSize;
        public boolean loginButtonTextBold;
        public int loginButtonTextColor;
        public int loginButtonMarginLeft;
        public int loginButtonMarginRight;
        public boolean privacyBookMark;
        public int privacyLinkColor;
        public int privacyMarginLeft;
        public int privacyMarginRight;
        public int privacyTextSize;
        public int dialogTextColor;
        public int dialogLinkColor;
        public int dialogOffsetY;
        public int dialogMarginLeft;
        public int dialogMarginRight;
        public int webNavColor;
        public int webNavTextColor;
        public int webNavTextSize;
        public int webLayoutRes;
        public boolean webNavHidden;

        /**
         * For example, setPageType(2).setAutoFinish(true).build() yields a config with
         * getPageType() 2 and isAutoFinish() true, with every other field at its default.
         */
        public Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setLoginButtonText(String loginButtonText) {
            this.oneKeyLoginText = loginButtonText;
            return this;
        }

        /**
         * Stores into agreementEnabledFlag, which the constructor copies into agreementEnabled.
         */
        public Builder setAgreementEnabled(boolean enabled) {
            this.agreementEnabledFlag = enabled;
            return this;
        }

        public Builder setLoginButtonMarginTop(int margin) {
            this.loginButtonMarginTop = margin;
            return this;
        }

        public Builder setNavTitleColor(int color) {
            this.navTitleColor = color;
            return this;
        }

        public Builder setNavBarColor(int color) { this.navBarColor = color; return this; }

        public Builder setLoginButtonWidth(int loginButtonWidth) { this.loginButtonWidth = loginButtonWidth; return this; }

        public Builder setAgreementMarginTop(int marginTop) { this.agreementMarginTop = marginTop; return this;}

        public Builder setAuthTypeFlags(int authTypeFlags) {
            this.authTypeFlags = authTypeFlags;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setKeyboardMode(int mode) {
            this.keyboardMode = mode;
            return this;
        }

        public Builder setOtherLoginTextColor(int otherLoginTextColor) {
            this.otherLoginTextColor = otherLoginTextColor;
            return this;
        }

        /**
         * Sets both phone number colours in one call. The first argument becomes the text colour
         * and the second the highlight colour.
         */
        public Builder setPhoneNumberColors(int phoneNumberColor, int phoneNumberHighlightColor) {
            this.phoneNumberColor = phoneNumberColor;
            this.phoneNumberHighlightColor = phoneNumberHighlightColor;
            return this;
        }

        public Builder setSloganTopMargin(int sloganTopMargin) {
            this.sloganTopMargin = sloganTopMargin;
            return this;
        }

        /**
         * Writes two unrelated values together: the slogan colour read by getSloganTextColor, and
         * the one-key flag read by isOneKeyEnabled. There is no setter for either one alone, so
         * changing one means passing the other again.
         */
        public Builder setSloganColorAndOneKeyEnabled(int sloganTextColor, boolean oneKeyEnabled) {
            this.sloganTextColor = sloganTextColor;
            this.oneKeyEnabledFlag = oneKeyEnabled;
            return this;
        }

        /**
         * Copied straight into LoginPageConfig.sloganVisible, which defaults to false. It is
         * stored apart from hideSlogan, and both can be set.
         */
        public Builder setSloganVisible(boolean sloganVisible) {
            this.sloganVisible = sloganVisible;
            return this;
        }

        public Builder setAgreementTitle(String title) {
            this.agreementTitleText = title;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current fields, so the builder can be
         * reused. Setter calls made later don't change configs already built, except through a
         * shared customView instance.
         */
        public LoginPageConfig build() {
            return new LoginPageConfig(this);
        }

        public Builder setAutoFinish(boolean autoFinish) {
            this.autoFinishFlag = autoFinish;
            return this;
        }

        public Builder setNavBackIcon(int backIconResId) {
            this.navBackIcon = backIconResId;
            return this;
        }

        public Builder setLoginButtonHeight(int loginButtonHeight) {
            this.loginButtonHeight = loginButtonHeight;
            return this;
        }

        public Builder setAgreementText(String agreementText) {
            this.agreementText = agreementText;
            return this;
        }

        public Builder setSloganSize(int sloganTextSize) {
            this.sloganSize = sloganTextSize;
            return this;
        }

        public Builder setLoginButtonBackground(int resId) {
            this.loginLayoutRes = resId;
            return this;
        }

        public Builder setAgreementTextColor(int agreementTextColor) {
            this.agreementTextColor = agreementTextColor;
            return this;
        }

        /**
         * Stores into agreementChecked2, the builder field the constructor maps to
         * LoginPageConfig.agreementChecked.
         */
        public Builder setAgreementChecked(boolean agreementChecked) {
            this.agreementChecked2 = agreementChecked;
            return this;
        }

        /**
         * Writes sloganTextColorAlt, not sloganTextColor, so it does not undo or affect
         * setSloganColorAndOneKeyEnabled.
         */
        public Builder setSloganTextColor(int sloganTextColor) {
            this.sloganTextColorAlt = sloganTextColor;
            return this;
        }

        public Builder setCheckBoxChecked(int checkBoxChecked) {
            this.checkBoxChecked = checkBoxChecked;
            return this;
        }

        public Builder setCustomView(boolean customView) {
            this.dialogModeFlag = customView;
            return this;
        }

        /**
         * Stores into navBarHeightAlt, which becomes LoginPageConfig.navBarHeight and is read by
         * getNavBarHeight.
         */
        public Builder setNavBarHeight(int navBarHeight) {
            this.navBarHeightAlt = navBarHeight;
            return this;
        }

        public Builder setPrivacyMarginTop(int privacyMarginTop) {
            this.privacyMarginTop = privacyMarginTop;
            return this;
        }

        public Builder setLoginButtonTextColor(View loginButtonTextColorView) {
            this.customView = loginButtonTextColorView;
            return this;
        }

        /**
         * Writes the int read by getPageAnimatedValue, overriding the default of 30. The boolean
         * behind isPageAnimated is left alone.
         */
        public Builder setPageAnimated(int pageAnimated) {
            this.pageAnimatedValue = pageAnimated;
            return this;
        }

        /**
         * Shares navBarTint with setToolbarColor, so of the two the call made last decides the
         * value.
         */
        public Builder setNavBarTint(int navBarTint) {
            this.navBarTint = navBarTint;
            return this;
        }

        /**
         * Title and URL are stored together, in argument order, into privacyPolicyTitle and
         * privacyPolicyUrl.
         */
        public Builder setPrivacyPolicy(String title, String url) {
            this.privacyPolicyTitle = title;
            this.privacyPolicyUrl = url;
            return this;
        }

        /**
         * The label goes to otherLoginLabelText and the hint to otherLoginLabelHint, and both
         * default to empty strings.
         */
        public Builder setLabelAndHint(String label, String hint) {
            this.otherLoginLabelText = label;
            this.otherLoginLabelHint = hint;
            return this;
        }

        /**
         * Sets the left margin and visibility together. The boolean becomes checkBoxVisible in the
         * config, which otherwise defaults to true.
         */
        public Builder setCheckBoxMarginLeftAndVisible(int marginLeft, boolean marginLeftVisible) {
            this.checkBoxMarginLeft = marginLeft;
            this.checkBoxVisibleFlag = marginLeftVisible;
            return this;
        }

        public Builder setCheckBoxMarginTop(int marginTop) {
            this.checkBoxMarginTop = marginTop;
            return this;
        }

        public Builder setCheckBoxSize(int checkBoxSize) {
            this.checkBoxSize = checkBoxSize;
            return this;
        }

        public Builder setHideSlogan(boolean hideSlogan) {
            this.hideSlogan = hideSlogan;
            return this;
        }

        public Builder setSlogan(String slogan) {
            this.slogan = slogan;
            return this;
        }

        public Builder setNavTitleSize(int navTitleSize) {
            this.navTitleSize = navTitleSize;
            return this;
        }

        /**
         * Shares customView with the View overload of setLoginButtonTextColor, so whichever runs
         * last decides the view the config holds.
         */
        public Builder setAuthContentView(View view) { this.customView = view; return this; }

        /**
         * The colour lands in navBarColor, the same field setNavBarColor writes. The boolean is
         * turned into statusBarMode: for example setNavigationBar(c, true) stores 1 and
         * setNavigationBar(c, false) stores 0.
         */
        public Builder setNavigationBar(int color, boolean mode) { this.navBarColor = color; this.statusBarMode = mode ? 1 : 0; return this; }

        /**
         * Copied into LoginPageConfig.hideNavBar, which has no getter and is read as a public
         * field.
         */
        public Builder setNavigationBarHidden(boolean hidden) { this.hideNavBar = hidden; return this; }

        public Builder setToolbarColor(int color) { this.navBarTint = color; return this; }

        public Builder setToolbarReturnSize(int size, boolean flag) { this.toolbarReturnSize = size; this.toolbarReturnFlag = flag; return this; }

        public Builder setToolbarReturnVisibility(int visibility) { this.toolbarReturnVisibility = visibility; return this; }

        /**
         * One of the five one-click values the constructor copies. It is read from the public
         * field numberOffsetBottomY because there is no getter.
         */
        public Builder setNumberOffsetBottomY(int offsetY) { this.numberOffsetBottomY = offsetY; return this; }

        public Builder setLoginButtonTextSize(int size) { this.loginButtonTextSize = size; return this; }

        public Builder setLoginButtonTextBold(boolean bold) { this.loginButtonTextBold = bold; return this; }

        public Builder setLoginButtonTextColor(int color) { this.loginButtonTextColor = color; return this; }

        /**
         * Writes loginButtonBottomMargin, so the config exposes this offset through
         * getLoginButtonBottomMargin and not under a name of its own.
         */
        public Builder setLoginButtonOffsetBottomY(int offsetY) { this.loginButtonBottomMargin = offsetY; return this; }

        public Builder setLoginButtonMarginLeft(int margin) { this.loginButtonMarginLeft = margin; return this; }

        public Builder setLoginButtonMarginRight(int margin) { this.loginButtonMarginRight = margin; return this; }

        /**
         * Copied into LoginPageConfig.privacyChecked, which is a public field with no getter.
         */
        public Builder setPrivacyChecked(boolean checked) { this.privacyChecked = checked; return this; }

        /**
         * Writes slogan, the same field as setSlogan, and so replaces the
         * UncheckWayKeys.toastWayKey default as well as any slogan set earlier.
         */
        public Builder setUncheckWay(String way) { this.slogan = way; return this; }

        /**
         * Writes agreementText, so calling this after setAgreementText replaces that text, and the
         * reverse order does the opposite.
         */
        public Builder setUncheckToast(String toast) { this.agreementText = toast; return this; }

        /**
         * The name goes to agreementTextValue and the URL to agreementLinkUrl. Both stay null
         * unless this is called.
         */
        public Builder setUserAgreement(String name, String url) { this.agreementTextValue = name; this.agreementLinkUrl = url; return this; }

        public Builder setPrivacyText(String text) { this.privacyText = text; return this; }

        public Builder setPrivacyBookMark(boolean bookMark) { this.privacyBookMark = bookMark; return this; }

        /**
         * The first argument goes to privacyLinkColor and the second to agreementTextColor. The
         * second one is shared with setAgreementTextColor, so the later call decides the colour
         * the config keeps.
         */
        public Builder setPrivacyTextColor(int linkColor, int textColor) { this.privacyLinkColor = linkColor; this.agreementTextColor = textColor; return this; }

        /**
         * Writes checkBoxMarginBottom, so the config returns this offset from
         * getCheckBoxMarginBottom.
         */
        public Builder setPrivacyOffsetBottomY(int offsetY) { this.checkBoxMarginBottom = offsetY; return this; }

        /**
         * Copied into the config as privacyMarginLeft, a public field with no getter. The same
         * holds for privacyMarginRight below.
         */
        public Builder setPrivacyMarginLeft(int margin) { this.privacyMarginLeft = margin; return this; }

        public Builder setPrivacyMarginRight(int margin) { this.privacyMarginRight = margin; return this; }

        public Builder setPrivacyTextSize(int size) { this.privacyTextSize = size; return this; }

        public Builder setDialogTextColor(int color) { this.dialogTextColor = color; return this; }

        public Builder setDialogLinkColor(int color) { this.dialogLinkColor = color; return this; }

        /**
         * Maps the flag to dialogMode as 1 or 0. Because the field already defaults to 0, passing
         * false and never calling this give the same config.
         */
        public Builder setPrivacyDialogEnabled(boolean enabled) { this.dialogMode = enabled ? 1 : 0; return this; }

        public Builder setDialogOffsetY(int offsetY) { this.dialogOffsetY = offsetY; return this; }

        public Builder setDialogMarginLeft(int margin) { this.dialogMarginLeft = margin; return this; }

        public Builder setDialogMarginRight(int margin) { this.dialogMarginRight = margin; return this; }

        public Builder setWebNavColor(int color) { this.webNavColor = color; return this; }

        public Builder setWebNavTextColor(int color) { this.webNavTextColor = color; return this; }

        public Builder setWebNavTextSize(int size) { this.webNavTextSize = size; return this; }

        public Builder setWebLayout(int layoutRes) { this.webLayoutRes = layoutRes; return this; }

        public Builder setWebNavHidden(boolean hidden) { this.webNavHidden = hidden; return this; }

        /**
         * Uses one value for both the enter and exit animation. For example setAuthPageAnim(5)
         * makes both getPageAnimationIn() and getPageAnimationOut() return 5.
         */
        public Builder setAuthPageAnim(int anim) { this.pageAnimationIn = anim; this.pageAnimationOut = anim; return this; }
    }

    /**
     * Reads every value from the given builder at call time, so a null builder fails with
     * NullPointerException on the first copy. It is public, so a builder can be passed here
     * directly as well as through build(). Several builder fields are renamed on the way, such as
     * agreementEnabledFlag, checkBoxVisibleFlag, navBarHeightAlt, agreementChecked2,
     * agreementTitleText, oneKeyEnabledFlag and autoFinishFlag.
     */
    public LoginPageConfig(Builder builder) {
        this.pageType = builder.pageType;
        this.privacyChecked = builder.privacyChecked;
        this.pageAnimated = builder.pageAnimated;
        this.agreementEnabled = builder.agreementEnabledFlag;
        this.loginLayoutRes = builder.loginLayoutRes;
        this.oneKeyLoginText = builder.oneKeyLoginText;
        this.screenOrientation = builder.screenOrientation;
        this.statusBarMode = builder.statusBarMode;
        this.hideNavBar = builder.hideNavBar;
        this.otherLoginText = builder.otherLoginText;
        this.otherLoginLabelText = builder.otherLoginLabelText;
        this.otherLoginLabelHint = builder.otherLoginLabelHint;
        this.privacyPolicyTitle = builder.privacyPolicyTitle;
        this.privacyPolicyUrl = builder.privacyPolicyUrl;
        this.privacyPolicyHint = builder.privacyPolicyHint;
        this.privacyTextHint = builder.privacyTextHint;
        this.loginButtonWidth = builder.loginButtonWidth;
        this.loginButtonHeight = builder.loginButtonHeight;
        this.phoneNumberColor = builder.phoneNumberColor;
        this.phoneNumberHighlightColor = builder.phoneNumberHighlightColor;
        this.hideSlogan = builder.hideSlogan;
        this.checkBoxMarginLeft = builder.checkBoxMarginLeft;
        this.checkBoxVisible = builder.checkBoxVisibleFlag;
        this.agreementMarginTop = builder.agreementMarginTop;
        this.navBarColor = builder.navBarColor;
        this.navBarTintAlt = builder.navBarTintAlt;
        this.sloganTextColor = builder.sloganTextColor;
        this.authTypeFlags = builder.authTypeFlags;
        this.loginButtonTopMargin = builder.loginButtonTopMargin;
        this.navBarTint = builder.navBarTint;
        this.navBackIcon = builder.navBackIcon;
        this.loginButtonBottomMargin = builder.loginButtonBottomMargin;
        this.checkBoxMarginBottom = builder.checkBoxMarginBottom;
        this.checkBoxMarginTop = builder.checkBoxMarginTop;
        this.sloganTopMargin = builder.sloganTopMargin;
        this.loginButtonMarginTop = builder.loginButtonMarginTop;
        this.checkBoxSize = builder.checkBoxSize;
        this.agreementTextColor = builder.agreementTextColor;
        this.privacyMarginTop = builder.privacyMarginTop;
        this.dialogModeFlag = builder.dialogModeFlag;
        this.otherLoginTextColor = builder.otherLoginTextColor;
        this.navTitleSize = builder.navTitleSize;
        this.navTitleColor = builder.navTitleColor;
        // This is the second copy of builder.agreementMarginTop, so agreementMarginTop and
        // agreementMarginTopAlt start out equal.
        this.agreementMarginTopAlt = builder.agreementMarginTop;
        this.agreementLinkUrl = builder.agreementLinkUrl;
        this.agreementTextValue = builder.agreementTextValue;
        this.privacyText = builder.privacyText;
        this.phoneNumberText = builder.phoneNumberText;
        this.customView = builder.customView;
        this.skipNavBar = builder.skipNavBar;
        this.fullScreenEnabled = builder.fullScreenEnabled;
        this.fullScreenStyle = builder.fullScreenStyle;
        this.pageAnimationIn = builder.pageAnimationIn;
        this.pageAnimationOut = builder.pageAnimationOut;
        this.dialogMode = builder.dialogMode;
        this.checkBoxOffsetX = builder.checkBoxOffsetX;
        this.pageAnimatedValue = builder.pageAnimatedValue;
        this.navBarHeight = builder.navBarHeightAlt;
        this.checkBoxChecked = builder.checkBoxChecked;
        this.sloganTextColorAlt = builder.sloganTextColorAlt;
        this.sloganSize = builder.sloganSize;
        // The builder's agreementChecked2 maps onto agreementChecked here. This is the only place
        // the two names meet.
        this.agreementChecked = builder.agreementChecked2;
        this.keyboardMode = builder.keyboardMode;
        this.sloganVisible = builder.sloganVisible;
        // The builder keeps the title in agreementTitleText, which defaults to an empty string, so
        // agreementTitle is never null unless setAgreementTitle(null) was called.
        this.agreementTitle = builder.agreementTitleText;
        this.oneKeyEnabled = builder.oneKeyEnabledFlag;
        this.autoFinish = builder.autoFinishFlag;
        this.agreementText = builder.agreementText;
        this.slogan = builder.slogan;
        // These five are the only one-click builder fields the constructor copies, and each is 0
        // when its setter was not called.
        this.numberOffsetBottomY = builder.numberOffsetBottomY;
        this.loginButtonMarginLeft = builder.loginButtonMarginLeft;
        this.loginButtonMarginRight = builder.loginButtonMarginRight;
        this.privacyMarginLeft = builder.privacyMarginLeft;
        this.privacyMarginRight = builder.privacyMarginRight;
    }
}
