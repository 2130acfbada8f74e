/*
 * Binds the view_room_medal layout: a ConstraintLayout root holding a BzAnimView, a
 * RoundAngleFrameLayout, a FontTextView and a plain View. inflate creates the tree and bind finds
 * the four children in a fixed order. When all are present, bind builds the binding; otherwise it
 * throws an NPE naming the first missing id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.base.widget.round.RoundAngleFrameLayout;

public final class ViewRoomMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BzAnimView animView;

  @NonNull
  public final RoundAngleFrameLayout layoutAnim;

  @NonNull
  public final FontTextView tvDesc;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private ViewRoomMedalBinding(@NonNull ConstraintLayout rootView, @NonNull BzAnimView animView,
      @NonNull RoundAngleFrameLayout layoutAnim, @NonNull FontTextView tvDesc,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.animView = animView;
    this.layoutAnim = layoutAnim;
    this.tvDesc = tvDesc;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the root is added manually when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_room_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomMedalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run as anim_view, layout_anim, tv_desc, view_bg, with id stored before each. For
    // example, if anim_view and layout_anim are found but tv_desc is not, id stays R.id.tv_desc
    // and view_bg is never searched.
    missingId: {
      id = R.id.anim_view;
      // The children of rootView are searched; rootView itself is not a candidate.
      BzAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      RoundAngleFrameLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type gives ClassCastException only once all
      // children exist.
      return new ViewRoomMedalBinding((ConstraintLayout) rootView, animView, layoutAnim, tvDesc,
          viewBg);
    }
    // The message carries the full resource name, such as package:id/tv_desc, rather than the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
