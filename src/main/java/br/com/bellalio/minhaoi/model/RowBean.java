/*
 * Base for the row beans. It reads the keys every row type shares (target, divider flag, file
 * details, next-screen title, disable flag, event names) from a row's JSON object. It gives
 * subclasses the click hook and the recursive text greying used for disabled rows. Subclasses
 * override getView to inflate their own layout.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.download.DownloadManager;
import br.com.bellalio.minhaoi.model.listener.OnClickRowListener;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RowBean implements Serializable{

	private static final long serialVersionUID = 3246916806778844126L;

	public String target;
	public boolean bottomLine = false;

	public String screenName;
	public boolean disableRow;
    public String eventClick;
	public String eventSee;

	public RowBean() {}

	public RowBean(String target) {
		this.target = target;
	}

	/**
	 * Every key is optional; when "nextScreenTitle" is absent, nextScreenTitle falls back to the
	 * row's "title" key.
	 */
	public RowBean(JSONObject jRow) throws JSONException {
		if (jRow.has("target")) {
			this.target = jRow.getString("target");
		}
		if (jRow.has("bottomLine")) {
			this.bottomLine = jRow.getBoolean("bottomLine");
		}

		if (jRow.has("mimeType")) {
			this.mimeType = jRow.getString("mimeType");
		}
		if (jRow.has("fileName")) {
			this.fileName = jRow.getString("fileName");
		}
		if (jRow.has("nextScreenTitle")) {
			this.nextScreenTitle = jRow.getString("nextScreenTitle");
		} else if(jRow.has("title")){
			this.nextScreenTitle = jRow.getString("title");
		}

		if (jRow.has("disableRow")) {
			this.disableRow = jRow.getBoolean("disableRow");
		}


        if (jRow.has("eventClick")) {
            this.eventClick = jRow.optString("eventClick");
        }

		if (jRow.has("eventSee")) {
			this.eventSee = jRow.optString("eventSee");
		}


	}

    /**
     * Must be called before getView on any subclass that uses setClick or setLongClick, since both
     * hand off straight to this listener.
     */
    public void setRowClickListener(OnClickRowListener listener)  {
        this.listener = listener;
    }

	private OnClickRowListener listener;

	String targetTemp = "";
	public String mimeType;
	public String fileName;
	public String nextScreenTitle;
	public static final int ACTION_INSERT = 2;
	public static final int ACTION_DELETE = 3;
	public static final int ACTION_UPDATE = 4;

	Resources res;
	public String titleItem;
	public DownloadManager dm;
	MinhaOiDialog minhaOiDialog;

	OnlineBillingBean mBean;

	public long enqueue;

	/**
	 * Headers from backend, useful to some calls.
	 */
	private Map<String, String> mHeaders;

	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	/**
	 * Sets the headers from response.
	 */
	public void setHeaders(Map<String, String> mHeaders) {
		this.mHeaders = mHeaders;
	}

	/**
	 * Subclasses return their inflated row; the base has no layout.
	 */
	public View getView(Context context) {
		return null;
	}

	protected void setClick(View view, Context mContext) {
        listener.setClick(view, mContext);
    }

    protected void setLongClick(View view, Context mContext) {
        listener.setClick(view, mContext);
    }

    /**
     * Walks the view tree depth first. Nested ViewGroups are entered, and each TextView, including
     * subclasses such as buttons, gets the colour #C1C1C1; other views are left alone. rowMainView
     * must be a ViewGroup for the cast to succeed.
     */
    public void disableRow(View rowMainView) {
		ViewGroup mainView = (ViewGroup) rowMainView;
		for (int i = 0; i < mainView.getChildCount(); i++) {
			View child = mainView.getChildAt(i);
			if (child instanceof ViewGroup) {
				disableRow(child);
			} else if (child instanceof TextView) {
				TextView textView = (TextView) child;
				textView.setTextColor(Color.parseColor("#C1C1C1"));
			}
		}
	}

    public String getEventClick() {
        return eventClick;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getEventSee() {
        return eventSee;
    }
}
