package com.taltalio.zjyd_android.utils.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical grid whose columns stay equally wide: horizontalSpacing between columns,
 * verticalSpacing between rows, and edgeSpacing on the sides (includeEdge), above the first row
 * (includeTop) and below the last row (includeBottom).
 */
public class GridSpacingItemDecorationCus extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;
    private final boolean includeEdge;
    private final boolean includeTop;
    private final boolean includeBottom;

    public GridSpacingItemDecorationCus(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this(spanCount, horizontalSpacing, verticalSpacing, horizontalSpacing, includeEdge, includeEdge, includeEdge);
    }

    public GridSpacingItemDecorationCus(int spanCount, int horizontalSpacing, int verticalSpacing, int edgeSpacing,
                                        boolean includeEdge, boolean includeTop, boolean includeBottom) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int row = position / spanCount;
        int edge = includeEdge ? edgeSpacing : 0;
        // Every item gets the same share of the row's spacing, so the columns keep one width.
        int share = (2 * edge + (spanCount - 1) * horizontalSpacing) / spanCount;
        outRect.left = edge + column * (horizontalSpacing - share);
        outRect.right = share - outRect.left;
        outRect.top = row > 0 ? verticalSpacing : includeTop ? edgeSpacing : 0;
        outRect.bottom = row == (state.getItemCount() - 1) / spanCount && includeBottom ? edgeSpacing : 0;
    }
}
