// Part of the local server standing in for the app's HTTPS hosts: a JUnit rule that starts it (once per
// JVM) before each test and gives it fresh state: @Rule public LocalServerRule server = new LocalServerRule();
package localserver;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;
import com.cydalin.drive.CydalinDriveApi;
import com.fenribex.ai.module.account.api.AccountModel;
import com.fenribex.ai.module.common.entity.account.LoginInfoData;
import com.fenribex.ai.module.common.helper.http.RetrofitClient;
import com.fenribex.ai.module.common.helper.http.TaskRetrofitClient;
import com.fenribex.ai.module.common.helper.http.TokenManager;
import com.fenribex.ai.module.task.manager.TaskManager;
import com.ws.libs.app.AppManager;
import com.ws.libs.utils.ClickUtils;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import okhttp3.OkHttpClient;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import shadows.ShadowCydalinDriveApi;
import shadows.ShadowMMKV;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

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
        newAccount();
        endTasks();
        uninstall();
    }

    /**
     * The account object outlives the test, as the sandbox keeps it: its work is cancelled, and its state becomes a new
     * process's. A flag of work that the test's end cut off (a cloud login waiting on the main thread's clock) would keep
     * that work from starting again in every later test: with no cloud login, no task space, and no task polling.
     */
    private static void newAccount() {
        Lazy<AccountModel> account = ReflectionHelpers.getStaticField(AccountModel.class, "instance$delegate");
        if (!account.isInitialized()) return;
        AccountModel fresh = new AccountModel();
        for (Field field : AccountModel.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object old = ReflectionHelpers.getField(account.getValue(), field.getName());
            if (old instanceof Job) ((Job) old).cancel((CancellationException) null);
            ReflectionHelpers.setField(account.getValue(), field.getName(), ReflectionHelpers.getField(fresh, field.getName()));
        }
    }

    /**
     * The process's task polling ends with it. A task it still tracked would keep the next test's task of the same id
     * (the fresh server numbers them anew) from being polled, and its record from counting on the Tasks badge. What
     * the dropped tasks and the closed screens posted to the main thread runs now: a LiveData whose posted value the
     * next test's new looper dropped would take no value posted later.
     */
    private static void endTasks() {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> TaskManager.INSTANCE.cancelAllTask(done));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException | RuntimeException e) {
            System.err.println("LocalServerRule: ending the tasks: " + e);
        }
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
        // and the drive's space of the last login (a value posted to it as the test ended, which the next test's new looper
        // dropped, would hold back every value posted later)
        CydalinDriveApi.INSTANCE.setCurrentSpaceId(new androidx.lifecycle.MutableLiveData<>());
        // and the file provider's roots, which name this test's data folders (the next test's are others)
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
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
