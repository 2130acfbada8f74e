/*
 * Binds the control-recycler item layout to typed fields: a root ConstraintLayout, an ImageView
 * and a FontTextView. The flow is the same as the beauty box: inflate the layout without attaching
 * it, optionally add it to a parent, then call bind. bind looks up the image first and the text
 * second, and throws a NullPointerException naming the first id it cannot find. Callers that
 * already have an inflated view, such as a recycled item, can call bind directly and skip
 * inflation.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class LayoutBeautyControlRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView controlRecyclerImg;

  @NonNull
  public final FontTextView controlRecyclerText;

  private LayoutBeautyControlRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView controlRecyclerImg, @NonNull FontTextView controlRecyclerText) {
    this.rootView = rootView;
    this.controlRecyclerImg = controlRecyclerImg;
    this.controlRecyclerText = controlRecyclerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyControlRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyControlRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item root, not the parent, which
    // is what bind needs. Without a parent the inflated root's own layout params are not applied.
    View root = inflater.inflate(R.layout.layout_beauty_control_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyControlRecyclerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if both ids are absent the message names
    // control_recycler_img, the first one checked.
    missingId: {
      id = R.id.control_recycler_img;
      ImageView controlRecyclerImg = ViewBindings.findChildViewById(rootView, id);
      if (controlRecyclerImg == null) {
        break missingId;
      }

      id = R.id.control_recycler_text;
      FontTextView controlRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (controlRecyclerText == null) {
        break missingId;
      }

      // Fields are only assigned once every lookup has succeeded, which is what lets each of them
      // be NonNull and final.
      return new LayoutBeautyControlRecyclerBinding((ConstraintLayout) rootView, controlRecyclerImg,
          controlRecyclerText);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
