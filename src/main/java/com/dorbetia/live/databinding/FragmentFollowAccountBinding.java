/*
 * Binds the fragment_follow_account layout, rooted in a FrameLayout, to five required children: a
 * CommonStateLayout, a LinearLayout and a FontTextView, a PullRefreshLayout and a RecyclerView.
 * inflate builds the tree and passes its root to bind. bind finds every child by ID in turn and
 * constructs the holder only if all five are present; otherwise it throws with the resource name
 * of the first one missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentFollowAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LinearLayout llHideTip;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvHideTip;

  private FragmentFollowAccountBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull LinearLayout llHideTip,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull FontTextView tvHideTip) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.llHideTip = llHideTip;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvHideTip = tvHideTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root and not the parent; when
    // attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_follow_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error message: if ll_hide_tip and recycler_view were both missing, id
    // holds R.id.ll_hide_tip when the block is left, so only ll_hide_tip is reported and
    // pullRefreshLayout, recycler_view and tv_hide_tip are not searched.
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_hide_tip;
      LinearLayout llHideTip = ViewBindings.findChildViewById(rootView, id);
      if (llHideTip == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_hide_tip;
      FontTextView tvHideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTip == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root element is of a
      // different type, even after every child was found.
      return new FragmentFollowAccountBinding((FrameLayout) rootView, layoutState, llHideTip,
          pullRefreshLayout, recyclerView, tvHideTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
