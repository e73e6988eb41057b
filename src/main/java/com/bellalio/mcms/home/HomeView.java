/*
 * The home screen's view: it inflates frag_product_list, shows a phone number and a description,
 * and lists packages in a grid backed by HomeServiceAdapter. A grid tap fires GRID_ITEM_CLICKED
 * with the tapped PackageVO for the presenter. The presenter fills the view through setPhoneText,
 * setDescription and setOptionsList. These setters and setViewListeners rely on the fields that
 * loadViews assigns, so loadViews has to run first.
 */
package com.bellalio.mcms.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import br.com.bellalio.android.framework.util.PreferencesUtils;

import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.R;
import com.bellalio.mcms.vo.PackageVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class HomeView extends BaseAbstractView {

    public enum ListenerTypes {
        HOME_DID_LOAD, GRID_ITEM_CLICKED;
    }

    TextView mTxtPhone;
    TextView mTxtDescription;
    GridView productGridList;
    HomeServiceAdapter mAdapter;
    ProgressDialog mDialog;

    public HomeView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_product_list;
    }

    @Override
    protected void loadViews(View parentView) {
        mTxtPhone = (TextView) parentView.findViewById(R.id.txt_phone);
        mTxtDescription = (TextView) parentView.findViewById(R.id.txt_description);
        productGridList = (GridView) parentView.findViewById(R.id.grid_product_list);

        // The adapter is built here, not in the constructor, because it needs the context and must
        // be attached to the grid just looked up.
        mAdapter = new HomeServiceAdapter(mContext);
        productGridList.setAdapter(mAdapter);

    }

    @Override
    protected void setViewListeners() {

        productGridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Sends the PackageVO found at the tapped position; the presenter reads its target
                // from it.
                HomeView.this.fireListenerWithValue(ListenerTypes.GRID_ITEM_CLICKED,
                        mAdapter.getItem(position));
            }
        });
    }

    public void setPhoneText(String phone) {
        PreferencesUtils.getStringPreference(mContext, "msisdn", "");

        mTxtPhone.setText(phone);
    }

    public void setDescription(String description) {
        mTxtDescription.setText(description);
    }

    public void setOptionsList(List<PackageVO> menuList) {

        mAdapter.setData(menuList);
        // Forces the grid to redraw once the whole list has been replaced.
        mAdapter.notifyDataSetChanged();

    }

    public void navigateToProductList() {
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so "a\nb" becomes "ab".
     * If an IOException occurs, the text read so far is returned, and the reader is closed in
     * every case.
     */
    private static String getStringFromInputStream(InputStream is) {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        try {
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

}
