/*
 * Settings screen. It binds the layout, sets the toolbar and analytics names, and lets the
 * presenter set the initial state of the biometry switch and the profile-deletion link before any
 * listener is wired. Logout and account disabling go through the presenter, which calls back into
 * this view. The biometry switch talks to TouchIdHelper directly. A successful fingerprint
 * enrolment arrives through the authentication listener, which saves the setting.
 */
package br.com.bellalio.minhaoi.module.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.ActivityMoiSettingsBinding
import br.com.bellalio.minhaoi.module.about.MOIAboutActivity
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.disableuseraccount.MOIDisableUserAccountActivity
import br.com.bellalio.minhaoi.module.touchid.MOITouchIdAuthenticationDialog
import br.com.bellalio.minhaoi.util.LogoutUtils
import br.com.bellalio.minhaoi.util.TouchIdHelper
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit

class MOISettingsActivity : MOIBaseActivity(), MOISettingsContract.View,
    MOITouchIdAuthenticationDialog.OnAuthenticationListener {

    /**
     * Lazy, so the presenter is created on first use in onCreate, with this activity as its view.
     */
    private val presenter: MOISettingsContract.Presenter by lazy { MOISettingsPresenter(this) }
    private val binding by lazy { ActivityMoiSettingsBinding.inflate(layoutInflater) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MOISettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before setupToolbar, which reads the toolbar from the
        // inflated binding.
        bindingView()
        setupToolbar(R.string.moi_settings_title)
        setAnalyticsScreenName(
            getString(R.string.analytics_moi_new_settings_screen_view),
            getString(R.string.analytics_moi_new_settings_screen_name)
        )
        setAnalyticsActionsEventName(getString(R.string.analytics_moi_new_settings_screen_event))
        // presenter.start runs before setupListeners. Its canCheckBiometry call therefore sets the
        // switch without firing the checked-change listener, which would otherwise open enrolment
        // or clear the stored configuration.
        presenter.start(mContext)
        setupListeners()
    }

    private fun onAboutHasTouched() {
        MOIAboutActivity.startInstance(mContext)
    }

    private fun onLogoutHasTouched() {
        presenter.handleLogoutTouch(mContext)
    }

    override fun doLogout() {
        LogoutUtils.doMOILogout(this)
    }

    /**
     * When this is called after setupListeners, a change of isChecked fires the switch listener,
     * so the same side effects as a user toggle follow.
     */
    override fun canCheckBiometry(checked: Boolean) {
        binding.moiSettingsBiometrySwitch.isChecked = checked
    }

    override fun canEnableBiometry(enabled: Boolean) {
        binding.moiSettingsBiometrySwitch.isEnabled = enabled
    }

    /**
     * length is a Snackbar duration, either a LENGTH_ constant or milliseconds.
     */
    private fun showSnackBar(messageId: Int, length: Int) {
        Snackbar.make(binding.moiSettingsHost, messageId, length).show()
    }

    override fun setupToolbar(titleId: Int) {
        setSupportActionBar(binding.toolbarInclude.toolbar)
        binding.toolbarInclude.toolbarTitle.text = getString(titleId)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Saves the biometric configuration and shows a confirmation. TimeUnit.SECONDS.toMillis(6) is
     * 6000, which Snackbar takes as a millisecond duration.
     */
    override fun onTouchIdAuthenticationSuccess() {
        canCheckBiometry(true)
        TouchIdHelper.saveTouchIdConfiguration(mContext)
        showSnackBar(
            R.string.moi_settings_touch_id_enabled_message,
            TimeUnit.SECONDS.toMillis(6).toInt()
        )
    }

    /**
     * Reached through presenter.disableAccount from the click listener on the disable-account
     * text.
     */
    override fun onDisableAccountClicked() {
        MOIDisableUserAccountActivity.startInstance(this)
    }

    private fun bindingView() {
        setContentView(binding.root)
    }

    override fun showProfileDeletion() {
        binding.moiSettingsDisableAccountTextView.visibility = View.VISIBLE
    }

    override fun hideProfileDeletion() {
        binding.moiSettingsDisableAccountTextView.visibility = View.GONE
    }

    private fun setupListeners() {
        binding.moiContainerSettingsAbout.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_moi_new_settings_about_click))
            onAboutHasTouched()
        }

        binding.moiContainerSettingsExit.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_moi_new_settings_logout_click))
            onLogoutHasTouched()
        }

        // Turning the switch on only opens the association dialog; the setting is saved later in
        // onTouchIdAuthenticationSuccess. Turning it off clears the setting at once and confirms
        // with a 6000 ms snackbar.
        binding.moiSettingsBiometrySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) { // activation
                TouchIdHelper.showTouchIdAssociate(supportFragmentManager)
                triggerAnalyticsEventClick(getString(R.string.analytics_moi_new_settings_touch_id_on))
            } else {
                TouchIdHelper.clearTouchIdConfiguration(mContext) // deactivation
                showSnackBar(
                    R.string.moi_settings_touch_id_disabled_message,
                    TimeUnit.SECONDS.toMillis(6).toInt()
                )
                triggerAnalyticsEventClick(getString(R.string.analytics_moi_new_settings_touch_id_off))
            }
        }

        // Routes through the presenter, which calls back onDisableAccountClicked to open the
        // disable-account screen.
        binding.moiSettingsDisableAccountTextView.setOnClickListener {
            presenter.disableAccount()
        }
    }
}
