/*
 * Wraps the item_live_dot layout: a RelativeLayout root holding two image views, one of them a
 * CircleImageView. Both inflate paths end in bind, which checks both ids and builds the binding
 * only when both views are found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLiveDotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CircleImageView, so the view with id imageView must be that class; any other
   * ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageView imageView1;

  private ItemLiveDotBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imageView,
      @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imageView is checked first, so if both views are missing only imageView is named in the
   * exception.
   */
  @NonNull
  public static ItemLiveDotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = (CircleImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the cast to it only happens once both children are
      // found.
      return new ItemLiveDotBinding((RelativeLayout) rootView, imageView, imageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
