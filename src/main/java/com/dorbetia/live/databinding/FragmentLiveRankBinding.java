/*
 * Gives typed access to the views of the fragment_live_rank layout, whose root is a LinearLayout.
 * inflate builds the tree and calls bind, which finds eight required children by id in a fixed
 * order and returns a binding only when all are present; otherwise it throws naming the first
 * missing id. The private constructor only stores references, so the fields always point into the
 * tree passed to bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class FragmentLiveRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btnLogin;

  @NonNull
  public final FrameLayout layoutMyRank;

  @NonNull
  public final RelativeLayout layoutMyRankWrap;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final FontTextView tvBottomTips;

  @NonNull
  public final FontTextView tvLeft;

  @NonNull
  public final FontTextView tvTips;

  private FragmentLiveRankBinding(@NonNull LinearLayout rootView, @NonNull FontButton btnLogin,
      @NonNull FrameLayout layoutMyRank, @NonNull RelativeLayout layoutMyRankWrap,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView rvRank,
      @NonNull FontTextView tvBottomTips, @NonNull FontTextView tvLeft,
      @NonNull FontTextView tvTips) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.layoutMyRank = layoutMyRank;
    this.layoutMyRankWrap = layoutMyRankWrap;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvRank = rvRank;
    this.tvBottomTips = tvBottomTips;
    this.tvLeft = tvLeft;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree whose root
    // has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; with true it would
    // return parent and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches only below rootView, so none of these ids may sit on the root
      // itself.
      FontButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.layout_my_rank;
      // layoutMyRank and layoutMyRankWrap are separate required views; a layout that keeps only
      // one of them fails here or at the next lookup.
      FrameLayout layoutMyRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRank == null) {
        break missingId;
      }

      id = R.id.layout_my_rank_wrap;
      RelativeLayout layoutMyRankWrap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRankWrap == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      FontTextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_left;
      FontTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eight lookups pass, so a root of another
      // type throws ClassCastException, not the missing-view error.
      return new FragmentLiveRankBinding((LinearLayout) rootView, btnLogin, layoutMyRank,
          layoutMyRankWrap, pullRefreshLayout, rvRank, tvBottomTips, tvLeft, tvTips);
    }
    // id names the failed lookup: with tv_left absent, btn_login through tv_bottom_tips pass and
    // the message ends with tv_left's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
