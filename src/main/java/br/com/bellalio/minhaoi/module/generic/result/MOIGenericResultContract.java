/*
 * Lists the calls the presenter makes on the result screen: filling its parts, sending analytics
 * and ending the screen in one of several ways.
 */
package br.com.bellalio.minhaoi.module.generic.result;

import br.com.bellalio.minhaoi.model.AppReviewType;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.model.MOIGenericResultItem;
import br.com.bellalio.minhaoi.rows.model.RowParameter;

import java.util.ArrayList;

/**
 * What MOIGenericResultPresenter asks of the result screen.
 */
public interface MOIGenericResultContract {

    interface View {
        void setAnalyticsScreen(String screenName);

        void triggerFirebaseEvent(String event);

        void triggerAppsflyerEvent(String event);

        /**
         * The screen must tell this setResult apart from Activity's own setResult overloads, which
         * it also uses when finishing.
         */
        void setResult(MOIGenericResult.MOIGenericResultType type, String title, String color);

        void setMainText(String text);

        void setSecondaryText(String text);

        void setItems(ArrayList<MOIGenericResultItem> items);

        void setFooterText(String text);

        void setTopBtn(String text, String target);

        void setBottomBtn(String text, String target);

        void openUserFeedbackDialog(AppReviewType type);

        /**
         * The three endings differ: finishActivity closes with RESULT_OK and no data,
         * finishActivityWithResult also returns the result, and callDefaultBackBtn runs the
         * platform Back.
         */
        void finishActivity();

        void callDefaultBackBtn();

        void finishActivityWithResult();

        void callTarget(String target, ArrayList<RowParameter> parameters);
    }
}
