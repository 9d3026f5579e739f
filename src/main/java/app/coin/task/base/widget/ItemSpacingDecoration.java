/*
 * Gives every cell the same insets, half the horizontal spacing on left and right and half the
 * vertical on top and bottom, so neighbouring cells end up one full spacing apart.
 */
package app.coin.task.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Even gaps between the cells of a list or grid: half of each spacing on every side of a cell. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public ItemSpacingDecoration(int horizontalSpacing, int verticalSpacing, int edgeSpacing, boolean includeEdge,
                                 int mask, DefaultConstructorMarker marker) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        // True when bit 8 of mask is set or when the argument is true.
        this.includeEdge = (mask & 8) != 0 || includeEdge;
    }

    public final boolean includeEdge() {
        return includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving: a spacing of 21 gives 10 per side, so the gap is 20.
        outRect.set(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
    }
}
