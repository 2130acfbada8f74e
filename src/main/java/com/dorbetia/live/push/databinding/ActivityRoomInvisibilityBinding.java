/*
 * Binds the room invisibility screen's layout to typed view references. inflate builds the tree
 * from R.layout.activity_room_invisibility and hands its root to bind, which finds five
 * descendants by id and stores them in final fields. bind throws before any binding exists if a
 * view is absent, so every instance it returns has all fields set.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;

public final class ActivityRoomInvisibilityBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; the other fields are views found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRoomInvisibility;

  @NonNull
  public final NavigationBar navi;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final LiveSwitch viewSwitch;

  private ActivityRoomInvisibilityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoomInvisibility, @NonNull NavigationBar navi,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvTitle, @NonNull LiveSwitch viewSwitch) {
    this.rootView = rootView;
    this.clRoomInvisibility = clRoomInvisibility;
    this.navi = navi;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewSwitch = viewSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomInvisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomInvisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with false builds layout parameters suited to parent but leaves
    // attaching to the addView below. attachToParent true with a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.activity_room_invisibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomInvisibilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first absent view breaks out, so id names only that view
    // and later ids go unchecked.
    missingId: {
      id = R.id.cl_room_invisibility;
      ConstraintLayout clRoomInvisibility = ViewBindings.findChildViewById(rootView, id);
      if (clRoomInvisibility == null) {
        break missingId;
      }

      id = R.id.navi;
      NavigationBar navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_switch;
      LiveSwitch viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all five
      // children were found.
      return new ActivityRoomInvisibilityBinding((LinearLayout) rootView, clRoomInvisibility, navi,
          tvDesc, tvTitle, viewSwitch);
    }
    // getResourceName gives package:type/entry form, so an absent navi yields a message ending in
    // :id/navi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
