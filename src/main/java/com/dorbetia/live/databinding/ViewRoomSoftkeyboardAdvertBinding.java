/*
 * Maps the soft-keyboard advert layout, whose root is a RoundCornerFrameLayout, onto typed
 * references. inflate builds the tree and passes its root to bind, which finds five children by id
 * in order and throws naming the first absent one. The sixth reference, roundLayout, is the root
 * itself, so getRoot and roundLayout return the same object.
 */
package com.dorbetia.live.databinding;

import android.live.widget.RtlLinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class ViewRoomSoftkeyboardAdvertBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RtlLinearLayout layout;

  @NonNull
  public final RoundCornerFrameLayout roundLayout;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View viewPickup;

  private ViewRoomSoftkeyboardAdvertBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivIcon, @NonNull RtlLinearLayout layout,
      @NonNull RoundCornerFrameLayout roundLayout, @NonNull FontTextView tvTitle,
      @NonNull View viewPickup) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.roundLayout = roundLayout;
    this.tvTitle = tvTitle;
    this.viewPickup = viewPickup;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomSoftkeyboardAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomSoftkeyboardAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back for bind; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_room_softkeyboard_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomSoftkeyboardAdvertBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The ids are tried in this order, so when several views are absent only the first one reached
    // is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      RtlLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Not a lookup: findChildViewById skips the root, so the root is cast and reused here. The
      // cast throws ClassCastException for any other root type, and id is left unchanged, so no
      // failure can name this view.
      RoundCornerFrameLayout roundLayout = (RoundCornerFrameLayout) rootView;

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pickup;
      View viewPickup = ViewBindings.findChildViewById(rootView, id);
      if (viewPickup == null) {
        break missingId;
      }

      // rootView and roundLayout receive the same instance.
      return new ViewRoomSoftkeyboardAdvertBinding((RoundCornerFrameLayout) rootView, container,
          ivIcon, layout, roundLayout, tvTitle, viewPickup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with the resource name of the view whose lookup came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
