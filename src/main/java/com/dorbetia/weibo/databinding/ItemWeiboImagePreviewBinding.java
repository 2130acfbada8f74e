/*
 * Wraps the item_weibo_image_preview layout, whose FrameLayout root must contain a PhotoView with
 * id iv_image. inflate creates the views and hands them to bind. bind either returns a binding
 * holding both views or throws with the resource name of the missing id.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemWeiboImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivImage;

  private ItemWeiboImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching sets layout params for that parent; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_weibo_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_image;
      // This single lookup is the only check, so a layout without iv_image always ends in the
      // exception below.
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; calling bind on any other view type throws
      // ClassCastException here.
      return new ItemWeiboImagePreviewBinding((FrameLayout) rootView, ivImage);
    }
    // id can only be R.id.iv_image at this point, since that is the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
