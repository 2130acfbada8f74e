/*
 * Binds the view_room_layout_below_header layout, rooted in a LinearLayout, to nine child views:
 * three FrameLayouts, four LinearLayouts, a LiveRoomOnlineView and a FontTextView. The inflate
 * methods build the tree from the resource and pass it to bind, and bind also works on a tree
 * inflated elsewhere. bind looks up the IDs in a fixed order and stops at the first missing one.
 * The object is constructed only when all nine are present, so every public field is non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.room.LiveRoomOnlineView;

public final class ViewRoomLayoutBelowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout incomeLine0Container;

  @NonNull
  public final FrameLayout incomeLine1Container;

  @NonNull
  public final LinearLayout layoutAudience;

  @NonNull
  public final LinearLayout layoutBelowHeaderLine0;

  @NonNull
  public final LinearLayout layoutBelowHeaderLine1;

  @NonNull
  public final LinearLayout layoutFansClub;

  @NonNull
  public final LiveRoomOnlineView liveOnlineView;

  @NonNull
  public final FrameLayout pushDurationFilmContainer;

  @NonNull
  public final FontTextView tvFansClubCount;

  /**
   * Private and called only from bind. Same-type parameters sit side by side, such as the two
   * income containers and the four LinearLayouts, so the argument order in bind must match this
   * list exactly.
   */
  private ViewRoomLayoutBelowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout incomeLine0Container, @NonNull FrameLayout incomeLine1Container,
      @NonNull LinearLayout layoutAudience, @NonNull LinearLayout layoutBelowHeaderLine0,
      @NonNull LinearLayout layoutBelowHeaderLine1, @NonNull LinearLayout layoutFansClub,
      @NonNull LiveRoomOnlineView liveOnlineView, @NonNull FrameLayout pushDurationFilmContainer,
      @NonNull FontTextView tvFansClubCount) {
    this.rootView = rootView;
    this.incomeLine0Container = incomeLine0Container;
    this.incomeLine1Container = incomeLine1Container;
    this.layoutAudience = layoutAudience;
    this.layoutBelowHeaderLine0 = layoutBelowHeaderLine0;
    this.layoutBelowHeaderLine1 = layoutBelowHeaderLine1;
    this.layoutFansClub = layoutFansClub;
    this.liveOnlineView = liveOnlineView;
    this.pushDurationFilmContainer = pushDurationFilmContainer;
    this.tvFansClubCount = tvFansClubCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomLayoutBelowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root's XML layout params are not applied by a container.
    // This takes the same path as the three-argument form with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomLayoutBelowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below attaches the view. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_room_layout_below_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomLayoutBelowHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The order of the steps decides which ID is reported. For example, if both layoutAudience
      // and tvFansClubCount are missing, the first two containers are found, id becomes
      // layoutAudience, and the block is left, so only layoutAudience is named.
      id = R.id.incomeLine0Container;
      FrameLayout incomeLine0Container = ViewBindings.findChildViewById(rootView, id);
      if (incomeLine0Container == null) {
        break missingId;
      }

      id = R.id.incomeLine1Container;
      FrameLayout incomeLine1Container = ViewBindings.findChildViewById(rootView, id);
      if (incomeLine1Container == null) {
        break missingId;
      }

      id = R.id.layoutAudience;
      LinearLayout layoutAudience = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudience == null) {
        break missingId;
      }

      // The Line0 and Line1 layouts are separate IDs with the same type. If they were mixed up in
      // the layout, bind would still succeed and just hand back the other view.
      id = R.id.layoutBelowHeaderLine0;
      LinearLayout layoutBelowHeaderLine0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBelowHeaderLine0 == null) {
        break missingId;
      }

      id = R.id.layoutBelowHeaderLine1;
      LinearLayout layoutBelowHeaderLine1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBelowHeaderLine1 == null) {
        break missingId;
      }

      id = R.id.layoutFansClub;
      LinearLayout layoutFansClub = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansClub == null) {
        break missingId;
      }

      id = R.id.liveOnlineView;
      // The generic lookup makes this an unchecked cast. A view of another class with this ID
      // throws ClassCastException rather than being reported as missing.
      LiveRoomOnlineView liveOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (liveOnlineView == null) {
        break missingId;
      }

      id = R.id.pushDurationFilmContainer;
      FrameLayout pushDurationFilmContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushDurationFilmContainer == null) {
        break missingId;
      }

      id = R.id.tvFansClubCount;
      FontTextView tvFansClubCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansClubCount == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups and throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new ViewRoomLayoutBelowHeaderBinding((LinearLayout) rootView, incomeLine0Container,
          incomeLine1Container, layoutAudience, layoutBelowHeaderLine0, layoutBelowHeaderLine1,
          layoutFansClub, liveOnlineView, pushDurationFilmContainer, tvFansClubCount);
    }
    // The full resource name of the last ID stored in id is appended to the fixed prefix and
    // thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
