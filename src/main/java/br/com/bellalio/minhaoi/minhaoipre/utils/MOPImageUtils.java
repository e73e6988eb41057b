package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Turns a view into a shareable image.
 */
public class MOPImageUtils {

    /**
     * Draws the view, at its laid-out size, into a new bitmap.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap to the device's pictures under the title and returns its content Uri.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap, String title) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        return Uri.parse(path);
    }
}
