/*
 * Binds layout_pk_end_anim, whose root is a FrameLayout, to three ImageViews and one BzMp4View
 * found by id. Both inflate overloads build the tree and pass it to bind, which resolves each
 * child before the private constructor stores them, or throws naming the first absent id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.BzMp4View;

public final class LayoutPkEndAnimBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given view to FrameLayout, so a layout with a different
   * root class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView lastFrame;

  @NonNull
  public final BzMp4View pkEndAnim;

  private LayoutPkEndAnimBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView lastFrame, @NonNull BzMp4View pkEndAnim) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.lastFrame = lastFrame;
    this.pkEndAnim = pkEndAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkEndAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkEndAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true would fail at addView, because the inflater never
    // attaches the root itself here.
    View root = inflater.inflate(R.layout.layout_pk_end_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkEndAnimBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The ids here are snake_case (iv_left, iv_right, last_frame, pk_end_anim) while the fields
      // are camelCase, so searching the layout by a field name will not find its id.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.last_frame;
      ImageView lastFrame = ViewBindings.findChildViewById(rootView, id);
      if (lastFrame == null) {
        break missingId;
      }

      id = R.id.pk_end_anim;
      // The view under pk_end_anim must be a BzMp4View or a subclass, because the generic lookup
      // result is cast at this assignment.
      BzMp4View pkEndAnim = ViewBindings.findChildViewById(rootView, id);
      if (pkEndAnim == null) {
        break missingId;
      }

      return new LayoutPkEndAnimBinding((FrameLayout) rootView, ivLeft, ivRight, lastFrame,
          pkEndAnim);
    }
    // Example: if only pk_end_anim is absent, the three image lookups pass, so id equals
    // R.id.pk_end_anim here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
