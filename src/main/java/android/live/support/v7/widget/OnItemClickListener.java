/*
 * Callback that receives the clicked item's model and its position.
 */
package android.live.support.v7.widget;

public interface OnItemClickListener<T> {
    public void onItemClick(T model, int position);
}
