/*
 * Runs the app's launch screen. It first checks that a bundled drawable can be loaded, and if not
 * it leaves for a recovery screen or shows a toast. It then clears two stored protocol
 * preferences, sets up notification channels and an SDK, and walks a queue of permission handlers
 * one at a time. Only when that queue is empty does it call presenter.init(), and the presenter
 * answers through the SplashContract.View methods below, which show loading or error state or
 * navigate away. Each navigation method and each permission request waits until the logo animation
 * has ended.
 */
package br.com.bellalio.minhaoi.module.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.notification.AANotificationManager
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivitySplashBinding
import br.com.bellalio.minhaoi.model.MOIUraRegister
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.blockedversion.VersionBlockedActivity
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity
import br.com.bellalio.minhaoi.module.homepre.MOIHomePreActivity
import br.com.bellalio.minhaoi.module.hub.MinhaOiHubCorruptedActivity
import br.com.bellalio.minhaoi.module.qos.MOIQosScreenActivity
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity
import br.com.bellalio.minhaoi.module.splash.permission.SplashDialInterceptorPermissionHandler
import br.com.bellalio.minhaoi.module.splash.permission.SplashNativePermissionHandler
import br.com.bellalio.minhaoi.module.ura.register.warn.MOIUraRegisterWarnActivity
import br.com.bellalio.minhaoi.notification.util.NotificationHelper
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.DevWrapper
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.MOINGTUtils
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder
import br.com.bellalio.oi.shared.model.ConfigurationModel
import br.com.bellalio.oi.shared.util.PreferencesUtils
import com.appsflyer.AppsFlyerLib
import timber.log.Timber
import java.util.LinkedList

