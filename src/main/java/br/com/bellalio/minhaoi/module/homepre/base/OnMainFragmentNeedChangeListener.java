package br.com.bellalio.minhaoi.module.homepre.base;

import androidx.fragment.app.Fragment;

/**
 * Communication between BaseActivity and inner fragments
 */
public interface OnMainFragmentNeedChangeListener {
    /**
     * The host activity implements this so fragments can swap the main content or retitle it.
     */
    void replaceMainFragment(Fragment fragment, boolean addToBackstack);
    void changeTitle(String title);
}
