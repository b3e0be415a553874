/*
 * Adds horizontal gaps between the columns of a grid, and a top gap to every row after the first.
 */
package tai.movedream.novels.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int topSpacing;

    public GridSpacingDecoration(final int spanCount, final int topSpacing, final int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // Left and right add up so that neighbours share the spacing. With spanCount 3 and spacing
        // 30, the columns get 0/20, 10/10 and 20/0, giving a 30 gap between columns and none at
        // the edges.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first spanCount positions form the top row and get no top offset.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
