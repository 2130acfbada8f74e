/*
 * Gives typed, non-null access to the ConstraintLayout root and nine child views of the
 * view_seat_request layout. Both inflate methods build the view tree and then call bind, which can
 * also be used on a root inflated elsewhere. bind resolves the nine ids one after another and
 * builds the object only when none is missing. Otherwise it throws, naming the first absent id.
 * The fields are final and set only by the private constructor.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;

public final class ViewSeatRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomSpace, centerSpace and topSpace are Space views, which draw nothing and only take up
   * layout room.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final LiveHeaddressView frameView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutConnecting;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final FontTextView tvConnecting;

  @NonNull
  public final FontTextView tvSeatCountdown;

  @NonNull
  public final FontTextView tvSeatIndex;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ViewSeatRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull Space centerSpace, @NonNull LiveHeaddressView frameView,
      @NonNull ImageView ivAvatar, @NonNull FrameLayout layoutConnecting,
      @NonNull Space topSpace, @NonNull FontTextView tvConnecting,
      @NonNull FontTextView tvSeatCountdown, @NonNull FontTextView tvSeatIndex) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.centerSpace = centerSpace;
    this.frameView = frameView;
    this.ivAvatar = ivAvatar;
    this.layoutConnecting = layoutConnecting;
    this.topSpace = topSpace;
    this.tvConnecting = tvConnecting;
    this.tvSeatCountdown = tvSeatCountdown;
    this.tvSeatIndex = tvSeatIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no layout params from a parent and
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the inflated root rather than the parent.
    // When a parent is given, it only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.view_seat_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null stops the block with id still holding that
    // view's id. Only one missing view is ever reported, even if several are absent. With
    // frameView missing, for instance, id ends as R.id.frameView after two successful lookups.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.frameView;
      LiveHeaddressView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutConnecting;
      FrameLayout layoutConnecting = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnecting == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      FontTextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tvSeatCountdown;
      FontTextView tvSeatCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCountdown == null) {
        break missingId;
      }

      id = R.id.tvSeatIndex;
      FontTextView tvSeatIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatIndex == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of another type, and it
      // runs only after all nine children were found.
      return new ViewSeatRequestBinding((ConstraintLayout) rootView, bottomSpace, centerSpace,
          frameView, ivAvatar, layoutConnecting, topSpace, tvConnecting, tvSeatCountdown,
          tvSeatIndex);
    }
    // Turns the int id into its resource name for the message; the failure is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
