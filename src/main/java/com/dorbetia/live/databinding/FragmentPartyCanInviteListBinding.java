/*
 * Binds the party invite list layout, whose root is a RelativeLayout, to typed references for six
 * descendant views, including a LoadMoreRecyclerView, a divider and a close ImageView. inflate
 * creates the view tree and hands it to bind. bind checks each id in the order the fields are
 * passed to the constructor and throws a NullPointerException naming the first one missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentPartyCanInviteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  /**
   * Declared as LoadMoreRecyclerView, not RecyclerView. A plain RecyclerView under the
   * recyclerView id would fail the cast in bind with ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final ImageView close;

  /**
   * Private: bind calls this only after all six lookups have returned non-null views.
   */
  private FragmentPartyCanInviteListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDebug, @NonNull CommonStateLayout layoutState,
      @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull View lineDivider,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.lineDivider = lineDivider;
    this.close = close;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyCanInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyCanInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens separately below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_party_can_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyCanInviteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // The lookup result is cast to LoadMoreRecyclerView on assignment, so a view of another
      // class under this id throws here.
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after the four list-related ids, so if both this and close are missing,
      // line_divider is the one reported.
      id = R.id.line_divider;

      View lineDivider = ViewBindings.findChildViewById(rootView, id);

      if (lineDivider == null) {

        break missingId;

      }


      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Argument order must follow the constructor. The cast requires the layout's top element to
      // be a RelativeLayout.
      return new FragmentPartyCanInviteListBinding((RelativeLayout) rootView, btnDebug, layoutState,
          pullRefreshLayout, recyclerView, lineDivider, close);
    }
    // For example, if every view except close exists, id is R.id.close here, and its full resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
