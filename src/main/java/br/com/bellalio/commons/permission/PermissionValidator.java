/*
 * Builder for one runtime-permission check. with() creates it, the setters fill in the permission,
 * texts and listeners and return this for chaining, and validate() hands everything to Dexter.
 * Dexter's three callbacks are forwarded to the optional listeners. The listener fields are read
 * when each callback fires, not when validate is called. A rationale request gives the rationale
 * listener the context, the token and the three string ids; without that listener the request
 * simply continues.
 */
package br.com.bellalio.commons.permission;

import android.content.Context;
import android.widget.Toast;

import br.com.bellalio.commons.permission.listener.OnPermissionDeniedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionRationaleShouldBeShownListener;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Checks one runtime permission through Dexter and runs the granted listener once it is held.
 * On denial the denied listener runs, or (without one) the denied message is shown as a toast.
 */
public class PermissionValidator {

    private final Context mContext;
    /**
     * String resource ids, where 0 means unset; title and message reach only the rationale
     * listener.
     */
    private int mTitle;
    private int mMessage;
    private int mDeniedMessage;
    /**
     * Read once, when validate builds the Dexter request.
     */
    private String mPermission;
    private OnPermissionGrantedListener mGrantedListener;
    private OnPermissionDeniedListener mDeniedListener;
    private OnPermissionRationaleShouldBeShownListener mRationaleListener;

    /**
     * Instances come only from with().
     */
    private PermissionValidator(Context context) {
        mContext = context;
    }

    public static PermissionValidator with(Context context) {
        return new PermissionValidator(context);
    }

    public PermissionValidator setTitle(int title) {
        mTitle = title;
        return this;
    }

    public PermissionValidator setMessage(int message) {
        mMessage = message;
        return this;
    }

    public PermissionValidator setDeniedMessage(int deniedMessage) {
        mDeniedMessage = deniedMessage;
        return this;
    }

    public PermissionValidator setPermission(String permission) {
        mPermission = permission;
        return this;
    }

    public PermissionValidator setOnPermissionGrantedListener(OnPermissionGrantedListener listener) {
        mGrantedListener = listener;
        return this;
    }

    public PermissionValidator setOnPermissionDeniedListener(OnPermissionDeniedListener listener) {
        mDeniedListener = listener;
        return this;
    }

    public PermissionValidator setOnPermissionRationaleShouldBeShownListener(OnPermissionRationaleShouldBeShownListener listener) {
        mRationaleListener = listener;
        return this;
    }

    public void validate() {
        // Nothing is asked until check() at the end of this chain, and the callbacks run once
        // Dexter has an answer.
        Dexter.withContext(mContext)
                .withPermission(mPermission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Granted with no listener set: nothing happens.
                        if (mGrantedListener != null) {
                            mGrantedListener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denied listener takes precedence, so the toast is shown only without
                        // one and only when a denied message id was set.
                        if (mDeniedListener != null) {
                            mDeniedListener.onPermissionDenied();
                        } else if (mDeniedMessage != 0) {
                            Toast.makeText(mContext, mDeniedMessage, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The listener then holds the token and decides whether the request goes
                        // on.
                        if (mRationaleListener != null) {
                            mRationaleListener.onPermissionRationaleShouldBeShown(mContext, token, mTitle, mMessage, mDeniedMessage);
                        } else {
                            // Without a rationale listener, the request goes on with no
                            // explanation shown first.
                            token.continuePermissionRequest();
                        }
                    }
                })
                .check();
    }
}
