/*
 * Callback contract for a row's click and long click, each receiving the tapped view and a
 * context.
 */
package br.com.bellalio.minhaoi.model.listener;

import android.content.Context;
import android.view.View;

public interface OnClickRowListener {
	
	void setClick(View view, Context ctx);
	void setLongClick(View view, Context ctx);

}