/**
 * The suppression silences the lint rule against a hand-made splash activity; this one draws its
 * own animated logo in its layout.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity :
    AppCompatActivity(),
        SplashContract.View {

    companion object {

        /**
         * JvmOverloads gives Java callers a version without the bundle; with the default null
         * bundle no extras are added.
         */
        @JvmStatic
        @JvmOverloads
        fun startInstance(
                context: Context,
                bundle: Bundle? = null
        ) = context.startActivity(
                intent(
                        context,
                        bundle
                )
        )

        /**
         * Builds the launch intent, copying the bundle's extras when one is given and setting
         * flags that make the splash the root of a fresh task.
         */
        fun intent(
                context: Context,
                bundle: Bundle?
        ): Intent {
            return Intent(
                    context,
                    SplashActivity::class.java
            ).apply {
                bundle?.let {
                    putExtras(
                            it
                    )
                }
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // so both are set and any activities already in the task are removed first;
                // NEW_TASK also allows starting from a non-activity context.
                addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }
    }

    /**
     * Inflated on first access, which is the setContentView call inside the try block of onCreate,
     * so a failure while inflating lands in that block's catch clauses.
     */
    val binding by lazy {
        ActivitySplashBinding.inflate(
                layoutInflater
        )
    }

    /**
     * Created on first access; init() runs when the permission queue drains, and again each time
     * the error screen's retry button is pressed.
     */
    val presenter: SplashContract.Presenter by lazy {
        SplashPresenter(
                this
        )
    }

    /**
     * FIFO queue filled by setupPermissions and consumed with removeFirst in nextPermission, so
     * handlers run in insertion order and each at most once per activity instance.
     */
    private val permissions =
        LinkedList<SplashContract.PermissionHandler>()

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, which is why these
     * lazy launchers are touched in onCreate; the callback ignores the granted map and just
     * advances the queue.
     */
    val permissionLauncher by lazy {
        registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
        ) {
            nextPermission()
        }
    }

    /**
     * Used by the intent-based handlers; whatever result code comes back, the queue simply moves
     * to the next handler.
     */
    val permissionIntentLauncher by lazy {
        registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) {
            nextPermission()
        }
    }

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(
                savedInstanceState
        )

        // Loading this drawable is a probe: if the resource is missing from the installed package,
        // getDrawable throws Resources.NotFoundException and the install is treated as corrupted.
        try {
            ContextCompat.getDrawable(
                    this,
                    R.drawable.resource_check
            )

            // Passing false lets the layout draw behind the system bars.
            WindowCompat
                    .setDecorFitsSystemWindows(
                            window,
                            false
                    )

            setContentView(
                    binding.root
            )
        } catch (
                e: Resources.NotFoundException
        ) {
            // A missing resource opens the corrupted-install screen. The zero transitions suppress
            // the switch animations, and the return stops the rest of onCreate, including launcher
            // registration and the permission queue, from running.
            MinhaOiHubCorruptedActivity.startInstance(
                    this
            )
            overridePendingTransition(
                    0,
                    0
            )
            finish()
            return
        } catch (
                e: Throwable
        ) {
            // Any other startup failure is logged and shown as a short toast asking for a
            // reinstall, and the activity ends without opening another screen.
            Timber.e(
                    e,
                    "Error while starting app"
            )
            Toast.makeText(
                    this,
                    "O aplicativo está corrompido.\nInstale novamente através da Play Store.",
                    Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }

        // Register the result launchers while the activity is being created
        permissionLauncher
        permissionIntentLauncher
        // This listener shows the spinner once the intro animation ends, which is why showLoading
        // keeps it hidden while the logo is animating.
        binding.splashLogo.addAnimatorListener(
                object :
                    Animator.AnimatorListener {

                    override fun onAnimationStart(
                            animation: Animator
                    ) {
                        /* unused */
                    }

                    override fun onAnimationEnd(
                            animation: Animator
                    ) {
                        // If showErrorMessage already ran during the animation, the retry icon is
                        // visible, so the spinner stays hidden instead of covering the error
                        // state.
                        binding.splashLoading.visibility =
                                if (binding.splashRetryIcon.visibility == View.VISIBLE) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                    }

                    override fun onAnimationCancel(
                            animation: Animator
                    ) {
                        /* unused */
                    }

                    override fun onAnimationRepeat(
                            animation: Animator
                    ) {
                        /* unused */
                    }
                }
        )

        // Both stored protocol values are cleared on every launch, before the presenter does any
        // work.
        PreferencesUtils.removePreference(
                applicationContext,
                R.string.minhaOi_pref_protocol
        )
        PreferencesUtils.removePreference(
                applicationContext,
                R.string.minhaOi_pref_protocol_new
        )

        NotificationHelper.createNotificationChannel(
                applicationContext
        )

        // When the activity was opened with a non-empty READ_TRACKING_ID extra, the READ action is
        // reported for that id in the background; a missing or empty extra skips the call.
        intent
                .getStringExtra("READ_TRACKING_ID")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    MOINGTUtils(this)
                            .noticicationCallbackInBackground(it, McareNgtRequestBuilder.McareNgtNotificationAction.READ)
                }

        // The SDK is initialized with a string from resources and the dev-mode flag; its
        // completion lambda creates that SDK's own notification channel.
        AAManager.init(
                this,
                getString(R.string.aa_init),
                DevWrapper.isDevMode()
        ) {
            AANotificationManager.createNotificationChannel(
                    this
            )
        }

        // The queue must be filled before nextPermission runs, otherwise it would find it empty
        // and call presenter.init() straight away.
        setupPermissions()

        // Called from onCreate the activity is not resumed yet, so this first call only reposts
        // itself; the handlers start running once the activity is resumed.
        nextPermission()
    }

    override fun onDestroy() {
        // Closes the presenter before the superclass tears the activity down.
        presenter.close()

        super.onDestroy()
    }

    override fun showLoading() {
        // While the logo is still animating, the spinner stays hidden and the onAnimationEnd
        // listener added in onCreate shows it later.
        binding.splashLoading.visibility = if (binding.splashLogo.isAnimating) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Hides every part of the error state, so a retry starts from a plain loading screen.
        binding.splashRetryIcon.visibility = View.GONE
        binding.splashMessage.visibility = View.GONE
        binding.splashButton.visibility = View.GONE
    }

    override fun showErrorMessage(
            message: Message
    ) {
        // Switches to the error state: spinner off, and retry icon, message and button on.
        binding.splashLoading.visibility = View.GONE
        binding.splashRetryIcon.visibility = View.VISIBLE
        binding.splashMessage.visibility = View.VISIBLE
        binding.splashButton.visibility = View.VISIBLE
        // Only a null text falls back to the default error message; an empty string is shown as it
        // is.
        binding.splashMessage.text = message.text ?: getString(
                R.string.mop_dialog_default_error_message
        )

        val buttonText = message.buttonText
        val target: String? = message.target

        // Local helper that turns the button into a retry that reruns presenter.init() while
        // staying on this activity.
        fun buttonTryAgain() {
            // Click listener
            binding.splashButton.setText(
                    R.string.try_again
            )
            binding.splashButton.setOnClickListener {
                presenter.init()
            }
        }

        // The custom button is used only when both label and target are non-empty. For example, a
        // label with an empty target still gets the try-again button.
        if (
                buttonText.isNullOrEmpty() ||
                target.isNullOrEmpty()
        ) {
            buttonTryAgain()
            return
        }

        binding.splashButton.text = buttonText
        // The target is parsed as an intent URI with no flags and started. Any failure, in parsing
        // or in finding an activity to handle it, is logged and reported in an error dialog while
        // the error screen stays up.
        binding.splashButton.setOnClickListener {
            try {
                startActivity(
                        Intent.parseUri(
                                target,
                                0
                        )
                )
            } catch (e: Throwable) {
                Timber.tag(
                        "Splash"
                ).e(
                        e,
                        "Failed to open \"$target\""
                )
                DialogUtils.showErrorDialog(
                        context = this@SplashActivity,
                        message = getString(
                                R.string.qos_alert_browser_unavailable
                        )
                )
            }
        }
    }

    override fun showQoSScreen(code: Int) {
        // While the intro animation runs, navigation is put off: a listener calls this same method
        // again when the animation ends, and only then is the QoS screen opened. Every navigation
        // method below repeats this pattern.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            showQoSScreen(
                                    code
                            )
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        // Opens the QoS screen with the presenter's code and finishes the splash so it is not left
        // in the back stack.
        MOIQosScreenActivity.startInstance(
                this,
                code
        )
        finish()
    }

    override fun showDialogToLogin(message: Message) {
        // Put off in the same way, so the dialog appears only after the logo animation has ended.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            showDialogToLogin(message)
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        // Both buttons lead to goToLogin; the confirm button also tries to start message.target
        // afterwards.
        DialogUtils.showDialog(
                this,
                message.title,
                message.text,
                message.buttonText,
                { dialog, which ->
                    goToLogin()
                    // By now goToLogin has started the quick access hub and finished this
                    // activity, so the target is started after the hub; a failure only shows a
                    // toast.
                    try {
                        startActivity(
                                Intent.parseUri(
                                        message.target,
                                        0
                                )
                        )
                    } catch (e: Throwable) {
                        Timber.tag(
                                "Splash"
                        ).e(
                                e,
                                "Failed to dialog action \"${message.target}\""
                        )
                        Toast.makeText(
                                this,
                                R.string.qos_alert_browser_unavailable,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                getString(
                        R.string.cancel
                ),
                {
                    // Cancel takes the same login path without opening the target.
                    dialog, which -> goToLogin()
                }
        )
    }

    override fun goToVersionBlocked(config: ConfigurationModel) {
        // Put off until the animation ends, then opens the blocked-version screen with the given
        // configuration and finishes.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            goToVersionBlocked(
                                    config
                            )
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        VersionBlockedActivity.startInstance(
                this,
                config
        )
        finish()
    }

    override fun goToPreHome(type: String) {
        // Same deferral; the type string is passed unchanged to the pre-home screen.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            goToPreHome(
                                    type
                            )
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        MOIHomePreActivity.start(
                this,
                type
        )
        finish()
    }

    override fun goToUraRegister(type: String, register: MOIUraRegister) {
        // Same deferral; type and register go to the warning screen and the splash finishes.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            goToUraRegister(
                                    type,
                                    register
                            )
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        MOIUraRegisterWarnActivity.newInstance(
                this,
                type,
                register
        )
        finish()
    }

    override fun goToFiber() {
        // Same deferral; the fiber screen is started through its clear-task variant.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            goToFiber()
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        MOIFiberOiEActivity.startInstanceClearTask(
                this
        )
        finish()
    }

    override fun goToHome() {
        // Same deferral, then home is started with a bundle built from this activity's extras.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            goToHome()
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        // Starts empty, so home gets no extras unless one of the two markers below is present.
        val bundle = Bundle()

        // For a launch from a notification, every extra is forwarded, and AppsFlyer is given this
        // activity's push data.
        if (intent.extras
                        ?.containsKey("NOTIFICATION_EVENT") == true
        ) {
            Timber.tag("Splash").i("Pass intent extras")
            AppsFlyerLib.getInstance().sendPushNotificationData(this)
            bundle.putAll(intent.extras)
        }

        // A deep link adds only its flag and target. If both markers are present, putAll has
        // already copied these keys and the calls below overwrite them, with fromDeepLink forced
        // to true.
        if (intent.extras?.containsKey("fromDeepLink") == true) {
            Timber.tag("Splash").i("From deeplink")
            bundle.putBoolean(
                    "fromDeepLink",
                    true
            )
            bundle.putString(
                    "deepLinkTarget",
                    intent.getStringExtra("deepLinkTarget")
            )
        }

        // The automatic-login event is sent to both Firebase and AppsFlyer before home opens.
        AnalyticsWrapper.eventToFirebase(
                this,
                getString(R.string.firebase_moi_login_auto),
                getString(R.string.analytics_hub_screen_loading)
        )
        AnalyticsWrapper.sendAppsflyerEvent(applicationContext, getString(R.string.firebase_moi_login_auto))
        
        // Home starts in a new, cleared task, and then the splash finishes.
        MOIHomeActivity.startNewTaskClearTask(
                this,
                bundle
        )
        finish()
    }

    override fun goToLogin() {
        // Same deferral; login goes to the quick access hub with no extras.
        if (
                binding.splashLogo.isAnimating
        ) {
            binding.splashLogo.addAnimatorListener(
                    object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationEnd(
                                animation: Animator
                        ) {
                            goToLogin()
                        }

                        override fun onAnimationCancel(
                                animation: Animator
                        ) {
                            /* unused */
                        }

                        override fun onAnimationRepeat(
                                animation: Animator
                        ) {
                            /* unused */
                        }
                    }
            )
            return
        }

        MOIQuickAccessHubActivity.startInstance(
                this,
                null
        )
        finish()
    }

    /**
     * Fills the queue in the order it is worked: native runtime permissions first, then Overlay,
     * XiaomiBackground and AutoStart, each of the last three through the intent launcher. Those
     * three also get nextPermission as bypass, so they can advance the queue themselves without a
     * launcher result.
     */
    fun setupPermissions() {
        permissions.add(
                SplashNativePermissionHandler(
                        context = this,
                        launcher = permissionLauncher
                )
        )

        permissions.add(
                SplashDialInterceptorPermissionHandler.Overlay(
                        context = this,
                        launcher = permissionIntentLauncher,
                        bypass = ::nextPermission
                )
        )

        permissions.add(
                SplashDialInterceptorPermissionHandler.XiaomiBackground(
                        context = this,
                        launcher = permissionIntentLauncher,
                        bypass = ::nextPermission
                )
        )

        permissions.add(
                SplashDialInterceptorPermissionHandler.AutoStart(
                        context = this,
                        launcher = permissionIntentLauncher,
                        bypass = ::nextPermission
                )
        )
    }

    /**
     * Handles one handler per call. Every path except the destroyed or finishing one leads back
     * here, either directly or, after a request, through a launcher callback or a bypass, until
     * the queue is empty and presenter.init() runs.
     */
    fun nextPermission() {
        // Ensure the activity is resumed, otherwise retry on the next frame
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Reposts itself on the root view's message queue until the activity is RESUMED, so
            // requests are only launched from a resumed activity.
            binding.root.post { nextPermission() }
            return
        }

        // Once every handler has been taken, the presenter starts its launch checks.
        if (permissions.isEmpty()) {
            presenter.init()
            return
        }

        // Removed before init, so a later call never sees this handler again, even while its
        // request is pending.
        val permission = permissions.removeFirst()
        // The callback switches to the UI thread because it reads view and lifecycle state. If the
        // activity is destroyed or finishing by then, the chain stops here and the presenter is
        // never started.
        permission.init {
            runOnUiThread {
                if (isDestroyed || isFinishing) {
                    return@runOnUiThread
                }

                // Handlers that don't apply, or whose permission is already granted, pass straight
                // to the next one without showing anything.
                if (!permission.isRequired) {
                    nextPermission()
                    return@runOnUiThread
                }

                if (permission.isGranted) {
                    nextPermission()
                    return@runOnUiThread
                }

                fun startAction() =
                    runOnUiThread {
                        permission.request()
                    }

                // Do not disturb the intro animation
                if (binding.splashLogo.isAnimating) {
                    // While the logo animates, the request waits for a listener that fires at the
                    // animation's end, so no permission dialog or settings screen covers the
                    // intro.
                    binding.splashLogo.addAnimatorListener(
                            object :
                                Animator.AnimatorListener {
                                override fun onAnimationStart(
                                        animation: Animator
                                ) {
                                    /* unused */
                                }

                                override fun onAnimationEnd(
                                        animation: Animator
                                ) {
                                    startAction()
                                }

                                override fun onAnimationCancel(
                                        animation: Animator
                                ) {
                                    /* unused */
                                }

                                override fun onAnimationRepeat(
                                        animation: Animator
                                ) {
                                    /* unused */
                                }
                            }
                    )
                    return@runOnUiThread
                }

                // With the animation already over, the request starts at once, and the queue
                // continues when its result arrives.
                permission.request()
            }
        }
    }
}
