package br.com.bellalio.minhaoi.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The TextView of the combo row's left column (styled by the caller with setTextAppearance). */
public class MagicTextView extends AppCompatTextView {

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
