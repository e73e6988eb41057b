/*
 * Feeds a fixed list of fragments to a view pager, with optional titles kept in a parallel list
 * that is created lazily on the first addPageTitle.
 */
package br.com.bellalio.minhaoi.component.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MOPHomePagerAdapter
        extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> pageTitles;

    public MOPHomePagerAdapter( FragmentManager fm, List<Fragment> fragments ) {
        super( fm );
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem( int position ) {
        return fragments.get( position );
    }

    @Override
    public CharSequence getPageTitle( int position ) {
        // Titles are matched by position, so they must be added in fragment order; with no titles
        // every page gets an empty title.
        if ( pageTitles == null || pageTitles.isEmpty() ) return "";
        return pageTitles.get( position );
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addPageTitle( String title ) {
        if ( pageTitles == null ) {
            pageTitles = new ArrayList<>();
        }
        pageTitles.add( title );
    }
}
