package common;

import rich.BasicNetwork;
import rich.CacheDispatcher;
import rich.DiskCache;
import rich.InitRequest;
import rich.NetworkWorker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Requests go through the cache queue first; SsoUtils.newRequestQueue starts the dispatcher and
 * the workers. Results are delivered on the main thread.
 */
public class RequestQueue {
    public BlockingQueue<InitRequest> cacheQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<InitRequest> networkQueue = new LinkedBlockingQueue<>();
    public DiskCache cache;
    public BasicNetwork network;
    public Handler delivery = new Handler(Looper.getMainLooper());
    public CacheDispatcher cacheDispatcher;
    public NetworkWorker[] workers = new NetworkWorker[2];

    public RequestQueue(DiskCache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    public void add(InitRequest request) {
        cacheQueue.add(request);
    }
}
