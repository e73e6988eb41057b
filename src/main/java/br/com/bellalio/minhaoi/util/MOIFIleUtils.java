/*
 * Extends FileProvider and adds static helpers for files in app storage. writeResponseBodyToDisk
 * streams an HTTP body into the external Downloads files directory and returns a content URI for
 * the result. The other helpers build content URIs, create directories and file handles, or delete
 * a directory tree, under either getExternalFilesDir or Context.getDir. Two authorities are in
 * use: AUTHORITY for getFileUriFromFileProvider, and the package name plus AUTHORITY_SUFFIX for
 * downloads; FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
 * paths configured for the authority it is given.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class MOIFIleUtils extends FileProvider {

    public static final String AUTHORITY = "br.com.bellalio.minhaoi.util.MOIFIleUtils";
    public static final String JPEG_SUFIX = ".jpg";
    private static final String AUTHORITY_SUFFIX = ".download.pdf";

    /**
     * Returns the content URI as a string, or null after any IOException. Path separators in
     * fileName become dashes, so a name like a/b.pdf is saved as a-b.pdf directly in the Downloads
     * folder. An existing file with that name is deleted first, so its content is replaced.
     */
    public static String writeResponseBodyToDisk(Context context, ResponseBody body, String fileName) {
        try {
            String externalFilePath =
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            String path = getDestinationPath(externalFilePath, fileName.replace(File.separator, "-"));
            if (path != null) {
                File destinationFile = new File(path);
                if (destinationFile.exists()) {
                    destinationFile.delete();
                }
                destinationFile.createNewFile();

                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    byte[] buffer = new byte[1024 * 4];
                    // OkHttp reports -1 when the length is unknown; this value only feeds the
                    // progress log.
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(destinationFile);
                    while (true) {
                        int read = inputStream.read(buffer);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(buffer, 0, read);

                        fileSizeDownloaded += read;

                        Timber.d("file download: " + fileSizeDownloaded + " of " + fileSize);

                    }
                    outputStream.flush();

                    // Downloads use this package-based authority, not the AUTHORITY constant.
                    String authority = context.getApplicationContext().getPackageName() + AUTHORITY_SUFFIX;

                    Uri uri = FileProvider.getUriForFile(context, authority, destinationFile);

                    return uri.toString();

                } catch (IOException e) {
                    // The partial file is removed before rethrowing, and the outer catch turns the
                    // error into a null result.
                    destinationFile.delete();
                    throw e;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }

            }
        } catch (IOException e) {
            // Any I/O failure results in a null URI
            Timber.e(e);
        }
        return null;
    }

    /**
     * Creates the folder and its parents when missing, then returns folder/fileName as an absolute
     * path. A null name throws NullPointerException, which the caller's IOException handler does
     * not catch.
     */
    private static String getDestinationPath(String folder, String fileName) {
        final File directory = new File(folder);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }
        if (fileName != null) {
            final File mediaFile = new File(folder, fileName);
            return mediaFile.getAbsolutePath();
        } else {
            throw new NullPointerException("File Name cannot be null");
        }
    }

    public static Uri getFileUriFromFileProvider(Context context, File dataFile) {
        if (dataFile == null || context == null) {
            return null;
        }
        return FileProvider.getUriForFile(context, AUTHORITY, dataFile);
    }

    /**
     * Removes the named getDir directory together with its contents. getInternalDir creates the
     * directory first if it was missing, and any exception is only logged.
     */
    public static void clearInternalDir(Context context, String dir) {
        File mCacheDirectory = getInternalDir(context, dir);

        try {
            deleteRecursive(mCacheDirectory);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void clearExternalDir(Context context, String type, String dir) {
        File mCacheDirectory = new File(context.getExternalFilesDir(type) + File.separator + dir);

        try {
            deleteRecursive(mCacheDirectory);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Works depth-first: children are deleted before their parent because File.delete fails on a
     * non-empty directory.
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Only the directory is created; the returned File may not exist yet and is left for the
     * caller to write.
     */
    public static File createExternalFile(Context context, String type, String dir, String name) {
        File directory = new File(context.getExternalFilesDir(type) + File.separator + dir);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        return new File(directory + File.separator + name);
    }

    public static File getInternalDir(Context context, String dir) {
        File directory = context.getDir(dir, Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory;
    }

    public static File createInternalFile(Context context, String dir, String name) {
        File directory = getInternalDir(context, dir);

        return new File(directory + File.separator + name);
    }
}
