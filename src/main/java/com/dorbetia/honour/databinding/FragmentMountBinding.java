/*
 * Binds the fragment_mount layout, a ConstraintLayout root, to eight child views: a login tips
 * row, a pull-refresh container, a state layout, a top frame, a RecyclerView, two text views and a
 * button. The two inflate overloads inflate detached, attach by hand when asked, and hand the root
 * to bind. bind resolves the eight ids one after another and builds the binding only once all are
 * found; the first missing id ends the search and becomes the exception message. Holding an
 * instance therefore guarantees that every field refers to a present view.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentMountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutLoginTips;

  @NonNull
  public final PullRefreshLayout layoutPullRefresh;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvBalance;

  @NonNull
  public final FontTextView tvNotLoginTips;

  @NonNull
  public final LiveButton tvStatus;

  /**
   * Called only from bind, with eight views already checked for null.
   */
  private FragmentMountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLoginTips, @NonNull PullRefreshLayout layoutPullRefresh,
      @NonNull CommonStateLayout layoutState, @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView tvBalance,
      @NonNull FontTextView tvNotLoginTips, @NonNull LiveButton tvStatus) {
    this.rootView = rootView;
    this.layoutLoginTips = layoutLoginTips;
    this.layoutPullRefresh = layoutPullRefresh;
    this.layoutState = layoutState;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvNotLoginTips = tvNotLoginTips;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is done by hand afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups follow the field order, layout_login_tips first and tv_status last; a null result
      // at any step skips the rest.
      id = R.id.layout_login_tips;
      LinearLayout layoutLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginTips == null) {
        break missingId;
      }

      id = R.id.layout_pull_refresh;
      PullRefreshLayout layoutPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If tv_balance and tv_status are both absent, the search stops here and only tv_balance is
      // reported.
      id = R.id.tv_balance;
      FontTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_not_login_tips;
      FontTextView tvNotLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_status;
      LiveButton tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout, even if every
      // child lookup succeeded.
      return new FragmentMountBinding((ConstraintLayout) rootView, layoutLoginTips,
          layoutPullRefresh, layoutState, layoutTop, recyclerView, tvBalance, tvNotLoginTips,
          tvStatus);
    }
    // Reached only by a break, so id is the first id that was not found; getResourceName gives its
    // readable name, such as one ending in id/tv_status when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
