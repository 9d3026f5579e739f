/*
 * Recycler view decoration that adds a 10 dp gap above each item whose adapter position is not 0.
 */
package app.withdraw.ui;

import app.analytics.events.ResourceUtilsKt;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first item keeps the offset from super, and dpToPx converts the 10 dp for the screen
        // density.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = ResourceUtilsKt.dpToPx(10);
        }

    }
}
