// Stand-in for AChartEngine's BarChart: only its bar layout type is used.
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		DEFAULT
	}
}
