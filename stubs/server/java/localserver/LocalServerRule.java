// Part of the local server standing in for the app's HTTPS hosts: a JUnit rule that starts it (once per
// JVM) before each test and gives it fresh state: @Rule public LocalServerRule server = new LocalServerRule();
package localserver;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;
import com.fenribex.ai.module.account.api.AccountModel;
import com.fenribex.ai.module.common.entity.account.LoginInfoData;
import com.fenribex.ai.module.common.helper.http.RetrofitClient;
import com.fenribex.ai.module.common.helper.http.TaskRetrofitClient;
import com.fenribex.ai.module.common.helper.http.TokenManager;
import com.ws.libs.app.AppManager;
import com.ws.libs.utils.ClickUtils;
import kotlin.Lazy;
import okhttp3.OkHttpClient;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import shadows.ShadowCydalinDriveApi;
import shadows.ShadowMMKV;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class LocalServerRule extends ExternalResource {

    private LocalServer server;
    /** The app's clock when the last test ended: Robolectric starts each test's clock at the same time anew. */
    private static long lastTestEnd;

    @Override
    protected void before() throws Throwable {
        // Robolectric starts each test's clock anew while the app's statics (ClickUtils' last taps) stay; a device's
        // clock only goes forward: a day past where the last test left it
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, lastTestEnd - SystemClock.elapsedRealtime())).plusDays(1));
        // requests of the last test's app may have come back after it ended, and stored a login
        uninstall();
        server = LocalServer.start();
        // and a drive of its own: the drive stand-in keeps its store on disk
        System.setProperty("cydalin.drive.store", Files.createTempDirectory("cydalin-drive").toString());
        ReflectionHelpers.setStaticField(ShadowCydalinDriveApi.class, "index", null);
        // the fresh server never issued the visitor token that the app cached in an earlier test
        TokenManager.INSTANCE.cleanTempToken();
        // an installed app is signed (the sign-in SDK reads it); Robolectric's package is not
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("00")};
    }

    @Override
    protected void after() {
        lastTestEnd = SystemClock.elapsedRealtime();
        closeScreens();
        uninstall();
    }

    /**
     * The process ends with the test: its open screens go, and with them the work bound to their lifecycles, which
     * would otherwise come back to the main thread in the next test.
     */
    private static void closeScreens() {
        List<Activity> open = new ArrayList<>(ReflectionHelpers.<Collection<Activity>>getStaticField(AppManager.class, "activityStacks"));
        Collections.reverse(open);
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : open) {
            if (activity == null || activity.isDestroyed()) continue;
            try {
                Lifecycle.State state = activity instanceof LifecycleOwner
                    ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : Lifecycle.State.CREATED;
                if (state.isAtLeast(Lifecycle.State.RESUMED)) screens.callActivityOnPause(activity);
                if (state.isAtLeast(Lifecycle.State.STARTED)) screens.callActivityOnStop(activity);
                screens.callActivityOnDestroy(activity);
                View decor = activity.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) activity.getWindowManager().removeViewImmediate(decor);
            } catch (RuntimeException e) {
                System.err.println("LocalServerRule: closing " + activity + ": " + e);
            }
        }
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
        // and with the process its network calls: one left waiting on the server would hold the clients' lock, and pooled
        // connections may lead to a server of another sandbox that has since stopped
        for (Class<?> type : new Class<?>[] {RetrofitClient.class, TaskRetrofitClient.class}) {
            Lazy<OkHttpClient> client = ReflectionHelpers.getStaticField(type, "client$delegate");
            if (client.isInitialized()) {
                client.getValue().dispatcher().cancelAll();
                client.getValue().connectionPool().evictAll();
            }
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
