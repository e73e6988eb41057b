/*
 * Reports a screen name to analytics each time a ViewPager page is selected. insert registers the
 * listener and posts onInsertPost, which lifts the block and reports the current page once the
 * pager has settled; selections made before that are ignored. Subclasses map positions to
 * fragments and deliver the name, and Default does the mapping from a list.
 */
package br.com.bellalio.minhaoi.util

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

abstract class ViewPagerAnalyticsOnPageChangeListener : ViewPager.OnPageChangeListener {

    /**
     * Stays true until the posted onInsertPost runs, so page selections made while the pager is
     * being set up report no screen.
     */
    var preventScreenNameUntilInsert = true

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        if (!preventScreenNameUntilInsert) {

            setScreenName(AnalyticsWrapper.getScreenName(getFragmentForPosition(position)))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    abstract fun getFragmentForPosition(position: Int): Fragment

    abstract fun setScreenName(screenName: String)

    fun insert(pager: ViewPager): ViewPagerAnalyticsOnPageChangeListener {

        pager.addOnPageChangeListener(this)

        pager.post {

            onInsertPost(pager)
        }

        return this
    }

    open fun onInsertPost(pager: ViewPager) {

        preventScreenNameUntilInsert = false

        onPageSelected(pager.currentItem)
    }

    abstract class Default(fragments: List<Fragment>) : ViewPagerAnalyticsOnPageChangeListener() {

        private val fragments: List<Fragment> = fragments

        /**
         * The position must be inside the list; otherwise this throws IndexOutOfBoundsException.
         */
        override fun getFragmentForPosition(position: Int): Fragment = fragments[position]
    }
}
