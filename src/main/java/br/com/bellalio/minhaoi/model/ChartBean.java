/*
 * Holds donut-chart data, made of a total label and amount plus a list of DataChartBean slices,
 * either parsed from JSON or given directly. createChart turns the slice amounts and labels into
 * one category series, colours the slices by index from a fixed palette, and sets up a
 * non-interactive doughnut renderer through AChartEngine. getView caches that chart view in
 * mChartView and reuses it across calls. Under the chart, getView lists one legend row per slice.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.bellalio.rowslibrary.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartBean implements Serializable {

	private static final long serialVersionUID = -6180264024861372163L;
	
	public String labelTotal;
	public int amountTotal;	
	public ArrayList<DataChartBean> datas;
	/**
	 * Cached chart view. Once it exists, later getView calls reuse it, so changes to datas after
	 * the first build do not reach the chart.
	 */
	private GraphicalView mChartView;
	
	public ChartBean(String labelTotal, int amountTotal, ArrayList<DataChartBean> datas) {
		this.labelTotal = labelTotal;
		this.amountTotal = amountTotal;
		this.datas = datas;
	}	
	
	public ChartBean(JSONObject jsonChart) throws JSONException {
		// The total's label and amount are read only when a "total" key exists, and they are then
		// taken from the top level of jsonChart, not from inside "total".
		if (jsonChart.has("total")) {
			if (jsonChart.has("label"))
				labelTotal = jsonChart.getString("label");
			
			if (jsonChart.has("amount"))
				amountTotal = jsonChart.getInt("amount");
		}
		
		if (jsonChart.has("datas")) {
			datas = new ArrayList<DataChartBean>();
			
			// Any array entry that is not an object makes getJSONObject throw, which aborts the
			// whole constructor.
			JSONArray jDatas = jsonChart.getJSONArray("datas");
			for(int i = 0; i < jDatas.length(); i++) {
				DataChartBean data = new DataChartBean(jDatas.getJSONObject(i));
				datas.add(data);
			}
			
			datas.trimToSize();
		}
	}
	
	public View getView(Context context) {
		View view = null;
		
		// Returns null when there is no context or no slices, so an empty "datas" array gives no
		// view.
		if (context != null && datas != null && !datas.isEmpty()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			view = inflater.inflate(R.layout.comp_row_donut_chart, null);
			
			// The chart view is created once and cached. Later calls move the cached view into the new layout and repaint it.
			LinearLayout mLayoutChart = (LinearLayout) view.findViewById(R.id.compDonutChartRow_chartLinearLayout);
			if (mChartView == null) {
				mChartView = createChart(context);
				mChartView.setClickable(false);
			} else {
				// A view can have only one parent, and adding it while it is still attached to an
				// earlier layout would throw IllegalStateException, so it is detached first.
				if (mChartView.getParent() instanceof ViewGroup)
					((ViewGroup) mChartView.getParent()).removeView(mChartView);
				mChartView.repaint();
			}
			mLayoutChart.addView(mChartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			
			LinearLayout mLayoutLabels = (LinearLayout) view.findViewById(R.id.compDonutChartRow_labelsLinearLayout);
			if (mLayoutLabels != null) {	
				// The legend rows follow the order of datas, the same order in which createChart
				// assigns the colours.
				for (DataChartBean data : datas) {
					View mView = data.getView(context);
					if (mView != null)
						mLayoutLabels.addView(mView);
				}
			}
		}
		
		return view;
	}
	
	/**
	 * Needs datas to be non-null, which getView checks first. A null entry leaves its value 0 and
	 * its label null.
	 */
	public GraphicalView createChart(Context context) {
		double[] valores = new double[datas.size()];
		String[] labels = new String[datas.size()];
		for(int i = 0 ; i < datas.size(); i++) {
			if (datas.get(i) != null) {
				valores[i] = datas.get(i).amount;
				labels[i] = datas.get(i).label;
			}
		}
		
		List<double[]> values = new ArrayList<double[]>();
		values.add(valores);
		
		List<String[]> titles = new ArrayList<String[]>();
		titles.add(labels);

		
		// Seven colours, repeated so each slice gets its own series renderer, applied by index.
		int[] colors = new int[] {
				Color.parseColor("#06C8D2"),
				Color.parseColor("#FB47A8"),
				Color.parseColor("#009D3D"),
				Color.parseColor("#5AD2A2"),
				Color.parseColor("#F9CA74"),
				Color.parseColor("#774BA5"),
				Color.parseColor("#F2B81E") };
		
		// Example: with 9 slices, slices 7 and 8 reuse palette colours 0 and 1 through the modulo.
		int[] sliceColors = new int[datas.size()];
		for (int i = 0; i < sliceColors.length; i++)
			sliceColors[i] = colors[i % colors.length];
		
		DefaultRenderer renderer = buildCategoryRenderer(sliceColors);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setLabelsColor(Color.TRANSPARENT);
		renderer.setZoomEnabled(false);
		renderer.setPanEnabled(false);
		renderer.setShowLabels(false);
		renderer.setClickEnabled(false);
		renderer.setScale(1.1f);
		
		// The renderer hides labels and legend and turns off zoom, pan and clicks, so the chart is
		// static.
		return ChartFactory.getDoughnutChartView(context, buildMultipleCategoryDataset("Minha Oi", titles, values), renderer);
	}

	/**
	 * Adds one category per pair of arrays in titles and values, matched by index k, each with an
	 * empty category name. createChart passes one pair, so the doughnut has a single ring.
	 */
	protected MultipleCategorySeries buildMultipleCategoryDataset(String title,
			List<String[]> titles, List<double[]> values) {
		MultipleCategorySeries series = new MultipleCategorySeries(title);
		int k = 0;
		for (double[] value : values) {
			series.add("", titles.get(k), value);
			k++;
		}
		return series;
	}

	/**
	 * Builds a category renderer to use the provided colors.
	 * 
	 * @param colors
	 *            the colors
	 * @return the category renderer
	 */
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		// Zero margins and a start angle of 270 degrees. Each colour gets its own
		// SimpleSeriesRenderer, and they are added in slice order.
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setMargins(new int[]{0, 0, 0, 0});
		renderer.setInScroll(false);
        renderer.setShowLegend(false);
        renderer.setStartAngle(270);
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

}
