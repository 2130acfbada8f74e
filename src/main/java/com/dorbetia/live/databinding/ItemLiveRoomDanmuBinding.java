/*
 * Binds the item_live_room_danmu layout, whose root is a ConstraintLayout, to nine typed child
 * views. inflate creates the tree and delegates to bind, which looks the children up one by one.
 * The binding is built only if all nine are present; otherwise bind throws a NullPointerException
 * naming the first missing id. The root has no public field of its own and is reachable only
 * through getRoot.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ItemLiveRoomDanmuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flContentStroke;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final BzAnimView ivAnimView;

  @NonNull
  public final RelativeLayout rlComboDanmu;

  @NonNull
  public final TextView tvComboDanmu;

  /**
   * Bound to id tv_combo_danmu_2; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView tvComboDanmu2;

  @NonNull
  public final FontTextView tvGiftDanmu;

  /**
   * Called only from bind, after all nine views were found. tvComboDanmu and tvComboDanmu2 share
   * TextView, and three arguments share FrameLayout, so their order must match the field order or
   * views bind to the wrong fields without a compile error.
   */
  private ItemLiveRoomDanmuBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flContentStroke, @NonNull FrameLayout iconContainer,
      @NonNull BzAnimView ivAnimView, @NonNull RelativeLayout rlComboDanmu,
      @NonNull TextView tvComboDanmu, @NonNull TextView tvComboDanmu2,
      @NonNull FontTextView tvGiftDanmu) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flContent = flContent;
    this.flContentStroke = flContentStroke;
    this.iconContainer = iconContainer;
    this.ivAnimView = ivAnimView;
    this.rlComboDanmu = rlComboDanmu;
    this.tvComboDanmu = tvComboDanmu;
    this.tvComboDanmu2 = tvComboDanmu2;
    this.tvGiftDanmu = tvGiftDanmu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_room_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomDanmuBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.avatar;
      BZAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_content_stroke;
      FrameLayout flContentStroke = ViewBindings.findChildViewById(rootView, id);
      if (flContentStroke == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_anim_view;
      // A view under iv_anim_view that is not a BzAnimView fails here with ClassCastException, not
      // with the missing-view error.
      BzAnimView ivAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimView == null) {
        break missingId;
      }

      id = R.id.rl_combo_danmu;
      RelativeLayout rlComboDanmu = ViewBindings.findChildViewById(rootView, id);
      if (rlComboDanmu == null) {
        break missingId;
      }

      id = R.id.tv_combo_danmu;
      TextView tvComboDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvComboDanmu == null) {
        break missingId;
      }

      id = R.id.tv_combo_danmu_2;
      TextView tvComboDanmu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvComboDanmu2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_danmu;
      FontTextView tvGiftDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDanmu == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups. For a root of another type, missing children
      // are reported first, and ClassCastException follows only when every child exists.
      return new ItemLiveRoomDanmuBinding((ConstraintLayout) rootView, avatar, flContent,
          flContentStroke, iconContainer, ivAnimView, rlComboDanmu, tvComboDanmu, tvComboDanmu2,
          tvGiftDanmu);
    }
    // For example, a layout lacking tv_gift_danmu yields a message ending in ":id/tv_gift_danmu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
