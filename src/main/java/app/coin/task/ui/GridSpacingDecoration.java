/*
 * Spaces the task grid with the base ItemSpacingDecoration, but gives the last item only a fixed
 * 16 dp bottom offset when edges are included.
 */
package app.coin.task.ui;

import app.analytics.events.ResourceUtilsKt;
import app.coin.task.base.widget.ItemSpacingDecoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends ItemSpacingDecoration
{
    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing)
    {
        super(horizontalSpacing, verticalSpacing, 0, false, 12, null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        // Uses layout position, so the last-item check follows the laid-out order; with 8 items,
        // position 7 gets only the 16 dp bottom offset and every other position gets the base
        // spacing.
        int position = params.getViewLayoutPosition();
        int itemCount = state.getItemCount();
        // the last item gets a bottom margin instead of the regular spacing
        if (this.includeEdge() && position == itemCount - 1) {
            outRect.bottom = ResourceUtilsKt.dpToPx(16);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
