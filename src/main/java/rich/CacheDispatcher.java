/*
 * Runs as its own thread and takes each request from the cache queue in turn. A request whose
 * disk-cache entry has a soft TTL still ahead is answered from the cached bytes and headers
 * through the Handler; any other request moves to the network queue.
 */
package rich;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

/**
 * Answers requests from the cache while their entry is fresh and hands the rest to the network
 * queue. Setting quit and interrupting ends the thread.
 */
public class CacheDispatcher extends Thread {
    public volatile boolean quit = false;
    public BlockingQueue<InitRequest> cacheQueue;
    public BlockingQueue<InitRequest> networkQueue;
    public DiskCache cache;
    public Handler delivery;

    public CacheDispatcher(BlockingQueue<InitRequest> cacheQueue, BlockingQueue<InitRequest> networkQueue, DiskCache cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            InitRequest request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                // take() blocks, so an interrupt is what wakes the thread; if quit is unset, the
                // loop waits again.
                if (quit) return;
                continue;
            }
            CacheResult.CacheEntry entry = cache.get(request.url);
            // softTtl is an absolute time in ms, so an entry is stale once the clock passes it.
            if (entry == null || entry.softTtl < System.currentTimeMillis()) {
                networkQueue.add(request);
            } else {
                request.deliverResponse(delivery, entry.data, entry.responseHeaders);
            }
        }
    }
}
