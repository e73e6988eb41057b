/*
 * Builds the home screen around a bottom navigation bar whose tabs are created at runtime from a
 * cached configuration, each tab being a rows fragment destination that receives its own target
 * URL. During creation it also tags the user for crash reporting and analytics, registers the
 * device for push notifications (asking for phone-state permission below Android O), records a
 * one-time first-access event, counts home visits for the review prompt and may open a permission
 * or phone-number screen. On each resume, intent extras left by notifications or callers are read
 * and then removed or rewritten to switch tabs or open another screen. Tab selection depends on
 * the type-to-id map filled during navigation setup, so that setup has to run first.
 */
package br.com.bellalio.minhaoi.module.home

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.navigation.NavArgument
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import br.com.bellalio.aa.AAManager
import br.com.bellalio.aa.notification.AANotificationManager
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory
import br.com.bellalio.minhaoi.databinding.MoiActivityHomeBinding
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor
import br.com.bellalio.minhaoi.dialog.UserFeedbackDialog
import br.com.bellalio.minhaoi.model.AppReviewType
import br.com.bellalio.minhaoi.model.ConfigsBean
import br.com.bellalio.minhaoi.model.MOINGTRegisterRequest
import br.com.bellalio.minhaoi.model.MOIRowTab
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.dma.permission.DMAPermissionActivity
import br.com.bellalio.minhaoi.module.dma.phone.number.DMAPhoneNumberActivity
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity
import br.com.bellalio.minhaoi.module.rows.MOIRowsV2Fragment
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity
import br.com.bellalio.minhaoi.notification.util.NotificationHelper
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.NotificationTargetsConstants
import br.com.bellalio.minhaoi.util.PermissionHelper
import br.com.bellalio.minhaoi.util.RootUtil
import br.com.bellalio.oi.shared.url.UrlConst

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import com.evdenor.manager.EvdeNorManager

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * @description: Home Activity with Nav Host Fragment with a BottomNavigationView
 *
 */
class MOIHomeActivity : MOIBaseActivity() {

    private lateinit var binding: MoiActivityHomeBinding
    /**
     * Read from Hawk only on first access. setupBottomNavigationView dereferences it with !!, so
     * the entry must already be stored before this activity is created.
     */
    private val configs: ConfigsBean? by lazy { Hawk.get<ConfigsBean>("PREF_MOI_HOME") }
    /**
     * Cached on first access, so each onResume works on the same Bundle object and the keys it
     * removes stay removed for this instance.
     */
    private val extras by lazy { intent.extras }
    /**
     * Maps each tab type to the generated id shared by its menu item and nav destination.
     * Insertion order is kept, so values.first() is the first configured tab; a repeated type
     * keeps only the last id.
     */
    private var mFragmentIds: LinkedHashMap<MOIRowTab.MOIRowTabTypes, Int> = LinkedHashMap()

    /**
     * Request code that onRequestPermissionsResult matches to recognise the phone-state request.
     */
    private val PERMISSION_REQUEST_READ_PHONE_STATE = 19

    /**
     * Setups the bottom navigation view
     */
    override fun onCreate(moiSavedInstanceState: Bundle?) {
        super.onCreate(moiSavedInstanceState)
        binding = MoiActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before any call to selectBottomNavigationTab, because that method reads
        // mFragmentIds, which this call fills.
        setupBottomNavigationView()
        identifyUser()
        requestNgtRegisterPermission()
        handleAppsflyerTags()
        RootUtil.verifyRoot(this)

        checkUserFeedbackCondition()

        // At most one onboarding screen starts here, and the permission screen takes precedence
        // over the phone-number screen.
        if (DMAPermissionActivity.shouldShow()) {
            startActivity(DMAPermissionActivity.intent(this))
        } else if(DMAPhoneNumberActivity.shouldShow(this)) {
            startActivity(DMAPhoneNumberActivity.intent(this))
        }
    }

    private fun handleAppsflyerTags() {
        // Only the presence of the key is checked, so the event fires once for as long as this
        // Hawk storage exists, whatever value is stored.
        val hasLoggedBefore: Boolean = Hawk.contains("FIRST_LOGIN_KEY")
        if (!hasLoggedBefore) {
            //while hasn't logged before
            Hawk.put("FIRST_LOGIN_KEY", true)
            triggerAppsflyerEvent(getString(R.string.appsflyer_first_access))
        }
    }

