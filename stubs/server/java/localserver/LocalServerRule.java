// Part of the local server standing in for the app's HTTPS hosts: a JUnit rule that starts it (once per
// JVM) before each test and gives it fresh state: @Rule public LocalServerRule server = new LocalServerRule();
package localserver;

import android.app.Application;
import android.content.pm.Signature;
import android.view.View;
import com.fenribex.ai.module.account.api.AccountModel;
import com.fenribex.ai.module.common.entity.account.LoginInfoData;
import com.fenribex.ai.module.common.helper.http.TokenManager;
import com.ws.libs.utils.ClickUtils;
import kotlin.Lazy;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import shadows.ShadowMMKV;
import java.time.Duration;

public class LocalServerRule extends ExternalResource {

    private LocalServer server;

    @Override
    protected void before() throws Throwable {
        // requests of the last test's app may have come back after it ended, and stored a login
        uninstall();
        server = LocalServer.start();
        // the fresh server never issued the visitor token that the app cached in an earlier test
        TokenManager.INSTANCE.cleanTempToken();
        // an installed app is signed (the sign-in SDK reads it); Robolectric's package is not
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts each test's clock anew while the app's statics (ClickUtils' last taps) stay; a device's
        // clock only goes forward
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("00")};
    }

    @Override
    protected void after() {
        uninstall();
    }

    /**
     * The app is uninstalled: its stored data goes, and with its process the account's login in memory (the next
     * test's stored login is read anew); its other statics stay, as the sandbox keeps them.
     */
    private static void uninstall() {
        ShadowMMKV.reset();
        Lazy<AccountModel> account = ReflectionHelpers.getStaticField(AccountModel.class, "instance$delegate");
        if (account.isInitialized()) {
            ReflectionHelpers.setField(account.getValue(), "userLoginInfo", new LoginInfoData());
            // and the user (with the VIP state) that an earlier test's sync left
            androidx.lifecycle.MutableLiveData<?> userInfo = new androidx.lifecycle.MutableLiveData<>();
            ReflectionHelpers.setField(account.getValue(), "_userInfo", userInfo);
            ReflectionHelpers.setField(account.getValue(), "userInfo", userInfo);
        }
        // ClickUtils' last tap is timed on a clock that the next test starts anew: a tap on no view closes its window
        // (the id overload: from Java a lone int goes to isFastClick(long), which leaves the last tapped id). Id 0, which
        // no view has: list items without an id share View.NO_ID, so a tap on one in the next test would be dropped.
        ClickUtils.isFastClick(0, 500L);
    }

    public LocalServer server() {
        return server;
    }

    public Accounts accounts() {
        return server.accounts();
    }

    public <T> T part(Class<T> type) {
        return server.part(type);
    }
}
