// Stands in for the app's HTTPS hosts (*.example): one small server on a loopback address, ports 443
// (https) and 80 (http), answering the endpoints the app's jobs call with in-memory state.
// The address is the one the hosts file (-Djdk.net.hosts.file) gives api.service.example; the key store
// is server.p12 beside the trust store (-Djavax.net.ssl.trustStore), same password. Both are made by
// scripts/server_setup.py. Each part of the app adds its endpoints in one class of localserver.parts.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    /** One endpoint: answers a call, returning the reply's data (see Call.ok) or throwing Call.Reply. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One part of the app: registers its endpoints and keeps its own state. */
    public interface Part {
        void routes(LocalServer server);

        /** The remote config value (a JSON text) this part serves under key, or null. */
        default String config(String key, String module, String lang) {
            return null;
        }
    }

    private static LocalServer running;

    private final InetAddress address;
    private HttpsServer https;
    private HttpServer http;
    /** "METHOD host" -> path template -> handler */
    private final Map<String, Map<String, Handler>> routes = new HashMap<>();
    private final Map<String, String> aliases = new HashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private Accounts accounts;
    private Works works;

    private LocalServer(InetAddress address) {
        this.address = address;
    }

    /** Starts the server once for this JVM (class loader) and gives it fresh state. */
    public static synchronized LocalServer start() throws Exception {
        if (running == null) {
            LocalServer server = new LocalServer(InetAddress.getByName("api.service.example"));
            server.reset();
            // A server of another class loader (another Robolectric sandbox) holds the ports: it gives way.
            Object other = System.getProperties().get(LocalServer.class.getName());
            if (other instanceof Runnable) ((Runnable) other).run();
            server.listen();
            System.getProperties().put(LocalServer.class.getName(), (Runnable) server::stop);
            running = server;
        } else {
            running.reset();
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        LocalServer server = start();
        System.out.println("local server on " + server.address.getHostAddress() + " ports 443, 80");
        Thread.currentThread().join();
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        synchronized (LocalServer.class) {
            if (running == this) running = null;
            System.getProperties().remove(LocalServer.class.getName());
        }
    }

    public InetAddress address() {
        return address;
    }

    public Accounts accounts() {
        return accounts;
    }

    public Works works() {
        return works;
    }

    /** The state of one part, e.g. server.part(TaskPart.class). */
    public <T> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    public java.util.Collection<Object> parts() {
        return parts.values();
    }

    /** Drops all state: new accounts and a new instance of every part. */
    public synchronized void reset() throws Exception {
        routes.clear();
        aliases.clear();
        parts.clear();
        accounts = new Accounts();
        works = new Works();
        for (Class<?> type : partClasses()) {
            Part part = (Part) type.getDeclaredConstructor().newInstance();
            parts.put(type, part);
            part.routes(this);
        }
    }

    /** Registers an endpoint, e.g. route("GET", "https://api.appvendor.example/v1/app/config", h); "{x}" matches one segment. */
    public void route(String method, String url, Handler handler) {
        String rest = url.substring(url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        routes.computeIfAbsent(method + " " + rest.substring(0, slash), k -> new HashMap<>())
            .put(rest.substring(slash), handler);
    }

    /** Requests to host are answered as if made to target (mirror hosts). */
    public void alias(String host, String target) {
        aliases.put(host, target);
    }

    private List<Class<?>> partClasses() throws Exception {
        List<Class<?>> list = new ArrayList<>();
        URL dir = LocalServer.class.getResource("parts");
        String[] names = dir == null ? new String[0] : new File(dir.toURI()).list();
        java.util.Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) continue;
            Class<?> type = Class.forName("localserver.parts." + name.substring(0, name.length() - 6), true,
                LocalServer.class.getClassLoader());
            if (Part.class.isAssignableFrom(type)) list.add(type);
        }
        return list;
    }

    private void listen() throws Exception {
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(new File(trustStore).getParentFile(), "server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // Robolectric puts Conscrypt first; a JDK TLS server beside it breaks, so the server uses Conscrypt too.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext tls = SSLContext.getInstance("TLS", conscrypt != null ? conscrypt : org.conscrypt.Conscrypt.newProvider());
        tls.init(kmf.getKeyManagers(), null, null);

        https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = HttpServer.create(new InetSocketAddress(address, 80), 50);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", this::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    private void dispatch(HttpExchange exchange) {
        Call call = null;
        try {
            call = new Call(exchange, this);
            String host = aliases.getOrDefault(call.host(), call.host());
            Handler handler = null;
            Map<String, Handler> byPath;
            synchronized (this) {
                // HEAD is answered as GET without its body (download clients ask a file's length first)
                byPath = routes.get(exchange.getRequestMethod().replace("HEAD", "GET") + " " + host);
            }
            if (byPath != null) {
                handler = byPath.get(call.path());
                if (handler == null) {
                    for (Map.Entry<String, Handler> e : byPath.entrySet()) {
                        if (call.matchPath(e.getKey())) {
                            handler = e.getValue();
                            break;
                        }
                    }
                }
            }
            if (handler == null) {
                System.err.println("local server: no endpoint for " + exchange.getRequestMethod() + " " + host + call.path());
                call.send(404, Call.envelope(404, "no such endpoint", null));
                return;
            }
            Object data;
            synchronized (this) {
                data = handler.handle(call);
            }
            if (data instanceof Call.Raw) {
                call.send(200, ((Call.Raw) data).body, ((Call.Raw) data).contentType);
            } else {
                call.send(200, Call.envelope(0, "success", data));
            }
        } catch (Call.Reply r) {
            call.send(r.status, Call.envelope(r.code, r.getMessage(), null));
        } catch (Throwable t) {
            t.printStackTrace();
            if (call != null) call.send(500, Call.envelope(500, String.valueOf(t), null));
        } finally {
            exchange.close();
        }
    }
}
