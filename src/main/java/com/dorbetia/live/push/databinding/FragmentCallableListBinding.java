/*
 * Binds the fragment_callable_list layout to typed fields for its CommonStateLayout,
 * PullRefreshLayout and RecyclerView, under a RelativeLayout root. inflate builds the tree and
 * passes it to bind, which returns a binding only when all three views are found and otherwise
 * throws naming the missing id.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.push.R;

public final class FragmentCallableListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvCallableList;

  /**
   * Private, so bind is the only way to get an instance, and every field is set here exactly once.
   */
  private FragmentCallableListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView rvCallableList) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvCallableList = rvCallableList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; attaching happens just
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_callable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallableListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // Checks run in order layout_state, pull_refresh_layout, rv_callable_list; if only
    // rv_callable_list is missing, both earlier lookups succeed and the message names
    // rv_callable_list.
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_callable_list;
      RecyclerView rvCallableList = ViewBindings.findChildViewById(rootView, id);
      if (rvCallableList == null) {
        break missingId;
      }

      return new FragmentCallableListBinding((RelativeLayout) rootView, layoutState,
          pullRefreshLayout, rvCallableList);
    }
    // getResourceName turns the failed id into its package:type/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
