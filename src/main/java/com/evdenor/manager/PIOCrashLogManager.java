/*
 * Saves caught exceptions as JSON files through the persistence manager and later uploads them
 * together, deleting them after a successful upload. Construction adds the device profiler as a
 * context provider and registers this object with the shared crash log request manager, so upload
 * results come back to onSuccess and onFailure. Both the write path and the send path refill the
 * shared device-context map from the providers before reading it. The stored flag
 * "crashLoggingEnabled" gates both paths and defaults to true. At most 10 trace files are kept.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PIOCrashLogManager implements PIOCompletionListener  {
    public EvdeNorPersistenceManager mPersistenceManager;
    /**
     * Static, so each construction replaces it for every instance. Most methods pass it straight
     * to the persistence manager.
     */
    public static WeakReference<Context> weakContext;
    /**
     * Set by getInstance on first use. The public constructor can still create more instances, and
     * each one overwrites weakContext.
     */
    public static PIOCrashLogManager INSTANCE;
    public List<PIOContextProviderListener> mContextProviders;
    /**
     * Matches names ending in ".piotrace", the suffix handleException writes. The same filter is
     * used for counting, reading and deleting, so these always see the same set of files.
     */
    public static final FilenameFilter STACK_TRACE_FILE_FILTER = new FilenameFilter() {
        public boolean accept(File dir, String name) {
            return name.endsWith(".piotrace");
        }
    };
    /**
     * Filled in place by populateCrashLogData. All values are strings, and the disk-space values
     * are parsed into integers when a crash is recorded.
     */
    public Map<String, String> mDeviceContext;
    public PIOCrashLogRequestManager mCrashLogRequestManager;

    /**
     * The context passed on the first call is the one kept; later calls ignore their argument.
     */
    public static PIOCrashLogManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOCrashLogManager(context);
        }
        return INSTANCE;
    }

    public PIOCrashLogManager(Context context) {
        mPersistenceManager = new EvdeNorPersistenceManager(context);
        weakContext = new WeakReference<Context>(context);
        this.mContextProviders = new ArrayList<>();
        // Must come after weakContext is assigned above, because registerContextProviders returns
        // early while it is null.
        registerContextProviders();
        mCrashLogRequestManager = PIOCrashLogRequestManager.getInstance();
        mCrashLogRequestManager.init(context);
        // This registration is how a successful upload reaches onSuccess and triggers
        // deleteCrashLogs.
        mCrashLogRequestManager.registerCompletionListener(this);
    }

    public final void registerContextProviders() {
        if (weakContext == null) {
            PIOLogger.w("PIOCLM rCP Context missing.. call init");
            return;
        }

        // Nothing guards against a second call, so calling this again adds the profiler twice and
        // it is asked for context twice on each refresh.
        mContextProviders.add(PIODeviceProfiler.INSTANCE);
    }

    public boolean isCrashLoggingEnabled(){
        // Defaults to true, so crash logging is on until the key is stored as false.
        return mPersistenceManager.getBoolean("crashLoggingEnabled", true);
    }

    public void handleException(Exception exception, Thread thread) {

        if (isCrashLoggingEnabled() == false) {
            PIOLogger.d("PIOCLM hE Crash logging feature disabled.");
            PIOLogger.d("PIOCLM hE Exception: " + exception.getMessage());
            return;
        }
        if (weakContext == null) {
            PIOLogger.d("PIOCLM hE Call init first.");
            return;
        }

        // With 10 or more trace files already present, the exception is only printed to the
        // standard error stream and is not saved. With 9 files, the new one is written and becomes
        // the 10th.
        int crashFileCount = getCrashLogFileCount();
        if  (crashFileCount >= 10) {
            PIOLogger.v("PIOCLM hE Max file limit reached. Ignoring the exception.");
            exception.printStackTrace();
            return;
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);

        // The same random UUID is both the crashId in the JSON and the file name, so each file can
        // be matched to its content.
        String stackTraceName = UUID.randomUUID().toString();
        String content = writer.toString();

        JSONObject crashInfo = new JSONObject();

        // Additional information about the crash is populated here
        populateCrashLogData();

        try {
            crashInfo.put("crashId", stackTraceName);
            crashInfo.put("stackTrace", content);
            crashInfo.put("sdkVer", EvdeNorManager.getLibVersion());
            if (mDeviceContext != null) {
                if (mDeviceContext.containsKey("appVer")) {
                    crashInfo.put("appVer", mDeviceContext.get("appVer"));
                }

                if (mDeviceContext.containsKey("osVer")) {
                    crashInfo.put("osVer", mDeviceContext.get("osVer"));
                }

                if (mDeviceContext.containsKey("freeDiskSpace")) {
                    // Values arrive as strings and are stored as JSON integers; for example "512"
                    // becomes 512.
                    crashInfo.put("freeDiskSpace", Integer.parseInt(mDeviceContext.get("freeDiskSpace")));
                }

                if (mDeviceContext.containsKey("availableDiskSpace")) {
                    crashInfo.put("availableDiskSpace", Integer.parseInt(mDeviceContext.get("availableDiskSpace")));
                }
            }

        } catch (JSONException e) {
            // A failed put is only logged. The partly built object is still written below.
            PIOLogger.v("PIOCLM hE " + e.getMessage());
        }

        // Writes "<uuid>.piotrace" in one call. A false result is only logged and nothing is
        // retried.
        boolean result = mPersistenceManager.writeToFile(weakContext, stackTraceName + ".piotrace", crashInfo.toString());
        PIOLogger.v("PIOCLM wTF result: " + result);
    }

    /**
     * Clears the existing map instead of replacing it. Providers that return null are skipped, and
     * when two providers share a key the later one wins through putAll.
     */
    public final void populateCrashLogData() {
        PIOLogger.v("PIOCLM pCLD");
        if (mDeviceContext != null) {
            mDeviceContext.clear();
        } else {
            mDeviceContext = new HashMap<>();
        }

        PIOLogger.v("PIOCLM pCD dumping contexts..");
        for (PIOContextProviderListener provider : mContextProviders) {
            Map<String, String> providerContext = provider.provideContext(PIOContextType.CRASH_REPORT);
            if (providerContext != null) {
                PIOCommonUtils.dumpMap(providerContext);
                mDeviceContext.putAll(providerContext);
            }
        }
    }

    public final void deleteCrashLogs() {
        // Deletes every .piotrace file found at this moment. A failure on one file is logged and
        // the loop goes on to the next.
        String[] filesToDelete = mPersistenceManager.findFilesWithExtension(weakContext, STACK_TRACE_FILE_FILTER);
        if (filesToDelete != null && filesToDelete.length > 0) {
            PIOLogger.d("PIOCLM dCL Found " + filesToDelete.length + " stacktrace(s)");
            for (String file : filesToDelete) {
                try {
                    if (weakContext != null) {
                        PIOLogger.d("PIOCLM dCL Delete file: " + file);
                        if (mPersistenceManager.deleteFile(weakContext, file)) {
                            PIOLogger.v("PIOCLM dCL " + file + " deleted successfully");
                        } else {
                            PIOLogger.v("PIOCLM dCL Failed to delete file: " + file);
                        }
                    }
                } catch (Exception e) {
                    PIOLogger.v("PIOCLM dCL Failed to delete file: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns one string per non-empty file, in the order the lookup lists them. Empty files are
     * logged and left out, and a null lookup gives an empty list.
     */
    public final List<String> getStackTraces() {
        List<String> stackTraces = new ArrayList<>();

        String[] files = mPersistenceManager.findFilesWithExtension(weakContext, STACK_TRACE_FILE_FILTER);

        String content = null;
        if (files != null) {
            for (String file : files) {
                content = mPersistenceManager.readFromFile(weakContext, file);

                if (!TextUtils.isEmpty(content)) {
                    stackTraces.add(content);
                }
                else {
                    PIOLogger.v("PIOCLM gST file: " + file + " is empty");
                }
            }
        }

        return stackTraces;
    }

    /**
     * Builds one payload: top-level "jailbroken-rooted", "deviceId" and "model" from the device
     * context, plus a "crashLogs" array holding the JSON object from each trace file.
     */
    public void sendCrashLog() {

        if (isCrashLoggingEnabled() == false) {
            PIOLogger.d("PIOCLM sCL Crash logging feature disabled");
            return;
        }
        JSONObject crashLogs = new JSONObject();

        populateCrashLogData();

        if (mDeviceContext == null) {
            PIOLogger.v("PIOCLM sCL no context provided");
            return;
        }

        try {
            // Boolean.parseBoolean(null) is false, so a missing rooted value is sent as false.
            // putOpt leaves out deviceId or model when their value is null.
            crashLogs.putOpt("jailbroken-rooted", Boolean.parseBoolean(mDeviceContext.get("jailbroken-rooted")));
            crashLogs.putOpt("deviceId", mDeviceContext.get("deviceId"));
            crashLogs.putOpt("model", mDeviceContext.get("model"));

            JSONArray array = new JSONArray();
            List<String> stackTraces = getStackTraces();

            // With no trace files, the method returns before sending, so nothing is uploaded and
            // nothing is deleted.
            if (stackTraces == null || stackTraces.isEmpty()) {
                PIOLogger.v("PIOCLM sCL No stacktraces found.");
                return;
            }

            for (String content : stackTraces) {
                // Each file must hold a JSON object. A malformed one is logged and left out of
                // the crashLogs array.
                try {
                    array.put(new JSONObject(content));
                } catch (JSONException e) {
                    PIOLogger.v("PIOCLM sCL Skipping malformed stacktrace: " + e.getMessage());
                }
            }

            crashLogs.put("crashLogs", array);
        }
        catch (JSONException e) {
            // After this catch, the object built so far is still sent below.
            PIOLogger.v("PIOCLM sCL Error building JSON: " + e.getMessage());
        }

        // Files are deleted only if the response code is 200 or 202, which routes to onSuccess.
        mCrashLogRequestManager.sendCrashLog(crashLogs.toString());
    }

    public int getCrashLogFileCount() {
        String[] files = mPersistenceManager.findFilesWithExtension(weakContext, STACK_TRACE_FILE_FILTER);
        // Gives 0 when the lookup returns null.
        return files != null ? files.length : 0;
    }

    @Override
    public void onSuccess(String response) {
        PIOLogger.d("PIOCLM oS " + response);
        // Deletes whatever trace files exist when the response arrives, which can include files
        // written after the payload was built.
        deleteCrashLogs();
    }

    @Override
    public void onFailure(String errorMessage) {
        // The files are kept, so the next sendCrashLog includes them again.
        PIOLogger.d("PIOCLM oF " + errorMessage);
    }
}
