/*
 * Runs a chat, driven by server replies, that walks the user through questions toward a plan
 * offer. Each step goes through requestMessage, which builds a request from the answer ids
 * gathered so far, the chosen offer, the phone and the cpf, and posts it through a factory chosen
 * by the entry point. MessagesCallback then turns each reply into a message view based on its
 * type. Each view's answer callback records state and asks for the next question id, so the chat
 * loops through request, render and answer. Replies appear no sooner than about two seconds after
 * their request was sent, with the loading footer shown in between. resetChat clears all state and
 * starts again from question "1".
 */
package br.com.bellalio.minhaoi.module.nba.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.nba.chat.action.ActionMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.checkbox.CheckBoxMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.error.generic.GenericErrorMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.error.plan.PlanErrorMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.phone.PhoneMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.plans.PlansMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.radio.RadioButtonMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.text.remote.TextMessageView;
import br.com.bellalio.minhaoi.component.nba.chat.text.self.SelfTextMessageView;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.exception.NoConnectivityException;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessage;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageAction;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageOption;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessagePlan;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageRequest;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.GsonUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOINBAOfferChatActivity extends MOIBaseActivity {

    /**
     * Holds the most recent call, which the generic error's retry button clones and enqueues
     * again.
     */
    public Call<NBAOfferChatMessage> mConfigCall;

    /**
     * Ids of every option the user has picked since the last reset. Because it is a set, picking
     * the same id twice stores it once, and the order sent to the server is not defined.
     */
    public HashSet<String> mAnswerIds = new HashSet<>();

    /**
     * Built when a plan is liked and then copied into every later request until resetChat clears
     * it.
     */
    public MOPOffer mSelectedOffer;

    /**
     * Phone accepted by PhoneMessageView, sent as msisdn on every later request.
     */
    public String mSelectedPhone;

    @BindView(R.id.moi_nba_chat_root)
    LinearLayout mChatRoot;

    @BindView(R.id.moi_nba_chat_scroll)
    ScrollView mScrollChat;

    @BindView(R.id.moi_nba_chat_footer)
    LinearLayout mChatFooter;

    /**
     * Chooses which REST factory requestMessage uses. It is read from the intent extras and never
     * changed afterward.
     */
    public NBAOfferEntryPoint mEntryPoint;

    /**
     * Stays null unless startInstance was given a non-empty value.
     */
    public String mCpf;

    /**
     * Kept in a field so that handlePlanMessage and resetChat can cancel pending idle posts. The
     * other Handlers in this class are created on the spot for each delay.
     */
    private final Handler mIdleMessageHandler = new Handler();

    public enum NBAOfferEntryPoint {
        MOP, MOI, QUICK_ACCESS
    }

    /**
     * Opens the chat without a cpf, so requests carry none.
     */
    public static void startInstance(Context context, NBAOfferEntryPoint entryPoint) {
        startInstance(context, entryPoint, null);
    }

    /**
     * Always stores the entry point, but stores the cpf only when it is non-empty. Callers passing
     * "" or null get the same result.
     */
    public static void startInstance(Context context, NBAOfferEntryPoint entryPoint, String cpf) {
        Intent intent = new Intent(context, MOINBAOfferChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRY_POINT_EXTRA", entryPoint);
        if (!TextUtils.isEmpty(cpf)) {
            bundle.putSerializable("EXTRA_CPF", cpf);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_nba_offer_chat);

        handleButterknife();
        loadExtras();
        setupToolbar(getString(R.string.moi_nba_chat_screen_title));
        setAnalyticsScreenName(R.string.analytics_moi_nba_chat_init_screen);
    }

    /**
     * Leaves a field untouched when its key is missing, so mEntryPoint stays null if the activity
     * is opened without startInstance.
     */
    public final void loadExtras() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ENTRY_POINT_EXTRA")) {
                mEntryPoint = (NBAOfferEntryPoint) getIntent().getExtras().get("ENTRY_POINT_EXTRA");
            }
            if (getIntent().getExtras().containsKey("EXTRA_CPF")) {
                mCpf = getIntent().getStringExtra("EXTRA_CPF");
            }
        }
    }

    /**
     * Shows the question text followed by radio options. If the options are null or empty, nothing
     * is added, and the loading footer shown by requestMessage stays visible.
     */
    public final void handleRadioMessage(final NBAOfferChatMessage message, long delay) {
        if (message.getOptions() != null && !message.getOptions().isEmpty()) {
            RadioButtonMessageView buttonView = new RadioButtonMessageView(mContext,
                    message.getAnalyticsName(), message.getOptions(), new RadioButtonMessageView.RadioButtonMessageViewAction() {
                @Override
                public void buttonClicked(final NBAOfferChatMessageOption selectedOption) {
                    // The chosen id is recorded only after the echoed answer has been handed to
                    // the animation helper, so it is in mAnswerIds when the next question is
                    // requested.
                    addSelfChatMessage(selectedOption.getText(), message.getAnalyticsAnswerName(),
                            new PostDelayedAction() {
                                @Override
                                public void executeAction() {
                                    mAnswerIds.add(selectedOption.getId());
                                    requestMessage(message.getNextQuestionId());
                                }
                            });
                }
            });
            addViewToRoot(message.getText(), buttonView, delay);
        }
    }

    /**
     * Same flow as the radio case, but several options can be picked at once. An optional quick
     * answer is inserted between the user's echo and the next request.
     */
    public final void handleCheckboxMessage(final NBAOfferChatMessage message, long delay) {
        if (message.getOptions() != null && !message.getOptions().isEmpty()) {
            CheckBoxMessageView checkBoxView = new CheckBoxMessageView(mContext,
                    message.getAnalyticsName(), message.getOptions(), new CheckBoxMessageView.CheckBoxMessageViewAction() {
                @Override
                public void buttonClicked(String selectedOptionsText, final ArrayList<NBAOfferChatMessageOption> selectedOptions) {
                    addSelfChatMessage(selectedOptionsText, message.getAnalyticsAnswerName(), new PostDelayedAction() {
                        @Override
                        public void executeAction() {
                            // When a quick answer exists, it appears about 2000 ms later. Only
                            // after that are the ids stored and the next question requested. With
                            // no quick answer, this runs at once.
                            showQuickAnswer(message.getQuickAnswer(), message.getAnalyticsQuickAnswerName(), new PostDelayedAction() {
                                @Override
                                public void executeAction() {
                                    for (NBAOfferChatMessageOption selectedOption : selectedOptions) {
                                        mAnswerIds.add(selectedOption.getId());
                                    }
                                    requestMessage(message.getNextQuestionId());
                                }
                            });
                        }
                    });
                }
            });
            addViewToRoot(message.getText(), checkBoxView, delay);
        }
    }

    /**
     * Shows a list of plans and also schedules a fallback prompt if the user does not like any
     * plan within the message's idle time. With no plans, nothing is shown and no fallback is
     * scheduled.
     */
    public final void handlePlanMessage(final NBAOfferChatMessage message, long delay) {
        if (message.getPlans() != null && !message.getPlans().isEmpty()) {
            final Runnable idleMessageRunnable = new Runnable() {
                @Override
                public void run() {
                    // With no answer configured, the idle timeout does nothing and the chat waits
                    // on the plans view.
                    if (message.getAnswer() == null) {
                        return;
                    }
                    changeAnalyticsScreenName(message.getAnswer().getAnalyticsName());

                    ActionMessageView actionMessageView = new ActionMessageView(mContext, message.getAnswer(),
                            message.getNextQuestionId(), new ActionMessageView.ButtonClickCallbacks() {
                        @Override
                        public void btnClicked(NBAOfferChatMessageAction.ChatMessageActionType type, String nextQuestionId,
                                               String analyticsName) {
                            handleAction(type, nextQuestionId, analyticsName);
                        }
                    });

                    // The footer is shown and the view is added with zero elapsed time, so the
                    // prompt appears after the full 2000 ms wait.
                    showLoadingView();
                    addViewToRoot(message.getAnswer().getText(), actionMessageView, 0);
                }
            };
            // Idle time is given in seconds. For example, 30 becomes 30000 ms, counted from when
            // this message is handled, not from when the plans view appears.
            mIdleMessageHandler.postDelayed(idleMessageRunnable, TimeUnit.SECONDS.toMillis(message.getIdleTime()));

            PlansMessageView plansMessageView = new PlansMessageView(mContext, message.getPlans(),
                    new PlansMessageView.PlansMessageViewAction() {
                @Override
                public void likeBtnClicked(NBAOfferChatMessagePlan selectedPlan) {
                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn),
                            getString(R.string.analytics_moi_nba_chat_plans_like_btn)));
                    // Cancels the idle prompt so it cannot appear after the user has already
                    // chosen.
                    mIdleMessageHandler.removeCallbacks(idleMessageRunnable);
                    // Copies the plan's fields into a fresh offer, replacing any earlier choice.
                    // requestMessage sends these fields with every later request.
                    mSelectedOffer = new MOPOffer();
                    mSelectedOffer.setName(selectedPlan.getName());
                    mSelectedOffer.setOfferId(selectedPlan.getOfferId());
                    mSelectedOffer.setOfferValue(selectedPlan.getOfferValue());
                    mSelectedOffer.setCampaignId(selectedPlan.getCampaignId());
                    mSelectedOffer.setPlan(selectedPlan.getPlan());

                    requestMessage(message.getNextQuestionId());
                }
            });
            addViewToRoot(message.getText(), plansMessageView, delay);
        }
    }

    /**
     * Renders a phone input. Its callback fires only for a number the view accepts, and that
     * number is stored before the next question is requested.
     */
    public final void handlePhoneMessage(final NBAOfferChatMessage message, long delay) {
        PhoneMessageView phoneMessageView = new PhoneMessageView(mContext,
                message.getAnalyticsName(), message.getHint(), new PhoneMessageView.PhoneMessageViewAction() {
            @Override
            public void phoneValid(final String phone) {
                mSelectedPhone = phone;
                // Uses the overload without an analytics name, so the screen name is not changed
                // for this answer.
                addSelfChatMessage(phone, new PostDelayedAction() {
                    @Override
                    public void executeAction() {
                        requestMessage(message.getNextQuestionId());
                    }
                });
            }
        });
        addViewToRoot(message.getText(), phoneMessageView, delay);
    }

    /**
     * The message text is the view itself, so an empty previousText stops addViewToRoot from
     * adding a second bubble with the same text.
     */
    public final void handleTextMessage(final NBAOfferChatMessage message, long delay) {
        TextMessageView textMessageView = new TextMessageView(mContext, message.getText());
        addViewToRoot("", textMessageView, delay);
    }

    /**
     * Passes the answer and next question id into the error view. Its buttons go through
     * handleAction, which either restarts the chat or requests nextQuestionId.
     */
    public final void handleErrorMessage(final NBAOfferChatMessage message, long delay) {
        PlanErrorMessageView planErrorMessageView = new PlanErrorMessageView(mContext,
                message.getAnalyticsName(), message.getTitle(), message.getText(), message.getAnswer(),
                message.getNextQuestionId(), new PlanErrorMessageView.ButtonClickCallbacks() {
            @Override
            public void btnClicked(NBAOfferChatMessageAction.ChatMessageActionType type, String nextQuestionId,
                                   String analyticsName) {
                handleAction(type, nextQuestionId, analyticsName);
            }
        });
        addViewToRoot("", planErrorMessageView, delay);
    }

    /**
     * Shown for failed calls. Retry works only when a call has been made, so it re-sends the last
     * request unchanged.
     */
    public final void handleGenericErrorText(String genericErrorText, long delay) {
        GenericErrorMessageView errorView = new GenericErrorMessageView(mContext, genericErrorText,
                new GenericErrorMessageView.ButtonClickCallback() {
                    @Override
                    public void retryBtnClicked() {
                        if (mConfigCall != null) {
                            // Drops the newest child of the chat, which is this error view as long
                            // as nothing has been added after it.
                            mChatRoot.removeViewAt(mChatRoot.getChildCount() - 1);
                            showLoadingView();
                            // We need to clone the
                            // call object because <retrofit2.Call> allows us to enqueue a call once, and after enqueued we cant use it again
                            mConfigCall.clone().enqueue(new MessagesCallback());
                            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_moi_nba_chat_btn),
                                    getString(R.string.moi_nba_chat_generic_error_retry_btn)));
                        }
                    }
                });
        addViewToRoot("", errorView, delay);
    }

    /**
     * Waits 100 ms, giving views added just before the call time before the scroll. It then
     * scrolls by a full display height, which the ScrollView limits to its content, so the result
     * is a jump to the end.
     */
    public final void scrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int height = size.y;
                mScrollChat.smoothScrollBy(0, height);
            }
        }, 100);
    }

    public final void addSelfChatMessage(String text, final PostDelayedAction actionAfterAdd) {
        addSelfChatMessage(text, null, actionAfterAdd);
    }

    /**
     * The echoed bubble is handed to the animation helper together with the follow-up action, so
     * what happens next is chained to that helper rather than run here.
     */
    public final void addSelfChatMessage(String text, String analyticsName, final PostDelayedAction actionAfterAdd) {
        if (!TextUtils.isEmpty(analyticsName)) {
            changeAnalyticsScreenName(analyticsName);
        }

        SelfTextMessageView selfTextMessageView = new SelfTextMessageView(mContext, text);
        mChatRoot.addView(selfTextMessageView);
        MOINBAOfferChatAnimationHelper.animateView(mContext, selfTextMessageView, true, actionAfterAdd);
        scrollToBottom();
    }

    /**
     * Runs the follow-up immediately when there is no quick answer. Otherwise it shows the footer,
     * waits 2000 ms, adds the quick answer bubble, and only then runs the follow-up.
     */
    public final void showQuickAnswer(final String quickAnswer, final String analyticsQuickAnswerName,
                                      final PostDelayedAction actionAfterQuickAnswer) {
        if (!TextUtils.isEmpty(quickAnswer)) {
            showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(analyticsQuickAnswerName)) {
                        changeAnalyticsScreenName(analyticsQuickAnswerName);
                    }
                    TextMessageView textMessageView = new TextMessageView(mContext, quickAnswer);
                    mChatRoot.addView(textMessageView);
                    MOINBAOfferChatAnimationHelper.animateView(mContext, textMessageView, false);
                    scrollToBottom();
                    actionAfterQuickAnswer.executeAction();
                }
            }, 2000);
        } else {
            actionAfterQuickAnswer.executeAction();
        }
    }

    /**
     * The footer acts as the typing or loading indicator. It stays visible until addViewToRoot's
     * delayed runnable hides it.
     */
    public final void showLoadingView() {
        mChatFooter.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    public final void hideLoadingView() {
        mChatFooter.setVisibility(View.GONE);
    }

    /**
     * Cancels any pending idle prompt before clearing views and state, so a prompt from an old
     * plan message cannot appear in the new chat. It then restarts from question "1".
     */
    public final void resetChat() {
        mIdleMessageHandler.removeCallbacksAndMessages(null);
        mChatRoot.removeAllViews();
        mAnswerIds.clear();
        mSelectedOffer = null;
        mSelectedPhone = null;
        requestMessage("1");
    }

    /**
     * Records a click event only when an analytics name is present. Action types other than the
     * two handled here are ignored.
     */
    public final void handleAction(NBAOfferChatMessageAction.ChatMessageActionType type, String nextQuestionId,
                                   String analyticsName) {
        if (!TextUtils.isEmpty(analyticsName)) {
            triggerAnalyticsEventClick(analyticsName);
        }
        if (type == NBAOfferChatMessageAction.ChatMessageActionType.RESTART_CHAT) {
            resetChat();
        } else if (type == NBAOfferChatMessageAction.ChatMessageActionType.CALL_SPECIALIST) {
            requestMessage(nextQuestionId);
        }
    }

    /**
     * Snapshots the current state into a new request on every call. Answer ids are copied into a
     * new list, and the offer, phone and cpf are sent only once they are set.
     */
    public final void requestMessage(String nextQuestionId) {
        showLoadingView();

        NBAOfferChatMessageRequest nbaOfferChatMessageRequest = new NBAOfferChatMessageRequest();
        nbaOfferChatMessageRequest.setId(nextQuestionId);
        if (mAnswerIds != null) {
            ArrayList<String> selectedOptionIds = new ArrayList<String>(mAnswerIds);
            nbaOfferChatMessageRequest.setSelectedOptionIds(selectedOptionIds);
        }
        if (mSelectedOffer != null) {
            nbaOfferChatMessageRequest.setName(mSelectedOffer.getName());
            nbaOfferChatMessageRequest.setOfferId(mSelectedOffer.getOfferId());
            nbaOfferChatMessageRequest.setOfferValue(mSelectedOffer.getOfferValue());
            nbaOfferChatMessageRequest.setCampaignId(mSelectedOffer.getCampaignId());
            nbaOfferChatMessageRequest.setPlan(mSelectedOffer.getPlan());
        }
        if (!TextUtils.isEmpty(mSelectedPhone)) {
            nbaOfferChatMessageRequest.setMsisdn(mSelectedPhone);
        }
        if (!TextUtils.isEmpty(mCpf)) {
            nbaOfferChatMessageRequest.setCpf(mCpf);
        }
        // QUICK_ACCESS uses its own factory. MOI and any unlisted value use the legacy factory.
        // MOP assigns no new call.
        switch (mEntryPoint) {
            case MOP:
                break;
            case MOI:
                mConfigCall = new MOILegacyRestFactory(mContext).getServices().postNbaOfferRequest(nbaOfferChatMessageRequest);
                break;
            case QUICK_ACCESS:
                mConfigCall = new MOIQuickAccessRestFactory(mContext).getServices().postNbaOfferRequest(nbaOfferChatMessageRequest);
                break;
            default:
                mConfigCall = new MOILegacyRestFactory(mContext).getServices().postNbaOfferRequest(nbaOfferChatMessageRequest);
                break;
        }
        // Each call is enqueued only once, which is why retry clones mConfigCall instead of
        // enqueuing it again.
        mConfigCall.enqueue(new MessagesCallback());
    }

    /**
     * Pads the server's response time up to 2000 ms before showing the reply. For example, 500 ms
     * elapsed waits 1500 ms, while 2500 ms elapsed waits 0. An optional text bubble is added
     * first, then the view.
     */
    public final void addViewToRoot(final String previousText, final View view, long elapsedTimeMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hidden when the reply is actually shown, so the footer covers the whole padded
                // wait.
                hideLoadingView();
                if (!TextUtils.isEmpty(previousText)) {
                    TextMessageView textMessageView = new TextMessageView(mContext, previousText);
                    mChatRoot.addView(textMessageView);
                    MOINBAOfferChatAnimationHelper.animateView(mContext, textMessageView, false);
                }
                mChatRoot.addView(view);
                MOINBAOfferChatAnimationHelper.animateView(mContext, view, false);
                scrollToBottom();
            }
        }, ((2000 - elapsedTimeMillis) <= 0 ? 0 : (2000 - elapsedTimeMillis)));
    }

    @OnClick(R.id.moi_nba_chat_start_btn)
    public void startBtnPressed(View sender) {
        Button button = (Button) sender;
        triggerAnalyticsEventClick(String.format(getString(R.string.analytics_moi_nba_chat_btn), button.getText()));
        resetChat();
    }

    /**
     * Callback used to chain steps that must run after an animation or a timed delay.
     */
    public interface PostDelayedAction {
        void executeAction();
    }

    /**
     * Ignores results of cancelled calls. Otherwise it turns each outcome into a chat view,
     * passing the server round-trip time along as the already-elapsed part of the 2000 ms pacing.
     */
    public class MessagesCallback extends RestCallback<NBAOfferChatMessage> {

        private MessagesCallback() {
        }

        @Override
        public void onSuccess(Call<NBAOfferChatMessage> call, Response<NBAOfferChatMessage> response) {
            if (!call.isCanceled()) {
                NBAOfferChatMessage message = response.body();
                // Uses the raw response's sent and received timestamps. For example, a request
                // sent at 1000 and answered at 1800 gives an elapsed time of 800.
                long elapsedTime = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();

                if (!TextUtils.isEmpty(message.getAnalyticsName())) {
                    changeAnalyticsScreenName(message.getAnalyticsName());
                }
                // CALL_REQUESTED is shown as a plain text message, the same as TEXT. Types not
                // listed here add no view.
                switch (message.getType()) {
                    case RADIO:
                        handleRadioMessage(message, elapsedTime);
                        break;
                    case CHECKBOX:
                        handleCheckboxMessage(message, elapsedTime);
                        break;
                    case PLAN:
                        handlePlanMessage(message, elapsedTime);
                        break;
                    case PHONE:
                        handlePhoneMessage(message, elapsedTime);
                        break;
                    case TEXT:
                        handleTextMessage(message, elapsedTime);
                        break;
                    case CALL_REQUESTED:
                        handleTextMessage(message, elapsedTime);
                        break;
                    case ERROR:
                        handleErrorMessage(message, elapsedTime);
                        break;
                }
            }
        }

        @Override
        public void onError(Call<NBAOfferChatMessage> call, Response<NBAOfferChatMessage> response) {
            if (!call.isCanceled()) {
                // Marks the screen as the error screen before any error view appears.
                changeAnalyticsScreenName(getString(R.string.analytics_moi_nba_chat_error_screen_name));

                long elapsedTime = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();
                // A body with a length of 0 goes straight to the default message. Any other body
                // is parsed as JSON into a Message.
                if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                    try {
                        Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                        // The server's text is used only when it is non-empty. Otherwise the
                        // default chat error text is shown.
                        if (TextUtils.isEmpty(message.getText())) {
                            handleGenericErrorText(getString(R.string.moi_nba_chat_default_error_msg), elapsedTime);
                        } else {
                            handleGenericErrorText(message.getText(), elapsedTime);
                        }
                    } catch (Exception e) {
                        Timber.e("showErrorMessageDialog.catch");
                        handleGenericErrorText(getString(R.string.moi_nba_chat_default_error_msg), elapsedTime);
                    }
                } else {
                    handleGenericErrorText(getString(R.string.moi_nba_chat_default_error_msg), elapsedTime);
                }
            }
        }

        @Override
        public void onFailure(Call<NBAOfferChatMessage> call, Throwable t) {
            // With no response there are no timestamps, so 0 is passed and the error appears after
            // the full 2000 ms. A lost connection gets its own message.
            if (!call.isCanceled()) {
                if (t instanceof NoConnectivityException) {
                    handleGenericErrorText(getString(R.string.conexao_indisponivel), 0);
                } else {
                    handleGenericErrorText(getString(R.string.moi_nba_chat_default_error_msg), 0);
                }
            }
        }

    }

}
