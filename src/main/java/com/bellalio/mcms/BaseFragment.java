package com.bellalio.mcms;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bellalio.mcms.home.HomeActivity;

/**
 * Base of the store's fragments: a back-stack name per fragment class, going back to one screen,
 * and ending the store when the session has expired.
 */
public class BaseFragment extends Fragment {

    /**
     * The name under which this fragment's transaction is put on the back stack.
     */
    public String getFragmentIdentifier() {
        return getClass().getName();
    }

    /**
     * Pops the back stack until the fragment of the given class is on top again.
     */
    public void clearFragmentStackExcept(Class<? extends Fragment> fragmentClass) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        while (fm.getBackStackEntryCount() > 0
                && !(fm.findFragmentById(R.id.frame_container) != null
                && fragmentClass.isInstance(fm.findFragmentById(R.id.frame_container)))) {
            fm.popBackStackImmediate();
        }
    }

    /**
     * The session has expired: the store tells the user and closes.
     */
    public void logoutFromApp() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).logout();
        }
    }
}
