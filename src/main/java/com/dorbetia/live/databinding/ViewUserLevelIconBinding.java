/*
 * Inflates or wraps the view_user_level_icon layout and keeps typed references to its
 * RelativeLayout root and three children: the image views iv_background and iv_fortune and the
 * FontTextView tv_level. Both inflate overloads end in bind. bind finds each child by id and
 * either builds the binding or throws naming the first id it could not find, so a returned binding
 * has every field set.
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
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewUserLevelIconBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFortune;

  @NonNull
  public final FontTextView tvLevel;

  private ViewUserLevelIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivFortune,
      @NonNull FontTextView tvLevel) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivFortune = ivFortune;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserLevelIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserLevelIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_user_level_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserLevelIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the error below.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_fortune;
      ImageView ivFortune = ViewBindings.findChildViewById(rootView, id);
      if (ivFortune == null) {
        break missingId;
      }

      id = R.id.tv_level;
      FontTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new ViewUserLevelIconBinding((RelativeLayout) rootView, ivBackground, ivFortune,
          tvLevel);
    }
    // For example, if iv_background is found but iv_fortune is not, id still holds R.id.iv_fortune
    // here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
