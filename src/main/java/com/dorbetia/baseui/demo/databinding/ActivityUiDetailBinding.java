/*
 * Binds the fragment container, title bar, top line and two text views of activity_ui_detail to
 * typed fields, under a ConstraintLayout root. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then call bind. bind checks the five children one after
 * another and throws a NullPointerException with the resource name of the first missing one.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ActivityUiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NavigationBar titleBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvSubtitle;

  private ActivityUiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull NavigationBar titleBar,
      @NonNull View topLine, @NonNull FontTextView tvDesc, @NonNull FontTextView tvSubtitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.topLine = topLine;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still lets its layout params shape the root; addView
    // below then does the attaching.
    View root = inflater.inflate(R.layout.activity_ui_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiDetailBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control leaves this block with id set to that lookup's id, which the
    // exception message then names.
    missingId: {
      // Lookups run in this order, so when several views are missing, fragment_container is
      // reported first.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Declared as a plain View, so any widget type with this id satisfies the binding.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new ActivityUiDetailBinding((ConstraintLayout) rootView, fragmentContainer, titleBar,
          topLine, tvDesc, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
