/*
 * Gives typed access to the views of the view_room_card_state layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up seven child IDs in a fixed order and builds the binding only if every one is found. No
 * field changes after construction, so a binding stays tied to the one tree it was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewRoomCardStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMedal;

  @NonNull
  public final FrameLayout layoutLink;

  @NonNull
  public final FrameLayout layoutLinkOrPk;

  @NonNull
  public final ViewFlipper layoutMedal;

  @NonNull
  public final FrameLayout layoutParty;

  @NonNull
  public final FrameLayout layoutPk;

  @NonNull
  public final FontTextView tvCategory;

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree.
   */
  private ViewRoomCardStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMedal, @NonNull FrameLayout layoutLink,
      @NonNull FrameLayout layoutLinkOrPk, @NonNull ViewFlipper layoutMedal,
      @NonNull FrameLayout layoutParty, @NonNull FrameLayout layoutPk,
      @NonNull FontTextView tvCategory) {
    this.rootView = rootView;
    this.flMedal = flMedal;
    this.layoutLink = layoutLink;
    this.layoutLinkOrPk = layoutLinkOrPk;
    this.layoutMedal = layoutMedal;
    this.layoutParty = layoutParty;
    this.layoutPk = layoutPk;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomCardStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomCardStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent rather than the
    // layout root, and bind would then search and cast the wrong view. Attaching is done by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_room_card_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomCardStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first ID not found.
    // For example, if fl_medal and layout_link exist but layout_link_or_pk does not, the message
    // names layout_link_or_pk.
    missingId: {
      id = R.id.fl_medal;
      FrameLayout flMedal = ViewBindings.findChildViewById(rootView, id);
      if (flMedal == null) {
        break missingId;
      }

      id = R.id.layout_link;
      FrameLayout layoutLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutLink == null) {
        break missingId;
      }

      id = R.id.layout_link_or_pk;
      FrameLayout layoutLinkOrPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkOrPk == null) {
        break missingId;
      }

      id = R.id.layout_medal;
      ViewFlipper layoutMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedal == null) {
        break missingId;
      }

      id = R.id.layout_party;
      FrameLayout layoutParty = ViewBindings.findChildViewById(rootView, id);
      if (layoutParty == null) {
        break missingId;
      }

      id = R.id.layout_pk;
      FrameLayout layoutPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk == null) {
        break missingId;
      }

      id = R.id.tv_category;
      FontTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if all
      // seven children exist.
      return new ViewRoomCardStateBinding((ConstraintLayout) rootView, flMedal, layoutLink,
          layoutLinkOrPk, layoutMedal, layoutParty, layoutPk, tvCategory);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
