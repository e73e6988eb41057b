/*
 * Single callback that receives the outcome of a permission request, keyed by its request code.
 */
package br.com.bellalio.minhaoi.rows.util;

public interface RowPermissionUtil$RowPermissionRequest {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
