package androidx.recyclerview.widget;

/**
 * Lives in RecyclerView's package to reach ViewHolder's package-private position, so holders
 * that are shown outside a RecyclerView (pager pages) still report their position.
 */
public class LiveRecyclerViewHelper {
    public static void setPosition(RecyclerView.ViewHolder viewHolder, int position) {
        viewHolder.mPosition = position;
    }
}
