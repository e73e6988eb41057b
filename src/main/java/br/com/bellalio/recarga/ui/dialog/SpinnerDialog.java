/*
 * Shows a single-choice list whose checked row starts at the position given to the constructor.
 * Tapping a row only records it in mPosition, and OK passes that position to the listener. Because
 * mPosition lives in the instance, showing the same SpinnerDialog again opens with the last tapped
 * row checked, even if it was left with cancel.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A single-choice list; the choice is handed over when the user presses OK.
 */
public class SpinnerDialog {

    public interface OnPositiveClickListener {
        void onClick(DialogInterface dialog, int whichButton, int position);
    }

    private final Context mContext;
    /**
     * The checked index: it starts from the constructor value and is overwritten on every row tap.
     */
    private int mPosition;

    public SpinnerDialog(Context context, int position) {
        mContext = context;
        mPosition = position;
    }

    public void show(int title, List<String> items, final OnPositiveClickListener listener) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new CharSequence[0]), mPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPosition = which;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // whichButton is the positive-button constant, not a row; the row is the
                        // third argument, so picking the third row then OK passes position 2.
                        if (listener != null) listener.onClick(dialog, which, mPosition);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
