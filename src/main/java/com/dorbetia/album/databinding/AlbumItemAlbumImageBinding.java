package com.dorbetia.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.album.R;

public final class AlbumItemAlbumImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icCamera;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout layoutSelect;

  @NonNull
  public final View mask;

  @NonNull
  public final View selectBg;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewSelect;

  private AlbumItemAlbumImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView icCamera,
      @NonNull ImageView ivImage, @NonNull FrameLayout layoutSelect, @NonNull View mask,
      @NonNull View selectBg, @NonNull TextView tvNum, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.icCamera = icCamera;
    this.ivImage = ivImage;
    this.layoutSelect = layoutSelect;
    this.mask = mask;
    this.selectBg = selectBg;
    this.tvNum = tvNum;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_item_album_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemAlbumImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_camera;
      ImageView icCamera = ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_select;
      FrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.select_bg;
      View selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      return new AlbumItemAlbumImageBinding((FrameLayout) rootView, icCamera, ivImage, layoutSelect,
          mask, selectBg, tvNum, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
