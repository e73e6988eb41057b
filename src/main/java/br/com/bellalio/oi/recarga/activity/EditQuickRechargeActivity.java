/*
 * Lets the user pick which past recharges are marked as favorites, up to a limit, and saves that
 * choice through an HTTP call. loadComponents clones each bean from HomeBeanDataUtil's history
 * into mListRechargeBeanTemp and counts the favorites. The adapter draws rows from that copy, and
 * each checkbox change updates the flag and favoritesQtde, then redraws every row so it can be
 * enabled or disabled against maxFavorites. Confirm sends only the flagged beans via
 * RechargeHttpDelegate behind a cancellable progress dialog. This activity is also the response
 * listener: success stores the edited copy back into HomeBeanDataUtil and closes, each error path
 * dismisses the dialog and hands over to BaseActivity.onError, and callback() resends the current
 * selection.
 */
package br.com.bellalio.oi.recarga.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.RechargeBean.FavoriteRechargeBean;
import br.com.bellalio.oi.recarga.model.RechargeHistoryListBean;
import br.com.bellalio.oi.recarga.util.LogUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpRequestBase;

public class EditQuickRechargeActivity extends BaseActivity implements IActivity, HttpResponseStatusListener, ErrorCallbackInterface {

   private Button mBtnConfirm, mBtnCancel;
   private ProgressDialog progressDialog;
   /**
    * Last task passed to setTask; the progress dialog's cancel listener cancels it.
    */
   private AsyncTask<HttpRequestBase, Void, HttpData> myTask;
   
   private ListView mListView;
   private MyAdapter mListAdapter;
   private List<FavoriteRechargeBean> mListRechargeBean;
   /**
    * Working copy that the screen edits; the stored history is replaced only in onSuccess.
    */
   private List<FavoriteRechargeBean> mListRechargeBeanTemp;
   /**
    * Number of beans in the working copy flagged favorite; set in loadComponents, then moved by
    * one on each checkbox change.
    */
   private int favoritesQtde = 0;
   /**
    * Upper limit on favorites, shown in textInfo and checked in getView.
    */
   private int maxFavorites = 0;
   private TextView textInfo;
   private RechargeHistoryListBean mRechargeHistoryListBean;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // loadComponents must run before loadListeners, because the listeners are set on the buttons
      // found there.
      super.onCreate(savedInstanceState, R.layout.oirecharge_screen_edit_quick_recharge);
      
