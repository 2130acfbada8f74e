// Stand-in for PagerGridLayoutManager (com.gcssloop.widget): makes a PagerGridLayoutManager settle on
// whole pages after a drag or a fling.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {
    /** Fling speed (px/s) from which a fling turns the page. */
    private static final int FLING_THRESHOLD = 1000;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[]{0, 0};
        }
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        return ((PagerGridLayoutManager) layoutManager).findSnapView();
    }

    /**
     * A fast fling goes one page on (or back) from the nearest page, a slow one stays there; with
     * continuous scroll allowed, the fling goes to the page nearest to where it would coast.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.currentPage();
        if (manager.isAllowContinuousScroll() && manager.pageLength() > 0) {
            int[] distance = calculateScrollDistance(velocityX, velocityY);
            int coast = manager.canScrollHorizontally() ? distance[0] : distance[1];
            page = Math.round((manager.offset() + coast) / (float) manager.pageLength());
        } else if (velocity > FLING_THRESHOLD) {
            page++;
        } else if (velocity < -FLING_THRESHOLD) {
            page--;
        }
        page = Math.max(0, Math.min(manager.totalPageCount() - 1, page));
        return page * manager.getOnePageSize();
    }
}
