/*
 * Binds the fragment_avatar_frame layout, exposing eight child views of its ConstraintLayout root.
 * These are a login-tips container, a pull-refresh layout, a state layout, a top frame, a
 * recycler, balance and not-logged-in texts, and a status button. inflate produces the tree, and
 * bind resolves every child by id in declaration order. A missing child raises
 * NullPointerException carrying the resource name of the first one not found, so callers get
 * either a fully populated binding or that exception.
 */
package com.dorbetia.live.databinding;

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

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentAvatarFrameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires this top view to be a ConstraintLayout.
   */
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
    // No parent, so the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns this layout's root rather than parent.
    // Attaching happens on the next lines only when asked, so bind receives the root.
    View root = inflater.inflate(R.layout.fragment_avatar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarFrameBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the failing value. For example, if recycler_view and tv_balance are both absent, the earlier
    // checks pass, recycler_view fails first, and the message names recycler_view.
    missingId: {
      id = R.id.layout_login_tips;
      LinearLayout layoutLoginTips = rootView.findViewById(id);
      if (layoutLoginTips == null) {
        break missingId;
      }

      // findViewById searches descendants too, so this view may sit anywhere under the root,
      // including inside another container.
      id = R.id.layout_pull_refresh;
      PullRefreshLayout layoutPullRefresh = rootView.findViewById(id);
      if (layoutPullRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      FontTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_not_login_tips;
      FontTextView tvNotLoginTips = rootView.findViewById(id);
      if (tvNotLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_status;
      LiveButton tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // All eight were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentAvatarFrameBinding((ConstraintLayout) rootView, layoutLoginTips,
          layoutPullRefresh, layoutState, layoutTop, recyclerView, tvBalance, tvNotLoginTips,
          tvStatus);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
