package com.nornelio.wordsbase.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.DimenRes;

/**
 * Puts DimenRes.gridSpacing between the cells of an AutofitRecyclerView, and also along its
 * edges when includeEdge is set, so every column keeps the same width.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final AutofitRecyclerView grid;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(Context context, AutofitRecyclerView grid, boolean includeEdge) {
        this.grid = grid;
        this.spacing = context.getResources().getDimensionPixelSize(DimenRes.gridSpacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Read on every call, so the spacing follows span count changes made in onMeasure.
        int spanCount = grid.getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        // A row that spans every column (the header) starts at column 0 like the first cell.
        int position = parent.getChildAdapterPosition(view);

        if (includeEdge) {
            // With a spacing of 12 and 3 columns, left/right are 12/4, 8/8 and 4/12. Each column
            // gives up 16, and neighbours sum to 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap; each later row gets its gap from the bottom of
            // the row above.
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // With 12 and 3 columns, left/right are 0/8, 4/4 and 8/0. Each column gives up 8, and
            // neighbours sum to 12.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // No gap above the first row.
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