    /**
     * Redirects to the correct tab if the extras says so
     */
    override fun onResume() {
        super.onResume()
        // The label lets the nested String receiver below reach this Bundle to edit it.
        extras?.run bundle@{
            if(containsKey("NOTIFICATION_EVENT") && "NOTIFICATION_EVENT_SHOW_DETAIL" == getString("NOTIFICATION_EVENT")) {
                val targetUrlFromExtra: String? = getString("target")
                // The event key is removed before dispatch so this branch does not run again. The
                // "target" key stays, though, so a later resume without a new event falls into the
                // target branch below.
                remove("NOTIFICATION_EVENT")
                targetUrlFromExtra?.run {
                    if (startsWith(NotificationTargetsConstants.GENERIC_URI_PREFIX)) {
                        // For generic targets, the event is rewritten and the target is copied
                        // under EXTRA_TARGET, and then the whole bundle is handed to the rows
                        // activity, which clears the task.
                        this@bundle.putString("NOTIFICATION_EVENT", "NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU")
                        this@bundle.putString("EXTRA_TARGET", this)
                        MOIInternalRowsV2Activity.startClearTask(mContext, this@MOIHomeActivity.extras)
                    } else if(startsWith(NotificationTargetsConstants.NATIVE_URI_PREFIX)) {
                        // The native prefixes are checked in order and the first match wins. A
                        // native target that matches none of them does nothing.
                        if(startsWith(NotificationTargetsConstants.MOI_ONLINE_BILLINGS_URI)) {
                            RowTargetUtil.simpleTargetAction(mContext, "native://onlinebillinglist")
                        } else if(startsWith(NotificationTargetsConstants.MOI_AUTOMATIC_DEBIT_URI)) {
                            // No action for automatic debit targets
                        } else if(startsWith(NotificationTargetsConstants.MOI_PRODUCTS_URI)) {
                            selectBottomNavigationTab(MOIRowTab.MOIRowTabTypes.HOME_PRODUCTS)
                        } else if(startsWith(NotificationTargetsConstants.MOI_BILLINGS_URI)) {
                            selectBottomNavigationTab(MOIRowTab.MOIRowTabTypes.HOME_BILLINGS)
                        }
                    } else if(startsWith(NotificationTargetsConstants.WEBVIEW_URI_PREFIX)) {
                        // Everything after the first ten characters of the target is passed on as
                        // the web path.
                        val webPath = targetUrlFromExtra.substring(10)
                        MOIToolbarWebviewActivity.startInstance(mContext, "Minha Oi", webPath)
                    }
                }
            } else if (containsKey("target")) {
                val target: String? = getString("target")
                // When reloadScreen is set, the summary tab is selected first and the flag is
                // consumed. The selection just below then decides the final tab anyway.
                if (getBoolean("reloadScreen", false)) {
                    this@MOIHomeActivity.selectBottomNavigationTab(MOIRowTab.MOIRowTabTypes.HOME_SUMMARY)
                    remove("reloadScreen")
                }
                // A billings target opens the billings tab, and any other target falls back to
                // summary. The target is then removed, so the redirect happens only once.
                if (target!!.startsWith(NotificationTargetsConstants.MOI_BILLINGS_URI)) selectBottomNavigationTab(MOIRowTab.MOIRowTabTypes.HOME_BILLINGS)
                else selectBottomNavigationTab(MOIRowTab.MOIRowTabTypes.HOME_SUMMARY)
                remove("target")
            } else {
            }
            // Gives the run block a Unit result whichever branch was taken.
            Unit
        }
    }

    /**
     * Gets the configs from the response and creates the tabs on the bottom navigation
     */
    private fun setupBottomNavigationView() {
        val menu = binding.moiBottomNavigationView.menu
        val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.home_fragment_container_view) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navHostFragment.navController.navInflater
        // The base graph comes from XML, and one destination per configured tab is added to it
        // before it is installed.
        val graph = navInflater.inflate(R.xml.moi_bottom_nav)
        for (tab in configs!!.nextScreenTabs.tabs) {
            // The same generated id is used for the menu item and the destination, because
            // setupWithNavController links menu items to destinations by matching ids.
            val id = View.generateViewId()
            // indexOf returns the first equal element, so it becomes both the menu order and the
            // tab's position as configured.
            val indexInTabList: Int = configs!!.nextScreenTabs.tabs.indexOf(tab)
            // Lowercases the title and then uppercases only its first character. For example,
            // "MINHAS CONTAS" becomes "Minhas contas". An empty title is left empty.
            var label = tab.title.lowercase()
            if (label.isNotEmpty()) {
                label =
                    label[0].toString().uppercase(Locale.ROOT) + label.substring(1)
            }
            val menuItem = menu.add(Menu.NONE, id, indexInTabList, label)
            menuItem.setIcon(tab.bottomMenuIcon)
            val fragmentNavigator = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            val destination = fragmentNavigator.createDestination()
            destination.setId(id)
            destination.setClassName(MOIRowsV2Fragment::class.java.name)
            destination.label = label
            // Each tab's target is given as the default value of the targetUrl argument, which the
            // MOIRowsV2Fragment instance for that tab receives.
            destination.addArgument("targetUrl", NavArgument.Builder().setDefaultValue(tab.target).build())
            graph.addDestination(destination)
            mFragmentIds[tab.type] = id
        }
        // The graph is set only after all tab destinations are added. Setting it earlier would
        // leave the added menu items with no matching destination.
        navHostFragment.navController.setGraph(graph)
        val bottomNavigationView = binding.moiBottomNavigationView
        bottomNavigationView.setupWithNavController(navController)
        selectBottomNavigationTab(MOIRowTab.MOIRowTabTypes.HOME_SUMMARY)

