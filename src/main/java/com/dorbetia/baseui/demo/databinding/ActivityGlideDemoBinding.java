package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;

public final class ActivityGlideDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnVloc;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewVloc;

  private ActivityGlideDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull Button btnDelete, @NonNull Button btnVloc, @NonNull ImageView imageView,
      @NonNull ImageView imageViewVloc) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnDelete = btnDelete;
    this.btnVloc = btnVloc;
    this.imageView = imageView;
    this.imageViewVloc = imageViewVloc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlideDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlideDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glide_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlideDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_vloc;
      Button btnVloc = ViewBindings.findChildViewById(rootView, id);
      if (btnVloc == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_vloc;
      ImageView imageViewVloc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVloc == null) {
        break missingId;
      }

      return new ActivityGlideDemoBinding((LinearLayout) rootView, btn, btnDelete, btnVloc,
          imageView, imageViewVloc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