      configActionBar();
      loadComponents();
      loadListeners();
   }

   @Override
   public void loadComponents() {
      mBtnConfirm = findButtonById(R.id.screenEditQuickRecharge_buttonConfirm);
      mBtnCancel = findButtonById(R.id.screenEditQuickRecharge_buttonCancel);
      mListRechargeBean = HomeBeanDataUtil.getRechargeHistoryList();
      // Each entry is a clone, so toggling favorite on it changes the clone's field, not the bean
      // in the stored list.
      mListRechargeBeanTemp = new ArrayList<FavoriteRechargeBean>(mListRechargeBean.size());
      for (FavoriteRechargeBean favoriteRechargeBean : mListRechargeBean) {
    	  mListRechargeBeanTemp.add(favoriteRechargeBean.clone());
    	  if (favoriteRechargeBean.favorite) {
    		  this.favoritesQtde++;
    	  }
      }
      maxFavorites = HomeBeanDataUtil.getRechargeHistoryListMaxSize();
      textInfo = findTextViewById(R.id.screenEditQuickRecharge_textInfo);
      // The limit fills the string's placeholder; a limit of 3 shows 3 in the info text.
      textInfo.setText(getString(R.string.OiRecharge_editQuickRecharge_text, maxFavorites));
      mListView =  (ListView) findViewById(R.id.screenEditQuickRecharge_listView);
      mListAdapter = new MyAdapter();
      mListView.setAdapter(mListAdapter);
   }
   
   protected class MyAdapter extends BaseAdapter {

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
    	   // convertView is not used; a new row is inflated on each call, so every row gets fresh
    	   // views and listeners bound to its own position.
    	   final FavoriteRechargeBean rechargeBean = mListRechargeBeanTemp.get(position);
    	   LogUtil.debug("----", "position: " + position + " status: " + rechargeBean.favorite);
           View view = View.inflate(EditQuickRechargeActivity.this, R.layout.oirecharge_comp_list_item_edit_quick_recharge, null);
           
           final ViewHolder holder = new ViewHolder();
           holder.phone = (TextView) view.findViewById(R.id.compListItemEditQuickRecharge_textPhone);
           holder.amount = (TextView) view.findViewById(R.id.compListItemEditQuickRecharge_textAmount);
           holder.cardType = (TextView) view.findViewById(R.id.compListItemEditQuickRecharge_textCardType);
           holder.checkBox = (CheckBox) view.findViewById(R.id.compListItemEditQuickRecharge_checkbox);
           holder.viewWhite = view.findViewById(R.id.compListItemEditQuickRecharge_viewWhite);
           view.setTag(holder);
           
           holder.phone.setText(UIFormatterUtils.getMsisdnFormatted(rechargeBean.prePaid));
           holder.amount.setText(UIFormatterUtils.formatCurrency(rechargeBean.amount.value, rechargeBean.amount.currency));
           holder.cardType.setText(UIFormatterUtils.CARD_LABEL_MAP.get(rechargeBean.creditCard.cardLabel));
           holder.checkBox.setChecked(rechargeBean.favorite);
           
           // Only the first row hides viewWhite.
           if (position == 0) {
        	   holder.viewWhite.setVisibility(View.GONE);
           }
           
           // With max 3 and count 3, every unchecked row is disabled while checked rows stay
           // usable so one can be unchecked; that drops the count to 2 and the redraw enables all
           // rows. A favorite row at count equal to max matches neither branch and keeps its
           // inflated state.
           LogUtil.debug("----", "favoritesQtde: " + favoritesQtde);
           // Once the favorites limit is reached, rows that are not favorites can no longer be selected
           if (favoritesQtde == maxFavorites && !rechargeBean.favorite) {
        	   view.setEnabled(false);
        	   holder.phone.setEnabled(false);
         	   holder.amount.setEnabled(false);
         	   holder.cardType.setEnabled(false);
               holder.checkBox.setEnabled(false);
           } else if (favoritesQtde < maxFavorites) {
        	   // Below the limit every row, checked or not, is enabled.
        	   view.setEnabled(true);
        	   holder.phone.setEnabled(true);
         	   holder.amount.setEnabled(true);
         	   holder.cardType.setEnabled(true);
               holder.checkBox.setEnabled(true);
           }
           
    	    // The listener is attached after setChecked above, so setting the initial state does
    	    // not run onCheckedChanged and does not change favoritesQtde.
    	    setCheckboxAction(position, holder);
    	    setAction(view, holder, position);

           return view;
       }

       @Override
       public long getItemId(int position) {
           return position;
       }

       @Override
       public Object getItem(int position) {
           // getView reads mListRechargeBeanTemp directly by position, so no item object is
           // returned.
           return null;
       }

       @Override
       public int getCount() {
           return mListRechargeBeanTemp.size();
       }
   }

   static class ViewHolder {
	   TextView phone, amount, cardType;
	   CheckBox checkBox;
	   View viewWhite;
   }
   
	public void setAction(View convertView, final ViewHolder holder, final int position) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping anywhere on the row flips the checkbox, which fires the listener from
				// setCheckboxAction to update the bean and the count.
				holder.checkBox.setChecked(!holder.checkBox.isChecked());
			}
		});
	}
	
    public void setCheckboxAction(final int position, final ViewHolder holder) {
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// CompoundButton calls this only on a real state change, so each call moves
				// favoritesQtde by exactly one.
				if (!isChecked) {
					mListRechargeBeanTemp.get(position).favorite = false;
					favoritesQtde = favoritesQtde - 1;
				} else if (isChecked) {
					mListRechargeBeanTemp.get(position).favorite = true;
					favoritesQtde = favoritesQtde + 1;
				}

				// Redraws every row so each re-checks the limit, not only the row that changed.
				mListAdapter.notifyDataSetChanged();
				
                LogUtil.debug("----setAction", "position: " + position + " status: " + mListRechargeBeanTemp.get(position).favorite);
			}
		});
	}

   
   @Override
   public void loadListeners() {
      mBtnConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
					executeAction();
         }
      });
      mBtnCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
         // Closes without saving; the stored history keeps its old favorites.
         finish();
         }
      });
   }

   public void executeAction() {
	   mRechargeHistoryListBean = new RechargeHistoryListBean();
	   // Only flagged beans go into the request; five rows with two checked send a list of two.
	   List<FavoriteRechargeBean> listFavoriteRecharges = new ArrayList<FavoriteRechargeBean>();
       for (final FavoriteRechargeBean rechargeBean : mListRechargeBeanTemp) {
			if (rechargeBean.favorite) {
				listFavoriteRecharges.add(rechargeBean);
			}
		}
       mRechargeHistoryListBean.favoriteRechargeList = listFavoriteRecharges;
       RechargeHttpDelegate delegate = new RechargeHttpDelegate(EditQuickRechargeActivity.this, getApplicationContext());
       delegate.favoriteRecharges(mRechargeHistoryListBean);

       // The dialog is cancelable; cancelling it stops myTask if one was set and is not already
       // cancelled.
       progressDialog = ProgressDialog.show(EditQuickRechargeActivity.this, "", getString(R.string.OiRecharge_msg_dialogSavingChanges), true, true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (myTask != null && !myTask.isCancelled()) {
					myTask.cancel(true);
				}
			}
		});
   }

   @Override
   public void onSuccess(Object object) {
      progressDialog.dismiss();
      // Stores the whole working copy, favorites and non-favorites with their new flags, not only
      // the list that was sent.
      HomeBeanDataUtil.setRechargeHistoryList(new RechargeHistoryListBean(mListRechargeBeanTemp));
      EditQuickRechargeActivity.this.finish();
   }
  
   @Override
   public void onRedirect(Object object) { }

   @Override   
   public void onClientError(Object object) {
	   // Client, server and generic errors all share the one path through onError.
	   onError(object);
   }

   @Override   
   public void onServerError(Object object) {
	   onError(object);
   }   
   
   @Override   
   public void onGenericError(Object object) {
	   onError(object);
   }   
	
   @Override	
   public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		myTask = task;
   }   
	
   @Override	
   public void onError(Object object) {
	   // This dismisses the dialog created in executeAction, so onError expects executeAction to
	   // have run first.
	   progressDialog.dismiss();
	   super.onError(this, object, true);
   }

	@Override
	public void callback() {
		// Resends the current selection from mListRechargeBeanTemp, building a new request and a
		// new progress dialog.
		executeAction();
	}
}
