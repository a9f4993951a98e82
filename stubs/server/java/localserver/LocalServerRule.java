// Part of the local server standing in for the app's HTTPS hosts: a JUnit rule that starts it (once per
// JVM) before each test and gives it fresh state: @Rule public LocalServerRule server = new LocalServerRule();
package localserver;

import android.app.Application;
import android.content.pm.Signature;
import com.fenribex.ai.module.common.helper.http.TokenManager;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import shadows.ShadowMMKV;
import java.time.Duration;

public class LocalServerRule extends ExternalResource {

    private LocalServer server;

    @Override
    protected void before() throws Throwable {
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

    /** The app is uninstalled after each test: its stored data goes (its statics stay, as the sandbox keeps them). */
    @Override
    protected void after() {
        ShadowMMKV.reset();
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
