// Stand-in for com.crystal:crystalrangeseekbar, which is not served here: a bar with two thumbs
// the user drags; only the members the app calls.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int barColor = Color.LTGRAY, barHighlightColor = Color.DKGRAY;
    private int leftColor = Color.DKGRAY, rightColor = Color.DKGRAY;
    private int leftHighlightColor = Color.BLACK, rightHighlightColor = Color.BLACK;
    private float minValue = 0f, maxValue = 100f, minStart = 0f, maxStart = 100f;
    private float selMin = 0f, selMax = 100f;
    private int pressed; // 0 none, 1 left thumb, 2 right thumb

    /**
     * The library reads its own XML attributes (values, colours, thumb sizes) when it is built;
     * this stub ignores them, so only the setters followed by apply change it, and the thumb
     * radius is fixed at 10 dp.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setBarHighlightColor(int c) { barHighlightColor = c; invalidate(); return this; }
    public CrystalRangeSeekbar setLeftThumbColor(int c) { leftColor = c; invalidate(); return this; }
    public CrystalRangeSeekbar setRightThumbColor(int c) { rightColor = c; invalidate(); return this; }
    public CrystalRangeSeekbar setLeftThumbHighlightColor(int c) { leftHighlightColor = c; return this; }
    public CrystalRangeSeekbar setRightThumbHighlightColor(int c) { rightHighlightColor = c; return this; }
    public CrystalRangeSeekbar setMinValue(float v) { minValue = v; return this; }
    public CrystalRangeSeekbar setMaxValue(float v) { maxValue = v; return this; }
    public CrystalRangeSeekbar setMinStartValue(float v) { minStart = v; return this; }
    public CrystalRangeSeekbar setMaxStartValue(float v) { maxStart = v; return this; }

    /** Takes the values set above: the thumbs go to the start values, kept inside min..max. */
    public void apply() {
        selMin = clamp(minStart);
        selMax = Math.max(selMin, clamp(maxStart));
        invalidate();
    }

    public Number getSelectedMinValue() { return selMin; }
    public Number getSelectedMaxValue() { return selMax; }

    private float clamp(float v) { return Math.max(minValue, Math.min(maxValue, v)); }

    private float xOf(float v) {
        float w = getWidth() - 2 * radius;
        return radius + (maxValue > minValue ? (v - minValue) / (maxValue - minValue) * w : 0);
    }

    private float valueAt(float x) {
        float w = getWidth() - 2 * radius;
        return clamp(minValue + (w > 0 ? (x - radius) / w : 0) * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (2 * radius) + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, l = xOf(selMin), r = xOf(selMax);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(barColor);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(barHighlightColor);
        canvas.drawLine(l, y, r, y, paint);
        paint.setColor(pressed == 1 ? leftHighlightColor : leftColor);
        canvas.drawCircle(l, y, radius, paint);
        paint.setColor(pressed == 2 ? rightHighlightColor : rightColor);
        canvas.drawCircle(r, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press anywhere takes the nearer thumb and moves it to the finger, while the
                // library ignores a press that does not land on a thumb.
                pressed = Math.abs(x - xOf(selMin)) <= Math.abs(x - xOf(selMax)) ? 1 : 2;
                if (pressed == 1 && selMin == selMax && x > xOf(selMax)) pressed = 2;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the pressed thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (pressed == 1) selMin = Math.min(valueAt(x), selMax);
                else if (pressed == 2) selMax = Math.max(valueAt(x), selMin);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = 0;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
