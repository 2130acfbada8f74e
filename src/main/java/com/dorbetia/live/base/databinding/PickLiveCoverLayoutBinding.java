package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class PickLiveCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LinearLayout cameraShot;

  @NonNull
  public final LinearLayout pickImg;

  @NonNull
  public final ImageView pickimgIcon;

  @NonNull
  public final FontTextView tvTitle;

  private PickLiveCoverLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cameraIcon,
      @NonNull LinearLayout cameraShot, @NonNull LinearLayout pickImg,
      @NonNull ImageView pickimgIcon, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.cameraShot = cameraShot;
    this.pickImg = pickImg;
    this.pickimgIcon = pickimgIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickLiveCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickLiveCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pick_live_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickLiveCoverLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.camera_shot;
      LinearLayout cameraShot = ViewBindings.findChildViewById(rootView, id);
      if (cameraShot == null) {
        break missingId;
      }

      id = R.id.pick_img;
      LinearLayout pickImg = ViewBindings.findChildViewById(rootView, id);
      if (pickImg == null) {
        break missingId;
      }

      id = R.id.pickimg_icon;
      ImageView pickimgIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickimgIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PickLiveCoverLayoutBinding((LinearLayout) rootView, cameraIcon, cameraShot,
          pickImg, pickimgIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
