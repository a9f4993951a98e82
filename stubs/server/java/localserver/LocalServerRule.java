// Part of the local server standing in for the app's HTTPS hosts: a JUnit rule that starts it (once per
// JVM) before each test and gives it fresh state: @Rule public LocalServerRule server = new LocalServerRule();
package localserver;

import org.junit.rules.ExternalResource;

public class LocalServerRule extends ExternalResource {

    private LocalServer server;

    @Override
    protected void before() throws Throwable {
        server = LocalServer.start();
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
