/*
 * Shows a bottom-sheet prompt asking whether the user likes the app, and limits how often it can
 * appear. A like starts the Play in-app review flow, falling back to the store page. A dislike
 * swaps the sheet to a free-text form that posts the message to the backend, then shows a
 * thank-you screen. Each screen is inflated into one CoordinatorLayout container, replacing the
 * one before it. The companion object keeps a next-show date and the version code last answered in
 * Hawk, and showDialogIfCan builds and shows the dialog only when canShowDialog combines these
 * with two configured day counts and finds no block.
 */
package br.com.bellalio.minhaoi.dialog

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.pm.PackageInfoCompat
import br.com.bellalio.minhaoi.MainApplication
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.model.AppReviewType
import br.com.bellalio.minhaoi.model.DTOAppReview
import br.com.bellalio.minhaoi.model.DTOAppReviewResponse
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.error.QosUtil
import br.com.bellalio.oi.shared.model.ConfigurationModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class UserFeedbackDialog(private val activity: Activity, private val type: AppReviewType, private val analyticsScreenName: String?) : BottomSheetDialog(activity, R.style.MinhaOiPreTheme_FeedbackUser) {

  /**
   * The single content root; setContainerView clears it and inflates each step's layout into it,
   * so only one step is on screen at a time.
   */
  private val container: CoordinatorLayout

  private lateinit var reviewInfo: ReviewInfo
  private lateinit var reviewManager: ReviewManager

  init {
    // The container must exist before setContentOption runs, because that call inflates the first
    // step into it.
    container = CoordinatorLayout(ContextThemeWrapper(context, R.style.MinhaOiPreMaterialTheme))
    setContentView(container, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    setContentOption()

    // Runs on back press or touch outside, not on dismiss(). Leaving after a negative message was
    // sent uses the negative wait; leaving otherwise uses the usually shorter cancelled wait
    // (defaults 30 and 3 days).
    setOnCancelListener {
      if (negativeFeedbackHasBeenSent) {
        blockDialogFor(ratingMinDaysNegative)
      } else {
        blockDialogFor(ratingMinDaysCancelled)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Forces the sheet fully open so the whole step is visible without the user dragging it up.
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun show() {
    Timber.d("Showing user feedback dialog")
    super.show()
  }

  /**
   * First step: wires like and dislike and records that the step was seen. A like closes the sheet
   * at once and the review flow goes on asynchronously after it.
   */
  private fun setContentOption() {
    setContainerView(R.layout.dialog_user_feedback_options)

    val title = findViewById<TextView>(R.id.user_feedback_options_title)!!
    val options = findViewById<View>(R.id.user_feedback_options_review_buttons)!!
    val dislike = findViewById<View>(R.id.user_feedback_options_review_negative)!!
    val like = findViewById<View>(R.id.user_feedback_options_review_positive)!!

    if (like != null) {
      like.setOnClickListener {
        options?.setVisible(false)
        title?.setText(R.string.user_feedback_options_title)

        onPositiveReviewButtonClicked()

        dismiss()

        triggerClickEvent(context.getString(R.string.analytics_user_feedback_btn_like))
        triggerVisualizationEvent(context.getString(R.string.analytics_user_feedback_store_opt_in))

        // Only show again in 30 days
        blockDialogFor(30)
      }
    }
    if (dislike != null) {
      dislike.setOnClickListener {
        setContentForm()

        triggerClickEvent(context.getString(R.string.analytics_user_feedback_btn_dislike))
      }
    }

    triggerVisualizationEvent(context.getString(R.string.analytics_user_feedback_like_dislike_step))
  }

  /**
   * Asks Play for a ReviewInfo token. On success it launches the in-app review; on a failed task
   * or a thrown exception it opens the store listing instead. A failed task also reaches the
   * complete listener, but isSuccessful is false there, so only the failure listener acts.
   */
  private fun onPositiveReviewButtonClicked() {
    reviewManager = ReviewManagerFactory.create(context)

    try {
      val reviewInfoTask = reviewManager.requestReviewFlow()

      reviewInfoTask.addOnCompleteListener { task ->
        if (task.isSuccessful) {
          reviewInfo = task.result
          showPositiveReviewDialog(reviewInfo, reviewManager)
          Timber.d("Success task result: %s", task.result)
          dismiss()
        }
      }.addOnFailureListener {
        Timber.e("OnFailure message: %s | Stacktrace: %s", it.message, it.stackTrace)
        openReview()
        dismiss()
      }
    } catch (ex: Exception) {
      Timber.e("Exception message: %s | Stacktrace: %s", ex.message, ex.stackTrace)
      openReview()
      dismiss()
    }
  }

  /**
   * Launches the in-app review on the activity. Only the store fallback in openReview records the
   * current version as answered; a successful in-app flow relies on the 30-day block set by the
   * like button.
   */
  private fun showPositiveReviewDialog(reviewInfo: ReviewInfo, reviewManager: ReviewManager) {
    try {
      val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
      flow.addOnCompleteListener { task ->
        if (task.isSuccessful) {
          Timber.d("Sucess task result: %s", task.result)
          dismiss()
        }
      }.addOnFailureListener {
        Timber.e("Message: %s | Stacktrace: %s", it.message, it.stackTrace)
        openReview()
        dismiss()
      }
    } catch (ex: Exception) {
      Timber.e("Message: %s | Stacktrace: %s", ex.message, ex.stackTrace)
      openReview()
      dismiss()
    }
  }

  /**
   * Second step after a dislike: a text field plus a send button, with analytics when the field
   * loses focus and when send is tapped.
   */
  private fun setContentForm() {
    setContainerView(R.layout.dialog_user_feedback_reason)

    val message = findViewById<EditText>(R.id.user_feedback_reason_message)!!
    val send = findViewById<View>(R.id.user_feedback_reason_send)!!
    val loading = findViewById<View>(R.id.user_feedback_reason_loading)!!

    message.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        triggerFillEvent(context.getString(R.string.analytics_user_feedback_text_fill))
      }
    }
    message.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        // Sending is only allowed once some text has been written
        send.isEnabled = !s.isNullOrBlank()
      }
    })

    send.setOnClickListener {
      sendReview(message, send, loading)
      triggerClickEvent(context.getString(R.string.analytics_user_feedback_text_btn))
    }

    triggerVisualizationEvent(context.getString(R.string.analytics_user_feedback_text_screen))
  }

  /**
   * Final step after the message is accepted; the continue button only closes the sheet and logs
   * the tap.
   */
  private fun setContentSuccess() {
    setContainerView(R.layout.dialog_user_feedback_success)

    val continueButton = findViewById<View>(R.id.user_feedback_success_continue)!!
    if (continueButton != null) {
      continueButton.setOnClickListener {
        dismiss()

        triggerClickEvent(context.getString(R.string.analytics_user_feedback_success_btn))
      }
    }

    triggerVisualizationEvent(context.getString(R.string.analytics_user_feedback_success))
  }

  /**
   * Hides the send button and shows a spinner while the request is in flight. Success moves to the
   * thank-you step and starts the negative wait. Expired session and QoS callbacks are turned into
   * default messages and routed to onError, which restores the button so the user can retry.
   */
  private fun sendReview(message: EditText, misc: View, loading: View) {
    misc.setVisible(false)
    loading.setVisible(true)

    val dto = DTOAppReview(message.text.toString(), type)
    val p = object : PresenterRestCallback.Simple<DTOAppReviewResponse>() {
      override fun onSuccess(body: DTOAppReviewResponse) {
        setContentSuccess()
        // Read by the cancel listener, so cancelling the thank-you screen keeps the negative wait
        // instead of replacing it with the cancelled one.
        negativeFeedbackHasBeenSent = true
        blockDialogFor(ratingMinDaysNegative)
      }

      override fun onSessionExpired() {
        onError(createDefaultErrorMessage())
      }

      override fun onQosReceive(qosType: QosUtil.QosType, code: Int) {
        onError(createDefaultQosMessage())
      }

      override fun onError(message: Message) {
        misc.setVisible(true)
        loading.setVisible(false)
        showErrorMessage(message)
        triggerVisualizationEvent(context.getString(R.string.analytics_user_feedback_text_error))
      }
    }

    MOIRestFactory.getLegacy().postAppReview(dto).enqueue(p)
  }

  private fun openReview() {
    val appPackageName = context.packageName
    try {
      val intent = Intent.parseUri("market://details?id=$appPackageName", 0)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      activity.startActivity(intent)
    } catch (anfe: ActivityNotFoundException) {
      val intent = Intent.parseUri("https://play.google.com/store/apps/details?id=$appPackageName", 0)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      activity.startActivity(intent)
    }

    // Stores the current version code, so canShowDialog stays false until the app's version code
    // changes.
    setFeedbackAnswered()
    dismiss()
  }

  private fun setContainerView(@LayoutRes layoutResId: Int) {
    container.removeAllViews()
    layoutInflater.inflate(layoutResId, container)
  }

  private fun showErrorMessage(response: Message) {
    DialogUtils.showErrorDialog(context, response.title, response.text) {
      triggerClickEvent(context.getString(R.string.analytics_user_feedback_text_error_btn))
    }
  }

  /**
   * The three trigger methods send the same event and screen name and differ only in the label:
   * click, see or fill.
   */
  private fun triggerClickEvent(action: String) {
    AnalyticsWrapper.event(
      context,
      context.getString(R.string.analytics_user_feedback_event),
      analyticsScreenName,
      analyticsScreenName,
      action,
      context.getString(R.string.analytics_event_label_click)
    )
  }

  private fun triggerVisualizationEvent(action: String) {
    AnalyticsWrapper.event(
      context,
      context.getString(R.string.analytics_user_feedback_event),
      analyticsScreenName,
      analyticsScreenName,
      action,
      context.getString(R.string.analytics_event_label_see)
    )
  }

  private fun triggerFillEvent(action: String) {
    AnalyticsWrapper.event(
      context,
      context.getString(R.string.analytics_user_feedback_event),
      analyticsScreenName,
      analyticsScreenName,
      action,
      context.getString(R.string.analytics_event_label_fill)
    )
  }

  companion object {

    private const val PREFERENCE_USER_FEEDBACK_ANSWERED_VERSION: String = "PreferenceUserFeedbackAnsweredVersion"
    private const val PREFERENCE_TAG_DIALOG_NEXT_SHOW_DATE: String = "UsrFeedbackDialogNextShowDate"

    // Set once negative feedback was sent; cancelling then blocks the dialog for the negative period
    @JvmField
    var negativeFeedbackHasBeenSent: Boolean = false

    /**
     * Parsed once per process from the cached configuration, defaulting to "3". A non-numeric
     * value makes toInt throw.
     */
    private val ratingMinDaysCancelled: Int by lazy {
      config.findValueByKey(ConfigurationModel.CONFIG_RATING_MIN_DAYS_CANCELLED, "3").toInt()
    }

    private val ratingMinDaysNegative: Int by lazy {
      config.findValueByKey(ConfigurationModel.CONFIG_RATING_MIN_DAYS_NEGATIVE, "30").toInt()
    }

    private val application: Application
      get() = MainApplication.getInstance()

    private val appVersion: Long
      get() {
        val packageManager = application.packageManager
        val pkgInfo = packageManager.getPackageInfo(application.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(pkgInfo)
      }

    private val config: ConfigurationModel
      get() = ConfigurationModel.getCachedInstance()

    /**
     * A value of 0 or less for either day count turns the whole prompt off.
     */
    private fun isEnabled(): Boolean {
      return ratingMinDaysCancelled > 0 && ratingMinDaysNegative > 0
    }

    /**
     * Missing key reads as 0L. Example: answered at version code 42 → true while running 42; after
     * an update to 43 it is false and the prompt may return.
     */
    private fun isFeedbackAnswered(): Boolean {
      val lastAppVersionAnswered: Long? = Hawk.get(PREFERENCE_USER_FEEDBACK_ANSWERED_VERSION, 0L)
      return lastAppVersionAnswered != null && lastAppVersionAnswered == appVersion
    }

    private fun setFeedbackAnswered() {
      Hawk.put(PREFERENCE_USER_FEEDBACK_ANSWERED_VERSION, appVersion)
    }

    /**
     * All three checks must hold: feature enabled, not answered for this version, and the block
     * date reached.
     */
    fun canShowDialog(): Boolean {
      return isEnabled() && !isFeedbackAnswered() && isAfterNextShowDate()
    }

    /**
     * Stores now plus the given days. Adding to DAY_OF_YEAR rolls over into the next year, so 3
     * days from 30 December lands on 2 January at the same time of day.
     */
    private fun blockDialogFor(days: Int) {
      val date = Calendar.getInstance()
      date.add(Calendar.DAY_OF_YEAR, days)
      Hawk.put(PREFERENCE_TAG_DIALOG_NEXT_SHOW_DATE, date.time)
    }

    /**
     * No stored date means no block. A stored null is deleted and treated as no block. Reaching
     * the exact stored instant counts as allowed.
     */
    private fun isAfterNextShowDate(): Boolean {
      var isAfterNext = true
      if (Hawk.contains(PREFERENCE_TAG_DIALOG_NEXT_SHOW_DATE)) {
        val currentDate = Date()
        val nextShowDate: Date? = Hawk.get(PREFERENCE_TAG_DIALOG_NEXT_SHOW_DATE)
        if (nextShowDate == null) {
          Hawk.delete(PREFERENCE_TAG_DIALOG_NEXT_SHOW_DATE)
        } else {
          isAfterNext = currentDate >= nextShowDate
        }
      }
      return isAfterNext
    }

    @JvmStatic
    fun showDialogIfCan(activity: Activity, type: AppReviewType, handler: Handler?, analyticsScreenName: String?): UserFeedbackDialog? {
      return if (canShowDialog()) UserFeedbackDialog(activity, type, analyticsScreenName).apply {
        if (handler == null) {
          show()
        } else {
          handler.postDelayed({ show() }, 2000)
        }
      } else null
    }
  }
}
