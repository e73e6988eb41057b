/*
 * Empty androidx Fragment subclass that adds no fields or behavior of its own.
 */
package br.com.bellalio.oi.recarga.fragment.api;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
