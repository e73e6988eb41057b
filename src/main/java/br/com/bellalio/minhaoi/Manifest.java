/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package br.com.bellalio.minhaoi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.bellalio.minhaoi.permission.C2D_MESSAGE";
    }
}
