/*
 * Array adapter that shows each PackageVO as a grid cell with its title and icon. Recycled cells
 * are reused through a view holder kept in each view's tag. setData replaces the whole content.
 */
package com.bellalio.mcms.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalio.mcms.R;
import com.bellalio.mcms.vo.PackageVO;

import java.util.List;

public class HomeServiceAdapter extends ArrayAdapter<PackageVO> {

    LayoutInflater inflater;
    Context mContext;

    /**
     * Shared across getView calls and reassigned from the cell's tag each time, so it only ever
     * refers to the cell bound most recently.
     */
    ServiceViewHolder holder;

    public HomeServiceAdapter(Context context) {
        // The layout given to super is never used, because getView always inflates
        // grid_item_service itself.
        super(context, android.R.layout.simple_list_item_2);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemLayout = convertView;

        PackageVO item = getItem(position);

        // We'll check if we obtain a layout or not and we create it if this is null
        if (convertView == null) {
            // Inflating with parent but attachToRoot false applies the grid's layout params
            // without adding the cell twice.
            itemLayout = inflater.inflate(R.layout.grid_item_service, parent, false);

            holder = new ServiceViewHolder();

            holder.menuIcon = (ImageView) itemLayout.findViewById(R.id.product_icon);
            holder.title = (TextView) itemLayout.findViewById(R.id.product_name);

            itemLayout.setTag(holder);

        }

        // Now we assign the information to the view
        holder = (ServiceViewHolder) itemLayout.getTag();

        holder.title.setText(item.getTitle());


        // The icon is whatever PackageVO.getIcon returns for the item's URL; a null drawable
        // clears the image left from the cell's previous use.
        Drawable icon = item.getIcon(mContext, item.getIconUrl());
        holder.menuIcon.setImageDrawable(icon);

        return itemLayout;

    }

    public void setData(List<PackageVO> data) {

        // Clears before adding, so a null list leaves the grid empty rather than showing stale
        // packages.
        clear();

        if (data != null) {

            for (PackageVO item : data) {
                add(item);
            }
        }
    }


    private class ServiceViewHolder {
        ImageView menuIcon;
        TextView title;
    }

}
