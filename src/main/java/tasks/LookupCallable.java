/*
 * Wraps a blocking name lookup in a Callable so it can be handed to an executor, with its result
 * or failure read from the Future.
 */
package tasks;

import com.vk.santaclauscallgreetings.App;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

/**
 * The name lookup behind App.hasInternet() (kind 2). The host is the system property
 * "lookup.host", google.com when unset, so a run can point it at a name this machine resolves.
 */
public final class LookupCallable implements Callable<InetAddress> {
    public final App app;
    public final int kind;

    public LookupCallable(App app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public InetAddress call() throws UnknownHostException {
        // Blocks until the name resolves; an unknown name throws UnknownHostException out of call.
        return InetAddress.getByName(System.getProperty("lookup.host", "google.com"));
    }
}
