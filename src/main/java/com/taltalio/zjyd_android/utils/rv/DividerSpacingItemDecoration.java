/*
 * Sets item offsets for a linear RecyclerView so items are separated by spacing and, depending on
 * the flags, framed by edgeSpacing. The four-argument constructor applies one flag to the sides,
 * the start and the end.
 */
package com.taltalio.zjyd_android.utils.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a linear list: spacing between items, edgeSpacing on the sides (includeEdge), before
 * the first item (includeFirst) and after the last one (includeLast).
 */
public class DividerSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int orientation;
    private final int edgeSpacing;
    private final boolean includeEdge;
    private final boolean includeFirst;
    private final boolean includeLast;

    public DividerSpacingItemDecoration(int spacing, int orientation, int edgeSpacing, boolean includeEdge) {
        this(spacing, orientation, edgeSpacing, includeEdge, includeEdge, includeEdge);
    }

    public DividerSpacingItemDecoration(int spacing, int orientation, int edgeSpacing, boolean includeEdge,
                                        boolean includeFirst, boolean includeLast) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int side = includeEdge ? edgeSpacing : 0;
        // Spacing goes before every item but the first, so n items get n - 1 gaps; the first item
        // gets edgeSpacing only when includeFirst is set.
        int before = position > 0 ? spacing : includeFirst ? edgeSpacing : 0;
        // Example: with 5 items, includeLast set and edgeSpacing 16, only position 4 gets 16 after
        // it.
        int after = position == state.getItemCount() - 1 && includeLast ? edgeSpacing : 0;
        // Vertical lists put before and after on top and bottom with the side margin left and
        // right; any other orientation swaps the axes.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(side, before, side, after);
        } else {
            outRect.set(before, side, after, side);
        }
    }
}
