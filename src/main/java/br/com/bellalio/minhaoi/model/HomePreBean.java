/*
 * Serializable holder for apps, positivation types, user texts and a jwt.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.List;

public class HomePreBean implements Serializable {
    public List<HomePreAppBean> apps;
    public String description;
    public String jwt;
    public List<HomePrePositivationTypeBean> positivationTypes;
    public String subtitle;
    public String title;
    public String userName;
    /**
     * wifiEnabled starts false and heEnabled true whenever the field initializers run.
     */
    public boolean wifiEnabled = false;
    public boolean heEnabled = true;
}
