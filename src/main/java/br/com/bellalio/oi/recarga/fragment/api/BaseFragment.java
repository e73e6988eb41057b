package br.com.bellalio.oi.recarga.fragment.api;

import android.support.v4.app.Fragment;

/**
 * Declares no members, so it behaves exactly like the support-library Fragment.
 */
public class BaseFragment extends Fragment {
}
