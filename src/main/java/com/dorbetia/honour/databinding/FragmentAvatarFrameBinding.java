/*
 * Binds the fragment_avatar_frame layout, a ConstraintLayout root, to eight child views: a login
 * tips row, a pull-refresh container, a state layout, a top frame, a RecyclerView, two text views
 * and a button. Both inflate overloads inflate detached, attach by hand if asked, and then pass
 * the root to bind. bind looks up the eight ids in declaration order and only then calls the
 * private constructor, so each public field is a found view. When a lookup fails, the labeled
 * block is left early and the failed id is turned into the error message.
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

public final class FragmentAvatarFrameBinding implements ViewBinding {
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
   * Private, so every instance comes from bind after all eight views have been found.
   */
  private FragmentAvatarFrameBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating; when it is true, parent must be non-null
    // or parent.addView throws.
    View root = inflater.inflate(R.layout.fragment_avatar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order of these lookups sets which id is reported when several are missing; the first
      // missing one wins.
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

      // A missing recycler_view stops the lookup before tv_balance, tv_not_login_tips and
      // tv_status are checked.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here
      // even after all eight children were found.
      return new FragmentAvatarFrameBinding((ConstraintLayout) rootView, layoutLoginTips,
          layoutPullRefresh, layoutState, layoutTop, recyclerView, tvBalance, tvNotLoginTips,
          tvStatus);
    }
    // Example: if layout_top is absent, the first three lookups succeed, the fourth breaks with id
    // at R.id.layout_top, and the NullPointerException message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
