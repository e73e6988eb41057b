/*
 * Lists promotional plans for the user's phone lines and signs the plan that is tapped. onCreate
 * parses the "terminals" JSON extra into one PromotionBean per plan, shows them through
 * AdapterListView, and on a click sends the cleaned line number and plan code through
 * AppHttpFacade. SignPromotionListener then opens InternalActivity with the response body, whether
 * the call succeeded or failed.
 */
package br.com.bellalio.minhaoi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.http.facade.AppHttpFacade;
import br.com.bellalio.minhaoi.model.PromotionBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;

public class PromotionalListActivity extends BaseActivity {

	Context mContext;

	/**
	 * Plans of all lines flattened in JSON order; filled once in onCreate and shared with the
	 * adapter.
	 */
	List<PromotionBean> plansList = new ArrayList<PromotionBean>();

	public static class AdapterListView extends BaseAdapter {
		private List itens;
		final PromotionalListActivity promotionalListActivity;

		public AdapterListView(PromotionalListActivity promotionalListActivity, Context context,
				List itens) {
			super();
			this.promotionalListActivity = promotionalListActivity;
			this.itens = itens;
		}

		public int getCount() {
			return itens.size();
		}

		public PromotionBean getItem(int position) {
			return (PromotionBean)itens.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row on every call, ignoring convertView, and shows only the plan's
		 * promotional text.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			PromotionBean p = getItem(position);

			View v = promotionalListActivity.getLayoutInflater().inflate(  R.layout.list_item1, parent, false);
			TextView text = (TextView) v.findViewById(R.id.text1);
			text.setText(p.promotionalText);

			return v;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.promotional_list);
		mContext = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		String strJsonTerminals = bundle.getString("terminals");
		strJsonTerminals.toString();

		final ListView lvPromotional = (ListView) findViewById(R.id.lvPromotional);

		JSONArray plans;
		JSONArray arrayTerminal;
		JSONObject objTerminal;

		// pegando os dados do adapter
		try {
			// Expects an object whose "terminals" array holds objects with a "number" and a
			// "plans" array of objects with text and code; two lines with three and one plans give
			// four rows. On a JSON error the trace is printed and the rows parsed up to that point
			// are kept.
			JSONObject obj = new JSONObject(strJsonTerminals);
            arrayTerminal = obj.getJSONArray("terminals");

			for(int i = 0; i < arrayTerminal.length(); i++){
				objTerminal=(JSONObject) arrayTerminal.get(i);
                plans = objTerminal.getJSONArray("plans");

				for (int j = 0; j < plans.length(); j++) {
					plansList.add(new PromotionBean(objTerminal.getString("number"),
							plans.getJSONObject(j).getString("text"),
							plans.getJSONObject(j).getInt("code")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AdapterListView adapterLV1 = new AdapterListView(this, this, plansList);
		lvPromotional.setAdapter(adapterLV1);
		lvPromotional.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PromotionBean obj = (PromotionBean) lvPromotional.getItemAtPosition(position);

				AppHttpFacade facade = new AppHttpFacade(new SignPromotionListener(PromotionalListActivity.this), mContext);
				// Parentheses, hyphens and spaces are stripped from the number before sending, so
				// "(12) 3456-7890" becomes "1234567890".
				facade.SignPromotion(obj.number.replace("(", "").replace(")", "").replace("-", "").replace(" ","").trim(), obj.code);
			}
		});
	}

	static class SignPromotionListener implements SimpleHttpResponseStatusListener {
		final PromotionalListActivity promotionalListActivity;

		SignPromotionListener(PromotionalListActivity promotionalListActivity) {
			this.promotionalListActivity = promotionalListActivity;
		}

		/**
		 * A generic error and a success are handled the same way: the response data is passed to
		 * InternalActivity as "json".
		 */
		public void onGenericError(Object response) {
			Intent intentInternal = new Intent(promotionalListActivity.mContext, InternalActivity.class);
			intentInternal.putExtra("json", ((HttpData)response).data);
			promotionalListActivity.startActivity(intentInternal);
		}

		public void onSuccess(Object response) {
			Intent intentInternal = new Intent(promotionalListActivity.mContext, InternalActivity.class);
			intentInternal.putExtra("json", ((HttpData)response).data);
			promotionalListActivity.startActivity(intentInternal);
		}

		/**
		 * The task handle is not kept.
		 */
		public void setTask(
				AsyncTask<HttpRequestBase, Void, HttpData> task) {
		}
	}
}
