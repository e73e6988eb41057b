/*
 * Stores the access type and auth token passed in the launching intent into preferences, then
 * hosts the home screen fragment built from the intent's serialized service. onCreate installs a
 * fragment factory before super.onCreate, so a HomeFragment that Android recreates also receives
 * the service. On first creation it places a new HomeFragment in the frame container. The
 * toolbar's Up button pops the fragment back stack, or finishes the activity when the stack is
 * empty. logout shows a session-expired dialog whose Ok button ends the activity with the LOGOUT
 * result code.
 */
package com.bellalio.mcms.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import br.com.bellalio.android.framework.util.PreferencesUtils;

import com.bellalio.mcms.R;
import com.bellalio.mcms.vo.ServiceVO;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends AppCompatActivity {

    /**
     * Result code set by logout, so the activity that started this one can tell that the session
     * ended.
     */
    public static final int LOGOUT = -9999;
    /**
     * Intent extra key holding an acessType value; the four strings below are the values written
     * to the access-type preference, one for each enum constant.
     */
    public static final String ACCESS_TYPE = "access-type";
    public static final String PRE_ACCESS_TYPE = "pre-access-type";
    public static final String POST_ACCESS_TYPE = "post-access-type";
    public static final String RECHARGE_POST_LOGIN_ACCESS = "recharge-post-access-type";
    public static final String MINHA_OI_PRE_ACCESS_TYPE = "minhaoi-pre-access-type";

    public enum acessType {
        PRE_LOGIN_ACCESS, POST_LOGIN_ACCESS, RECHARGE_POST_LOGIN_ACCESS, MINHA_OI_PRE_ACCESS
    }

    HomeFragment mHomeFragment;

    View mMainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /*
        Antes da tela ser carregada, salva nas preferences o tipo de acesso
        e o token recebidos pelo intent
         */
        Bundle bundle = getIntent().getExtras();

        acessType type = null;
        String token = null;

        // Without extras the activity is asked to finish, but onCreate still runs to the end with
        // a null type and token, so no preference is written and the fragment gets a null service.
        if(bundle != null ){
             // The extra is cast to the enum, so the sender must put an acessType under
             // ACCESS_TYPE; a missing key yields null and leaves the access-type preference
             // unchanged.
             type = (acessType) bundle.get(ACCESS_TYPE);
             token = bundle.getString("MCMS-USER-TOKEN", null);
        }
        else
            this.finish();

        if(type == acessType.PRE_LOGIN_ACCESS)
            PreferencesUtils.savePreference(this,R.string.pref_access_type,PRE_ACCESS_TYPE);
        else  if (type == acessType.POST_LOGIN_ACCESS)
            PreferencesUtils.savePreference(this,R.string.pref_access_type,POST_ACCESS_TYPE);
        else  if (type == acessType.RECHARGE_POST_LOGIN_ACCESS)
            PreferencesUtils.savePreference(this,R.string.pref_access_type,RECHARGE_POST_LOGIN_ACCESS);
        else  if (type == acessType.MINHA_OI_PRE_ACCESS)
            PreferencesUtils.savePreference(this,R.string.pref_access_type,MINHA_OI_PRE_ACCESS_TYPE);

        if(!TextUtils.isEmpty(token)){
            // The saved value always carries a single "TOKEN " prefix: both "abc" and "TOKEN abc"
            // are stored as "TOKEN abc".
            PreferencesUtils.savePreference(this,
                    R.string.pref_auth_token,
                    "TOKEN "+token.replace("TOKEN ",""));
        }

        // A home fragment that Android restores (e.g. after a rotation) gets this intent's service
        // too, as the empty constructor would leave it without one.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                if (HomeFragment.class.getName().equals(className)) {
                    return new HomeFragment((ServiceVO) getIntent().getSerializableExtra("service"));
                }
                return super.instantiate(classLoader, className);
            }
        });

        // The fragment manager recreates saved fragments inside super.onCreate, so the factory
        // above has to be installed before this call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_activity);

        mMainLayout = findViewById(R.id.frame_container);

        // Get Toolbar from layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        /*
        Pega o objeto ServiceVO e recria a tela da lista de produtos
         */
        ServiceVO service = bundle != null ? (ServiceVO) bundle.getSerializable("service") : null;
        mHomeFragment = new HomeFragment(service);

        // Gives the fragment an empty arguments bundle; its service travels through the
        // constructor, not through arguments.
        mHomeFragment.setArguments(new Bundle());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only a fresh start adds the fragment; after a restore the manager already holds the
        // recreated HomeFragment, and the instance built above is never shown.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.frame_container, mHomeFragment).commit();
        }

    }

    /**
     * Wraps the base context with Calligraphy so that views inflated by this activity use the
     * default fonts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Default fonts
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getSupportFragmentManager();
                // The product list is pushed with addToBackStack by HomeFragment, so Up first
                // returns to the home grid and only closes the activity from there.
                if(fm.getBackStackEntryCount() > 0){
                    fm.popBackStack();
                }else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pressing Ok sets LOGOUT as the result before finishing, so the caller receives that code
     * rather than the default result.
     */
    public void logout() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.alert_expired_message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        HomeActivity.this.setResult(LOGOUT);
                        HomeActivity.this.finish();
                    }
                })
                .show();
    }
}
