// Stand-in for AChartEngine's PointStyle: the marker drawn at each point of a line chart.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, DIAMOND, TRIANGLE
}
