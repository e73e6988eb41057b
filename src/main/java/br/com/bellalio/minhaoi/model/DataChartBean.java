package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Models one donut-chart slice, a label and an integer amount, parsed from JSON or given directly.
 * ChartBean reads both fields to size and name the slice, and getView builds the matching legend
 * row that shows the label and the amount.
 */
public class DataChartBean implements Serializable {

	private static final long serialVersionUID = 3243594859615052046L;

	public String label;	
	public int amount;
	
	public DataChartBean(String label, int amount) {
		this.label = label;
		this.amount = amount;
	}
	
	/**
	 * Missing keys leave label null and amount 0; getInt throws JSONException when "amount" cannot
	 * be read as an int.
	 */
	public DataChartBean(JSONObject jsonData) throws JSONException {
		if (jsonData.has("label"))
			label = jsonData.getString("label");
		
		if (jsonData.has("amount"))
			amount = jsonData.getInt("amount");
	}
	
	public View getView(Context context) {
		View view = null;
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_donut_chart_item, null);
			
			TextView mTextLabel1 = (TextView) view.findViewById(R.id.compDonutChartItem_label1TextView);
			if (mTextLabel1 != null)
				mTextLabel1.setText(label);
			
			TextView mTextLabel2 = (TextView) view.findViewById(R.id.compDonutChartItem_label2TextView);
			// String.valueOf is needed because setText with an int would treat it as a resource
			// id.
			if (mTextLabel2 != null)
				mTextLabel2.setText(String.valueOf(amount));
		}
		return view;
	}
}
