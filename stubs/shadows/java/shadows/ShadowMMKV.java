// Stands in for the native library of MMKV (com.tencent:mmkv, libmmkv.so), which cannot load on the JVM.
// A Robolectric shadow of the JNI methods that the AAR's own com.tencent.mmkv.MMKV calls on the paths the app
// uses (initialize, mmkvWithID, defaultMMKV, encode/decode, containsKey, remove, clearAll): one map per id,
// written to <root dir>/<id>.kv after each change and read back when the id is opened again.
package shadows;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Each id is given a handle, numbered 1, 2 and so on in order of first open, that points to a
 * Store; every put writes the whole map back to its file, so values survive a reopen but not reset
 * or clearAll.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {

    private static final Map<Long, Store> stores = new HashMap<>();
    private static final Map<String, Long> handles = new HashMap<>();
    private static String rootDir = System.getProperty("java.io.tmpdir") + "/mmkv";

    @RealObject
    private MMKV realMMKV;

    private static final class Store {
        final String id;
        final File file;
        final HashMap<String, Object> map;

        @SuppressWarnings("unchecked")
        Store(String id, File file) {
            this.id = id;
            this.file = file;
            HashMap<String, Object> read = new HashMap<>();
            if (file.isFile()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    read = (HashMap<String, Object>) in.readObject();
                } catch (Exception ignored) {
                    // an unreadable file starts empty, as a damaged one would
                }
            }
            map = read;
        }

        synchronized boolean put(String key, Object value) {
            if (value == null) map.remove(key); else map.put(key, value);
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(map);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        synchronized Object get(String key) {
            return map.get(key);
        }
    }

    private static synchronized long open(String id, String root) {
        File file = new File(root != null ? root : rootDir, id + ".kv");
        // as MMKV keeps one instance per id: a later initialize (a new root) doesn't open a second store
        String path = root != null ? file.getAbsolutePath() : id;
        Long handle = handles.get(path);
        if (handle == null) {
            handle = (long) (handles.size() + 1);
            handles.put(path, handle);
            stores.put(handle, new Store(id, file));
        }
        return handle;
    }

    /** Empties every store, as a new install has them (the tests of one sandbox share these statics). */
    public static synchronized void reset() {
        for (Store s : stores.values()) {
            synchronized (s) {
                s.map.clear();
                s.file.delete();
            }
        }
    }

    private static synchronized Store store(long handle) {
        return stores.get(handle);
    }

    private Store self() {
        return store(ReflectionHelpers.<Long>getField(realMMKV, "nativeHandle"));
    }

    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean logReDirecting) {
        ShadowMMKV.rootDir = rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // The mode, cryptKey and expectedCapacity arguments are ignored. Values are never
        // encrypted, unlike MMKV opened with a crypt key, and the mode has no effect.
        return open(mmapID, rootPath);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return open("mmkv.default", null);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // This always returns true, so a process-mode mismatch is never reported, unlike in the
        // native library.
        return true;
    }

    @Implementation
    protected String mmapID() {
        return self().id;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return store(handle).put(key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return store(handle).put(key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return store(handle).put(key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return store(handle).put(key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return store(handle).put(key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return store(handle).put(key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).get(key) != null;
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).put(key, null);
    }

    @Implementation
    protected void clearAll() {
        Store s = self();
        synchronized (s) {
            s.map.clear();
            s.file.delete();
        }
    }
}
