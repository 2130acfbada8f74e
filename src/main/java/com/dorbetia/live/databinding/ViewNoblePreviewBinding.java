/*
 * Holds typed handles to the view_noble_preview layout: a FrameLayout root with anim_view, iv_bg,
 * iv_icon and layout_channel children. Both inflate overloads end in bind, which resolves these
 * four ids in order and creates the binding only when each lookup returns non-null. The fields are
 * final, so one instance always refers to the tree passed to bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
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
    // Passing parent only supplies layout params. When attachToParent is true, the addView below
    // attaches the view and parent must not be null.
    View root = inflater.inflate(R.layout.view_noble_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoblePreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Lookup order decides which id is reported. With iv_bg and layout_channel both absent,
    // anim_view passes and the exception names iv_bg.
    missingId: {
      id = R.id.anim_view;
      BzAnimView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_channel;
      FrameLayout layoutChannel = rootView.findViewById(id);
      if (layoutChannel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a tree with another root type throws
      // ClassCastException.
      return new ViewNoblePreviewBinding((FrameLayout) rootView, animView, ivBg, ivIcon,
          layoutChannel);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
