/*
 * Binds the fragment_audience_list layout, a LinearLayout root holding seven required views: a
 * ConstraintLayout, a CommonStateLayout, a nested LinearLayout, a PullRefreshLayout, a
 * RecyclerView, a FontTextView and a plain View. The inflate overloads create the tree and pass
 * its root to bind. bind looks up each view by id in field order and returns a binding only when
 * all seven are found. The fields are final and set once in the constructor, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentAudienceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFansClub;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LinearLayout llFansClub;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvTopTips;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private FragmentAudienceListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFansClub, @NonNull CommonStateLayout layoutState,
      @NonNull LinearLayout llFansClub, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView tvTopTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clFansClub = clFansClub;
    this.layoutState = layoutState;
    this.llFansClub = llFansClub;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvTopTips = tvTopTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. The addView below is the only attach, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audience_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudienceListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Seven lookups share one id variable. For example, if cl_fans_club is found but layout_state
    // is missing, id is R.id.layout_state at the break and the remaining five ids are never
    // searched.
    missingId: {
      id = R.id.cl_fans_club;
      ConstraintLayout clFansClub = ViewBindings.findChildViewById(rootView, id);
      if (clFansClub == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_fans_club;
      LinearLayout llFansClub = ViewBindings.findChildViewById(rootView, id);
      if (llFansClub == null) {
        break missingId;
      }

      // Unlike the other ids, these two are camelCase; the R.id names must match the layout's ids
      // exactly, or the lookup returns null and bind throws.
      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      FontTextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentAudienceListBinding((LinearLayout) rootView, clFansClub, layoutState,
          llFansClub, pullRefreshLayout, recyclerView, tvTopTips, viewLine);
    }
    // getResourceName renders the failing id as package:type/entry for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
