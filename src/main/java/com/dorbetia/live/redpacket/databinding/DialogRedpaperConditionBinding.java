/*
 * Binds the dialog_redpaper_condition layout: a LinearLayout root holding an ImageView and a
 * RecyclerView. inflate builds the tree, and bind looks up iv_back and then rv_redpaper_condition.
 * It throws for the first one it cannot find, and otherwise stores both together with the root.
 */
package com.dorbetia.live.redpacket.databinding;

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

import com.dorbetia.live.redpacket.R;

public final class DialogRedpaperConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found but not configured here; the owner of the binding must set its adapter and layout
   * manager.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpaperConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind always receives the layout's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_redpaper_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpaperConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only after iv_back was found. If rv_redpaper_condition is missing, id now holds it
      // and the exception names it.
      id = R.id.rv_redpaper_condition;
      RecyclerView rvRedpaperCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvRedpaperCondition == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new DialogRedpaperConditionBinding((LinearLayout) rootView, ivBack,
          rvRedpaperCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
