/*
 * Binds the view_room_card_state layout: a ConstraintLayout root with nine FrameLayouts and
 * FontTextViews and one ViewFlipper. Both inflate overloads end in bind. bind finds the ten
 * children one by one in a fixed order and passes them, with the root, to the private constructor.
 * If any lookup returns null, bind stops at that view and throws an NPE naming its resource id.
 * The binding keeps no state beyond these final references.
 */
package com.dorbetia.live.base.databinding;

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

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewRoomCardStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMedal;

  @NonNull
  public final FrameLayout layoutFilm;

  @NonNull
  public final FrameLayout layoutLink;

  @NonNull
  public final FrameLayout layoutLinkOrPk;

  /**
   * Typed as ViewFlipper, so it must be declared as one in the layout. A child with the same id
   * but a different view type would fail the generic assignment with ClassCastException.
   */
  @NonNull
  public final ViewFlipper layoutMedal;

  @NonNull
  public final FrameLayout layoutParty;

  @NonNull
  public final FrameLayout layoutPk;

  @NonNull
  public final FontTextView tvCategory;

  @NonNull
  public final FrameLayout layoutText;

  @NonNull
  public final FontTextView tvText;

  private ViewRoomCardStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMedal, @NonNull FrameLayout layoutFilm,
      @NonNull FrameLayout layoutLink, @NonNull FrameLayout layoutLinkOrPk,
      @NonNull ViewFlipper layoutMedal, @NonNull FrameLayout layoutParty,
      @NonNull FrameLayout layoutPk, @NonNull FontTextView tvCategory,
      @NonNull FrameLayout layoutText, @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.flMedal = flMedal;
    this.layoutFilm = layoutFilm;
    this.layoutLink = layoutLink;
    this.layoutLinkOrPk = layoutLinkOrPk;
    this.layoutMedal = layoutMedal;
    this.layoutParty = layoutParty;
    this.layoutPk = layoutPk;
    this.tvCategory = tvCategory;
    this.layoutText = layoutText;
    this.tvText = tvText;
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
    // The parent, if given, only supplies layout params during inflation. The root is added by
    // hand when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_room_card_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomCardStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is fl_medal, layoutFilm, layout_link, layout_link_or_pk, layout_medal,
    // layout_party, layout_pk, tv_category, layout_text, tv_text. id is updated before each
    // lookup. For example, if the first two are found and layout_link is not, the break leaves id
    // as R.id.layout_link, and the seven later lookups are skipped.
    missingId: {
      id = R.id.fl_medal;
      // findChildViewById searches under rootView but skips rootView itself, so the root cannot
      // satisfy a child id.
      FrameLayout flMedal = ViewBindings.findChildViewById(rootView, id);
      if (flMedal == null) {
        break missingId;
      }

      id = R.id.layoutFilm;
      FrameLayout layoutFilm = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilm == null) {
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

      id = R.id.layout_text;
      FrameLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all ten children were found, so no
      // constructor argument is null.
      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root fails with ClassCastException
      // after all lookups have passed.
      return new ViewRoomCardStateBinding((ConstraintLayout) rootView, flMedal, layoutFilm,
          layoutLink, layoutLinkOrPk, layoutMedal, layoutParty, layoutPk, tvCategory, layoutText,
          tvText);
    }
    // getResourceName turns the stored id into a name of the form package:id/layout_link for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
