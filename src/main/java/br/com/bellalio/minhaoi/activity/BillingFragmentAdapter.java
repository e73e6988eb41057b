package br.com.bellalio.minhaoi.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;

import br.com.bellalio.minhaoi.fragments.RowsFragment;
import br.com.bellalio.minhaoi.model.ScreenInfo;

import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Pages are identified by their target string and added next to the current page as the user
 * navigates.
 */
public class BillingFragmentAdapter extends FragmentPagerAdapter implements Serializable{
	
	private static final long serialVersionUID = 5751169764751370225L; 
	
	ArrayList<ScreenInfo> listScreens = new ArrayList<ScreenInfo>();
	/**
	 * Equals the ten blank pages the constructor puts before the root, so the root sits at index
	 * 10; change both together.
	 */
	public static final int mInitalPos = 10;
	public int  mCurPosition = mInitalPos;
	UnderlinePageIndicator mIndicator; 
	ViewPager mPager;
	
	private final FragmentManager mFragmentManager;
	private final Map<Object, ScreenInfo> mPageInfo = new IdentityHashMap<Object, ScreenInfo>();
	private final Map<ScreenInfo, Long> mPageIds = new IdentityHashMap<ScreenInfo, Long>();
	private long mNextId = 0;

	
	/**
	 * Method that will set the pageIndicator object, so it can be notified when data changes
	 * @param indicator
	 */
	public void setIndicator(UnderlinePageIndicator indicator){
		mIndicator=indicator;
	}
	
	/**
	 * Currently does nothing.
	 * @param target
	 */
	public void deletePagesBeforePosition(String target){
	}
	
	/**
	 * Method that will return the ViewPager index of the page that matches the parameter
	 * @param target String that represents the content we are looking for
	 * @return position in the ViewPager list, or -1 if not found
	 */
	private int findContent(String target){
		for(int i=0; i < listScreens.size();i++){
			ScreenInfo screen=listScreens.get(i);
			// Case-insensitive, first match wins; blank pages never match.
			if(screen!=null && screen.target!=null && screen.target.equalsIgnoreCase(target)){
				return i;
			}

		}
		return -1;
	}


	/**
	 *  Method that will insert a new ScreenInfo Object right after the 2nd parameter position (check for existence of the page before inserting).
	 *  After insertion it notifies all its observers about the new object so they can refresh themselves.
	 * @param contentLink string to be inserted
	 * @param fromWhere position we will use as base to insert the new content
	 * @return boolean that returns TRUE if adding was successful
	 */
	public boolean setNext(String contentLink,int fromWhere){
		// A target already anywhere in the list is rejected, and -1 from a failed lookup returns
		// false.
		if(fromWhere>=0 && findContent(contentLink)==-1){
			ScreenInfo info = new ScreenInfo();
			info.target = contentLink;
			// fromWhere+1 may not exceed the list size. Later pages shift by one, but mCurPosition
			// is not adjusted.
			listScreens.add(fromWhere+1, info);
			notifyDataSetChanged();
			if(mIndicator!=null){
				mIndicator.notifyDataSetChanged();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Method that is the same as setNext, but in this one you set the 1st parameter right after the page given by the 2nd one, instead of the current page
	 * @param contentToSet link to be set
	 * @param backTo 
	 */
	public boolean setNextBackContent(String contentToSet, String backTo){
		return setNext(contentToSet, findContent(backTo));
	}
	/**
	 * Method that will insert a new ScreenInfo in as the next page according to the current position
	 * @param contentToSet
	 */
	public boolean setNextContent(String contentToSet){
		return setNext(contentToSet, mCurPosition);
	}
	
	
	/**
	 * Method that will replace the page before the given position (2nd parameter) with the given link (1st parameter)
	 * @param contentLink
	 * @param fromWhere
	 */
	public boolean setPrevious(String contentLink, int fromWhere){
		// Needs fromWhere of at least 1. The page before is replaced, not inserted, so indices
		// stay unchanged; this is how the blank pages before the root get filled.
		if(fromWhere >= 0 && !"".equals(contentLink) && findContent(contentLink)==-1 && (fromWhere-1) >=0){
			ScreenInfo info = new ScreenInfo();
			info.target = contentLink;
			listScreens.remove(fromWhere-1);
			listScreens.add(fromWhere-1, info);
			notifyDataSetChanged();
			if(mIndicator!=null){
				mIndicator.notifyDataSetChanged();
			}
			return true;
		}
		return false;
	}
	

	
	/**
	 * Method that is the same as the above (setPrevious), but with the difference here that you choose the page to link from (2nd parameter) instead current one
	 * @param contentToSet
	 * @param backTo
	 */
	public boolean setPreviousBackContent(String contentToSet, String backTo){
		return setPrevious(contentToSet, findContent(backTo));
	}

	
	/**
	 * Method that is used to add a previous page according to current one.
	 * @param contentToSet
	 */
	public boolean setPreviousContent(String contentToSet){
		return setPrevious(contentToSet, mCurPosition);

	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Blank pages have a null title.
		return listScreens.get(position).target;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
    {
		// The fragment is removed through its own manager; commit runs asynchronously.
		mPageInfo.remove(object);
		FragmentManager manager = ((Fragment) object).getFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.remove((Fragment) object);
        trans.commit();
    }
	
	/**
	 * Creates a BillingFragmentAdapter with ten empty pages followed by the root page
	 * @param fm FragmentManager used by the hosting fragment
	 * @param rootPage root page
	 */
	public BillingFragmentAdapter(FragmentManager fm, String rootPage) {
		super(fm);
		mFragmentManager = fm;
		// The list is still empty here, so this is always -1 and the padding is always added.
		int target=findContent(rootPage);
		if(target==-1){//Added root page
			for(int i=0;i<10;i++){
				ScreenInfo winfo=new ScreenInfo();
				listScreens.add(winfo);
			}
			ScreenInfo info = new ScreenInfo();
			info.target = rootPage;
			listScreens.add(info);
		}
	}


	@Override
	public int getCount() {
		return listScreens.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		Bundle args=new Bundle();
		args.clear();
		
		// Pages with a target get the URL plus references to this adapter and indicator; blank
		// pages get a fragment with no arguments.
		if( listScreens.get(position)!=null && listScreens.get(position).target!=null ){
			args.putString("targetUrl", listScreens.get(position).target);
			args.putBoolean("internalViewPager", true);
			fragment=RowsFragment.newInstance();
			fragment.setArguments(args);
			((RowsFragment)fragment).mAdapter=this;
			((RowsFragment)fragment).mIndicator=mIndicator;
		}
		else{
			fragment=RowsFragment.newInstance();
		}
		mPageInfo.put(fragment, listScreens.get(position));
		
		return fragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Keeps the shown page so setNextContent and setPreviousContent work relative to it.
		mCurPosition = position;
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public long getItemId(int position) {
		ScreenInfo info = listScreens.get(position);
		Long id = mPageIds.get(info);
		if(id == null){
			id = mNextId++;
			mPageIds.put(info, id);
		}
		return id;
	}

	@Override
	public int getItemPosition(Object object) {
		ScreenInfo info = mPageInfo.get(object);
		for(int i=0; i < listScreens.size(); i++){
			if(info != null && listScreens.get(i) == info){
				return i;
			}
		}
		return POSITION_NONE;
	}
	
}
