package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * A tab of the older quick access screen.
 */
public class MOIQuickAccessTab implements Serializable {

    private TabType id;
    private String name;

    public TabType getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public enum TabType {
        BARCODE, TRUSTED_UNBLOCK
    }
}
