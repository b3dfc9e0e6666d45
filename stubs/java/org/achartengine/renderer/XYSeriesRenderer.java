// Stand-in for AChartEngine's XYSeriesRenderer: how one line series is drawn (points, marker).
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	private boolean fillPoints;
	private PointStyle pointStyle;

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}
}
