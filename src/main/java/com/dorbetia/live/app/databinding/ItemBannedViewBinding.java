/*
 * Binds the item_banned_view layout: a ConstraintLayout root containing top, mid and bottom
 * containers, two avatar views and five text views. bind resolves the ten ids in a fixed order,
 * starting with the avatars and ending with tv_unmute. It builds the binding only after all ten
 * are found. The two inflate overloads differ only in whether a parent supplies layout params and
 * whether the root is added to that parent.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemBannedViewBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot(), whose return type is ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires a BZAvatarView at both R.id.bziv_avatar and R.id.bziv_streamer_avatar; any other
   * class at either id throws ClassCastException during bind.
   */
  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final BZAvatarView bzivStreamerAvatar;

  /**
   * layoutBottom and layoutTop must be ConstraintLayouts and layoutMid a FrameLayout. Each type
   * must match the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutMid;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvStreamerId;

  @NonNull
  public final FontTextView tvStreamerName;

  @NonNull
  public final FontTextView tvUnmute;

  /**
   * Takes the root plus ten views in the same order as the fields and as the new call in bind.
   * Adding or removing a view means changing all three together.
   */
  private ItemBannedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull BZAvatarView bzivStreamerAvatar,
      @NonNull ConstraintLayout layoutBottom, @NonNull FrameLayout layoutMid,
      @NonNull ConstraintLayout layoutTop, @NonNull FontTextView tvId, @NonNull FontTextView tvName,
      @NonNull FontTextView tvStreamerId, @NonNull FontTextView tvStreamerName,
      @NonNull FontTextView tvUnmute) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.bzivStreamerAvatar = bzivStreamerAvatar;
    this.layoutBottom = layoutBottom;
    this.layoutMid = layoutMid;
    this.layoutTop = layoutTop;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvStreamerId = tvStreamerId;
    this.tvStreamerName = tvStreamerName;
    this.tvUnmute = tvUnmute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where to add
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this row's root, not the parent, because bind
    // must search the row. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_banned_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannedViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view. For
    // example, if both tv_name and tv_unmute are absent, the break happens at tv_name, and only
    // tv_name appears in the message.
    missingId: {
      id = R.id.bziv_avatar;
      // findChildViewById is generic, so a view of another class at this id throws
      // ClassCastException at this assignment instead of returning null.
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.bziv_streamer_avatar;
      BZAvatarView bzivStreamerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivStreamerAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_mid;
      FrameLayout layoutMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_id;
      FontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_streamer_id;
      FontTextView tvStreamerId = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamerId == null) {
        break missingId;
      }

      id = R.id.tv_streamer_name;
      FontTextView tvStreamerName = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamerName == null) {
        break missingId;
      }

      id = R.id.tv_unmute;
      FontTextView tvUnmute = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmute == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. By this point all ten lookups have succeeded.
      return new ItemBannedViewBinding((ConstraintLayout) rootView, bzivAvatar, bzivStreamerAvatar,
          layoutBottom, layoutMid, layoutTop, tvId, tvName, tvStreamerId, tvStreamerName, tvUnmute);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
