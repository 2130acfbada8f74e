/*
 * Gives typed access to the social_item_live_operation layout: a ConstraintLayout root and three
 * FontTextView children. The inflate overloads create the tree and pass it to bind, which resolves
 * iv_contact, iv_setting and tv_name in that order and either returns a holder with every field
 * set or throws naming the first ID not found.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;

/**
 * Binding for social_item_live_operation with two word buttons and a name label.
 */
public final class SocialItemLiveOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the prefix, this field is a FontTextView, as is ivSetting, so text APIs apply to both.
   */
  @NonNull
  public final FontTextView ivContact;

  @NonNull
  public final FontTextView ivSetting;

  @NonNull
  public final FontTextView tvName;

  private SocialItemLiveOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ivContact, @NonNull FontTextView ivSetting, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.ivSetting = ivSetting;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemLiveOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemLiveOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater pick layout params for it without attaching; the explicit
    // addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_item_live_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemLiveOperationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each break carries the current id out of the block; e.g. with iv_contact present and
    // iv_setting missing, id holds iv_setting when the exception is built.
    missingId: {
      id = R.id.iv_contact;
      FontTextView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      FontTextView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SocialItemLiveOperationBinding((ConstraintLayout) rootView, ivContact, ivSetting,
          tvName);
    }
    // The integer ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
