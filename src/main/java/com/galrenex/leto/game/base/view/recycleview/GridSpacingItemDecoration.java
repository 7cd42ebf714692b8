/*
 * Computes each cell's offsets from its adapter position alone, splitting every gap between
 * neighbours so all cells lose the same width. Orientation decides whether the column offsets go
 * left and right or top and bottom.
 */
package com.galrenex.leto.game.base.view.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid with spanCount cells a line. With includeEdge the outer
 * edges get the same gap as the inside.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int orientation;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int orientation, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1), and its outRect is left as given.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int before, after, lead;
        if (includeEdge) {
            // With edges, spacing 12 and 3 columns give before/after of 12/4, 8/8 and 4/12. Every
            // gap is then 12 and each cell gives up 16.
            before = spacing - column * spacing / spanCount;
            after = (column + 1) * spacing / spanCount;
            lead = position < spanCount ? spacing : 0;
        } else {
            // Without edges, spacing 12 and 3 columns give 0/8, 4/4 and 8/0. Inner gaps are 12 and
            // the outer sides get none.
            before = column * spacing / spanCount;
            after = spacing - (column + 1) * spacing / spanCount;
            // Without edges only lines after the first get a leading gap. With edges the first
            // line gets it instead, and every cell adds a trailing one.
            lead = position >= spanCount ? spacing : 0;
        }
        int trail = includeEdge ? spacing : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(before, lead, after, trail);
        } else {
            outRect.set(lead, before, trail, after);
        }
    }
}