        // Logs an analytics click with the destination label each time the user switches tabs,
        // including switches made in code.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            triggerAnalyticsEventClick(getString(R.string.cingapura_analytics_tabs, destination.label))}

        Hawk.put("MOP_FROM_MINHA_OI", true)
    }

    /**
     * Select correct tab when navigating by notification
     *
     * @param tabType
     */
    private fun selectBottomNavigationTab(tabType: MOIRowTab.MOIRowTabTypes) {
        // Both HOME_MORE and an empty map resolve to bottom_nav_more. A type with no configured
        // tab falls back to the first configured tab; for example, HOME_BILLINGS missing from the
        // configuration selects whichever tab came first.
        val tabId = if(tabType == MOIRowTab.MOIRowTabTypes.HOME_MORE || mFragmentIds.size == 0) R.id.bottom_nav_more else { mFragmentIds[tabType] ?: mFragmentIds.values.first() }
        binding.moiBottomNavigationView.selectedItemId = tabId
    }

    private fun registerInBackground() {
        // The outer catch covers only the device id check and the launch call. Errors inside the
        // coroutine are handled by its own try blocks or go to the coroutine scope.
        try {
            val deviceId = NotificationHelper.getAndroidODeviceId(applicationContext)
            // An empty device id skips registration entirely; the exception thrown here is only
            // logged by the catch below.
            if (TextUtils.isEmpty(deviceId)) {
                throw Exception("Device register fail, deviceId is empty")
            }
            GlobalScope.launch(Dispatchers.IO) {
                // The IID token comes from the Firebase app instance named NGT, and the FCM token
                // from the default instance. A failure in either stops the coroutine before
                // anything is registered.
                val iidToken: String = try {
                    getIidToken()
                } catch (e: Exception) {
                    Timber.e("Failed to get Firebase IID: $e")
                    return@launch
                }

                val fcmToken: String? = try {
                    getFcmToken()
                } catch (e: Exception) {
                    Timber.e("Failed to get Firebase FCM token: $e")
                    return@launch
                }

                // A null FCM token is not stored in DialInterceptor but is still passed, as null,
                // to both registrations below.
                if (fcmToken != null) {
                    DialInterceptor.setFcmToken(applicationContext, fcmToken)
                }

                AANotificationManager.registerForPushNotification(mContext, iidToken, deviceId, fcmToken)

                // Posts the same three values to the backend register URL after the AA
                // registration call.
                MOIRestFactory.getLegacyKt().postNgtRegister(UrlConst.getNGTRegisterUrl(), MOINGTRegisterRequest(iidToken, deviceId, fcmToken))
                Timber.d("Device registered, registration ID = $iidToken")
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private suspend fun getFcmToken(): String? {
        val task: Task<String> = FirebaseMessaging.getInstance().token
        // Suspends until the Firebase task finishes, and rethrows the task's failure as an
        // exception.
        return task.await()
    }

    private suspend fun getIidToken(): String {
        return withContext(Dispatchers.IO) {
            // FirebaseApp.getInstance throws if no app named NGT was initialised; the caller's
            // catch turns that into an aborted registration.
            val task: Task<String> = FirebaseApp.getInstance("NGT").get(FirebaseMessaging::class.java).token
            task.await()
        }
    }

    private fun requestNgtRegisterPermission() {
        // From Android O on, registration starts without a prompt. On older versions it needs
        // READ_PHONE_STATE, either already granted or granted later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerInBackground()
        } else if (PermissionHelper.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE)) {
            registerInBackground()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), PERMISSION_REQUEST_READ_PHONE_STATE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Maps each requested permission to its result so the phone-state result can be looked up
        // by name.
        val perms: MutableMap<String, Int> = HashMap()
        // Fill with results
        if (grantResults.isNotEmpty()) {
            for (i in permissions.indices) perms[permissions[i]] = grantResults[i]
            // Check for READ_PHONE_STATE
            if (requestCode == PERMISSION_REQUEST_READ_PHONE_STATE) {
                if (perms[Manifest.permission.READ_PHONE_STATE] == PackageManager.PERMISSION_GRANTED) {
                    registerInBackground()
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                    ) {
                    // Permission denied without checking "Do not ask again".
                    DialogUtils.showDialog(mContext,
                        getString(R.string.moi_permission_warn_title),
                        getString(R.string.moi_permission_phone_state_text),
                        getString(R.string.moi_permission_continue_btn),
                        { _: DialogInterface?, _: Int -> registerInBackground() },
                        getString(R.string.moi_permission_request_again_btn),
                        { _: DialogInterface?, _: Int -> })
                } else {
                    // Permission denied with checking "Do not ask again"
                }
            }
        }
    }

    private fun identifyUser() {
        // The user is tagged only when a non-empty CPF is cached.
        if(configs?.userInfo != null && !TextUtils.isEmpty(configs?.userInfo!!.cpf)) {
            try {
                // If Crashlytics throws here, the EvdeNor and AA user ids are not set either.
                FirebaseCrashlytics.getInstance().setUserId(configs?.userInfo!!.cpf!!)
                EvdeNorManager.getInstance(this).registerUserId("CUSTOMER_ID_")
                AAManager.setUserId(this, configs?.userInfo!!.oiAdsId)
            } catch (ex: Exception) {
                Timber.e(ex, "Crashlytics not initialized. If you are building a debug version, ignore this error.")
            }
        }
    }

    private fun checkUserFeedbackCondition() {
        // Runs in the background and posts back through a main-looper Handler, because the dialog
        // has to be shown on the UI thread.
        val mainHandler = Handler(Looper.getMainLooper())
        val executors = Executors.newCachedThreadPool()
        executors.execute {
            // When the dialog cannot be shown, the counters are left untouched.
            if(!UserFeedbackDialog.canShowDialog())
                return@execute

            val homeAccessDate = Hawk.get<Date?>("PREFERENCE_RATING_HOME_ACCESS_DATE", null)
            val homeAccessCount = Hawk.get<Int?>("PREFERENCE_RATING_HOME_ACCESS_COUNT", null)

            if (homeAccessDate != null && homeAccessCount != null) {

                // For example, a stored count of 1 becomes 2 and is saved. At 3, within 60 days of
                // the stored date, the dialog is posted and 3 is saved. Later visits keep counting
                // up until the 60 days pass, and then counting restarts at 1.
                val visitCount = homeAccessCount + 1
                val homeAccessDateMoreTextDays = Calendar.getInstance()
                homeAccessDateMoreTextDays.time = homeAccessDate
                homeAccessDateMoreTextDays.add(Calendar.DAY_OF_YEAR, 60)

                // A third visit that comes after the 60-day window fails this check and resets the
                // count instead. At the exact boundary moment neither check holds, so the count is
                // simply incremented.
                if (visitCount == 3 && Date().before(homeAccessDateMoreTextDays.time)) {
                    // Mostra o Dialog de avaliação.
                    mainHandler.post {
                        UserFeedbackDialog.showDialogIfCan(this, AppReviewType.MOI_HOME,null, getString(R.string.analytics_moi_hom))
                    }
                    Hawk.put("PREFERENCE_RATING_HOME_ACCESS_COUNT", visitCount)
                } else if (Date().after(homeAccessDateMoreTextDays.time)) {
                    // Período acabou, então reinicia a contagem para o usuário.
                    initHomeAccess()
                } else {
                    Hawk.put("PREFERENCE_RATING_HOME_ACCESS_COUNT", visitCount)
                }
            } else {
                initHomeAccess()
            }
        }
    }

    private fun initHomeAccess() {
        // Opens a new 60-day window and counts the current visit as the first.
        Hawk.put("PREFERENCE_RATING_HOME_ACCESS_DATE", Date())
        Hawk.put("PREFERENCE_RATING_HOME_ACCESS_COUNT", 1)
    }

    companion object {

        /**
         * Starts this activity passing bundle
         *
         * @param context
         * @param bundle
         */
        @JvmStatic
        fun startClearTop(context: Context, bundle: Bundle?) {
            // makeRestartActivityTask already sets NEW_TASK and CLEAR_TASK, so this starter also
            // replaces the existing task, with CLEAR_TOP added on top.
            val intent: Intent = Intent.makeRestartActivityTask(Intent(context, MOIHomeActivity::class.java).component)
            bundle?.let { intent.putExtras(bundle) }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        /**
         * Starts this activity passing bundle and clearing task
         *
         * @param context
         * @param bundle
         */
        @JvmStatic
        fun startNewTaskClearTask(context: Context, bundle: Bundle?) {
            val intent: Intent = Intent.makeRestartActivityTask(Intent(context, MOIHomeActivity::class.java).component)
            bundle?.let { intent.putExtras(bundle) }
            // These flags repeat those already set by makeRestartActivityTask, so the home screen
            // is launched as the root of a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
