// Stand-in for the carrier one-click login SDKs (China Mobile, China Unicom, China Telecom gateways;
// not served, and no carrier network here). The SIM's number is the system property carrier.sim.number:
// without it pre-login and the auth page report that one-click login is unavailable, so the app goes on
// with its other login ways. With it, pre-login succeeds and the auth page (a full-screen dialog holding
// the app's content view, the masked number, the login button and the privacy box, each at the offset from
// the bottom that the app's config gives) hands the carrier's token for that number to the app on login,
// as the carrier's gateway would. It keeps one auth page: while that page shows, another request opens none.
package rich;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.view.GenLoginAuthActivity$O0D;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.auth.listener.UiEventListener;
import app.auth.util.JsonResult;
import login.config.AuthManager;
import login.config.LoginPageConfig;

import org.json.JSONObject;

public class ActionHandler {
    public static final ActionHandler instance = new ActionHandler();

    public static final String SIM_NUMBER = "carrier.sim.number";

    public static ActionHandler getInstance() {
        return instance;
    }

    private static String simNumber() {
        String number = System.getProperty(SIM_NUMBER);
        return number == null || number.isEmpty() ? null : number;
    }

    /** The auth page that shows: the carrier keeps one. */
    private AuthPage shown;

    /** Shows the auth page of the carrier in action, unless its page already shows. */
    public void runAction(Context context, UiEventListener listener, InitResult.Item action, LoginPageConfig pageConfig) {
        String number = simNumber();
        if (number == null) {
            listener.onCheckFailure(JsonResult.buildResultJson(-1, "carrier login unavailable"), -1);
            return;
        }
        if (shown != null && shown.isShowing() && !((Activity) shown.owner).isDestroyed()) {
            listener.onCheckFailure(JsonResult.buildResultJson(-1, "auth page already shown"), -1);
            return;
        }
        shown = new AuthPage(context, listener, pageConfig, number);
        shown.show();
    }

    /** Pre-login with the carrier in action. */
    public void runDefaultAction(Context context, UiEventListener listener, InitResult.Item action) {
        if (simNumber() == null) {
            listener.onSecondaryFailure(JsonResult.buildResultJson(-1, "carrier login unavailable"), -1);
            return;
        }
        listener.onVerifyFailure(JsonResult.buildResultJson(0, "pre-login ok"), 0);
    }

    /** The carrier's auth page; O00(true) ticks the privacy box and logs in (the app's own agreement dialog). */
    static class AuthPage extends Dialog implements GenLoginAuthActivity$O0D {
        /** Each carrier's (operator type's) terms: name and page. */
        private static final Map<String, String[]> TERMS = Map.of(
            "1", new String[] {"中国移动认证服务条款", "https://wap.cmpassport.com/resources/html/contract.html"},
            "2", new String[] {"中国联通认证服务条款", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"},
            "3", new String[] {"中国电信认证服务条款", "https://e.189.cn/sdk/agreement/detail.do"});

        private final Context owner;
        private final UiEventListener listener;
        private final String number;
        private final CheckBox privacy;

        AuthPage(Context context, UiEventListener listener, LoginPageConfig config, String number) {
            super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.owner = context;
            this.listener = listener;
            this.number = number;
            FrameLayout container = new FrameLayout(context);
            View content = config.getCustomView();
            if (content != null) container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // the number and the button: their bottoms at the app's offsets (dp) above the page's bottom
            TextView masked = new TextView(context);
            masked.setText(number.length() > 7 ? number.substring(0, 3) + "****" + number.substring(7) : number);
            container.addView(masked, at(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.numberOffsetBottomY, 0, 0));
            Button button = new Button(context);
            button.setText(config.getOneKeyLoginText());
            button.setOnClickListener(v -> onLoginClick());
            container.addView(button, at(config.getLoginButtonWidth(), config.getLoginButtonHeight(), config.getLoginButtonBottomMargin(),
                config.loginButtonMarginLeft, config.loginButtonMarginRight));
            // the privacy row last, at its offset and margins: the app lays its own box over this one
            LinearLayout bottom = new LinearLayout(context);
            bottom.setPadding(dp(config.privacyMarginLeft), 0, dp(config.privacyMarginRight), dp(config.getCheckBoxMarginBottom()));
            LinearLayout row = new LinearLayout(context);
            privacy = new CheckBox(context);
            privacy.setChecked(config.isAgreementChecked());
            privacy.setOnCheckedChangeListener((box, checked) -> listener.onCheckboxChanged(checked));
            TextView text = new TextView(context);
            text.setText(privacyLine(context, config));
            text.setMovementMethod(LinkMovementMethod.getInstance());
            row.addView(privacy);
            row.addView(text);
            bottom.addView(row);
            container.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setOnCancelListener(d -> listener.onPressBackListener(getContext()));
        }

        private int dp(int dp) {
            return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
        }

        /** Width and height in dp (WRAP_CONTENT: wrap), centred across, bottom and side margins in dp. */
        private FrameLayout.LayoutParams at(int width, int height, int bottom, int left, int right) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width < 0 ? width : dp(width), height < 0 ? height : dp(height),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.setMargins(dp(left), 0, dp(right), dp(bottom));
            return params;
        }

        /** The app's privacy text, its $$…$$ marker the carrier's terms; these and the app's two names link to their pages. */
        private static CharSequence privacyLine(Context context, LoginPageConfig config) {
            String text = config.getPrivacyText() == null ? "" : config.getPrivacyText();
            SpannableStringBuilder line = new SpannableStringBuilder(text);
            Matcher marker = Pattern.compile("\\$\\$(.*?)\\$\\$").matcher(text);
            if (marker.find()) {
                String[] terms = TERMS.get(AuthManager.getInstance().getOperatorType(context));
                line.replace(marker.start(), marker.end(), terms == null ? marker.group(1) : terms[0]);
                if (terms != null) link(line, terms[0], terms[1]);
            }
            link(line, config.getAgreementTextValue(), config.getAgreementLinkUrl());
            link(line, config.getPrivacyPolicyTitle(), config.getPrivacyPolicyUrl());
            return line;
        }

        private static void link(SpannableStringBuilder line, String name, String url) {
            int at = name == null || name.isEmpty() ? -1 : line.toString().indexOf(name);
            if (at >= 0) line.setSpan(new URLSpan(url), at, at + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private void onLoginClick() {
            if (!privacy.isChecked()) {
                listener.onAuthPageShow(getContext(), this);
                return;
            }
            JSONObject click = new JSONObject();
            listener.onLoginClickStart(getContext(), click);
            // the carrier's gateway token for the SIM's number, good once
            String token = Base64.encodeToString((number + "|" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            listener.onProtocolFailure("{\"token\":\"" + token + "\"}", 2);
            listener.onLoginClickComplete(getContext(), click);
        }

        @Override
        public void O00(boolean checked) {
            privacy.setChecked(checked);
            if (checked) onLoginClick();
        }
    }
}
