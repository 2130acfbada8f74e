/*
 * Binds the fragment_weibo_recommend layout's required child views to typed fields. inflate builds
 * the view tree and hands its root to bind. bind looks up four ids in a fixed order and either
 * returns a binding that holds every view or throws an exception naming the first id it could not
 * find.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.weibo.R;

public final class FragmentWeiboRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a raw view: bind passes the found cl_new_tip view to
   * ItemWeiboNewTipBinding.bind before it checks the next id.
   */
  @NonNull
  public final ItemWeiboNewTipBinding clNewTip;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final LoadMoreRecyclerView rvList;

  private FragmentWeiboRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWeiboNewTipBinding clNewTip, @NonNull CommonStateLayout layoutState,
      @NonNull PullRefreshLayout refreshLayout, @NonNull LoadMoreRecyclerView rvList) {
    this.rootView = rootView;
    this.clNewTip = clNewTip;
    this.layoutState = layoutState;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the inflated root.
    // Inflating detached and then calling addView keeps the layout's own root as the view handed
    // to bind.
    View root = inflater.inflate(R.layout.fragment_weibo_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.cl_new_tip;
      View clNewTip = ViewBindings.findChildViewById(rootView, id);
      if (clNewTip == null) {
        break missingId;
      }
      ItemWeiboNewTipBinding binding_clNewTip = ItemWeiboNewTipBinding.bind(clNewTip);

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      LoadMoreRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentWeiboRecommendBinding((ConstraintLayout) rootView, binding_clNewTip,
          layoutState, refreshLayout, rvList);
    }
    // id still holds the last id tried. If both layout_state and rv_list are absent, the message
    // names layout_state, and rv_list is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
