/*
 * Lists an array of image base names, showing each one as a centre-cropped thumbnail that is
 * looked up by name among the app's drawables.
 */
package br.com.bellalio.minhaoi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import br.com.bellalio.minhaoi.R;

public class BackgroundAdapter extends BaseAdapter {
	protected Context context;
	protected String[] items;
	Resources res;
	
	/**
	 * Holds the last row view returned by getView.
	 */
	protected View v;

	public BackgroundAdapter(Activity activity, int resourceId, String[] items) {
		this.items = items;
		this.context = activity.getApplicationContext();
		this.res = this.context.getResources();
	}

	public int getCount() {
		return items.length;
	}

	public String getItem(int pos) {
		return items[pos];
	}

	public long getItemId(int pos) {
		return 0;
	}

	public String[] getItems() {
		return this.items;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.v = convertView;
        
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    	
        // Reuses the recycled row when one is given; otherwise inflates row_background without a
        // parent.
        if (v == null) {
            v = inflater.inflate(R.layout.row_background, null);
        }
        
        ImageView iv = (ImageView) v.findViewById(R.id.row_background_image);
        if (iv != null) {
        	String currentString = this.items[position];
        	// The drawable is found by name, so an item "sea" resolves the drawable named
        	// "sea_thumb" in this package; a name with no match gives resource id 0.
        	iv.setImageResource(res.getIdentifier(currentString+"_thumb", "drawable", context.getPackageName()));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        return v;
    }
	
	
}
