/*
 * Reads the columnWidth attribute once at construction, then resets the grid layout manager's span
 * count after every measure pass.
 */
package com.nornelio.wordsbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that fits its column count to its width: as many columns of android:columnWidth as fit,
 * at least one.
 */
public class AutofitRecyclerView extends RecyclerView {

    /**
     * Zero when the attribute is absent, which leaves the constructor's single column in place.
     */
    private int columnWidth = 0;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.columnWidth });
        columnWidth = array.getDimensionPixelSize(0, 0);
        array.recycle();
        setLayoutManager(new GridLayoutManager(context, 1));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division drops the remainder: 1080 px wide with 300 px columns gives 3
            // spans, and a width below one column still gives 1.
            getLayoutManager().setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        // The cast holds only while the GridLayoutManager set in the constructor stays in place.
        return (GridLayoutManager) super.getLayoutManager();
    }

    public int getSpanCount() {
        return getLayoutManager().getSpanCount();
    }
}
