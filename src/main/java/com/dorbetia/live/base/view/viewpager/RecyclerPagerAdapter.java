/*
 * Feeds a ViewPager through a RecyclerView-style holder model. instantiateItem takes a holder from
 * a pool kept per view type, preferring one that already shows the same data index, and otherwise
 * creates one through onCreateViewHolder; it then records the holder as in use, attaches its view
 * and binds it. destroyItem detaches the view and moves the holder from the in-use map back into
 * its type's pool. In endless mode getCount reports a large page count, and getRealPosition folds
 * each pager position back onto the data range with a modulo.
 */
package com.dorbetia.live.base.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LiveRecyclerViewHelper;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RecyclerPagerAdapter<VH extends EndLessViewHolder> extends PagerAdapter {
    protected Map<Integer, List<VH>> mVhPoolMap = new ConcurrentHashMap<>();//用于复用ViewHolder

    /**
     * Keyed by view type, then by pager position rather than the folded index, so destroyItem and
     * getVisibleViewHolder find holders under the same position that instantiateItem stored.
     */
    protected Map<Integer, Map<Integer, VH>> mUsingVhTypeMap = new HashMap<>();//当前正在使用的ViewHolder
    public boolean isEndLess;//是否循环
    public boolean isSmallLarge = false;
    public boolean isTiny = false;
    public static final int MAX_COUNT = Integer.MAX_VALUE;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The pool and the in-use map are both chosen by getItemViewType(position), so a holder is
        // only reused for pages of its own view type.
        List<VH> vhpool = getVhPool(position);
        int realPosition = getRealPosition(position);
        VH viewHolder = null;
        if (!vhpool.isEmpty()) {
            // 如果要求创建的 position 已经存在，复用之
            boolean viewExist = false;
            // A pooled holder whose realPosition equals this page's folded index already shows
            // this data, so it is taken out of the pool and reused first.
            for (int i = 0; i < vhpool.size(); i++) {
                viewHolder = vhpool.get(i);
                if (viewHolder != null && viewHolder.realPosition == realPosition) {
                    vhpool.remove(viewHolder);
                    viewExist = true;
                    break;
                }
            }

            if (!viewExist) {
                if (vhpool.isEmpty()) {
                    viewHolder = onCreateViewHolder(container, getItemViewType(position));
                    viewHolder.realPosition = realPosition;
                } else {
                    // 否则取缓冲池中第一个视图取用
                    viewHolder = vhpool.get(0);
                    if (viewHolder != null) {
                        viewHolder.realPosition = realPosition;
                        vhpool.remove(viewHolder);
                    } else {
                        viewHolder = onCreateViewHolder(container, getItemViewType(position));
                        viewHolder.realPosition = realPosition;
                    }
                }
            }

        } else {
            viewHolder = onCreateViewHolder(container, getItemViewType(position));
            viewHolder.realPosition = realPosition;
        }
        // The holder is registered and attached before it is bound, so onBindViewHolder runs with
        // the view already in the container; the returned itemView is the page key that
        // isViewFromObject compares.
        getUsingVhMap(position).put(position, viewHolder);
        container.addView(viewHolder.itemView);
        LiveRecyclerViewHelper.setPosition(viewHolder, position);
        onBindViewHolder(viewHolder, position);
        return viewHolder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The holder is looked up by the same pager position instantiateItem used, then returned
        // to its type's pool for a later page.
        container.removeView((View) object);
        Map<Integer, VH> usingViewHolders = getUsingVhMap(position);
        VH viewHolder = usingViewHolders.get(position);
        usingViewHolders.remove(position);
        List<VH> vhpool = getVhPool(position);
        vhpool.add(viewHolder);
    }

    @Override
    public int getCount() {
        // Endless paging applies only with at least two items; isSmallLarge gives 12000 pages, or
        // 1200 with isTiny, and otherwise the count is Integer.MAX_VALUE.
        if (isEndLess && getItemCount() > 1) {
            if (isSmallLarge) {
                if (isTiny) {
                    return 100 * 12;
                }
                return 1000 * 12;
            }
            return MAX_COUNT;
        }
        return getItemCount();
    }

    public abstract int getItemCount();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public VH getVisibleViewHolder(int position) {
        return getUsingVhMap(position).get(position);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    protected List<VH> getVhPool(int position) {
        int viewType = getItemViewType(position);
        List<VH> vhList = mVhPoolMap.get(viewType);
        if (vhList == null) {
            vhList = new ArrayList<>();
            mVhPoolMap.put(viewType, vhList);
        }
        return vhList;
    }

    protected Map<Integer, VH> getUsingVhMap(int position) {
        int viewType = getItemViewType(position);
        Map<Integer, VH> usingViewHolders = mUsingVhTypeMap.get(viewType);
        if (usingViewHolders == null) {
            usingViewHolders = new ConcurrentHashMap<>();
            mUsingVhTypeMap.put(viewType, usingViewHolders);
        }
        return usingViewHolders;
    }

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Example: endless with 5 items, pager position 12 gives 12 % 5 = 2; with no items, or with
     * endless off, the position is returned unchanged.
     */
    public int getRealPosition(int position) {
        if (isEndLess && getItemCount() > 0) {
            return position % getItemCount();
        }
        return position;
    }
    public int getRealPosition(int position,int maxCount) {
        if (isEndLess && maxCount > 0) {
            return position % maxCount;
        }
        return position;
    }
    public void setEndLess(boolean endLess) {
        this.isEndLess = endLess;
    }

    public void setSmallLarge(boolean isSmallLarge) {
        this.isSmallLarge = isSmallLarge;
    }

    public void setTiny(boolean tiny) {
        this.isTiny = tiny;
    }
}
