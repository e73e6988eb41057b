/*
 * Data holder for the action attached to a chat message: up to two buttons, each a label paired
 * with a ChatMessageActionType, plus an answer type and an analytics label. Fields are only stored
 * and returned, and nothing ties a button's text to its action.
 */
package br.com.bellalio.minhaoi.model.chat;

public class NBAOfferChatMessageAction extends NBAOfferBaseChatMessage
{
    /**
     * Values for the type field, separate from NBAOfferChatMessage.ChatMessageType.
     */
    public enum ChatMessageAnswerType
    {
        IDLE,
        USER
    }

    public enum ChatMessageActionType
    {
        RESTART_CHAT,
        CALL_SPECIALIST
    }

    /**
     * A button's text and action are set independently, so either one may be null while the other
     * is set.
     */
    private String firstButtonText;

    private ChatMessageActionType firstButtonAction;

    private String secondButtonText;

    private ChatMessageActionType secondButtonAction;

    /**
     * getType here returns ChatMessageAnswerType, so code that switches on message types must not
     * mix the two enums.
     */
    private ChatMessageAnswerType type;

    private String analyticsName;

    public String getFirstButtonText()
    {
        return firstButtonText;
    }

    public void setFirstButtonText(String firstButtonText)
    {
        this.firstButtonText = firstButtonText;
    }

    public ChatMessageActionType getFirstButtonAction()
    {
        return firstButtonAction;
    }

    public void setFirstButtonAction(ChatMessageActionType firstButtonAction)
    {
        this.firstButtonAction = firstButtonAction;
    }

    public String getSecondButtonText()
    {
        return secondButtonText;
    }

    public void setSecondButtonText(String secondButtonText)
    {
        this.secondButtonText = secondButtonText;
    }

    public ChatMessageActionType getSecondButtonAction()
    {
        return secondButtonAction;
    }

    public void setSecondButtonAction(ChatMessageActionType secondButtonAction)
    {
        this.secondButtonAction = secondButtonAction;
    }

    public ChatMessageAnswerType getType()
    {
        return type;
    }

    public void setType(ChatMessageAnswerType type)
    {
        this.type = type;
    }

    public String getAnalyticsName()
    {
        return analyticsName;
    }

    public void setAnalyticsName(String analyticsName)
    {
        this.analyticsName = analyticsName;
    }
}
