/*
 * Binds the party apply list layout, whose root is a RelativeLayout, to a debug button, a
 * CommonStateLayout, a PullRefreshLayout and a RecyclerView. inflate produces the view tree and
 * passes it to bind. bind fails with a NullPointerException naming the first of the four ids it
 * cannot find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentPartyApplyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance passes through bind's four null checks first.
   */
  private FragmentPartyApplyListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDebug,
      @NonNull CommonStateLayout layoutState, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent directly, so a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_party_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyApplyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order, and the first missing one stops the search.
      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      // Declared as RecyclerView, so a layout may place any RecyclerView subclass under this id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout, and that view becomes what
      // getRoot returns.
      return new FragmentPartyApplyListBinding((RelativeLayout) rootView, btnDebug, layoutState,
          pullRefreshLayout, recyclerView);
    }
    // For example, a missing layout_state leaves id at R.id.layout_state, and its full resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
