/*
 * Gives typed, non-null access to the views of the fragment_my_live_room layout. Both inflate
 * overloads end in bind. bind looks up seven views by id in a fixed order and passes them, with
 * the ConstraintLayout root, to the private constructor. An instance therefore exists only when
 * every view was found. After that the fields are final references into the inflated view tree, so
 * holding the binding keeps that tree reachable.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentMyLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  /**
   * Declared as plain View, so bind accepts any view class at R.id.line, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final FontTextView tvMyManageLiveRoom;

  @NonNull
  public final FontTextView tvTips;

  @NonNull
  public final FontTextView tvViewBannedList;

  /**
   * Private, with bind as its only caller, so every field comes from a completed lookup and none
   * can be null.
   */
  private FragmentMyLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull View line,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull FontTextView tvMyManageLiveRoom, @NonNull FontTextView tvTips,
      @NonNull FontTextView tvViewBannedList) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.line = line;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvMyManageLiveRoom = tvMyManageLiveRoom;
    this.tvTips = tvTips;
    this.tvViewBannedList = tvViewBannedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params, and the root stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentMyLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attachToParent is true, because inflating with
    // attachToRoot true would return the parent instead of the layout root, and bind needs the
    // root. parent may be null only when attachToParent is false; otherwise addView throws.
    View root = inflater.inflate(R.layout.fragment_my_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLiveRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first absent
    // view. If several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.layout_state;
      // findChildViewById is generic, so if a view of another class sits at this id, this
      // assignment throws ClassCastException rather than yielding null.
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_my_manage_live_room;
      FontTextView tvMyManageLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvMyManageLiveRoom == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_view_banned_list;
      FontTextView tvViewBannedList = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBannedList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentMyLiveRoomBinding((ConstraintLayout) rootView, layoutState, line,
          pullRefreshLayout, recyclerView, tvMyManageLiveRoom, tvTips, tvViewBannedList);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_tips gives a message
    // ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
