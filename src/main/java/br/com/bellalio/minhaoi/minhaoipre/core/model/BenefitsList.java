package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;
import br.com.bellalio.minhaoi.model.Benefit;

import java.util.ArrayList;

/**
 * A titled list of benefits (the home's benefits and other benefits).
 */
public class BenefitsList extends BaseObject {
    private String title;
    private ArrayList<Benefit> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<Benefit> getItems() {
        return items;
    }
}
