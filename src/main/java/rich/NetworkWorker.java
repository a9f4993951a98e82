/*
 * Runs as its own thread and takes requests from the network queue that CacheDispatcher fills.
 * Each request is sent through BasicNetwork with its retries, the answer is stored in the disk
 * cache when SsoUtils.parseCacheEntry yields an entry, and the parsed result is posted through the
 * Handler.
 */
package rich;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

/**
 * Sends requests from the network queue, keeps cacheable answers and delivers the result. Setting
 * quit and interrupting ends the thread.
 */
public class NetworkWorker extends Thread {
    public volatile boolean quit = false;
    public BlockingQueue<InitRequest> networkQueue;
    public BasicNetwork network;
    public DiskCache cache;
    public Handler delivery;

    public NetworkWorker(BlockingQueue<InitRequest> networkQueue, BasicNetwork network, DiskCache cache, Handler delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            InitRequest request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                // An interrupt ends the thread only once quit is set; otherwise the loop goes back
                // to waiting on the queue.
                if (quit) return;
                continue;
            }
            try {
                HttpResponse response = network.performRequest(request);
                CacheResult.CacheEntry entry = SsoUtils.parseCacheEntry(response);
                if (entry != null) {
                    cache.put(request.url, entry);
                }
                request.deliverResponse(delivery, response.data, response.headers);
            } catch (Exception e) {
                request.deliverError(delivery, e);
            }
        }
    }
}
