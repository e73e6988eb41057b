/*
 * Callback through which a tab element is handed to whatever navigates to its fragment.
 */
package com.bellalio.mcms.products;

public interface NavigationDelegate<T> {
    void navigateToFragment(T tabElement);
}
