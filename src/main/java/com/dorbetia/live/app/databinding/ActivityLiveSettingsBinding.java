/*
 * Gives typed access to the views of the activity_live_settings layout. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id and stores it in a
 * final field, so callers read views from the fields instead of searching the tree. A binding is
 * only returned once every lookup has succeeded; the first id not found stops construction with an
 * exception naming that id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityLiveSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of any other class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvTitle;

  private ActivityLiveSettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params; the root is
   * then added by hand, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityLiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id at the
    // first absent view in the order below.
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLiveSettingsBinding((LinearLayout) rootView, flTop, ivBack, recyclerView,
          tvTitle);
    }
    // Example: if iv_back is absent, fl_top is found, the block breaks with id = R.id.iv_back, and
    // the message ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
