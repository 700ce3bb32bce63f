/*
 * Stand-in for the descharts chart library, which no package registry serves: a small working
 * replacement written from how StyledXyChartFragment uses it.
 */
package it.bradipao.lib.descharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws every point of the series it was given, scaled to the smallest and largest x and y among
 * them: the line into each point with the fill below it, the dot, the value beside it, and the
 * month and day under it on the x axis.
 */
public class StyledXyChartView extends View {

	private static final float MARGEN = 24f;

	final List<StyledChartPointSerie> series = new ArrayList<StyledChartPointSerie>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StyledXyChartView(Context context) {
		super(context);
	}

	public StyledXyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addSerie(StyledChartPointSerie serie) {
		series.add(serie);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (StyledChartPointSerie serie : series) {
			for (StyledChartPoint p : serie.points) {
				minX = Math.min(minX, p.x);
				maxX = Math.max(maxX, p.x);
				minY = Math.min(minY, p.y);
				maxY = Math.max(maxY, p.y);
			}
		}
		if (minX > maxX) {
			return;
		}
		float ancho = getWidth() - 2 * MARGEN;
		float alto = getHeight() - 2 * MARGEN;
		float rangoX = maxX > minX ? maxX - minX : 1f;
		float rangoY = maxY > minY ? maxY - minY : 1f;
		float base = MARGEN + alto;
		paint.setTextSize(10f);
		for (StyledChartPointSerie serie : series) {
			float prevX = 0, prevY = 0;
			boolean primero = true;
			for (StyledChartPoint p : serie.points) {
				float px = MARGEN + (p.x - minX) / rangoX * ancho;
				float py = base - (p.y - minY) / rangoY * alto;
				if (!primero) {
					Path fill = new Path();
					fill.moveTo(prevX, base);
					fill.lineTo(prevX, prevY);
					fill.lineTo(px, py);
					fill.lineTo(px, base);
					fill.close();
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(p.fillColor);
					canvas.drawPath(fill, paint);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(serie.lineWidth);
					paint.setColor(p.lineColor);
					canvas.drawLine(prevX, prevY, px, py, paint);
				}
				paint.setStyle(Paint.Style.FILL);
				if (p.dotRadius > 0) {
					paint.setColor(p.dotColor);
					canvas.drawCircle(px, py, p.dotRadius, paint);
				}
				paint.setColor(Color.DKGRAY);
				if (p.valueLabel.length() > 0) {
					canvas.drawText(p.valueLabel, px + p.dotRadius + 2, py - p.dotRadius - 2, paint);
				}
				if (p.month.length() > 0 || p.day.length() > 0) {
					canvas.drawText(p.month + " " + p.day, px, base + 14f, paint);
				}
				prevX = px;
				prevY = py;
				primero = false;
			}
		}
	}

}
