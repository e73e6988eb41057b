/*
 * Plain data holder for one message in the offer chat: a ChatMessageType tag plus payload fields
 * (plan and option lists, hint, title, quick answer, next question id, an answer action) and three
 * analytics labels. Every member is a bare getter/setter pair with no checks or defaults, so unset
 * references stay null and idleTime stays 0. Which fields a given type actually uses is decided by
 * the code that builds and reads these messages.
 */
package br.com.bellalio.minhaoi.model.chat;

import java.util.ArrayList;

public class NBAOfferChatMessage extends NBAOfferBaseChatMessage
{
    /**
     * Closed set of message kinds kept in type; type can be null because nothing sets a default.
     */
    public enum ChatMessageType
    {
        CHECKBOX,
        RADIO,
        TEXT,
        PLAN,
        PHONE,
        ERROR,
        CALL_REQUESTED
    }

    private ChatMessageType type;

    /**
     * The setters store, and the getters return, the caller's own list objects, so a list changed
     * after setPlans or setOptions is also seen through this message.
     */
    private ArrayList<NBAOfferChatMessagePlan> plans;

    private ArrayList<NBAOfferChatMessageOption> options;

    /**
     * Primitive int, so a message built without setIdleTime reports 0 rather than null.
     */
    private int idleTime;

    private String hint;

    private String nextQuestionId;

    private String quickAnswer;

    private String title;

    /**
     * Holds an NBAOfferChatMessageAction, whose own type field uses ChatMessageAnswerType, not
     * this class's ChatMessageType.
     */
    private NBAOfferChatMessageAction answer;

    private String analyticsName;

    private String analyticsAnswerName;

    private String analyticsQuickAnswerName;

    public ChatMessageType getType()
    {
        return type;
    }

    public void setType(ChatMessageType type)
    {
        this.type = type;
    }

    public ArrayList<NBAOfferChatMessagePlan> getPlans()
    {
        return plans;
    }

    public void setPlans(ArrayList<NBAOfferChatMessagePlan> plans)
    {
        this.plans = plans;
    }

    public ArrayList<NBAOfferChatMessageOption> getOptions()
    {
        return options;
    }

    public void setOptions(ArrayList<NBAOfferChatMessageOption> options)
    {
        this.options = options;
    }

    public int getIdleTime()
    {
        return idleTime;
    }

    public void setIdleTime(int idleTime)
    {
        this.idleTime = idleTime;
    }

    public String getHint()
    {
        return hint;
    }

    public void setHint(String hint)
    {
        this.hint = hint;
    }

    public String getNextQuestionId()
    {
        return nextQuestionId;
    }

    public void setNextQuestionId(String nextQuestionId)
    {
        this.nextQuestionId = nextQuestionId;
    }

    public String getQuickAnswer()
    {
        return quickAnswer;
    }

    public void setQuickAnswer(String quickAnswer)
    {
        this.quickAnswer = quickAnswer;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public NBAOfferChatMessageAction getAnswer()
    {
        return answer;
    }

    public void setAnswer(NBAOfferChatMessageAction answer)
    {
        this.answer = answer;
    }

    public String getAnalyticsName()
    {
        return analyticsName;
    }

    public void setAnalyticsName(String analyticsName)
    {
        this.analyticsName = analyticsName;
    }

    public String getAnalyticsAnswerName()
    {
        return analyticsAnswerName;
    }

    public void setAnalyticsAnswerName(String analyticsAnswerName)
    {
        this.analyticsAnswerName = analyticsAnswerName;
    }

    public String getAnalyticsQuickAnswerName()
    {
        return analyticsQuickAnswerName;
    }

    public void setAnalyticsQuickAnswerName(String analyticsQuickAnswerName)
    {
        this.analyticsQuickAnswerName = analyticsQuickAnswerName;
    }
}
