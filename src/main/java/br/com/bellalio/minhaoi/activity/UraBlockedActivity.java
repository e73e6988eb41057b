/*
 * Displays the screen_ura layout through the base activity and keeps a reference to the layout
 * holding its call button.
 */
package br.com.bellalio.minhaoi.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;

public class UraBlockedActivity extends BaseActivity {
		
	LinearLayout mLayoutButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.screen_ura);
		loadComponents();
		loadListeners();
	}
	
	private void loadListeners()
	{

		
	}
	
	
	private void loadComponents()
	{
		mLayoutButton = findLinearLayoutById(R.id.ButtonCallLinearLayout);
	}
	
	
	
		
}
