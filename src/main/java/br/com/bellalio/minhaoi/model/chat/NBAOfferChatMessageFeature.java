/*
 * Holds one feature line of a chat plan and maps its type text to a drawable; no method here sets
 * the fields, so they arrive filled from outside.
 */
package br.com.bellalio.minhaoi.model.chat;

import java.io.Serializable;

import br.com.bellalio.minhaoi.R;

/**
 * One feature line of an offered plan; its type picks the icon.
 */
public class NBAOfferChatMessageFeature implements Serializable
{
    private String type;

    private String nickname;

    private String title;

    private String description;

    /**
     * Upper-cases the type before matching, so case does not matter: "Tv" becomes "TV" and gets
     * the TV icon. A null type and any text outside the seven cases both fall back to the generic
     * icon.
     */
    public int getIcon()
    {
        if (type == null) {
            return R.drawable.moi_ic_nba_generic;
        }
        switch (type.toUpperCase()) {
            case "COMBO":
                return R.drawable.moi_ic_nba_combo;
            case "FIBRA":
                return R.drawable.moi_ic_nba_fibra;
            case "INTERNET":
                return R.drawable.moi_ic_nba_internet;
            case "MOBILE":
                return R.drawable.moi_ic_nba_mobile;
            case "PHONE":
                return R.drawable.moi_ic_nba_phone;
            case "TV":
                return R.drawable.moi_ic_nba_tv;
            case "VELOX":
                return R.drawable.moi_ic_nba_velox;
            default:
                return R.drawable.moi_ic_nba_generic;
        }
    }

    public String getType()
    {
        return type;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }
}
