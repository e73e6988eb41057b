/*
 * Same structure as the no-connection screen, with a different layout and button. The confirm
 * button triggers the inherited executeAction(View). The progress dialog is indeterminate and
 * cancelable, and cancelling it cancels the inherited myTask when that task is still running.
 */
package br.com.bellalio.oi.recarga.activity.error;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.api.LoadHomeBaseActivity;

/**
 * 
 * The screen to display information for service unavailable.
 *
 */
public class OutServiceActivity extends LoadHomeBaseActivity {

	/** Progress Components */
	private ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_out_service);
		
		findButtonById(R.id.screenOutService_buttonConfirm).setOnClickListener(
			new View.OnClickListener() {			
				@Override
				public void onClick(View v){
					executeAction(v);
				}
			}
		);
	}

	@Override
	public void dismissProgress(){
		// Relies on showProgressLoad having created the dialog earlier.
		progressDialog.dismiss();
	}
	
	@Override
	public void showProgressLoad() {
		//Show progress bar
		progressDialog = ProgressDialog.show(this, "", getString(R.string.OiRecharge_msg_dialogSending), true, true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				//Cancel AsyncTask if it still running
				if(myTask != null){
					if(!myTask.isCancelled()){
						myTask.cancel(true);
					}
				}
			}
		});
	}
}
