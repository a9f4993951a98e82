// Stands in for the cloud drive's native library (libCydalinDrive.so behind com.cydalin.drive.CydalinDriveApi's
// external funs). A Robolectric shadow that does the work on this machine: one space per store, folders and
// files kept in a local store (the folder named by -Dcydalin.drive.store, else <java.io.tmpdir>/cydalin-drive:
// files/<fileId> holds each file's bytes, index.json the tree; a task result of the local server is kept by its file id
// with its address and cover, as the server serves it), uploads and downloads by fileId or asset id on
// a worker thread with progress reports through CydalinDriveApi.onProgress, as the native side does.
package shadows;

import com.cydalin.drive.CydalinDriveApi;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@Implements(value = CydalinDriveApi.class, isInAndroidSdk = false)
public class ShadowCydalinDriveApi {

    // error codes and states as com.cydalin.drive.defined names them
    private static final int ERR_OK = 0, ERR_PARAMS = 1, ERR_DOWNLOAD = 9, ERR_LOCAL_FILE_NOT_EXIST = 17,
            ERR_CLOUD_FILE_NOT_EXIST = 19, ERR_ALREADY_EXIST_NAME = 28, ERR_NOT_LOGIN = 380006;
    private static final int DOING = 1, SUCCESS = 3, FAILED = 4;
    private static final int REJECT = 0, IGNORE = 3, REPLACE = 4, REPLACE_WITH_NEW_ID = 5;
    private static final long SPACE_ID = 1001L, TOTAL_SIZE = 10L << 30;

