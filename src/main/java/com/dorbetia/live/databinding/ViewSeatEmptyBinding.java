/*
 * Maps the empty-seat layout onto typed references: a ConstraintLayout root holding a
 * BZSvgaImageView and two FontTextViews. inflate builds the tree and passes its root to bind. bind
 * finds the three children by id in order and throws naming the first missing one, or else builds
 * the binding with all of them.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

public final class ViewSeatEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZSvgaImageView ivIcon;

  @NonNull
  public final FontTextView tvSeatIndex;

  @NonNull
  public final FontTextView tvSeatText;

  private ViewSeatEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull BZSvgaImageView ivIcon,
      @NonNull FontTextView tvSeatIndex, @NonNull FontTextView tvSeatText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSeatIndex = tvSeatIndex;
    this.tvSeatText = tvSeatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_seat_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Ids here are camelCase, for example ivIcon; the id named in a failure message is the one
      // set just before the lookup that broke out.
      id = R.id.ivIcon;
      BZSvgaImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSeatIndex;
      FontTextView tvSeatIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatIndex == null) {
        break missingId;
      }

      id = R.id.tvSeatText;
      FontTextView tvSeatText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatText == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top view is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewSeatEmptyBinding((ConstraintLayout) rootView, ivIcon, tvSeatIndex, tvSeatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
