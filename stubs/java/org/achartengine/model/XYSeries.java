// Stand-in for AChartEngine's XYSeries: a titled list of (x, y) points with text annotations.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();
	private final List<String> annotations = new ArrayList<String>();

	public XYSeries(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Keeps insertion order and duplicate x values; AChartEngine's series keeps its points ordered
	 * by x.
	 */
	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public void addAnnotation(String text, double x, double y) {
		annotations.add(text + "@" + x + "," + y);
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}

	public List<String> getAnnotations() {
		return annotations;
	}
}
