/*
 * Waits a set number of milliseconds on an AsyncTask background thread, then calls the delegate's
 * onWakeUp on the main thread, so callers can delay UI work without blocking; the static execute
 * shortcut starts a one-second delay.
 */
package br.com.bellalio.recarga.util.task;

import android.os.AsyncTask;

public class SleepTask extends AsyncTask {

    public interface SleepTaskDelegate {

        void onWakeUp();

    }

    public static final int TIME_HALF_SECOND = 500;

    public static final int TIME_ONE_SECOND = 1000;
    public static final int TIME_ONE_SECOND_AND_HALF = 1500;
    public static final int TIME_TWO_SECONDS = 2000;

    public static final int TIME_ONE_QUARTER_SECOND = 250;

    private long mSleepTime;
    private SleepTaskDelegate mDelegate;

    public SleepTask(long sleepTime, SleepTaskDelegate delegate) {
        this.mSleepTime = sleepTime;
        this.mDelegate = delegate;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // If the sleep is interrupted, the stack trace is printed and null is still returned, so
        // onWakeUp fires early rather than not at all.
        try {
            Thread.sleep(mSleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        this.mDelegate.onWakeUp();
    }

    public static SleepTask execute(final SleepTaskDelegate delegate) {

        SleepTask task = new SleepTask(SleepTask.TIME_ONE_SECOND, new SleepTaskDelegate() {
            @Override
            public void onWakeUp() {
                delegate.onWakeUp();
            }
        });
        task.execute();

        return task;
    }

}
