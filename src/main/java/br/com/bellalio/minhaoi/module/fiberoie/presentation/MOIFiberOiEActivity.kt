/*
 * Shows an image carousel and one button that sends the user to an external app: if its package is
 * installed the button opens it, otherwise it opens the store listing, and then the screen
 * finishes. The title and an OiEEntryPoint arrive as intent extras set by startInstance.
 * loadExtras must run before setupOiEToolbar and before the options menu is built, because both
 * read the lateinit mEntryPoint. The entry point also picks the menu: logout for LOGIN, the quick
 * access menu for QUICK_ACCESS and none for ROW.
 */
package br.com.bellalio.minhaoi.module.fiberoie.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.databinding.ActivityMoifiberOiEActivityBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.quickaccess.auth.MOIQuickAccessAuthActivity
import br.com.bellalio.minhaoi.util.LogoutUtils

class MOIFiberOiEActivity : MOIBaseActivity()  {

    private lateinit var binding: ActivityMoifiberOiEActivityBinding

    /**
     * Tells where the screen was opened from; it travels through the intent as a Serializable
     * extra.
     */
    enum class OiEEntryPoint {
        QUICK_ACCESS, ROW, LOGIN
    }

    private var fiberOiEMessage: String? = null
    private var btnTitle: String? = null
    lateinit var mTitle: String
    lateinit var mEntryPoint: OiEEntryPoint


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMoifiberOiEActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setAnalyticsScreenName(getString(R.string.analytics_event_name_moi_nova_tela_oi_e),
            getString(R.string.analytics_screen_name_and_category))

        handleButterknife()

        loadExtras()
        setupOiEToolbar()
        setupViewPager()
        setButtonTitle()
        setupBtn()
    }

    private fun loadExtras() {
        // A missing title extra, or a null title passed to startInstance, falls back to the
        // default toolbar title.
        mTitle = intent.extras?.getString("EXTRA_TITLE") ?: getString(R.string.moi_fiber_oi_e_toolbar_title)
        // The cast is to a non-null type, so a missing extra throws here; the screen must be
        // started with an entry point, as startInstance requires.
        mEntryPoint = intent.extras?.getSerializable("EXTRA_QUICK_ACCESS") as OiEEntryPoint
    }

    private fun setupOiEToolbar() {
        setupToolbar(mTitle)
        // The up arrow is hidden only for LOGIN, the entry point that startInstanceClearTask uses
        // with a cleared task.
        supportActionBar?.setDisplayHomeAsUpEnabled(mEntryPoint != OiEEntryPoint.LOGIN)
    }

    private fun setupViewPager() {
        val list: ArrayList<Int> = arrayListOf(R.drawable.img_carousel_00, R.drawable.img_carousel_01,
            R.drawable.img_carousel_02, R.drawable.img_carousel_03, R.drawable.img_carousel_04)

        val adapter = MOIFiberOiEPagerAdapter(this, list)

        binding.viewpager2MoiFiberOiE.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewpager2MoiFiberOiE.adapter = adapter
        // Keeps up to three pages on each side of the current one built: on page 0, pages 1 to 3
        // stay alive, and from the middle page all five do.
        binding.viewpager2MoiFiberOiE.offscreenPageLimit = 3
        binding.springDotsIndicator.setViewPager2(binding.viewpager2MoiFiberOiE)
    }

    private fun setButtonTitle(): String? {
        // The install check picks a matching pair of button text and message, so both always
        // describe the same action.
        if (isAppPackageInstalled("br.com.oi.minhafibra", this.packageManager)) {
            btnTitle = getString(R.string.moi_fiber_oi_e_access_app_button_title)
            fiberOiEMessage = getString(R.string.moi_fiber_oi_e_access_app_message_stimulus)
        } else {
            btnTitle = getString(R.string.moi_fiber_oi_e_download_app_button_title)
            fiberOiEMessage = getString(R.string.moi_fiber_oi_e_download_app_message_stimulus)
        }
        binding.moiFiberOiEBtnTitle.text = btnTitle
        binding.moiFiberOiEMessage.text = fiberOiEMessage

        return btnTitle
    }

    private fun setupBtn() {
        setButtonTitle()

        binding.moiFiberOiEBtnTitle.setOnClickListener{
            oiEBtnClicked()
        }
    }

    private fun oiEBtnClicked() {
        // The launch intent is null when the app is not installed. In that case the store's market
        // URI is used. The https page is used if building or starting that intent fails.
        var intent: Intent? =
            packageManager.getLaunchIntentForPackage("br.com.oi.minhafibra")
        if (intent == null) {
            try {
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=br.com.oi.minhafibra")
                )
            } catch (exc: Exception) {
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=br.com.oi.minhafibra")
                )
            }
        }
        try {
            startActivity(intent)
        } catch (exc: ActivityNotFoundException) {
            startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=br.com.oi.minhafibra")
            ))
        }
        // Reached once either start succeeds, so going back from the opened app or store does not
        // return to this screen.
        finish()
    }

    private fun isAppPackageInstalled(packageName: String, pm: PackageManager): Boolean {
        var found = true
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found for this
            // app, and that catch is the only place where found becomes false.
            pm.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            found = false
        }
        return found
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // ROW falls into else and gets no menu, so the logout and quick access items can be
        // selected only from the other two entry points.
        when (mEntryPoint) {
            OiEEntryPoint.LOGIN -> {
                menuInflater.inflate(R.menu.menu_log_out, menu)
            }
            OiEEntryPoint.QUICK_ACCESS -> {
                menuInflater.inflate(R.menu.moi_menu_quick_access, menu)
            }
            else -> {}
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.moi_quick_access_menu_edit_cpf -> {
                triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_edit_options_menu_selected))
                MOIQuickAccessAuthActivity.startInstance(this, true)
                return true
            }

            R.id.menu_fiber_log_out -> {
                LogoutUtils.doLogoutFromFiberOnly(this)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun startInstance(context: Context, title: String? = CoreResource.getString(R.string.moi_fiber_oi_e_toolbar_title), entryPoint: OiEEntryPoint, cleanStack: Boolean? = false) {
            val intent = Intent(context, MOIFiberOiEActivity::class.java)

            if (cleanStack == true) {
                // NEW_TASK with CLEAR_TASK removes the activities of the existing task, so this
                // screen becomes its root.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            intent.putExtra("EXTRA_TITLE", title)
            intent.putExtra("EXTRA_QUICK_ACCESS", entryPoint)

            context.startActivity(intent)
        }

        @JvmStatic
        fun startInstanceClearTask(context: Context) = startInstance(context = context, entryPoint = OiEEntryPoint.LOGIN, cleanStack = true)

    }
}
