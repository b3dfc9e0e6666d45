// Stand-in for AChartEngine's XYMultipleSeriesRenderer: keeps the chart settings the app hands
// it (by name, readable through getSetting), the series renderers and the x text labels.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private final Map<Double, String> textLabels = new TreeMap<Double, String>();
	private final Map<String, Object> settings = new HashMap<String, Object>();

	/**
	 * Settings only go into this map. Unlike AChartEngine's renderer, there are no typed getters
	 * such as getChartTitle, so callers read a value back through getSetting under the name its
	 * setter uses.
	 */
	private void set(String name, Object value) {
		settings.put(name, value);
	}

	public Object getSetting(String name) {
		return settings.get(name);
	}

	public void addSeriesRenderer(SimpleSeriesRenderer r) {
		renderers.add(r);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void addTextLabel(double x, String text) {
		textLabels.put(x, text);
	}

	public Map<Double, String> getTextLabels() {
		return textLabels;
	}

	public void setChartTitle(String title) { set("chartTitle", title); }
	public void setXTitle(String title) { set("xTitle", title); }
	public void setYTitle(String title) { set("yTitle", title); }
	public void setXAxisMin(double v) { set("xAxisMin", v); }
	public void setXAxisMax(double v) { set("xAxisMax", v); }
	public void setYAxisMin(double v) { set("yAxisMin", v); }
	public void setYAxisMax(double v) { set("yAxisMax", v); }
	public void setXLabels(int n) { set("xLabels", n); }
	public void setYLabels(int n) { set("yLabels", n); }
	public void setXLabelsAlign(Paint.Align align) { set("xLabelsAlign", align); }
	public void setYLabelsAlign(Paint.Align align) { set("yLabelsAlign", align); }
	public void setXLabelsPadding(float v) { set("xLabelsPadding", v); }
	public void setYLabelsPadding(float v) { set("yLabelsPadding", v); }
	public void setXLabelsColor(int color) { set("xLabelsColor", color); }
	/**
	 * Each scale gets its own key (scale 0 is stored as "yLabelsColor0"), so getSetting needs that
	 * suffixed name.
	 */
	public void setYLabelsColor(int scale, int color) { set("yLabelsColor" + scale, color); }
	public void setLabelsColor(int color) { set("labelsColor", color); }
	public void setAxesColor(int color) { set("axesColor", color); }
	public void setGridColor(int color) { set("gridColor", color); }
	public void setBackgroundColor(int color) { set("backgroundColor", color); }
	public void setApplyBackgroundColor(boolean apply) { set("applyBackgroundColor", apply); }
	public void setMarginsColor(int color) { set("marginsColor", color); }
	public void setMargins(int[] margins) { set("margins", margins); }
	public void setAxisTitleTextSize(float size) { set("axisTitleTextSize", size); }
	public void setChartTitleTextSize(float size) { set("chartTitleTextSize", size); }
	public void setLabelsTextSize(float size) { set("labelsTextSize", size); }
	public void setLegendTextSize(float size) { set("legendTextSize", size); }
	public void setChartValuesTextSize(float size) { set("chartValuesTextSize", size); }
	public void setDisplayChartValues(boolean display) { set("displayChartValues", display); }
	public void setShowLegend(boolean show) { set("showLegend", show); }
	public void setShowGrid(boolean show) { set("showGrid", show); }
	public void setPointSize(float size) { set("pointSize", size); }
	public void setBarSpacing(double spacing) { set("barSpacing", spacing); }
	public void setPanEnabled(boolean x, boolean y) { set("panEnabled", new boolean[] { x, y }); }
	public void setZoomEnabled(boolean x, boolean y) { set("zoomEnabled", new boolean[] { x, y }); }
	public void setZoomButtonsVisible(boolean visible) { set("zoomButtonsVisible", visible); }
	public void setPanLimits(double[] limits) { set("panLimits", limits); }
	public void setZoomLimits(double[] limits) { set("zoomLimits", limits); }
}
