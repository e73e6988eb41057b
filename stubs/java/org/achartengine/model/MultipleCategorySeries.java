// Stand-in for AChartEngine's MultipleCategorySeries (org.achartengine, not served by the registry):
// the categories of a doughnut chart, each with its slice titles and values.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class MultipleCategorySeries {
    private final String title;
    private final List<String> categories = new ArrayList<>();
    private final List<String[]> titles = new ArrayList<>();
    private final List<double[]> values = new ArrayList<>();

    public MultipleCategorySeries(String title) {
        this.title = title;
    }

    public void add(String category, String[] titles, double[] values) {
        categories.add(category);
        this.titles.add(titles);
        this.values.add(values);
    }

    public int getCategoriesCount() {
        return categories.size();
    }

    public double[] getValues(int index) {
        return values.get(index);
    }

    public String[] getTitles(int index) {
        return titles.get(index);
    }

    public String getTitle() {
        return title;
    }
}
