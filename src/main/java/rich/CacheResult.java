package rich;

import java.util.Map;

public class CacheResult {

    /**
     * An answer kept in the disk cache. softTtl and ttl are absolute local times in ms.
     */
    public static class CacheEntry {
        public byte[] data;
        public String etag;
        public long softTtl;
        public long ttl;
        public long serverDate;
        public long lastModified;
        public Map<String, String> responseHeaders;
    }
}
