// Stand-in for AChartEngine's GraphicalView: a plain View standing for the chart, keeping the
// chart type, dataset and renderer it was made with (nothing is drawn).
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
	private final String chartType;
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;

	public GraphicalView(Context context, String chartType, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.chartType = chartType;
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public String getChartType() {
		return chartType;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}
}
