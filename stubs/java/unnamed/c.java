// Stand-in for a class of the old push/cookie helper library that ProGuard renamed into `unnamed`
// and no registry serves; written from its callers (HomeActivity, MinhaOiPusher).
package unnamed;

/**
 * The push client that the old home hands to its push registration (MinhaOiPusher); it has no
 * members that the app reads. Obfuscated name kept: no readable class of the project plays this part.
 */
public class c {
}
