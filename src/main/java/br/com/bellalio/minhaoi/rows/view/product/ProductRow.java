/*
 * Carries the data for a product row and creates a ProductRowView from it. The data covers a name,
 * a description, a status, left and right texts, a target, a warning text, a shared flag and the
 * tabs for a next screen. Unlike TVPlanRow, it passes the fragment on to the view along with
 * itself.
 */
package br.com.bellalio.minhaoi.rows.view.product;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.model.MOIRowTabScreen;
import br.com.bellalio.minhaoi.rows.model.RowText;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

public class ProductRow extends BaseRow {

    /**
     * Fixed name of this row kind, distinct from the value TVPlanRow uses.
     */
    public static final String NAME = "productRow";

    private String name;
    private String desc;
    private String statusText;
    private RowText rightText;
    private RowText leftText;
    private String target;
    private String rowProductNoTargetWarn;
    /**
     * This is a primitive, so it reads false until setShared is called, while the object fields
     * start as null.
     */
    private boolean shared;
    private MOIRowTabScreen nextScreenTabs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public RowText getRightText() {
        return rightText;
    }

    public void setRightText(RowText rightText) {
        this.rightText = rightText;
    }

    public RowText getLeftText() {
        return leftText;
    }

    public void setLeftText(RowText leftText) {
        this.leftText = leftText;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getRowProductNoTargetWarn() {
        return rowProductNoTargetWarn;
    }

    public void setRowProductNoTargetWarn(String rowProductNoTargetWarn) {
        this.rowProductNoTargetWarn = rowProductNoTargetWarn;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public MOIRowTabScreen getNextScreenTabs() {
        return nextScreenTabs;
    }

    public void setNextScreenTabs(MOIRowTabScreen nextScreenTabs) {
        this.nextScreenTabs = nextScreenTabs;
    }

    /**
     * A new ProductRowView is built on each call, with the fragment and this row handed over as
     * they are.
     */
    @Override
    public View getView(Context context, Fragment fragment) {
        return new ProductRowView(context, fragment, this);
    }
}
