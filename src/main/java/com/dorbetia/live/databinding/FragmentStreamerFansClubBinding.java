/*
 * Binds the fragment_streamer_fans_club layout, whose top view is a FrameLayout, to seventeen
 * typed fields. Inflating always builds the tree detached, optionally adds it to the given parent,
 * and then calls bind. bind finds each view under the root by id in declaration order and
 * constructs the binding only after all seventeen are found. A missing view stops the search and
 * raises a NullPointerException with that view's resource name, so callers never receive a binding
 * with null fields. The binding keeps no state beyond these final references.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class FragmentStreamerFansClubBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout because bind casts the root to that class;
   * a root of another class throws ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * LiveButton-typed fields such as this one require the layout view to be a LiveButton or
   * subclass, since the generic lookup result is cast when bind assigns it.
   */
  @NonNull
  public final LiveButton btnCancel;

  @NonNull
  public final LiveButton btnOk;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHasFansClub;

  @NonNull
  public final LinearLayout layoutInEdit;

  @NonNull
  public final LinearLayout layoutNotEdit;

  @NonNull
  public final LinearLayout layoutNotFansClub;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final FrameLayout roundLayout;

  @NonNull
  public final FontTextView tvFansClubName;

  @NonNull
  public final FontTextView tvName;

  /**
   * Private, so bind is the only way to obtain an instance; it copies references and checks
   * nothing.
   */
  private FragmentStreamerFansClubBinding(@NonNull FrameLayout rootView,
      @NonNull LiveButton btnCancel, @NonNull LiveButton btnOk, @NonNull EditText etName,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivEdit,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutHasFansClub,
      @NonNull LinearLayout layoutInEdit, @NonNull LinearLayout layoutNotEdit,
      @NonNull LinearLayout layoutNotFansClub, @NonNull FrameLayout layoutTop,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull FrameLayout roundLayout, @NonNull FontTextView tvFansClubName,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.layoutContent = layoutContent;
    this.layoutHasFansClub = layoutHasFansClub;
    this.layoutInEdit = layoutInEdit;
    this.layoutNotEdit = layoutNotEdit;
    this.layoutNotFansClub = layoutNotFansClub;
    this.layoutTop = layoutTop;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.roundLayout = roundLayout;
    this.tvFansClubName = tvFansClubName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamerFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamerFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; parent, when given, still supplies the root's
    // layout params, and attaching is left to the check below so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_streamer_fans_club, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamerFansClubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed check jumps past the return to the code after this block, carrying the id of the
    // first view not found.
    missingId: {
      id = R.id.btn_cancel;
      LiveButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      LiveButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the earliest is
      // reported: with both et_name and tv_name absent, the exception names et_name and tv_name is
      // never searched.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_has_fans_club;
      LinearLayout layoutHasFansClub = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasFansClub == null) {
        break missingId;
      }

      id = R.id.layout_in_edit;
      LinearLayout layoutInEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutInEdit == null) {
        break missingId;
      }

      id = R.id.layout_not_edit;
      LinearLayout layoutNotEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotEdit == null) {
        break missingId;
      }

      id = R.id.layout_not_fans_club;
      LinearLayout layoutNotFansClub = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFansClub == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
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

      id = R.id.round_layout;
      FrameLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.tv_fans_club_name;
      FontTextView tvFansClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansClubName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the FrameLayout cast is the last step
      // at which a successful bind can still fail.
      return new FragmentStreamerFansClubBinding((FrameLayout) rootView, btnCancel, btnOk, etName,
          ivAvatar, ivBg, ivEdit, layoutContent, layoutHasFansClub, layoutInEdit, layoutNotEdit,
          layoutNotFansClub, layoutTop, pullRefreshLayout, recyclerView, roundLayout,
          tvFansClubName, tvName);
    }
    // Resolving the id to its resource name gives a readable message, such as one ending in
    // id/layout_top, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
