/*
 * Reacts to device shakes by starting a shake-triggered recharge request on the fragment, at most
 * once every four seconds. The time of the last accepted shake is stored on the fragment in
 * mShakeLastTime, not in this listener. RowsFragment creates a new listener each time configs
 * load, so the throttle still holds across those replacements.
 */
package br.com.bellalio.minhaoi.fragments;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.UserInfoBean;
import br.com.bellalio.minhaoi.util.LogUtil;

import java.util.Date;

import com.squareup.seismic.ShakeDetector;

class MyShakeDetectorListener implements ShakeDetector.Listener {
	final RowsFragment fragment;  
	private ConfigsBean configUserBean;
	
	public MyShakeDetectorListener(RowsFragment fragment, ConfigsBean configUserBean) {
		super();
		this.fragment = fragment;
		this.configUserBean = configUserBean;
	}
	@Override
	public void hearShake() {
		//check if this fragment is selected
		fragment.isCurrentSelectedFragment();
		// Every fragment that loads configs registers its own detector, so a fragment ignores
		// shakes unless its target is the selected one.
		if(fragment.isCurrentSelectedFragment()) {
			//validation in 4 seconds
	        long currentTime = System.currentTimeMillis();  
	        long timeDiff = currentTime - fragment.mShakeLastTime;  
	        
	        // A stored time of 0 means no shake has been accepted yet. For example, after one
	        // accepted at 10 000 ms, a shake at 13 000 gives a difference of 3000 and is ignored,
	        // while one at 14 500 is accepted.
	        boolean enableAction =  fragment.mShakeLastTime == 0 || timeDiff > 4000;
			LogUtil.debug(RowsFragment.TAG, "SHAKE_TO_RECHARGE Enable Action: "+enableAction);
			LogUtil.debug(RowsFragment.TAG, "SHAKE_TO_RECHARGE [currentTime:] "+new Date(currentTime)
					+" | [lastTime:] "+new Date(fragment.mShakeLastTime));
	        
	        if (enableAction) {
	            // The time is recorded before the checks below, so a shake rejected for lack of a
	            // favorite number or window focus still restarts the four-second window.
	            fragment.mShakeLastTime = currentTime;
		        
		        if(this.configUserBean != null) {
		        	final UserInfoBean userInfoBean = this.configUserBean.userInfo;
		        	if(userInfoBean != null && !TextUtils.isEmpty(userInfoBean.favoriteNumber) && fragment.mActivity != null 
		        				&& fragment.mActivity.hasWindowFocus()) {
		        		
		        		final Vibrator v = (Vibrator) fragment.mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		        		v.vibrate(200); 
		   			   
		        		// Uses the fragment's current mConfigs rather than the configs captured
		        		// here, with the shake flag on and canShowJump off. The favorite number
		        		// checked above becomes the recharge token.
		        		fragment.callLoadRechargeHome(this.fragment.mConfigs, true, false);
		        	}
		        }
	        }
		}			      
	}
}
