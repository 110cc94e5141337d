// Stand-in for com.romandanylyk:pageindicatorview (com.rd), which is not served here: a row of
// dots, one per page of the ViewPager named by app:piv_viewPager, with the selected one coloured.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.uni.benbridge.R;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final int viewPagerId;
    private int count = 0, selected = 0;
    private int selectedColor = Color.DKGRAY, unselectedColor = Color.LTGRAY;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        // Only piv_viewPager is read here; the library's colour, radius and count attributes are
        // ignored, so the radius is always 4dp.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        viewPagerId = a.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
        a.recycle();
    }

    public int getSelectedColor() { return selectedColor; }
    public void setSelectedColor(int color) { selectedColor = color; invalidate(); }
    public int getSelected() { return selected; }
    public void setSelected(int position) { selected = position; invalidate(); }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; requestLayout(); invalidate(); }

    /** The page count: the linked ViewPager's, else the one set. */
    private int pages() {
        // Unlike the library, no page-change listener is attached, so the selected dot moves only
        // through setSelected.
        View v = viewPagerId == View.NO_ID ? null : getRootView().findViewById(viewPagerId);
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            return ((ViewPager) v).getAdapter().getCount();
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int d = (int) (2 * radius);
        setMeasuredDimension(resolveSize(Math.max(1, pages()) * 2 * d, widthSpec), resolveSize(d, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = pages();
        float step = 4 * radius, x = (getWidth() - (n - 1) * step) / 2f, y = getHeight() / 2f;
        for (int i = 0; i < n; i++, x += step) {
            paint.setColor(i == selected ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
