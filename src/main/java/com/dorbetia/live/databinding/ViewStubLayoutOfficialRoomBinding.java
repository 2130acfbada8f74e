/*
 * Wraps a layout whose root is itself an OfficialShowLayout, with no child views to look up. bind
 * casts the given root once and stores it in both fields, so getRoot and vsOfficialView return the
 * same object.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.room.officialRoom.widget.OfficialShowLayout;

public final class ViewStubLayoutOfficialRoomBinding implements ViewBinding {
  @NonNull
  private final OfficialShowLayout rootView;

  @NonNull
  public final OfficialShowLayout vsOfficialView;

  private ViewStubLayoutOfficialRoomBinding(@NonNull OfficialShowLayout rootView,
      @NonNull OfficialShowLayout vsOfficialView) {
    this.rootView = rootView;
    this.vsOfficialView = vsOfficialView;
  }

  @Override
  @NonNull
  public OfficialShowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubLayoutOfficialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubLayoutOfficialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_layout_official_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubLayoutOfficialRoomBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this explicit check a null root would be stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type; with no child lookups, this
    // binding has no missing-id case.
    OfficialShowLayout vsOfficialView = (OfficialShowLayout) rootView;

    return new ViewStubLayoutOfficialRoomBinding((OfficialShowLayout) rootView, vsOfficialView);
  }
}
