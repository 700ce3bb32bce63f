/*
 * Stand-in for the descharts chart library, which no package registry serves: a small working
 * replacement written from how StyledXyChartFragment uses it.
 */
package it.bradipao.lib.descharts;

/**
 * One point: where it is, the colours of the line into it, of the fill below that line and of
 * its dot, the dot's radius, the value written by it and the month and day written under it.
 */
public class StyledChartPoint {

	final float x;
	final float y;
	final int lineColor;
	final int fillColor;
	final int dotColor;
	final float dotRadius;
	final String valueLabel;
	final String month;
	final String day;

	public StyledChartPoint(float x, float y, int lineColor, int fillColor, int dotColor, float dotRadius,
			String valueLabel, String month, String day) {
		this.x = x;
		this.y = y;
		this.lineColor = lineColor;
		this.fillColor = fillColor;
		this.dotColor = dotColor;
		this.dotRadius = dotRadius;
		this.valueLabel = valueLabel;
		this.month = month;
		this.day = day;
	}

}
