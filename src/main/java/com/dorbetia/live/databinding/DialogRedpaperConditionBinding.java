/*
 * Binds the dialog_redpaper_condition layout, whose root is a LinearLayout, to two required
 * children: an ImageView and a RecyclerView. The inflate overloads feed the root to bind. bind
 * resolves both ids in turn and, if either is missing, throws an exception naming the first absent
 * id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

/**
 * A view binding implementation for the dialog_redpaper_condition.xml layout file.
 */
@SuppressWarnings("WeakerAccess")
public final class DialogRedpaperConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvRedpaperCondition;

  private DialogRedpaperConditionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvRedpaperCondition) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvRedpaperCondition = rvRedpaperCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpaperConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes produce no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpaperConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_redpaper_condition, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpaperConditionBinding bind(@NonNull View rootView) {
    int id;
    // If iv_back is missing the block exits at once, so a missing rv_redpaper_condition is
    // reported only when iv_back is present.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_redpaper_condition;
      RecyclerView rvRedpaperCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvRedpaperCondition == null) {
        break missingId;
      }

      // Casts the root, so bind requires a LinearLayout root and throws ClassCastException
      // otherwise.
      return new DialogRedpaperConditionBinding((LinearLayout) rootView, ivBack,
          rvRedpaperCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
