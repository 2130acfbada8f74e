/*
 * Wraps the live_bottom_panel_item layout, whose root is a ConstraintLayout, and exposes its
 * content frame, task image, name text and red-point view as fields. Both inflate overloads lead
 * to the three-argument one, which inflates detached, adds the root to the parent only if asked,
 * and then passes the root to bind. bind finds the four children by id and casts the root, failing
 * with the first missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

public final class LiveBottomPanelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final BZSvgaImageView ivTask;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final View viewTaskRedPoint;

  private LiveBottomPanelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull BZSvgaImageView ivTask, @NonNull FontTextView tvName,
      @NonNull View viewTaskRedPoint) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivTask = ivTask;
    this.tvName = tvName;
    this.viewTaskRedPoint = viewTaskRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params for the root while
    // leaving attachment to the attachToParent flag. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.live_bottom_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomPanelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the id being tried, so the error names the
    // first absent child.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_task;
      BZSvgaImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_task_red_point;
      View viewTaskRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskRedPoint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding any other view type
      // throws ClassCastException here, after the child lookups succeed.
      return new LiveBottomPanelItemBinding((ConstraintLayout) rootView, flContent, ivTask, tvName,
          viewTaskRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
