/*
 * Binds the view_gift_desc layout, whose root is a FrameLayout, to typed references for its six
 * child views. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up each child by id and throws if any is absent, so a returned binding holds every reference
 * non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ViewGiftDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BzAnimView ivAnimIcon;

  @NonNull
  public final BzAnimView ivAnimView;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final FrameLayout layoutText;

  @NonNull
  public final FontTextView tvText;

  @NonNull
  public final View viewClick;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ViewGiftDescBinding(@NonNull FrameLayout rootView, @NonNull BzAnimView ivAnimIcon,
      @NonNull BzAnimView ivAnimView, @NonNull FrameLayout layoutIcon,
      @NonNull FrameLayout layoutText, @NonNull FontTextView tvText, @NonNull View viewClick) {
    this.rootView = rootView;
    this.ivAnimIcon = ivAnimIcon;
    this.ivAnimView = ivAnimView;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.tvText = tvText;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent rather than the layout root that bind needs. The parent, when given, still supplies
    // layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, if iv_anim_icon is found but iv_anim_view is not, id is R.id.iv_anim_view.
    missingId: {
      id = R.id.iv_anim_icon;
      BzAnimView ivAnimIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimIcon == null) {
        break missingId;
      }

      id = R.id.iv_anim_view;
      BzAnimView ivAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimView == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      FrameLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_text;
      FrameLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ViewGiftDescBinding((FrameLayout) rootView, ivAnimIcon, ivAnimView, layoutIcon,
          layoutText, tvText, viewClick);
    }
    // The resource name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
