/*
 * Model for a row that shows a title above a list of links. getView builds a LinkListRowView from
 * this instance, and that view reads the title and link list once, when it is built. So the
 * setters must be called before getView, and later setter calls do not change a view already
 * returned.
 */
package br.com.bellalio.minhaoi.rows.view.linklist;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowLink;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class LinkListRow extends BaseRow {

    public static final String NAME = "linkListRow";

    private String title;

    private String mainMsisdn;

    private ArrayList<RowLink> links;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainMsisdn() {
        return mainMsisdn;
    }

    public void setMainMsisdn(String mainMsisdn) {
        this.mainMsisdn = mainMsisdn;
    }

    public ArrayList<RowLink> getLinks() {
        return links;
    }

    /**
     * Only the reference is stored here; the adapter copies the list when the view is built, so
     * later edits to it do not reach a list already on screen.
     */
    public void setLinks(ArrayList<RowLink> links) {
        this.links = links;
    }

    @Override
    public View getView(Context context, Fragment fragment) {
        return new LinkListRowView(context, this);
    }
}
