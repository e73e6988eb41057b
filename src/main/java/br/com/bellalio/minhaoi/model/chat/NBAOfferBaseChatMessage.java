package br.com.bellalio.minhaoi.model.chat;

import java.io.Serializable;

/**
 * What every chat item carries: its id and its text.
 */
public class NBAOfferBaseChatMessage implements Serializable
{
    private String id;

    private String text;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
