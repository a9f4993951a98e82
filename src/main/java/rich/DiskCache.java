/*
 * Stores cache entries on disk, one file per key, named by the key's md5. Each file holds soft
 * TTL, TTL, the header count and header pairs, then the data length and bytes, and get reads them
 * back in that order. Both methods are synchronized on the instance, so a get and a put don't
 * interleave on the files.
 */
package rich;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps cache entries in one file each under root, named by the md5 of the key. After a put the
 * oldest files go until the total fits in maxBytes.
 */
public class DiskCache {
    public File root;
    public int maxBytes;

    public DiskCache(File root, int maxBytes) {
        this.root = root;
        this.maxBytes = maxBytes;
    }

    public synchronized CacheResult.CacheEntry get(String key) {
        File file = new File(root, SsoUtils.md5String(key));
        if (!file.exists()) return null;
        // Only softTtl, ttl, headers and data are stored, so etag, serverDate and lastModified
        // stay zero in an entry read back.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            CacheResult.CacheEntry entry = new CacheResult.CacheEntry();
            entry.softTtl = in.readLong();
            entry.ttl = in.readLong();
            entry.responseHeaders = new HashMap<>();
            for (int i = in.readInt(); i > 0; i--) {
                entry.responseHeaders.put(in.readUTF(), in.readUTF());
            }
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    public synchronized void put(String key, CacheResult.CacheEntry entry) {
        root.mkdirs();
        File file = new File(root, SsoUtils.md5String(key));
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(entry.softTtl);
            out.writeLong(entry.ttl);
            out.writeInt(entry.responseHeaders.size());
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            file.delete();
        }
        File[] files = root.listFiles();
        // Sorted oldest modification time first, so eviction drops the least recently written
        // entries, and the file just written comes last.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        // Example: maxBytes 1000 with files of 400, 400 and 400 bytes, oldest first, gives a total
        // of 1200; deleting the first leaves 800 and ends the loop.
        for (int i = 0; total > maxBytes && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
