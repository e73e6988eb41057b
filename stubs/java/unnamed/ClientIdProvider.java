// Stand-in for a class of the old push/cookie helper library that ProGuard renamed into `unnamed`
// and no registry serves; written from its callers (HomeActivity, MinhaOiPusher).
package unnamed;

/**
 * Hands the old home its push client (see c); one for the process.
 */
public final class ClientIdProvider {

    private static final c CLIENT = new c();

    private ClientIdProvider() {
    }

    public static c getClientId() {
        return CLIENT;
    }
}
