/*
 * Holds direct references to the views of the list_official_room layout, including a RecyclerView
 * and a PullRefreshLayout, so callers do not repeat id lookups. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up nine children by id in a fixed order
 * and, if any is absent, throws a NullPointerException that names the first missing one. Only when
 * all nine are found does the private constructor store them, with the root kept as a FrameLayout.
 */
package com.dorbetia.live.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.official.R;

public final class ListOfficialRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id fl_pack_up is bound as an ImageView, so the layout must give it that type or
   * bind fails with ClassCastException.
   */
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

  private ListOfficialRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView flPackUp,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOfficialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOfficialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is passed only so the inflater can create
    // layout params suited to it, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_official_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a list_official_room tree; the final cast requires it to be a FrameLayout.
   */
  @NonNull
  public static ListOfficialRoomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break with id set to the failed lookup skips the return and reaches the error below. For
    // example, if iv_icon is missing, id is R.id.iv_icon at the break, and later ids such as
    // recycler_view are never checked.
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

      id = R.id.llListPanel;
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

      return new ListOfficialRoomBinding((FrameLayout) rootView, flPackUp, flTop, ivIcon, ivTopShare,
          llListPanel, llOfficialRoomList, recyclerView, refreshLayout, tvDesc);
    }
    // getResourceName turns the stored id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
