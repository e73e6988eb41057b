package unnamed;

/**
 * The push client that the old home hands to its push registration (MinhaOiPusher); it has no
 * members that the app reads. Obfuscated name kept: no readable class of the project plays this part.
 */
public class c {
}
