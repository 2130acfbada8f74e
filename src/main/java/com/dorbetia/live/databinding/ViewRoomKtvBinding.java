/*
 * Binds the view_room_ktv layout, rooted in a FrameLayout, to ten children. One of them is not a
 * view but a nested ViewKtvActionControllerBinding. The others are containers, two FontTextViews,
 * a SeatContainerLayout, an ImageView, an SVGAImageView and a BzMp4View. The inflate methods
 * create the tree and call bind, and bind also accepts a tree built elsewhere. bind resolves the
 * IDs in a fixed order, builds the nested binding as soon as its root view is found, and creates
 * this object only when all ten steps succeed.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzMp4View;
import com.dorbetia.live.widget.SeatContainerLayout;
import com.opensource.svgaplayer.SVGAImageView;
import android.widget.ImageView;

public final class ViewRoomKtvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding object rather than a View. Its root is the view with ID ktvActionContainer,
   * and the views inside it are reached through this nested binding.
   */
  @NonNull
  public final ViewKtvActionControllerBinding ktvActionContainer;

  @NonNull
  public final FrameLayout ktvLyricContainer;

  @NonNull
  public final FrameLayout ktvSingerContainer;

  @NonNull
  public final ConstraintLayout ktvSongNameContainer;

  @NonNull
  public final FontTextView tvNoMusic;

  @NonNull
  public final FontTextView tvSongName;

  @NonNull
  public final SeatContainerLayout seatContainer;

  @NonNull
  public final ImageView ivAnchorAfk;

  @NonNull
  public final SVGAImageView svgaKtvCheckout;

  @NonNull
  public final BzMp4View vapFlower;

  /**
   * Private and called only from bind. The two FrameLayout containers and the two FontTextViews
   * sit next to each other as same-type pairs, so swapping either pair would still compile.
   */
  private ViewRoomKtvBinding(@NonNull FrameLayout rootView,
      @NonNull ViewKtvActionControllerBinding ktvActionContainer,
      @NonNull FrameLayout ktvLyricContainer, @NonNull FrameLayout ktvSingerContainer,
      @NonNull ConstraintLayout ktvSongNameContainer, @NonNull FontTextView tvNoMusic,
      @NonNull FontTextView tvSongName, @NonNull SeatContainerLayout seatContainer,
      @NonNull ImageView ivAnchorAfk, @NonNull SVGAImageView svgaKtvCheckout,
      @NonNull BzMp4View vapFlower) {
    this.rootView = rootView;
    this.ktvActionContainer = ktvActionContainer;
    this.ktvLyricContainer = ktvLyricContainer;
    this.ktvSingerContainer = ktvSingerContainer;
    this.ktvSongNameContainer = ktvSongNameContainer;
    this.tvNoMusic = tvNoMusic;
    this.tvSongName = tvSongName;
    this.seatContainer = seatContainer;
    this.ivAnchorAfk = ivAnchorAfk;
    this.svgaKtvCheckout = svgaKtvCheckout;
    this.vapFlower = vapFlower;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below attaches the view. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_room_ktv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomKtvBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.ktvActionContainer;
      // The lookup is done as plain View because the result goes to the nested bind rather than
      // into a field.
      View ktvActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvActionContainer == null) {
        break missingId;
      }
      // The nested bind runs before any later ID is checked, so anything it throws for its own
      // layout propagates from here first. While it runs, id still holds ktvActionContainer.
      ViewKtvActionControllerBinding binding_ktvActionContainer = ViewKtvActionControllerBinding.bind(ktvActionContainer);

      // For example, if ktvLyricContainer is absent, the nested binding has already been built and
      // is simply dropped. id holds ktvLyricContainer when the block is left, so the message names
      // it.
      id = R.id.ktvLyricContainer;
      FrameLayout ktvLyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvLyricContainer == null) {
        break missingId;
      }

      id = R.id.ktvSingerContainer;
      FrameLayout ktvSingerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvSingerContainer == null) {
        break missingId;
      }

      id = R.id.ktvSongNameContainer;
      // The assignment type decides the unchecked cast. A view with this ID that is not a
      // ConstraintLayout throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout ktvSongNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvSongNameContainer == null) {
        break missingId;
      }

      id = R.id.tvNoMusic;
      FontTextView tvNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMusic == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      FontTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.seatContainer;
      SeatContainerLayout seatContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.ivAnchorAfk;
      ImageView ivAnchorAfk = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAfk == null) {
        break missingId;
      }

      id = R.id.svgaKtvCheckout;
      // bind only looks up the two animation views, SVGAImageView and BzMp4View; it starts nothing
      // on them.
      SVGAImageView svgaKtvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (svgaKtvCheckout == null) {
        break missingId;
      }

      id = R.id.vapFlower;
      BzMp4View vapFlower = ViewBindings.findChildViewById(rootView, id);
      if (vapFlower == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all ten lookups. Another root type throws
      // ClassCastException.
      return new ViewRoomKtvBinding((FrameLayout) rootView, binding_ktvActionContainer,
          ktvLyricContainer, ktvSingerContainer, ktvSongNameContainer, tvNoMusic, tvSongName, seatContainer,
          ivAnchorAfk, svgaKtvCheckout, vapFlower);
    }
    // The message uses the full name of whichever ID was last stored in id before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
