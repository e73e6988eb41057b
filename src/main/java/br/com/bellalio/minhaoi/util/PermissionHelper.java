/*
 * Checks runtime permissions and asks for storage and camera access. When the permission is
 * already held, the ask...IfNeeded methods run the callback at once. Otherwise they only start the
 * system request, and the outcome reaches the activity's onRequestPermissionsResult under the
 * request code passed here, not the callback.
 */
package br.com.bellalio.minhaoi.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.Collection;

public class PermissionHelper {

    /**
     * Request codes passed to requestPermissions and handed back with the result.
     */
    public static final int MINHAOI_HUB_READ_PHONE_STATE = 15;
    public static final int MOP_BANK_SLIP_VIEW_WRITE_EXTERNAL = 15;
    public static final int MINHAOI_ACCESS_CAMERA = 71;
    public static final int MINHAOI_ACCESS_STORAGE = 97;
    public static final int MINHAOI_OCS_SEND_BENEFITS_CONTACTS = 99;


    public static boolean isPermissionGranted(Context context, String permission){
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty collection returns true; the loop stops at the first permission not granted.
     */
    public static boolean arePermissionsGranted(Context context, Collection<String> permissions){
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void askForFilePermissionIfNeeded(Activity activity, final MOIFilePermissionCallbackListener gotPermission) {
        if (isPermissionGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            gotPermission.onPermissionGranted();
        } else {
            String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE" };
            ActivityCompat.requestPermissions(activity, permissions, PermissionHelper.MINHAOI_ACCESS_STORAGE);
        }
    }

    public static void askPhotoPermissionIfNeeded(Activity activity, final MOIFilePermissionCallbackListener gotPermission) {
        if (isPermissionGranted(activity, "android.permission.CAMERA")) {
            gotPermission.onPermissionGranted();
        } else {
            String[] permissions = {"android.permission.CAMERA"};
            ActivityCompat.requestPermissions(activity, permissions, PermissionHelper.MINHAOI_ACCESS_CAMERA);
        }
    }

    /**
     * Uses the same request code as askForFilePermissionIfNeeded and
     * askDocumentValidationPermissions, so a result handler sees MINHAOI_ACCESS_STORAGE for all
     * three.
     */
    public static void askStoragePermissionIfNeeded(Activity activity, final MOIFilePermissionCallbackListener gotPermission) {
        if (isPermissionGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            gotPermission.onPermissionGranted();
        } else {
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(activity, permissions, PermissionHelper.MINHAOI_ACCESS_STORAGE);
        }
    }

    /**
     * Requests all three permissions every time, without checking which are already held and
     * without a callback.
     */
    public static void askDocumentValidationPermissions(Activity activity) {
        String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" };
        ActivityCompat.requestPermissions(activity, permissions, PermissionHelper.MINHAOI_ACCESS_STORAGE);
    }

    /**
     * Invoked only on the already-granted path of the ask methods.
     */
    public interface MOIFilePermissionCallbackListener {
        void onPermissionGranted();
    }
}
