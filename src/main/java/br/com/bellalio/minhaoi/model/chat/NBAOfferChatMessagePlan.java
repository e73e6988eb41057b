/*
 * Holds one plan shown in the chat: its name, its price as text and in cents, and its feature
 * lines. name, offerId, offerValue, campaignId and plan have the same names as setters of
 * NBAOfferChatMessageRequest.
 */
package br.com.bellalio.minhaoi.model.chat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plan offered in the chat, with the ids the server needs back when the user likes it.
 */
public class NBAOfferChatMessagePlan implements Serializable
{
    private ArrayList<NBAOfferChatMessageFeature> features;

    private String name;

    private String value;

    private String valueCents;

    private String offerId;

    private String offerValue;

    private String campaignId;

    private String plan;

    public ArrayList<NBAOfferChatMessageFeature> getFeatures()
    {
        // Never returns null. When no features were set, each call returns a new empty list, so
        // items added to that list are not kept.
        return features != null ? features : new ArrayList<NBAOfferChatMessageFeature>();
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public String getValueCents()
    {
        return valueCents;
    }

    public String getOfferId()
    {
        return offerId;
    }

    public String getOfferValue()
    {
        return offerValue;
    }

    public String getCampaignId()
    {
        return campaignId;
    }

    public String getPlan()
    {
        return plan;
    }
}
