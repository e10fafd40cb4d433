// Stand-in for MPAndroidChart's BarChart, for running the app under Robolectric: a View that keeps
// its settings and draws one rectangle per bar entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import c.c.a.a.c.Component;
import c.c.a.a.c.h_2;
import c.c.a.a.c.i;
import c.c.a.a.d.a_2;
import c.c.a.a.d.b_2;
import c.c.a.a.d.c_2;

import chart.animation.ChartAnimationConfig;
import chart.renderer.BarBufferRenderer;

/**
 * A View that only stores the values its setters get and paints plain bars; unlike
 * MPAndroidChart's BarChart, it draws no axes, grid, legend, description, shadows or value labels
 * and handles no touch gestures.
 */
public class BarChart extends View {

    /** Animation phases; every animator update redraws the chart. */
    public final ChartAnimationConfig w = new ChartAnimationConfig(animation -> invalidate());

    public boolean drawBarShadow;
    public boolean drawValueAboveBar = true;
    public boolean pinchZoom;
    public boolean drawGridBackground;

    private final Component description = new Component();
    private final Component legend = new Component();
    private final h_2 xAxis = new h_2();
    private final i axisLeft = new i();
    private final i axisRight = new i();
    private final Paint paint = new Paint();
    private a_2 data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public Component getDescription() {
        return description;
    }

    public Component getLegend() {
        return legend;
    }

    public h_2 getXAxis() {
        return xAxis;
    }

    public i getAxisLeft() {
        return axisLeft;
    }

    public i getAxisRight() {
        return axisRight;
    }

    public void setData(a_2 data) {
        this.data = data;
        invalidate();
    }

    public a_2 getData() {
        return data;
    }

    /**
     * Draws each set's bars in its first colour. The view spans the entries' x range (plus half a
     * bar each side) and their y range with 0 included, y up.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float half = data.j / 2f;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (c.c.a.a.g.b.a_2 set : data.i_3) {
            for (int n = 0; n < set.s(); n++) {
                c_2 entry = set.C(n);
                minX = Math.min(minX, entry.f - half);
                maxX = Math.max(maxX, entry.f + half);
                minY = Math.min(minY, entry.c_4);
                maxY = Math.max(maxY, entry.c_4);
            }
        }
        if (minX >= maxX) {
            return;
        }
        if (minY == maxY) {
            maxY = minY + 1f;
        }
        float scaleX = getWidth() / (maxX - minX);
        float scaleY = getHeight() / (maxY - minY);
        for (c.c.a.a.g.b.a_2 bars : data.i_3) {
            BarBufferRenderer buffer = new BarBufferRenderer(4 * bars.s(), 1, false);
            buffer.phaseX = w.scaleX;
            buffer.phaseY = w.scaleY;
            buffer.barWidth = data.j;
            buffer.prepareBuffer(bars);
            // Each set's bars all take its first colour, while MPAndroidChart colours each bar by
            // cycling through the set's colours.
            paint.setColor(((b_2) bars).a.get(0));
            // prepareBuffer fills one quad for each index below entries * phaseX.
            int quads = Math.min(bars.s(), (int) Math.ceil(bars.s() * w.scaleX));
            for (int n = 0; n < 4 * quads; n += 4) {
                float[] q = buffer.buffer;
                canvas.drawRect((q[n] - minX) * scaleX, getHeight() - (q[n + 1] - minY) * scaleY,
                        (q[n + 2] - minX) * scaleX, getHeight() - (q[n + 3] - minY) * scaleY, paint);
            }
        }
    }
}
