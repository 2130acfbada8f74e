/*
 * Holds typed references to the views of second_video_layout, whose root must be a
 * ConstraintLayout. The two inflate overloads inflate that layout and pass the root to bind. bind
 * resolves each snake_case id, such as inviting_tv, into a matching camelCase field, such as
 * invitingTv. It fails fast on the first id that cannot be found, and the fields never change
 * after construction.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class SecondVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView invitingTv;

  @NonNull
  public final ViewFlipper layoutStatus;

  @NonNull
  public final View secondVideoBg;

  @NonNull
  public final ImageView statusImg;

  private SecondVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView invitingTv, @NonNull ViewFlipper layoutStatus,
      @NonNull View secondVideoBg, @NonNull ImageView statusImg) {
    this.rootView = rootView;
    this.invitingTv = invitingTv;
    this.layoutStatus = layoutStatus;
    this.secondVideoBg = secondVideoBg;
    this.statusImg = statusImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the caller must add the returned
    // root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, because the optional addView below does that; a true
    // attachToParent with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.second_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order inviting_tv, layout_status, second_video_bg, status_img; if, say,
    // layout_status is absent, id stays at that value when the block is left.
    missingId: {
      id = R.id.inviting_tv;
      FontTextView invitingTv = ViewBindings.findChildViewById(rootView, id);
      if (invitingTv == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ViewFlipper layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.second_video_bg;
      View secondVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (secondVideoBg == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SecondVideoLayoutBinding((ConstraintLayout) rootView, invitingTv, layoutStatus,
          secondVideoBg, statusImg);
    }
    // A failed lookup lands here, and getResourceName converts the id kept in id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
