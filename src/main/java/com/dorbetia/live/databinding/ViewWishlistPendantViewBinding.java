/*
 * Holds typed references to the views of the wishlist pendant layout so callers can reach them
 * without looking each one up. Either inflate overload builds the view tree and hands it to bind,
 * which finds all seven required child views by ID and wraps them with the root in a new instance.
 * bind can also be called directly on a tree inflated elsewhere. A missing child makes bind throw
 * instead of returning a partly filled binding, so every public field is non-null once an instance
 * exists.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ViewWishlistPendantViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView btnCommon;

  @NonNull
  public final RoundCornerImageView ivGift;

  @NonNull
  public final LinearLayout layoutCommon;

  @NonNull
  public final ConstraintLayout layoutStarting;

  @NonNull
  public final FontTextView tvCommon;

  @NonNull
  public final FontTextView tvProgress;

  @NonNull
  public final BackgroundShapeFrameLayout viewProgress;

  private ViewWishlistPendantViewBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView btnCommon, @NonNull RoundCornerImageView ivGift,
      @NonNull LinearLayout layoutCommon, @NonNull ConstraintLayout layoutStarting,
      @NonNull FontTextView tvCommon, @NonNull FontTextView tvProgress,
      @NonNull BackgroundShapeFrameLayout viewProgress) {
    this.rootView = rootView;
    this.btnCommon = btnCommon;
    this.ivGift = ivGift;
    this.layoutCommon = layoutCommon;
    this.layoutStarting = layoutStarting;
    this.tvCommon = tvCommon;
    this.tvProgress = tvProgress;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWishlistPendantViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWishlistPendantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when asked to attach, so the parent only supplies
    // layout params here. Attaching happens below through addView, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_wishlist_pendant_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWishlistPendantViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the first view that is not found breaks
    // out with id naming it. For example, if btnCommon is found but ivGift is not, the exception
    // names ivGift and the later IDs are never checked.
    missingId: {
      id = R.id.btnCommon;
      FontTextView btnCommon = ViewBindings.findChildViewById(rootView, id);
      if (btnCommon == null) {
        break missingId;
      }

      id = R.id.ivGift;
      RoundCornerImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.layoutCommon;
      LinearLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.layoutStarting;
      ConstraintLayout layoutStarting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarting == null) {
        break missingId;
      }

      id = R.id.tvCommon;
      FontTextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      BackgroundShapeFrameLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // rootView is not a FrameLayout.
      return new ViewWishlistPendantViewBinding((FrameLayout) rootView, btnCommon, ivGift,
          layoutCommon, layoutStarting, tvCommon, tvProgress, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
