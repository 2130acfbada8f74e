/*
 * Wraps the item_live_dot layout, a RelativeLayout root holding a CircleImageView with id
 * imageView and an ImageView with id imageView1. The inflate overloads produce the root view and
 * pass it to bind. bind finds each child in turn and fails on the first one absent, so any binding
 * that exists has both children.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLiveDotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
    // The layout is inflated unattached and added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDotBinding bind(@NonNull View rootView) {
    // id holds the last identifier looked up, so after a break the error names the child that was
    // missing. If both children are absent, imageView is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      return new ItemLiveDotBinding((RelativeLayout) rootView, imageView, imageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
