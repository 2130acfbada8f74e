package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialWindowGifPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout action;

  @NonNull
  public final FontTextView confirm;

  @NonNull
  public final FontTextView delete;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FontTextView move;

  private SocialWindowGifPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout action, @NonNull FontTextView confirm, @NonNull FontTextView delete,
      @NonNull View divider, @NonNull ImageView icon, @NonNull FontTextView move) {
    this.rootView = rootView;
    this.action = action;
    this.confirm = confirm;
    this.delete = delete;
    this.divider = divider;
    this.icon = icon;
    this.move = move;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialWindowGifPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialWindowGifPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_window_gif_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialWindowGifPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      LinearLayout action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.confirm;
      FontTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.delete;
      FontTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.move;
      FontTextView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      return new SocialWindowGifPreviewBinding((LinearLayout) rootView, action, confirm, delete,
          divider, icon, move);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
