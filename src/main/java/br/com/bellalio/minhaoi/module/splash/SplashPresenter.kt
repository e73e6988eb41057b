/*
 * Decides where the app goes from the splash screen. init switches to the production server
 * outside dev mode and logs out when a stored session from the other login flow exists; otherwise
 * it requests the verification config. onVerificationReceived stores that config, may start
 * AppDynamics, and routes to the blocked, dialog or login screens; failing those, it refreshes the
 * user token and calls requestConfig. requestConfig fetches the user config and routes to
 * pre-home, URA, fiber or home. All work runs on the shared scope and goes back to the main thread
 * for view calls; close cancels that scope.
 */
package br.com.bellalio.minhaoi.module.splash

import android.content.Context
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.PresenterRestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.model.ConfigsAggregation
import br.com.bellalio.minhaoi.model.ConfigsBean
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.util.DeviceUtils
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.DevWrapper
import br.com.bellalio.minhaoi.util.ProtocolUtil
import br.com.bellalio.minhaoi.util.error.QosUtil
import br.com.bellalio.minhaoi.util.error.SessionExpiredUtils
import br.com.bellalio.oi.shared.model.ConfigurationModel
import br.com.bellalio.oi.shared.url.UrlConst
import br.com.bellalio.oi.shared.util.PreferencesUtils
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.DontObfuscate
import com.appdynamics.eumagent.runtime.InfoPoint
import com.appdynamics.eumagent.runtime.Instrumentation
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class SplashPresenter(val view: SplashContract.View) : SplashContract.Presenter {

    /**
     * Launches use Dispatchers.Default unless a dispatcher is given, so every view call below is
     * wrapped in Dispatchers.Main; after close cancels this scope, network callbacks that launch
     * on it are cancelled too.
     */
    val scope = MainScope() + Dispatchers.Default
    /**
     * Casts on every access, so the view must be a Context or this throws ClassCastException.
     */
    val context: Context
        get() = view as Context

    override fun init() {
        view.showLoading()
        scope.launch {

            // A development build keeps the server picked in the hub's server switch.
            if (!DevWrapper.isDevMode()) UrlConst.setServerType(UrlConst.SharedServerType.PROD)

            Hawk.put("SHOW_HTTP_REQUEST_LOG", false)

            // Either key alone is enough to log out; init then stops and the verification request
            // is never sent.
            if (Hawk.contains("MOP_MSISDN") || Hawk.contains("PREFERENCE_HEADER_AUTHORIZATION")) {
                Timber.tag("Splash").v("User is logged on MOP, do logout!")
                withContext(Dispatchers.Main) {
                    SessionExpiredUtils.logout(context)
                }
                return@launch
            }

            Timber.tag("Splash").v("Request verification")
            // Retrofit callbacks may arrive on any thread, so success work is relaunched on the
            // scope and view calls are moved to Main.
            MOIRestFactory.getLegacy().verificationConfigs.enqueue(object : PresenterRestCallback.Simple<ConfigurationModel>() {
                override fun onSuccess(result: ConfigurationModel) {
                    scope.launch {
                        onVerificationReceived(result)
                    }
                }

                // Session expiry here has no logout path and is shown as the generic error message
                // instead.
                override fun onSessionExpired() {
                    Timber.tag("Splash").e("Unexpected session expired on Verification request")
                    onError(createDefaultErrorMessage())
                }

                override fun onQosReceive(type: QosUtil.QosType, code: Int) {
                    // SCREEN shows the full QoS screen with its code; any other type shows the
                    // default QoS message, retargeted to the desktop site URL and button text.
                    if (type == QosUtil.QosType.SCREEN) {
                        scope.launch(Dispatchers.Main) {
                            view.showQoSScreen(code)
                        }
                    } else {
                        onError(createDefaultQosMessage().copy(
                                target = context.getString(R.string.qos_alert_desktop_url),
                                buttonText = context.getString(R.string.qos_alert_site_button)
                        ))
                    }
                }

                // The other failure branches funnel into this method, so every failure ends in an
                // error message on Main.
                override fun onError(message: Message) {
                    Timber.tag("Splash").v("Verification returned error: $message")
                    scope.launch(Dispatchers.Main) {
                        view.showErrorMessage(message)
                    }
                }
            })
        }
    }

    override fun close() {
        scope.cancel()
    }

    suspend fun onVerificationReceived(model: ConfigurationModel) {
        Timber.tag("Splash").v("Evaluate verification")

        // The value is a comma-separated list of three-character suffixes matched in
        // initAppDynamics, e.g. "a3f,0b1".
        val appDynamicRange = model.findValueByKey("app-dynamics-range")
        if (!appDynamicRange.isNullOrEmpty()) {
            initAppDynamics(appDynamicRange)
        }

        //Save configs in local
        Hawk.put("MOP_FROM_MINHA_OI", false)
        // The model is saved before any routing check, so it is stored even when the app is then
        // blocked.
        Hawk.put(ConfigurationModel.KEY_CONFIG_MODEL, model)

        // A null or empty period leaves any earlier saved preference untouched.
        val warnPeriod = model.onlineBillingWarnPeriodicity
        if (warnPeriod != null && warnPeriod.isNotEmpty()) {
            PreferencesUtils.savePreference(context.applicationContext, "PREF_ONLINE_BILLING_WARN_PERIODICITY", warnPeriod)
        }

        //Confirm if app is blocked
        if (model.isShowAlert) {
            withContext(Dispatchers.Main) {
                view.goToVersionBlocked(model)
            }
            return
        }

        if (model.isShowDialog) {
            withContext(Dispatchers.Main) {
                view.showDialogToLogin(Message(
                        title = model.title,
                        description = model.message,
                        buttonText = model.buttonText,
                        target = model.buttonTarget
                ))
            }
            return
        }

        // A missing key gives null, which goes to login along with the empty string; past this
        // check token is smart-cast to non-null String.
        val token = Hawk.get<String>("MINHAOI_USER_TOKEN")
        if (token.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                view.goToLogin()
            }
            return
        }

        Timber.tag("Splash").v("Request replace token")
        // Every outcome of this refresh ends in requestConfig. Session expiry and QoS go through
        // onError, which retries with the old token instead of stopping.
        MOIRestFactory.getLegacy().replaceSmsToken.enqueue(object : PresenterRestCallback.Simple<Void>() {
            // This override reads the response headers and does not call super.
            override fun onSuccess(call: Call<Void>?, response: Response<Void>) {
                scope.launch {
                    var newToken = response.headers().get("X-MIP-USER-TOKEN")
                    // let runs only on a non-null header, so header "abc" becomes "TOKEN abc"
                    // while a missing header stays null and the old token is kept.
                    newToken = newToken?.let { "TOKEN $it" }
                    if (newToken.isNullOrEmpty()) {
                        requestConfig(token)
                    } else {
                        Hawk.put("MINHAOI_USER_TOKEN", newToken)
                        requestConfig(newToken)
                    }
                }
            }

            override fun onSuccess(result: Void) {
                scope.launch {
                    requestConfig(token)
                }
            }

            override fun onSessionExpired() {
                onError(createDefaultErrorMessage())
            }

            override fun onQosReceive(type: QosUtil.QosType, code: Int) {
                onError(createDefaultQosMessage())
            }

            override fun onError(message: Message) {
                scope.launch {
                    requestConfig(token)
                }
            }
        })
    }

    suspend fun requestConfig(socialToken: String) {
        // An empty token cannot authorize the config call, so the user is sent to login.
        if (socialToken.isEmpty()) {
            withContext(Dispatchers.Main) {
                view.goToLogin()
            }
            return
        }

        MOIRestFactory.getLegacy().getMinhaOiSocialConfig(socialToken).enqueue(object : PresenterRestCallback.Simple<ConfigsAggregation>() {

            // The refreshed token is saved in the same "TOKEN " prefixed form as in
            // onVerificationReceived, and only then does the base handling run.
            override fun onSuccess(call: Call<ConfigsAggregation>?, response: Response<ConfigsAggregation>) {
                val newToken = response.headers().get("X-MIP-USER-TOKEN")
                if (!newToken.isNullOrEmpty()) {
                    Hawk.put("MINHAOI_USER_TOKEN", "TOKEN $newToken")
                }

                super.onSuccess(call, response)
            }

            override fun onSuccess(result: ConfigsAggregation) {
                val config: ConfigsBean? = result.configs

                // A response without configs cannot be routed and is shown as the generic error.
                if (config == null) {
                    onError(createDefaultErrorMessage())
                    return
                }

                scope.launch {
                    //Save configs in local
                    Hawk.put("PREF_MOI_HOME", config)

                    // Runs after the config is stored and before routing, so the protocol data is
                    // handled whichever screen follows.
                    ProtocolUtil.handleProtocolInfo(context.applicationContext, config)

                    //Save user info in local
                    config.userInfo?.let {
                        PreferencesUtils.savePreference(context.applicationContext, R.string.pref_userinfo_json, GsonUtils.toJson(it))
                    }

                    // The first true flag wins, in this order: pre-home, URA, fiber-only, home.
                    // For example, isUra and isFiberOnly both true leads to URA registration.
                    if (config.isPreHome) {
                        withContext(Dispatchers.Main) {
                            view.goToPreHome(config.preHome)
                        }
                        return@launch
                    }


                    if (config.isUra) {
                        withContext(Dispatchers.Main) {
                            view.goToUraRegister(config.preHome, config.registerUra)
                        }
                        return@launch
                    }

                    if (config.isFiberOnly) {
                        withContext(Dispatchers.Main) {
                            view.goToFiber()
                        }
                        return@launch
                    }

                    withContext(Dispatchers.Main) {
                        view.goToHome()
                    }
                }
            }

            // Unlike the verification call, an expired session here logs the user out.
            override fun onSessionExpired() {
                scope.launch(Dispatchers.Main) {
                    SessionExpiredUtils.logout(context)
                }
            }

            // The QoS type and code are ignored; every QoS response shows the default QoS message.
            override fun onQosReceive(type: QosUtil.QosType, code: Int) {
                onError(createDefaultQosMessage())
            }

            override fun onError(message: Message) {
                scope.launch(Dispatchers.Main) {
                    view.showErrorMessage(message)
                }
            }
        })
    }

    @DontObfuscate
    @InfoPoint
    suspend fun initAppDynamics(appDynamicRange: String) {
        // A local copy, so the getter's cast runs once for all the uses below.
        val context = context

        // Last three characters of the device id decide whether this device is in the monitored range
        val secure = DeviceUtils.getSecureAndroidId(context)
        // Throws StringIndexOutOfBoundsException if the id is shorter than three characters.
        val finalCode = secure.substring(secure.length - 3)

        val arrAppDynamicRange = appDynamicRange.splitToSequence(',')
        for (codeRange in arrAppDynamicRange) {
            // Case is ignored, so an id ending "a3f" matches the range entry "A3F".
            if (finalCode.equals(codeRange, ignoreCase = true)) {
                val configuration = AgentConfiguration.builder()
                        .withAppKey(context.getString(R.string.eum_app_key))
                        // Get the application context
                        .withContext(context.applicationContext)
                        .withLoggingLevel(2)
                        .withCollectorURL("https://collector.example:7002")
                        .withCrashCallback { crashData ->
                            crashData.forEach { crash ->
                                Timber.i("AppDynamicsCrashCallback: Crash Detected: ${crash.exceptionClass}: ${crash.exceptionMessage} (${crash.crashId})")
                            }
                        }
                        .build()

                // The agent is started only when an entry matches; with no match AppDynamics stays
                // off.
                withContext(Dispatchers.Main) {
                    Instrumentation.start(configuration)
                }
            }
        }
    }

    companion object
}
