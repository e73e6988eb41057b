/*
 * Builds the chooser that lets the user pick a document image from the gallery or take one with
 * the camera. It also empties the local photo folders used for these uploads. Both are static
 * helpers with no shared state.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import br.com.bellalio.minhaoi.util.MOIFIleUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DocumentValidationHelper {

    //Create Intents
    //Action=Pick, Action=Capture
    public static Intent getIntentForAction(Uri output) {
        List<Intent> otherIntents = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        otherIntents.add(pickIntent);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this Uri rather than returning a small
        // thumbnail, so the caller reads the image from there.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        otherIntents.add(takePictureIntent);

        // The last entry, the camera capture, becomes the chooser's main intent. The rest, here
        // the gallery pick, go in EXTRA_INITIAL_INTENTS, so both options appear in one chooser.
        final Intent mainIntent = otherIntents.remove(otherIntents.size() - 1);
        final Intent chooserIntent = Intent.createChooser(mainIntent, "Escolha como obter sua imagem");
        final Parcelable[] parcelables = otherIntents.toArray(new Parcelable[otherIntents.size()]);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, parcelables);
        return chooserIntent;
    }

    public static void clearPhotoDir(Context context) {
        // Clearing is best effort. Any exception is logged and swallowed, and a failure on the
        // internal folder also skips the external one.
        try {
            MOIFIleUtils.clearInternalDir(context, "minhaoi_images");
            MOIFIleUtils.clearExternalDir(context, Environment.DIRECTORY_PICTURES, "send_docs");
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
