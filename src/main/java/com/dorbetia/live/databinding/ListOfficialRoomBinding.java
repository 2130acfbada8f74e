/*
 * Holds typed references to the nine views of the list_official_room layout so callers can reach
 * them without their own lookups. inflate inflates that layout straight into a given parent and
 * then hands the parent to bind. bind looks up each view by id and builds the holder, or throws
 * naming the first id it could not find. Every field is final and set once in the constructor, and
 * the root is whatever view bind was given.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

import java.util.Objects;

public final class ListOfficialRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView flPackUp;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTopShare;

  @NonNull
  public final LinearLayout llListPanel;

  @NonNull
  public final LinearLayout llOfficialRoomList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final FontTextView tvDesc;

  private ListOfficialRoomBinding(@NonNull View rootView, @NonNull ImageView flPackUp,
      @NonNull FrameLayout flTop, @NonNull ImageView ivIcon, @NonNull ImageView ivTopShare,
      @NonNull LinearLayout llListPanel, @NonNull LinearLayout llOfficialRoomList,
      @NonNull RecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.flPackUp = flPackUp;
    this.flTop = flTop;
    this.ivIcon = ivIcon;
    this.ivTopShare = ivTopShare;
    this.llListPanel = llListPanel;
    this.llOfficialRoomList = llOfficialRoomList;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOfficialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the parent is both the attach target and the root that bind
    // searches; a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so they become its children and
    // the call's return value is not needed.
    inflater.inflate(R.layout.list_official_room, parent);
    return bind(parent);
  }

  @NonNull
  public static ListOfficialRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first, and the first null breaks out of this block with id
    // still naming the missing view. For example, if fl_pack_up and fl_top are found but iv_icon
    // is not, the code below reports the iv_icon id.
    missingId: {
      id = R.id.fl_pack_up;
      ImageView flPackUp = ViewBindings.findChildViewById(rootView, id);
      if (flPackUp == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      ImageView ivTopShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.ll_list_panel;
      LinearLayout llListPanel = ViewBindings.findChildViewById(rootView, id);
      if (llListPanel == null) {
        break missingId;
      }

      id = R.id.ll_official_room_list;
      LinearLayout llOfficialRoomList = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialRoomList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ListOfficialRoomBinding(rootView, flPackUp, flTop, ivIcon, ivTopShare, llListPanel,
          llOfficialRoomList, recyclerView, refreshLayout, tvDesc);
    }
    // getResourceName turns the id into a package:type/entry name, so the message reads like
    // "Missing required view with ID: <package>:id/iv_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
