/*
 * Collects the values of one chat step for sending: the question id, the option ids chosen so far,
 * the plan fields named like NBAOfferChatMessagePlan's getters, and the user's msisdn and cpf.
 * Values enter only through setters.
 */
package br.com.bellalio.minhaoi.model.chat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of a chat question request: the next question id and what the user answered so far.
 */
public class NBAOfferChatMessageRequest implements Serializable
{
    private String id;

    private ArrayList<String> selectedOptionIds;

    private String name;

    private String offerId;

    private String offerValue;

    private String campaignId;

    private String plan;

    private String msisdn;

    private String cpf;

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Keeps the caller's list itself, not a copy, so options the caller adds to that list
     * afterwards also become part of this request.
     */
    public void setSelectedOptionIds(ArrayList<String> selectedOptionIds)
    {
        this.selectedOptionIds = selectedOptionIds;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOfferId(String offerId)
    {
        this.offerId = offerId;
    }

    public void setOfferValue(String offerValue)
    {
        this.offerValue = offerValue;
    }

    public void setCampaignId(String campaignId)
    {
        this.campaignId = campaignId;
    }

    public void setPlan(String plan)
    {
        this.plan = plan;
    }

    public void setMsisdn(String msisdn)
    {
        this.msisdn = msisdn;
    }

    public void setCpf(String cpf)
    {
        this.cpf = cpf;
    }
}
