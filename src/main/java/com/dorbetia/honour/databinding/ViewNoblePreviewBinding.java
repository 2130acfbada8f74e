/*
 * Gives typed access to the view_noble_preview layout: a FrameLayout root holding a BzAnimView, a
 * background ImageView, an icon ImageView and a nested FrameLayout. inflate creates the tree from
 * the layout resource and defers to bind. bind looks up the four children in order and either
 * returns a fully populated binding or throws a NullPointerException naming the first missing id.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ViewNoblePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BzAnimView animView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A FrameLayout child, separate from the root, that bind finds by the layout_channel id.
   */
  @NonNull
  public final FrameLayout layoutChannel;

  private ViewNoblePreviewBinding(@NonNull FrameLayout rootView, @NonNull BzAnimView animView,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull FrameLayout layoutChannel) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.layoutChannel = layoutChannel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoblePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoblePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate layout params, because attach is false; addView below
    // does the attaching. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_noble_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoblePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // anim_view is checked first, so if it is missing, its name is reported even when later
      // views are also missing.
      id = R.id.anim_view;
      BzAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_channel;
      FrameLayout layoutChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannel == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // four lookups have succeeded.
      return new ViewNoblePreviewBinding((FrameLayout) rootView, animView, ivBg, ivIcon,
          layoutChannel);
    }
    // The message carries the resource name of the first missing view, for example iv_icon when
    // only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
