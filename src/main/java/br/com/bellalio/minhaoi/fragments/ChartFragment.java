/*
 * Builds an animated vertical bar chart from a JSON string passed in the fragment arguments under
 * "json". onCreateView parses the Y axis into label TextViews, largest value first, and the X axis
 * into one bar column plus one bottom label per series, each bar starting with zero height.
 * Drawing waits for layout: onResume attaches a global layout listener that, once rootY has a
 * usable height, posts drawChart. drawChart reads the measured sizes to space labels, add
 * gridlines, scale and animate each bar against the largest Y value, attach tooltips and place the
 * average line. onPause detaches the listener.
 */
package br.com.bellalio.minhaoi.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.android.framework.util.ScreenSizeUtil;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.XAxysItem;
import br.com.bellalio.minhaoi.model.YAxysItem;
import br.com.bellalio.minhaoi.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartFragment extends Fragment {

    /**
     * The title argument is not read; the chart only appears if the caller sets a "json" string in
     * the arguments before the view is created.
     */
    public static ChartFragment newInstance(String title) {
        return new ChartFragment();
    }
    
    View view;
    
    LinearLayout rootY;
    LinearLayout relativeLayoutBottom;
    LinearLayout chartBackgroundArea;
    LinearLayout chartArea;
    RelativeLayout chartRootArea;
    
    TextView averageValueText;
    TextView tv1;
    
    View tooltipLayout;
    
    /**
     * Y-axis labels in descending value order, so index 0 is the top label and the last is the
     * bottom one; drawChart reads their measured heights.
     */
    ArrayList<TextView> mTextViewList = new ArrayList<TextView>();
    /**
     * Bottom labels; this list, mLayoutList and xValuesList share one index per series, which
     * drawChart relies on when hiding columns and matching labels to bars.
     */
    ArrayList<TextView> mTextLegendXAxysList = new ArrayList<TextView>();
    ArrayList<LinearLayout> mLayoutList = new ArrayList<LinearLayout>();
    
    int tamanhoY;
    int tamanhoChartY;
    float distanciaCalculada;
    int tamanhoChartX = 0;
    
    
    int firstLabelMiddle;
    int lastLabelMiddle = 0;
    
    /**
     * Set once drawChart has been posted, so later layout passes do not post it again, including
     * those caused by the views drawChart adds; only onCreateView resets it.
     */
    boolean alreadyDrawabled = false;

    int marginChartTop;
    int marginChartBottom;
    int marginBarLeft;
    int marginBottomChart;
    
    /**
     * Lower bound in pixels for any bar height, also used to lift a tooltip above its bar's
     * centre.
     */
    int heightMinBar = 0;
    
    /**
     * Sum of the first value of each series; each hidden column subtracts its value, so it ends as
     * the sum of the shown bars and feeds the average line.
     */
    float totalValues = 0f;

    JSONObject jsonChart; 
    ArrayList<YAxysItem> yValuesList = new ArrayList<YAxysItem>();
    ArrayList<XAxysItem> xValuesList = new ArrayList<XAxysItem>();
    
    /**
     * Largest Y-axis value, the top of the scale: a bar with this value fills the chart height. It
     * starts at 0, so if every Y value is negative it stays 0.
     */
    float maxYValue = 0f;
    float mAverage = 0f;
    
    int countRedraw = 0;
    
    public ChartFragment() {
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    
    /**
     * Sets v's height to 0 and makes it visible, then animates the height from its earlier
     * measured height up to that plus height over 700 ms on a decelerating curve. Each frame
     * writes the height straight into the layout params and requests a layout, which is why
     * willChangeBounds returns true. The animation is started here and also returned.
     */
    public static Animation expand(final View v, int height) {
        
        final int initHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        
        v.setVisibility(View.VISIBLE);
        Animation mAnimation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int newHeight = (int) (height * interpolatedTime) + initHeight;
                v.getLayoutParams().height = newHeight;
                v.requestLayout();
            }
    
            public boolean willChangeBounds() {
                return true;
            }
        };
    
        mAnimation.setDuration(700);
        mAnimation.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(mAnimation);
        
        return mAnimation;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Reset so the new view hierarchy gets drawn once its layout settles.
        alreadyDrawabled = false;
        
        LogUtil.debug("ChartFragment", "onCreateView do CHARTFRAGMENT");
        view = inflater.inflate(R.layout.screen_chart, container, false);
                
        rootY = (LinearLayout) view.findViewById(R.id.rootYLayout);
        chartBackgroundArea = (LinearLayout) view.findViewById(R.id.chartBackgroundLayout);
        chartArea = (LinearLayout) view.findViewById(R.id.chartLayout);
        chartRootArea = (RelativeLayout) view.findViewById(R.id.chartRootLayout);
        relativeLayoutBottom = (LinearLayout) view.findViewById(R.id.relativeLayoutBottom);
        averageValueText = (TextView) view.findViewById(R.id.averageValueText);

        Resources res = getResources();
        marginChartTop = (int) res.getDimension(R.dimen.marginChartTop);
        marginChartBottom = (int) res.getDimension(R.dimen.marginChartBottom);
        marginBarLeft = (int) res.getDimension(R.dimen.marginBarLeft);
        heightMinBar = (int) res.getDimension(R.dimen.heightMinBar);

        
        // The fragment instance can outlive its views, so the label, column and value lists are
        // cleared; otherwise indexes would point at views from an earlier hierarchy and the sum
        // and maximum would carry over.
        mTextViewList.clear();
        mTextLegendXAxysList.clear();
        mLayoutList.clear();
        yValuesList.clear();
        xValuesList.clear();
        maxYValue = 0f;
        totalValues = 0f;
        // Order matters: Y labels first, as they fill maxYValue, then X columns, then the average
        // label. A parse error is logged and the view is still returned, holding whatever was
        // added before the failure.
        if (getArguments() != null && getArguments().containsKey("json")) {
            try {
                jsonChart = new JSONObject(getArguments().getString("json"));
                populateYAxysLabels();
                populateXAxys();
                getAvarageLine(jsonChart);
            } catch (JSONException e) {
                jsonChart = null;
                LogUtil.error("ChartFragment", "erro ao converter json", e);
            }catch (Exception e) {
                jsonChart = null;
                LogUtil.error("ChartFragment", "erro genérico ao converter json", e);
            }
        }

        return view;
    }

    /**
     * Reads yaxis.serieInfos into yValuesList, tracking the largest value in maxYValue, then sorts
     * the list by value, highest first, so the first label added to rootY is the top of the scale.
     * Missing keys leave the list empty; an entry without label or value throws JSONException.
     */
    private void getYValuesFromJson(JSONObject json) throws JSONException {
        if (json.has("yaxis")) {
            JSONObject jsonYAxys = json.getJSONObject("yaxis");
            if (jsonYAxys.has("serieInfos")) {
                JSONArray jYAxysArray = jsonYAxys.getJSONArray("serieInfos");
                for (int i = 0; i < jYAxysArray.length(); i++) {
                    JSONObject jYAxysValue = jYAxysArray.getJSONObject(i);
                    String label = jYAxysValue.getString("label");
                    float value = getFloatFromString(jYAxysValue.getString("value"));
                    yValuesList.add(new YAxysItem(label, value));
                    if (value >= maxYValue) {
                        maxYValue = value;
                    }
                }
                
                Collections.sort(yValuesList, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        YAxysItem i1 = (YAxysItem) o1;
                        YAxysItem i2 = (YAxysItem) o2;
                        if (i1.value < i2.value) {
                            return 1;
                        } else if (i1.value > i2.value) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        } 
    }

    /**
     * For each entry of xaxis.series, keeps the series label and only the first serieInfos item's
     * label and value, adding that value to totalValues. A series with no serieInfos, or an empty
     * one, is skipped, so xValuesList can hold fewer items than there are series.
     */
    private void getXValuesFromJson(JSONObject json) throws JSONException {
        if (json.has("xaxis")) {
            JSONObject jsonXAxys = json.getJSONObject("xaxis");
            if (jsonXAxys.has("series")) {
                JSONArray jXAxysArray = jsonXAxys.getJSONArray("series");
                for (int i = 0; i < jXAxysArray.length() ; i++) {
                    JSONObject jXAxysValue = jXAxysArray.getJSONObject(i);
                    String labelSerie = jXAxysValue.getString("label");
                    if (jXAxysValue.has("serieInfos")) {
                        JSONArray jXAxysValuesArray = jXAxysValue.getJSONArray("serieInfos");
                        if (jXAxysValuesArray.length() > 0) {
                            String label = jXAxysValuesArray.getJSONObject(0).getString("label");
                            float value = getFloatFromString(jXAxysValuesArray.getJSONObject(0).getString("value"));
                            this.totalValues += value;
                            this.xValuesList.add(new XAxysItem(label, value, labelSerie));
                        }
                    }
                }
            }
        } 
        
    }
    
    
    /**
     * Handles one decimal separator: a string containing a dot is parsed as is, otherwise commas
     * become dots, and a string with neither gets ".00" appended. Examples: "2,5" becomes 2.5 and
     * "3" becomes 3.0; null, or text Float.parseFloat rejects, throws NumberFormatException.
     */
    private static float getFloatFromString(String strFloat) {
        if(strFloat == null) {
            throw new NumberFormatException("O parâmetro strFloat não pode ser nulo!");
        }
        
        String value;
        
        if(strFloat.contains(".")) {
            value = strFloat;
        } else if(strFloat.contains(",")) {
            value = strFloat.replace(",", ".");
        } else if(strFloat.contains(",") || strFloat.contains(".")) {
            throw new NumberFormatException("Erro ao tentar tratar o valor de strFloat: '" + strFloat + "'.");
        } else {
            value = strFloat + ".00";
        }
        
        return Float.parseFloat(value);
    }


    /**
     * Shows averageLine.label in averageValueText, or clears the text when the key is absent; the
     * line's position is computed later from the bar values, not from this label.
     */
    private void getAvarageLine(JSONObject json) throws JSONException {
        String avarage = "";
        if (json.has("averageLine")) {
            avarage = json.getJSONObject("averageLine").getString("label");
        }
        averageValueText.setText(avarage);
    }
    
    /**
     * Adds one wrap-content TextView per sorted Y item to rootY; spacing is not set here but in
     * drawChart once the heights are measured.
     */
    private void populateYAxysLabels() throws JSONException {
        getYValuesFromJson(jsonChart);
        for (YAxysItem yItem : yValuesList) {
            TextView tv = new TextView(getActivity().getApplicationContext());
            tv.setText(yItem.label);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextAppearance(getActivity().getApplicationContext(), android.R.style.TextAppearance_Medium_Inverse);
            tv.setTextColor(getResources().getColor(R.color.cinza_escuro));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            
            
            rootY.addView(tv);
            mTextViewList.add(tv);
        }
    }

    /**
     * Builds, per X item, a column filling the chart height with bottom gravity so its bar grows
     * upward from the baseline. The bar starts invisible with zero height and carries the id
     * barChartImageView so drawChart can find it inside the column; the column's left margin is
     * reused for the bottom label.
     */
    private void populateXAxys() throws JSONException {
        getXValuesFromJson(jsonChart);
        for (XAxysItem xItem : xValuesList) {
            LinearLayout lv = new LinearLayout(getActivity().getApplicationContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(marginBarLeft, 0, 0, 0);
            lv.setLayoutParams(layoutParams);
            lv.setGravity(Gravity.BOTTOM);
            
            LinearLayout.LayoutParams layoutParamsBar = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            layoutParamsBar.setMargins(0, 0, 0, 0);

            ImageView img = new ImageView(getActivity().getApplicationContext());
            img.setImageResource(R.drawable.bar);
            img.setLayoutParams(layoutParamsBar);
            img.setScaleType(ImageView.ScaleType.FIT_XY);            
            img.setId(R.id.barChartImageView);
            img.setVisibility(View.INVISIBLE);
            
            lv.addView(img);
            chartArea.addView(lv);
            mLayoutList.add(lv);
            populateXAxysLabels(xItem.serieLabel);
        }
    }
    
    /**
     * Appends a bottom label; drawChart later sets its width and left margin to those of the bar
     * columns so each label sits under its bar.
     */
    private void populateXAxysLabels(String label) {
        TextView tv = new TextView(getActivity().getApplicationContext());
        tv.setText(label);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setIncludeFontPadding(false);
        tv.setTextAppearance(getActivity().getApplicationContext(), android.R.style.TextAppearance_Medium_Inverse);
        tv.setTextColor(getResources().getColor(R.color.cinza_claro));

        relativeLayoutBottom.addView(tv);
        mTextLegendXAxysList.add(tv);
    }


    /**
     * Runs on every layout pass of chartArea's tree while registered, but posts the drawing only
     * once per created view.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
 
        @Override
        public void onGlobalLayout() {
            if (!alreadyDrawabled) {
                LogUtil.debug("ChartFragment", "root top: " + rootY.getTop() + "  bottom: " + rootY.getBottom());
                LogUtil.debug("ChartFragment", "root tamanho: " + (rootY.getBottom() - rootY.getTop()));

                int tamanhoTela = ScreenSizeUtil.getHeight(getActivity());
               
                // Draws only when rootY's measured height lies in (screen height / 2.3, screen
                // height]; on a 1920 px screen, between about 835 and 1920 px. Other passes are
                // ignored until one fits.
                if (rootY.getMeasuredHeight() <= tamanhoTela && rootY.getMeasuredHeight() > tamanhoTela / 2.3) {
                    // drawChart runs 110 ms later on this thread's looper rather than inside the
                    // layout callback; the flag is set at once, so passes within those 110 ms post
                    // nothing more.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(postDraw, 110);
                    alreadyDrawabled = true;
                } 
            }
        }
        
        private Runnable postDraw = new Runnable() {
            
            @Override
            public void run() {
                drawChart();
            }
            
        };
        
        // Builds the chart in order: spaces the Y labels, adds one gridline per label, aligns the
        // background and bar areas with the first and last label centres, scales and animates the
        // bars, then adds the average line. Positions read here come from the layout pass before
        // these changes, since new params apply only on the next pass.
        private void drawChart() {
              tamanhoY = rootY.getBottom() - rootY.getTop();
              tamanhoChartY = chartArea.getBottom() - chartArea.getTop();
              tamanhoChartX = chartArea.getRight() - chartArea.getLeft();
              int i;
              int tamanhoTextViews = 0;
              for (i = 0; i < mTextViewList.size(); i++) {
                  TextView tv = mTextViewList.get(i);
                  // Half heights use integer division, so a 41 px label gives 20. With only one
                  // label, lastLabelMiddle is not set by this loop.
                  if (i == 0) {
                      //Libera para o gráfico a altura do primeiro label do eixo Y
                      firstLabelMiddle = Math.round(((tv.getBottom() - tv.getTop()) / 2));
                      
                  } else if (i == (mTextViewList.size() - 1) ) {
                      //Libera para o gráfico a altura do último label do eixo Y
                      lastLabelMiddle = Math.round(((tv.getBottom() - tv.getTop()) / 2));
                  }
                  // Sum of all label heights, the space the labels themselves take in the column.
                  tamanhoTextViews += (tv.getBottom() - tv.getTop()); 
              }
              
              LogUtil.debug("ChartFragment", "soma textviews: " + tamanhoTextViews);
              
              // The remaining height is split evenly into gaps between labels. Example: a 600 px
              // column with five 40 px labels leaves 400 px, giving a margin of 100. With a single
              // Y label there is no gap and the margin is 0.
              int tamanhoRestante = tamanhoY - tamanhoTextViews;
              
              int margin = mTextViewList.size() > 1 ? tamanhoRestante / (mTextViewList.size() - 1) : 0;
              
              LogUtil.debug("ChartFragment", "margem calculada: " + margin);

              LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
              
              // One shared params object with this bottom margin is set on every label except the
              // last, so the gaps fall between labels and the last one stays at the bottom.
              layoutParams.setMargins(0, 0, 0, margin);
              
              for (i = 0; i < mTextViewList.size() - 1; i++) {
                      TextView tv = mTextViewList.get(i);
                      tv.setLayoutParams(layoutParams);
              }
              
              
              LayoutInflater mInflater = (LayoutInflater) getActivity().getApplicationContext()
                      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
              
              
              
              // One divider per Y label, as tall as that label and with the same bottom gap, so
              // each divider lines up with its label's row in the background area.
              for (i = 0; i < mTextViewList.size(); i++) {
                  TextView tv = mTextViewList.get(i);
                  int tamanhoTextView = tv.getBottom() - tv.getTop();
                  LinearLayout mLineChart = (LinearLayout) mInflater.inflate(R.layout.comp_divider, null);

                  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                          tamanhoTextView); // width/height
                  if (i < (mTextViewList.size() - 1)) {
                      lp.setMargins(0, 0, 0, margin);
                  }
                  lp.gravity = Gravity.CENTER_VERTICAL;
                  mLineChart.setLayoutParams(lp);
                  chartBackgroundArea.addView(mLineChart);
              }
              
              android.widget.RelativeLayout.LayoutParams layoutParamsChartBG = 
                      (android.widget.RelativeLayout.LayoutParams) chartBackgroundArea.getLayoutParams();
              // Insets the background by half the first and last label heights so its top and
              // bottom run through the centres of the top and bottom labels.
              layoutParamsChartBG.topMargin = firstLabelMiddle;
              layoutParamsChartBG.bottomMargin = lastLabelMiddle;
              chartBackgroundArea.setLayoutParams(layoutParamsChartBG);

              
              //chartLayout
              android.widget.RelativeLayout.LayoutParams layoutParamsChart = 
                      (android.widget.RelativeLayout.LayoutParams) chartArea.getLayoutParams();

              // The bar area reaches marginChartTop above and marginChartBottom below those
              // centres.
              layoutParamsChart.topMargin = firstLabelMiddle - marginChartTop;
              marginBottomChart = lastLabelMiddle - marginChartBottom;
              layoutParamsChart.bottomMargin = marginBottomChart;
              
              chartArea.setLayoutParams(layoutParamsChart);
              
              //As barras serão expandidas a partir do tamanho da chartArea - chartArea.top que não é o 0 da tabela, pois
              //o primeiro registro do eixo Y é o valor maior, sendo assim o maxYValue está logo abaixo do primeiro label
              int heightChartArea = chartArea.getBottom() - chartArea.getTop() - 
                      (firstLabelMiddle - marginChartTop) - 
                      (lastLabelMiddle - marginChartBottom);
              // heightChartArea takes chartArea's bounds from the previous pass minus the new
              // margins; for example 500 px with label halves of 20 and chart margins of 5 gives
              // 500 - 15 - 15 = 470.
              LogUtil.debug("ChartFragment", "heightChartArea = " + chartArea.getBottom() + " - " + chartArea.getTop());
              // countRemove counts columns hidden for overflow and is also the index of the next
              // one to hide; barWidth becomes the width of the first column not gone.
              int countRemove = 0;
              int barWidth = 0;
              
             
              for (i = 0; i < mLayoutList.size(); i++) {
                  LinearLayout lv = mLayoutList.get(i);
                  if (lv.getVisibility() != View.GONE && barWidth == 0) {
                      barWidth = lv.getWidth();
                  }
                  LogUtil.debug("ChartFragment", "lv.getLeft() " + lv.getLeft() + "  lv.getWidth() " + lv.getWidth() + "  chartArea.getWidth() " + chartArea.getWidth());
                  //Verificar se o layout não ultrapassa a área do gráfico
                  if ((lv.getLeft() + lv.getWidth()) >= chartArea.getWidth()) {
                      // When a column's right edge reaches the chart width, the column hidden is
                      // the one at countRemove, the earliest still shown, not the current one; its
                      // label goes too and its value leaves totalValues. Hiding applies on the
                      // next layout, so later columns keep their measured positions in this loop.
                      mTextLegendXAxysList.get(countRemove).setVisibility(View.GONE);
                      mLayoutList.get(countRemove).setVisibility(View.GONE);
                      LogUtil.debug("ChartFragment", "totalValues " + totalValues);
                      totalValues -= xValuesList.get(countRemove).value;
                      countRemove++;
                  }
                  
                  final XAxysItem xItemBar = xValuesList.get(i);
                  ImageView mImageBar = (ImageView) lv.findViewById(R.id.barChartImageView);
                  
                  if (mImageBar != null) {
                      //Calcula a altura da barra proporcional ao maxYValue
                      int barHeight;
                      // Example: value 30 with maxYValue 120 and heightChartArea 470 gives 0.25 ×
                      // 470 = 117.5, rounded to 118; small values are raised to heightMinBar and
                      // no bar exceeds the chart height.
                      double idx = (xItemBar.value / maxYValue);
                      double mHeight = (idx * heightChartArea);
                      if (mHeight < heightMinBar) {
                          mHeight = heightMinBar;
                      }
                      barHeight = (int) Math.round(mHeight);
                      //Valida se a barra é maior que a área de gráfico
                      if (barHeight > heightChartArea) {
                          barHeight = heightChartArea;
                      }
                      LogUtil.debug("ChartFragment", "Tamanho da barra: " + barHeight);
                      // The bar becomes visible here and grows by barHeight on top of its measured
                      // height.
                      expand(mImageBar, barHeight);
                      
                      TextView tvLabel = mTextLegendXAxysList.get(i);
                      ViewGroup.MarginLayoutParams tvLayoutParams = (ViewGroup.MarginLayoutParams) tvLabel.getLayoutParams();
                      // The label takes the width of the first visible column and the same left
                      // margin, so the bottom row lines up with the bars above.
                      tvLayoutParams.width = barWidth;
                      tvLayoutParams.leftMargin = marginBarLeft;

                      tvLabel.setLayoutParams(tvLayoutParams);
                      
                      // A tap shows one tooltip with the series' first item label, replacing any
                      // open tooltip; tapping the tooltip removes it.
                      mImageBar.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              //Verificar se popup deve aparecer na primeira metade ou segunda
                              boolean isRightTooltip = false;
                              // posX is the column's horizontal centre relative to chartArea; posY
                              // is the bar's vertical centre within its column, raised by
                              // heightMinBar.
                              int left = ((LinearLayout) view.getParent()).getLeft();
                              int posX = (((LinearLayout) view.getParent()).getRight() + left) / 2;
                              int posY = ((view.getTop() + view.getBottom()) / 2) - heightMinBar;
                              int rightMargin = 0;
                              // Example: with tamanhoChartX 800, a column centred at 600 passes
                              // the midpoint and the tooltip is right-aligned 200 px from the
                              // right edge; one centred at 300 is left-aligned 300 px from the
                              // left.
                              if (posX > tamanhoChartX / 2) {
                                  //Popup na segunda metade da area do gráfico: alinha à direita
                                  //e usa o background invertido
                                  rightMargin = tamanhoChartX - posX;
                                  LogUtil.debug("ChartFragment", "Posicionado na segunda metade da área de gráfico: " + rightMargin);
                                  isRightTooltip = true;
                              }

                              // Only one tooltip exists at a time; the previous one is removed
                              // from chartRootArea before a new one is inflated.
                              if (tooltipLayout != null) {
                                  chartRootArea.removeView(tooltipLayout);
                                  tooltipLayout = null;
                              }
                              
                              LayoutInflater inflater = getActivity().getLayoutInflater();
                              tooltipLayout = inflater.inflate(R.layout.comp_tooltip,
                                      (ViewGroup) view.findViewById(R.id.toast_layout_root));
                              
                              if (isRightTooltip) {
                                  LinearLayout layoutPopup = (LinearLayout) tooltipLayout.findViewById(R.id.tooltipLinearLayout);
                                  layoutPopup.setBackgroundResource(R.drawable.tooltip_overlay_left);
                              }
                              
                              TextView text = (TextView) tooltipLayout.findViewById(R.id.tooltipTextView);
                              text.setText(xItemBar.label);

                              RelativeLayout.LayoutParams rlp = 
                                      new RelativeLayout.LayoutParams(            
                                              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                              rlp.topMargin = posY;
                              
                              if (isRightTooltip) {
                                  rlp.rightMargin = rightMargin;
                                  rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                              } else {
                                  rlp.leftMargin = posX;
                                  rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                              }
                              tooltipLayout.setLayoutParams(rlp);
                              tooltipLayout.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      v.setVisibility(View.GONE);
                                      chartRootArea.removeView(v);
                                      tooltipLayout = null;
                                  }
                              });
                              chartRootArea.addView(tooltipLayout);
                              tooltipLayout.refreshDrawableState();
                              chartRootArea.refreshDrawableState();
                              LogUtil.debug("ChartFragment", "Tamanho do tooltip largura: " + tooltipLayout.getWidth());
                          }
                      }); 
                  }
                  lv.invalidate();
              
              }                  
              LogUtil.debug("ChartFragment", "totalValues = " + totalValues + 
                      "   |   qtd de barras ocultadas = " + countRemove +
                      "   |   total de barras = " + xValuesList.size());
              
              //Marcar margem da linha média
              mAverage = totalValues / (xValuesList.size() - countRemove);
              
              LinearLayout mLineAverage = (LinearLayout) mInflater.inflate(R.layout.comp_line_average, null);

              android.widget.RelativeLayout.LayoutParams rlpAverage = 
                      new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                              3); // width/height
              
              // The average is rounded to a whole number before scaling, then placed the same
              // proportion up from the bottom of chartRootArea as a bar of that value: 59.67
              // rounds to 60, and 60 / 120 × 470 gives 235 px. The line is 3 px tall.
              double idx = (Math.round(mAverage) / maxYValue);
              rlpAverage.bottomMargin = (int) Math.round((idx * heightChartArea));

              rlpAverage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
              
              mLineAverage.setLayoutParams(rlpAverage);
              chartRootArea.addView(mLineAverage);
             
              LogUtil.debug("ChartFragment", "Left of Root = " +  chartRootArea.getLeft());
              
              //relativeLayoutBottom
              android.widget.RelativeLayout.LayoutParams layoutParamsLayoutBottom = 
                      (android.widget.RelativeLayout.LayoutParams) relativeLayoutBottom.getLayoutParams();
              
              // Shifts the bottom label row right by chartRootArea's left offset so the labels
              // start where the chart starts.
              layoutParamsLayoutBottom.leftMargin = chartRootArea.getLeft();

              relativeLayoutBottom.setLayoutParams(layoutParamsLayoutBottom);
              
              countRedraw++;
              
          }
      }; 
        
      @Override
  public void onResume() {
      LogUtil.debug("aa", "++++ onResume");
          // Registered on resume and removed on pause, so layout passes reach the listener only
          // while the fragment is resumed; after one draw, alreadyDrawabled keeps a later resume
          // from drawing again over the same views.
          ViewTreeObserver vto = chartArea.getViewTreeObserver();
          vto.addOnGlobalLayoutListener(layoutListener);
          super.onResume();
      }    
    
    @Override
    public void onPause() {
        chartArea.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
