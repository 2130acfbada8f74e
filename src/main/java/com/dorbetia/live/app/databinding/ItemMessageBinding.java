/*
 * Binds the item_message layout into final fields: a RelativeLayout root with two plain Views, two
 * ImageViews, a FixColorTextView, a FontTextView and a TextView. inflate builds the tree and hands
 * its root to bind. bind looks up the seven children by id in field order, breaks out at the first
 * null and throws a NullPointerException naming that id, so a returned binding has all seven set.
 * getRoot returns the RelativeLayout given to bind.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.home.message.view.FixColorTextView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View redPoint;

  @NonNull
  public final FixColorTextView tvContent;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives views that bind has already checked are non-null; the constructor is private, so bind
   * is the only way in.
   */
  private ItemMessageBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull View redPoint,
      @NonNull FixColorTextView tvContent, @NonNull FontTextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.redPoint = redPoint;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because attachToRoot is false; a non-null parent is
    // still needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failing lookup leaves id at that view. For example, a layout that has bottom_line,
    // iv_avatar and iv_icon but lacks red_point throws naming red_point, and tv_content, tv_name
    // and tv_time are never searched.
    missingId: {
      id = R.id.bottom_line;
      // Because the variable is a plain View, a view of any class at this id satisfies the lookup;
      // only null triggers the break.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FixColorTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ItemMessageBinding((RelativeLayout) rootView, bottomLine, ivAvatar, ivIcon,
          redPoint, tvContent, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
