/*
 * Keeps typed references to the call and cancel buttons, their container, the avatar, the sex icon
 * and the name text of the item_audience_calling layout, rooted at a ConstraintLayout. Both
 * inflate methods create the layout and pass it to bind, and bind can also wrap an already
 * inflated item view. Lookups run once in bind, so code that keeps this object reads the public
 * fields without searching the tree again.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemAudienceCallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton btnCall;

  @NonNull
  public final FontButton btnCancel;

  /**
   * Typed as LinearLayout, so LinearLayout methods are usable on it without a cast.
   */
  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final FontTextView tvName;

  /**
   * Private; instances come only from bind, once all six children have been found.
   */
  private ItemAudienceCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton btnCall, @NonNull FontButton btnCancel,
      @NonNull LinearLayout btnContainer, @NonNull BZAvatarView bzivAvatar,
      @NonNull ImageView ivSex, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnContainer = btnContainer;
    this.bzivAvatar = bzivAvatar;
    this.ivSex = ivSex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudienceCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudienceCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root get layout parameters from parent
    // without being added; the addView below attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_audience_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudienceCallingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order btnCall, btnCancel, btnContainer, bzivAvatar, ivSex, tvName, and
    // the first null ends the search.
    missingId: {
      id = R.id.btnCall;
      FontButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      FontButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.bzivAvatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvName;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException for any other root type.
      return new ItemAudienceCallingBinding((ConstraintLayout) rootView, btnCall, btnCancel,
          btnContainer, bzivAvatar, ivSex, tvName);
    }
    // Example: a layout lacking both ivSex and tvName reports only ivSex, because id was last set
    // at the ivSex lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
