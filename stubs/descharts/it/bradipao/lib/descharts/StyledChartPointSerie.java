/*
 * Stand-in for the descharts chart library, which no package registry serves: a small working
 * replacement written from how StyledXyChartFragment uses it.
 */
package it.bradipao.lib.descharts;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line, in the order they were added, and the line's width.
 */
public class StyledChartPointSerie {

	final float lineWidth;
	final List<StyledChartPoint> points = new ArrayList<StyledChartPoint>();

	public StyledChartPointSerie(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void addPoint(StyledChartPoint point) {
		points.add(point);
	}

}
