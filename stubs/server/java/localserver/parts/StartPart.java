// Part of the local server standing in for the app's HTTPS hosts: what the main screen reads when it
// opens besides the daily reward, create-check and start config: the published app release (remote config
// key fenribex_and_update_key), against which AppUpgradeHelper.updateForce decides on its upgrade popup.
package localserver.parts;

import java.util.LinkedHashMap;
import java.util.Map;

import localserver.Call;
import localserver.LocalServer;

public class StartPart implements LocalServer.Part {

    /** The release the store offers; at first the build the app is (versionName 1.0.0): no popup. */
    private String version = "1.0.0";
    private boolean force = false;
    private String content = "";

    /** Publishes a release: the main screen offers it when it is newer than the running app. */
    public void publish(String version, boolean force, String content) {
        if (!version.matches("\\d+(\\.\\d+)*")) throw new IllegalArgumentException("bad version " + version);
        this.version = version;
        this.force = force;
        this.content = content;
    }

    @Override
    public void routes(LocalServer server) {
    }

    @Override
    public String config(String key, String module, String lang) {
        if (!"fenribex_and_update_key".equals(key)) return null;
        Map<String, Object> i18n = new LinkedHashMap<>();
        i18n.put("en_US", content);
        i18n.put("zh_CN", content);
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("forceUpdate", force);
        release.put("isInternal", false);
        release.put("platform", "android");
        release.put("upgradeContent", content);
        release.put("upgradeContentI18n", i18n);
        release.put("url", "https://www.app-cn.example/download/app-" + version + ".apk");
        release.put("version", version);
        return Call.GSON.toJson(release);
    }
}
