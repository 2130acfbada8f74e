/*
 * Binds the live_fans_clubs_level_view layout: a FrameLayout root with one ImageView, two
 * RelativeLayouts and two FontTextViews. Either inflate overload inflates the layout and delegates
 * to bind. bind looks up the five children by id in the order the fields are declared and
 * constructs the binding only after all are found. A missing child aborts with a
 * NullPointerException whose message carries the resource name of the first absent id, so a
 * constructed binding never has a null field.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class LiveFansClubsLevelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final RelativeLayout layoutClubIcon;

  @NonNull
  public final RelativeLayout layoutClubName;

  @NonNull
  public final FontTextView tvClubName;

  @NonNull
  public final FontTextView tvStub;

  /**
   * Private, so instances come only through bind after every view has been found. The constructor
   * stores the references and performs no checks.
   */
  private LiveFansClubsLevelViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIco,
      @NonNull RelativeLayout layoutClubIcon, @NonNull RelativeLayout layoutClubName,
      @NonNull FontTextView tvClubName, @NonNull FontTextView tvStub) {
    this.rootView = rootView;
    this.ivIco = ivIco;
    this.layoutClubIcon = layoutClubIcon;
    this.layoutClubName = layoutClubName;
    this.tvClubName = tvClubName;
    this.tvStub = tvStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFansClubsLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is unattached and has no parent layout parameters; the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFansClubsLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_fans_clubs_level_view, parent, false);
    // parent must be non-null here, since this branch runs only when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFansClubsLevelViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if layout_club_name is removed, the ivIco and layoutClubIcon lookups succeed and
    // the third returns null. The break skips the remaining lookups, and the thrown message names
    // layout_club_name.
    missingId: {
      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.layout_club_icon;
      RelativeLayout layoutClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutClubIcon == null) {
        break missingId;
      }

      id = R.id.layout_club_name;
      RelativeLayout layoutClubName = ViewBindings.findChildViewById(rootView, id);
      if (layoutClubName == null) {
        break missingId;
      }

      id = R.id.tv_club_name;
      FontTextView tvClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvClubName == null) {
        break missingId;
      }

      id = R.id.tv_stub;
      FontTextView tvStub = ViewBindings.findChildViewById(rootView, id);
      if (tvStub == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked, so a root of another type throws ClassCastException
      // here after all five lookups have succeeded.
      return new LiveFansClubsLevelViewBinding((FrameLayout) rootView, ivIco, layoutClubIcon,
          layoutClubName, tvClubName, tvStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
