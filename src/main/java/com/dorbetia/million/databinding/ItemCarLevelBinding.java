/*
 * Binds the item_car_level layout, a ConstraintLayout root with two FontTextView children, so
 * callers reach them without findViewById. inflate always inflates unattached, optionally adds the
 * root to parent, then passes it to bind. bind throws with the resource name of the first ID it
 * cannot find, so a returned binding has both fields set.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;

public final class ItemCarLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvCnt;

  @NonNull
  public final FontTextView tvDesc;

  private ItemCarLevelBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView tvCnt,
      @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.tvCnt = tvCnt;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while the returned binding still
    // wraps the item root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_cnt;
      FontTextView tvCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCnt == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemCarLevelBinding((ConstraintLayout) rootView, tvCnt, tvDesc);
    }
    // id still holds whichever of tv_cnt or tv_desc failed, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
