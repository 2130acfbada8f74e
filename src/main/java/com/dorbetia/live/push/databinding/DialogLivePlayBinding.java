/*
 * Plain view binding for dialog_live_play, whose root is a ConstraintLayout. It inflates the
 * layout and looks up five required child views by id. bind checks each id in turn and throws on
 * the first one that is missing, naming its resource, and both inflate overloads end in bind.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

/**
 * View binding for dialog_live_play. It binds the close and settings icons, the list, the title and a shadow
 * view.
 */
public final class DialogLivePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View viewShadow;

  private DialogLivePlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSettings, @NonNull RecyclerView recyclerView,
      @NonNull FontTextView tvTitle, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSettings = ivSettings;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params and the view is
    // attached by hand below. A null parent with attachToParent true therefore throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a break leaves this block, id holds the first view
    // that was not found and the error names that view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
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

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new DialogLivePlayBinding((ConstraintLayout) rootView, ivClose, ivSettings,
          recyclerView, tvTitle, viewShadow);
    }
    // getResourceName returns the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
