/*
 * Ties the live clear item layout to its one child, the LinearLayout viewClear, under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind returns a
 * binding when view_clear is found below the root and otherwise throws with that id's resource
 * name.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.social.xjfad.R;

public final class SocialItemLiveClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout viewClear;

  private SocialItemLiveClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout viewClear) {
    this.rootView = rootView;
    this.viewClear = viewClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemLiveClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemLiveClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.social_item_live_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemLiveClearBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.view_clear when the block exits early.
    int id;
    missingId: {
      id = R.id.view_clear;
      LinearLayout viewClear = ViewBindings.findChildViewById(rootView, id);
      if (viewClear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SocialItemLiveClearBinding((ConstraintLayout) rootView, viewClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