    private static final Gson gson = new Gson();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CydalinDrive");
        t.setDaemon(true);
        return t;
    });
    private static Map<String, Entry> index;
    private static String token;

    @RealObject
    private CydalinDriveApi api;

    static final class Entry {
        String file_id, parent_file_id, name, type, url, thumbnail;
        long size, asset_id, created;
        int is_star;
    }

    // ---- the store ----

    static File root() {
        String dir = System.getProperty("cydalin.drive.store");
        return new File(dir != null ? dir : System.getProperty("java.io.tmpdir") + "/cydalin-drive");
    }

    /** The stored bytes of a file, for the local server. */
    public static File blob(String fileId) {
        return new File(root(), "files/" + fileId);
    }

    /** The cloud name of a stored file (as uploaded or renamed), or null, for the local server. */
    public static synchronized String name(String fileId) {
        Entry e = entries().get(fileId);
        return e == null ? null : e.name;
    }

    /** Keeps a task result that the local server made under its file id: its address and cover (once). */
    public static synchronized void result(String fileId, String name, String url, String thumbnail) {
        if (entries().containsKey(fileId)) return;
        Entry e = new Entry();
        e.created = System.currentTimeMillis();
        e.file_id = fileId;
        e.parent_file_id = rootId();
        e.name = name;
        e.type = "file";
        e.url = url;
        e.thumbnail = thumbnail;
        entries().put(fileId, e);
        save();
    }

    private static synchronized Map<String, Entry> entries() {
        if (index == null) {
            index = new LinkedHashMap<>();
            File f = new File(root(), "index.json");
            try {
                List<Entry> list = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<List<Entry>>() {}.getType());
                for (Entry e : list) index.put(e.file_id, e);
            } catch (Exception ignored) {
                // no store yet
            }
        }
        return index;
    }

    private static synchronized void save() {
        try {
            root().mkdirs();
            Files.write(new File(root(), "index.json").toPath(),
                    gson.toJson(new ArrayList<>(entries().values())).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static synchronized Entry find(String parent, String name) {
        for (Entry e : entries().values()) {
            if (e.parent_file_id.equals(parent) && e.name.equals(name)) return e;
        }
        return null;
    }

    private static synchronized Entry byAsset(long assetId) {
        for (Entry e : entries().values()) {
            if (e.asset_id == assetId) return e;
        }
        return null;
    }

    private static synchronized Entry add(String parent, String name, String type) {
        Entry e = new Entry();
        e.created = System.currentTimeMillis();
        e.file_id = Long.toHexString(e.created) + Long.toHexString(System.nanoTime());
        e.parent_file_id = parent;
        e.name = name;
        e.type = type;
        entries().put(e.file_id, e);
        save();
        return e;
    }

    private static String rootId() {
        return "root-" + SPACE_ID;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(ms));
    }

    private static JsonObject fileJson(Entry e) {
        JsonObject o = new JsonObject();
        o.addProperty("file_id", e.file_id);
        o.addProperty("parent_file_id", e.parent_file_id);
        o.addProperty("type", e.type);
        o.addProperty("name", e.name);
        int dot = e.name.lastIndexOf('.');
        o.addProperty("extension", dot >= 0 ? e.name.substring(dot + 1) : "");
        o.addProperty("size", e.size);
        o.addProperty("created_at", time(e.created));
        o.addProperty("updated_at", time(e.created));
        o.addProperty("content_hash", "");
        o.addProperty("content_hash_name", "");
        o.addProperty("hidden", 0);
        o.addProperty("punish_flag", 0);
        o.addProperty("download_url", e.url != null ? e.url : blob(e.file_id).toURI().toString());
        o.addProperty("thumbnail", e.thumbnail != null ? e.thumbnail : "");
        o.addProperty("category", "");
        o.add("tags", new JsonArray());
        JsonObject ext = new JsonObject();
        ext.addProperty("next_marker", "");
        o.add("ext", ext);
        return o;
    }

    private static JsonObject assetJson(Entry e) {
        JsonObject o = new JsonObject();
        o.addProperty("space_id", SPACE_ID);
        o.addProperty("asset_id", e.asset_id);
        o.addProperty("file_id", e.file_id);
        o.addProperty("file_type", e.type);
        o.addProperty("name", e.name);
        o.addProperty("size", e.size);
        o.addProperty("status", 0);
        o.addProperty("created_at", time(e.created));
        o.addProperty("updated_at", time(e.created));
        o.addProperty("is_star", e.is_star);
        // a picture's size, as the drive reads it from the file
        try (ImageInputStream in = ImageIO.createImageInputStream(blob(e.file_id))) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers != null && readers.hasNext()) {
                ImageReader reader = readers.next();
                reader.setInput(in);
                JsonObject size = new JsonObject();
                size.addProperty("width", reader.getWidth(0));
                size.addProperty("height", reader.getHeight(0));
                o.addProperty("media_type", "image");
                o.add("image_media_metadata", size);
            }
        } catch (IOException ignored) {
            // not a picture
        }
        return o;
    }

    private static String response(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", code == ERR_OK ? "success" : "error " + code);
        if (data != null) o.add("data", data);
        return o.toString();
    }

    private static JsonObject in(String json) {
        return gson.fromJson(json, JsonObject.class);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- transfers ----

    private void progress(String customId, int status, int code, String fileId, String originPath, String path,
                          long total, long done, Long assetId) {
        JsonObject all = new JsonObject();
        all.addProperty("count", 1);
        all.addProperty("failed", status == FAILED ? 1 : 0);
        all.addProperty("successed", status == SUCCESS ? 1 : 0);
        all.addProperty("total_size", total);
        all.addProperty("transferred_size", done);
        JsonObject current = new JsonObject();
        current.addProperty("code", code);
        current.addProperty("file_id", fileId == null ? "" : fileId);
        current.addProperty("origin_path", originPath);
        current.addProperty("path", path);
        current.addProperty("status", status);
        current.addProperty("total_size", total);
        current.addProperty("transferred_size", done);
        JsonObject info = new JsonObject();
        info.add("all", all);
        info.addProperty("code", code);
        info.add("current", current);
        info.addProperty("msg", "");
        info.addProperty("status", status);
        if (assetId != null) info.addProperty("asset_id", assetId);
        api.onProgress(customId, info.toString());
    }

    /** Copies a local file into the store under parent, naming it by the check-name mode; null when refused. */
    private static Entry store(File local, String parent, String name, String toFileId, int mode) throws IOException {
        Entry e;
        synchronized (ShadowCydalinDriveApi.class) {
            e = toFileId != null ? entries().get(toFileId) : find(parent, name);
            if (e != null && toFileId == null && mode == REJECT) return null;
            if (e != null && (mode == REPLACE_WITH_NEW_ID || (toFileId == null && mode != REPLACE && mode != IGNORE))) {
                if (mode == REPLACE_WITH_NEW_ID) entries().remove(e.file_id);
                else name = name.replaceFirst("(\\.[^.]*)?$", "_" + System.currentTimeMillis() + "$1");
                e = null;
            }
            if (e == null) e = add(parent, name, "file");
        }
        File blob = blob(e.file_id);
        blob.getParentFile().mkdirs();
        Files.copy(local.toPath(), blob.toPath(), StandardCopyOption.REPLACE_EXISTING);
        e.size = blob.length();
        save();
        return e;
    }

    private void upload(String customId, String path, String parent, String name, String toFileId, int mode,
                        boolean asset) {
        worker.execute(() -> {
            File local = new File(path);
            long total = local.length();
            if (!local.isFile()) {
                progress(customId, FAILED, ERR_LOCAL_FILE_NOT_EXIST, toFileId, path, path, 0, 0, null);
                return;
            }
            progress(customId, DOING, ERR_OK, toFileId, path, path, total, 0, null);
            try {
                Entry e = store(local, parent, name != null ? name : local.getName(), toFileId, mode);
                if (e == null) {
                    progress(customId, FAILED, ERR_ALREADY_EXIST_NAME, null, path, path, total, 0, null);
                    return;
                }
                if (asset && e.asset_id == 0) {
                    e.asset_id = e.created;
                    save();
                }
                progress(customId, SUCCESS, ERR_OK, e.file_id, path, path, total, total,
                        e.asset_id == 0 ? null : e.asset_id);
            } catch (IOException ex) {
                progress(customId, FAILED, ERR_PARAMS, toFileId, path, path, total, 0, null);
            }
        });
    }

    /** Copies a stored file into saveDir under its cloud name and returns the local path, or null. */
    private static File fetch(Entry e, String saveDir, int mode) throws IOException {
        File dir = new File(saveDir);
        dir.mkdirs();
        File out = new File(dir, e.name);
        if (out.exists() && mode == REJECT) return null;
        if (!(out.exists() && mode == IGNORE)) {
            Files.copy(blob(e.file_id).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return out;
    }

    private void download(String customId, Entry e, String saveDir, int mode) {
        worker.execute(() -> {
            Long assetId = e.asset_id == 0 ? null : e.asset_id;
            progress(customId, DOING, ERR_OK, e.file_id, e.name, saveDir, e.size, 0, assetId);
            try {
                File out = fetch(e, saveDir, mode);
                if (out == null) {
                    progress(customId, FAILED, ERR_ALREADY_EXIST_NAME, e.file_id, e.name, saveDir, e.size, 0, assetId);
                } else {
                    progress(customId, SUCCESS, ERR_OK, e.file_id, e.name, out.getAbsolutePath(), e.size, e.size,
                            assetId);
                }
            } catch (IOException ex) {
                progress(customId, FAILED, ERR_DOWNLOAD, e.file_id, e.name, saveDir, e.size, 0, assetId);
            }
        });
    }

    // ---- the native functions ----

    @Implementation
    protected int nativeInit(String szInput) {
        root().mkdirs();
        return ERR_OK;
    }

    @Implementation
    protected int nativeInitSensors(String szInput) {
        return ERR_OK;
    }

    @Implementation
    protected int nativeSetHost(String szHostIp) {
        return ERR_OK;
    }

    @Implementation
    protected int nativeSetUserProInfo(String szInput) {
        return ERR_OK;
    }

    @Implementation
    protected int nativeLogin(String szInput) {
        String t = str(in(szInput), "token");
        if (t == null || t.isEmpty()) return ERR_NOT_LOGIN;
        token = t;
        return ERR_OK;
    }

    @Implementation
    protected int nativeUpdateToken(String t) {
        if (t == null || t.isEmpty()) return ERR_NOT_LOGIN;
        token = t;
        return ERR_OK;
    }

    @Implementation
    protected int nativeLogout() {
        token = null;
        return ERR_OK;
    }

    @Implementation
    protected int nativeExit() {
        return ERR_OK;
    }

    @Implementation
    protected String nativeQueryService(String szInput) {
        JsonObject data = new JsonObject();
        data.addProperty("country", "");
        data.addProperty("dc", "local");
        JsonObject policies = new JsonObject();
        policies.addProperty("privacy", "");
        policies.addProperty("tos", "");
        data.add("policies", policies);
        data.addProperty("total_size", TOTAL_SIZE);
        return response(ERR_OK, data);
    }

    private static synchronized long usedSize() {
        long used = 0;
        for (Entry e : entries().values()) used += e.size;
        return used;
    }

    @Implementation
    protected String nativeGetSpaceList(String szInput) {
        if (token == null) return response(ERR_NOT_LOGIN, null);
        JsonObject space = new JsonObject();
        space.addProperty("expired_time", 0);
        space.addProperty("file_size_limit", TOTAL_SIZE);
        space.addProperty("is_default", 1);
        space.addProperty("level", 0);
        space.addProperty("name", "default");
        space.addProperty("platform", 0);
        space.addProperty("single_file_upload_size", TOTAL_SIZE);
        space.addProperty("space_id", SPACE_ID);
        space.addProperty("total_size", TOTAL_SIZE);
        space.addProperty("used_size", usedSize());
        JsonArray list = new JsonArray();
        list.add(space);
        return response(ERR_OK, list);
    }

    @Implementation
    protected String nativeGetDiskInfo(long spaceId, String t) {
        JsonObject data = new JsonObject();
        data.addProperty("expired_time", 0);
        data.addProperty("level", 0);
        data.addProperty("total_size", TOTAL_SIZE);
        data.addProperty("used_size", usedSize());
        return response(token == null ? ERR_NOT_LOGIN : ERR_OK, data);
    }

    @Implementation
    protected String nativeGetProductRootFileId(String szInput) {
        if (token == null) return response(ERR_NOT_LOGIN, null);
        JsonObject data = new JsonObject();
        data.addProperty("file_id", rootId());
        return response(ERR_OK, data);
    }

    @Implementation
    protected String nativeGetFileList(String szInput) {
        String parent = str(in(szInput), "parent_file_id");
        JsonArray list = new JsonArray();
        synchronized (ShadowCydalinDriveApi.class) {
            for (Entry e : entries().values()) {
                if (e.parent_file_id.equals(parent)) list.add(fileJson(e));
            }
        }
        return response(ERR_OK, list);
    }

    @Implementation
    protected String nativeCreateDir(String szInput) {
        JsonObject o = in(szInput);
        String parent = str(o, "parent_file_id"), name = str(o, "name");
        if (parent == null || name == null || name.isEmpty()) return response(ERR_PARAMS, null);
        Entry e;
        synchronized (ShadowCydalinDriveApi.class) {
            // a folder of that name is handed back (the app creates its folders from parallel uploads)
            e = find(parent, name);
            if (e != null && !"folder".equals(e.type)) return response(ERR_ALREADY_EXIST_NAME, null);
            if (e == null) e = add(parent, name, "folder");
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_id", e.file_id);
        data.addProperty("parent_file_id", parent);
        return response(ERR_OK, data);
    }

    @Implementation
    protected String nativeGetFileInfo(String szInput) {
        Entry e = entries().get(str(in(szInput), "file_id"));
        return e == null ? response(ERR_CLOUD_FILE_NOT_EXIST, null) : response(ERR_OK, fileJson(e));
    }

    @Implementation
    protected int nativeRenameFile(String szInput) {
        JsonObject o = in(szInput);
        Entry e = entries().get(str(o, "file_id"));
        if (e == null) return ERR_CLOUD_FILE_NOT_EXIST;
        e.name = str(o, "new_file_name");
        save();
        return ERR_OK;
    }

    @Implementation
    protected int nativeDeleteFile(String szInput) {
        Entry e;
        synchronized (ShadowCydalinDriveApi.class) {
            e = entries().remove(str(in(szInput), "file_id"));
            save();
        }
        if (e == null) return ERR_CLOUD_FILE_NOT_EXIST;
        blob(e.file_id).delete();
        return ERR_OK;
    }

    @Implementation
    protected int nativeUpload(String szInput) {
        JsonObject o = in(szInput);
        String customId = str(o, "custom_uid");
        JsonArray nodes = o.getAsJsonArray("upload");
        if (token == null) return ERR_NOT_LOGIN;
        if (customId == null || nodes == null || nodes.size() == 0) return ERR_PARAMS;
        for (JsonElement n : nodes) {
            JsonObject node = n.getAsJsonObject();
            String path = str(node, "path");
            if (path == null || !new File(path).exists()) return ERR_LOCAL_FILE_NOT_EXIST;
            upload(customId, path, str(node, "parent_file_id"), str(node, "custom_name"), str(node, "file_id"),
                    node.has("check_name_mode") ? node.get("check_name_mode").getAsInt() : REJECT, false);
        }
        return ERR_OK;
    }

    private int uploadAsset(String szInput) {
        JsonObject o = in(szInput);
        String path = str(o, "path");
        if (token == null) return ERR_NOT_LOGIN;
        if (path == null || !new File(path).exists()) return ERR_LOCAL_FILE_NOT_EXIST;
        upload(str(o, "custom_uid"), path, str(o, "parent_file_id"), str(o, "name"), null,
                o.get("check_name_mode").getAsInt(), true);
        return ERR_OK;
    }

    @Implementation
    protected int nativeUploadAsset(String szInput) {
        return uploadAsset(szInput);
    }

    @Implementation
    protected int nativeUploadAssets(String szInput) {
        return uploadAsset(szInput);
    }

    @Implementation
    protected int nativeDownload(String szInput) {
        JsonObject o = in(szInput);
        String customId = str(o, "custom_uid");
        JsonArray list = o.getAsJsonArray("download");
        if (token == null) return ERR_NOT_LOGIN;
        if (customId == null || list == null || list.size() == 0) return ERR_PARAMS;
        for (JsonElement d : list) {
            JsonObject info = d.getAsJsonObject();
            Entry e = entries().get(str(info, "file_id"));
            if (e == null || !blob(e.file_id).isFile()) return ERR_CLOUD_FILE_NOT_EXIST;
            download(customId, e, str(info, "save_dir"),
                    info.has("check_name_mode") ? info.get("check_name_mode").getAsInt() : REJECT);
        }
        return ERR_OK;
    }

    @Implementation
    protected int nativeDownloadAsset(String szInput) {
        JsonObject o = in(szInput);
        if (token == null) return ERR_NOT_LOGIN;
        Entry e = o.has("asset_id") ? byAsset(o.get("asset_id").getAsLong()) : null;
        if (e == null || !blob(e.file_id).isFile()) return ERR_CLOUD_FILE_NOT_EXIST;
        download(str(o, "custom_uid"), e, str(o, "save_dir"), o.get("check_name_mode").getAsInt());
        return ERR_OK;
    }

    /** Downloads at once, on the calling thread; answers the saved file's path, or null. */
    @Implementation
    protected String nativeSimpleDownload(String szInput) {
        JsonObject o = in(szInput);
        Entry e = entries().get(str(o, "file_id"));
        if (token == null || e == null || !blob(e.file_id).isFile()) return null;
        try {
            File out = fetch(e, str(o, "save_dir"), o.get("check_name_mode").getAsInt());
            return out == null ? null : out.getAbsolutePath();
        } catch (IOException ex) {
            return null;
        }
    }

    @Implementation
    protected int nativeCancelDownload(String szInput) {
        return ERR_OK;
    }

    @Implementation
    protected int nativeCancelDownloadAsset(String szInput) {
        return ERR_OK;
    }

    @Implementation
    protected String nativeGetAssetList(String szInput) {
        JsonObject o = in(szInput);
        // a page of page_size assets when the caller pages (page counts from 1), else all of them
        int size = o.has("page_size") ? Math.max(o.get("page_size").getAsInt(), 1) : Integer.MAX_VALUE;
        long from = o.has("page") ? (long) (Math.max(o.get("page").getAsInt(), 1) - 1) * size : 0;
        JsonArray list = new JsonArray();
        int total = 0;
        synchronized (ShadowCydalinDriveApi.class) {
            for (Entry e : entries().values()) {
                if (e.asset_id == 0) continue;
                if (total >= from && total - from < size) list.add(assetJson(e));
                total++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", total);
        return response(token == null ? ERR_NOT_LOGIN : ERR_OK, data);
    }

    @Implementation
    protected String nativeDeleteAsset(String szInput) {
        JsonArray deleted = new JsonArray();
        for (JsonElement id : in(szInput).getAsJsonArray("asset_ids")) {
            Entry e = byAsset(id.getAsLong());
            if (e == null) continue;
            synchronized (ShadowCydalinDriveApi.class) {
                entries().remove(e.file_id);
                save();
            }
            blob(e.file_id).delete();
            JsonObject d = new JsonObject();
            d.addProperty("asset_id", e.asset_id);
            d.addProperty("status", 0);
            d.addProperty("name", e.name);
            deleted.add(d);
        }
        return response(ERR_OK, deleted);
    }

    @Implementation
    protected String nativeAssetStar(String szInput) {
        JsonObject o = in(szInput);
        int star = o.get("operate").getAsInt();
        for (JsonElement id : o.getAsJsonArray("asset_ids")) {
            Entry e = byAsset(id.getAsLong());
            if (e != null) e.is_star = star;
        }
        save();
        return response(ERR_OK, null);
    }
}
