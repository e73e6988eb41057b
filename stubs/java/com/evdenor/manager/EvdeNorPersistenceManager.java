/*
 * Stand-in for EvdeNorPersistenceManager (the SDK's preferences and files) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

public class EvdeNorPersistenceManager {

    private final SharedPreferences prefs;

    public EvdeNorPersistenceManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("evdenor_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean writeToFile(WeakReference<Context> context, String fileName, String content) {
        Context ctx = context.get();
        if (ctx == null) {
            return false;
        }
        try (FileOutputStream out = ctx.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            PIOLogger.w("PIOPM wTF " + e.getMessage());
            return false;
        }
    }

    public String readFromFile(WeakReference<Context> context, String fileName) {
        Context ctx = context.get();
        if (ctx == null) {
            return null;
        }
        try (FileInputStream in = ctx.openFileInput(fileName)) {
            byte[] data = new byte[(int) ctx.getFileStreamPath(fileName).length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            PIOLogger.w("PIOPM rFF " + e.getMessage());
            return null;
        }
    }

    public boolean deleteFile(WeakReference<Context> context, String fileName) {
        Context ctx = context.get();
        return ctx != null && ctx.deleteFile(fileName);
    }

    public String[] findFilesWithExtension(WeakReference<Context> context, FilenameFilter filter) {
        Context ctx = context.get();
        if (ctx == null) {
            return new String[0];
        }
        String[] names = ctx.getFilesDir().list(filter);
        return names == null ? new String[0] : names;
    }
}
