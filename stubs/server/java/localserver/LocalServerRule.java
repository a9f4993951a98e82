// Part of the local server standing in for the app's HTTPS hosts: a JUnit rule that starts it (once per
// JVM) before each test and gives it fresh state: @Rule public LocalServerRule server = new LocalServerRule();
package localserver;

import android.app.Application;
import android.content.pm.Signature;
import android.view.View;
import com.ws.libs.utils.ClickUtils;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import java.time.Duration;

public class LocalServerRule extends ExternalResource {

    private LocalServer server;

    @Override
    protected void before() throws Throwable {
        server = LocalServer.start();
        // an installed app is signed (the sign-in SDK reads it); Robolectric's package is not
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts each test's clock anew while the app's statics (ClickUtils' last taps) stay; a device's
        // clock only goes forward
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // that alone does not end the window of a view id an earlier test tapped later in its day (the create
        // buttons share one id): a tap on no view does
        ClickUtils.isFastClick(View.NO_ID, 500L);
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("00")};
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
