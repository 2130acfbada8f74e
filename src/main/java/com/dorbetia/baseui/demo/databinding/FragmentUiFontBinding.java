/*
 * Binds the fragment_ui_font layout under a LinearLayout root, giving typed access to two buttons,
 * four LinearLayout containers, eight TextView labels and two FontTextView labels. inflate builds
 * that tree and passes it to bind. bind looks up all sixteen children one at a time and stops at
 * the first null. Only when every lookup succeeds does bind call the private constructor, which
 * just stores the references, so each public field of a returned binding is non-null. No method
 * here changes the views; the binding is a fixed set of final references.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentUiFontBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; the four layout fields are also
   * LinearLayout but are children found by ID, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAppendUg;

  @NonNull
  public final Button btnVisible;

  @NonNull
  public final LinearLayout layoutLantarexMediumBold;

  @NonNull
  public final LinearLayout layoutLantarexRegularBold;

  @NonNull
  public final LinearLayout layoutRubikMediumBold;

  @NonNull
  public final LinearLayout layoutRubikRegularBold;

  @NonNull
  public final TextView tvLantarexMedium;

  @NonNull
  public final TextView tvLantarexMediumBold;

  @NonNull
  public final TextView tvLantarexRegular;

  @NonNull
  public final TextView tvLantarexRegularBold;

  /**
   * A FontTextView, unlike the eight tv fields around it, which are plain TextView.
   */
  @NonNull
  public final FontTextView tvCurrent;

  /**
   * Bound from R.id.tv_currentBold, the only ID in this layout that mixes camel case into an
   * otherwise underscore-separated name.
   */
  @NonNull
  public final FontTextView tvCurrentBold;

  @NonNull
  public final TextView tvRubikMedium;

  @NonNull
  public final TextView tvRubikMediumBold;

  @NonNull
  public final TextView tvRubikRegular;

  @NonNull
  public final TextView tvRubikRegularBold;

  /**
   * Takes seventeen parameters: the root, then the sixteen children in the order bind finds them.
   * Swapping two arguments of the same type would still compile but would bind the wrong view to a
   * field.
   */
  private FragmentUiFontBinding(@NonNull LinearLayout rootView, @NonNull Button btnAppendUg,
      @NonNull Button btnVisible, @NonNull LinearLayout layoutLantarexMediumBold,
      @NonNull LinearLayout layoutLantarexRegularBold, @NonNull LinearLayout layoutRubikMediumBold,
      @NonNull LinearLayout layoutRubikRegularBold, @NonNull TextView tvLantarexMedium,
      @NonNull TextView tvLantarexMediumBold, @NonNull TextView tvLantarexRegular,
      @NonNull TextView tvLantarexRegularBold, @NonNull FontTextView tvCurrent,
      @NonNull FontTextView tvCurrentBold, @NonNull TextView tvRubikMedium,
      @NonNull TextView tvRubikMediumBold, @NonNull TextView tvRubikRegular,
      @NonNull TextView tvRubikRegularBold) {
    this.rootView = rootView;
    this.btnAppendUg = btnAppendUg;
    this.btnVisible = btnVisible;
    this.layoutLantarexMediumBold = layoutLantarexMediumBold;
    this.layoutLantarexRegularBold = layoutLantarexRegularBold;
    this.layoutRubikMediumBold = layoutRubikMediumBold;
    this.layoutRubikRegularBold = layoutRubikRegularBold;
    this.tvLantarexMedium = tvLantarexMedium;
    this.tvLantarexMediumBold = tvLantarexMediumBold;
    this.tvLantarexRegular = tvLantarexRegular;
    this.tvLantarexRegularBold = tvLantarexRegularBold;
    this.tvCurrent = tvCurrent;
    this.tvCurrentBold = tvCurrentBold;
    this.tvRubikMedium = tvRubikMedium;
    this.tvRubikMediumBold = tvRubikMediumBold;
    this.tvRubikRegular = tvRubikRegular;
    this.tvRubikRegularBold = tvRubikRegularBold;
  }

  /**
   * Exposes the root with its concrete LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no LayoutParams from a container and is returned
   * detached.
   */
  @NonNull
  public static FragmentUiFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent but attachToRoot false, so it only derives LayoutParams. addView
   * attaches the root only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentUiFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ui_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiFontBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // In this labelled block, any break leaves with id set to the ID that failed. Because the
    // return is inside the block, the code after it runs only on failure.
    missingId: {
      id = R.id.btn_append_ug;
      Button btnAppendUg = ViewBindings.findChildViewById(rootView, id);
      if (btnAppendUg == null) {
        break missingId;
      }

      id = R.id.btn_visible;
      Button btnVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnVisible == null) {
        break missingId;
      }

      id = R.id.layout_lantarex_medium_bold;
      LinearLayout layoutLantarexMediumBold = ViewBindings.findChildViewById(rootView, id);
      if (layoutLantarexMediumBold == null) {
        break missingId;
      }

      id = R.id.layout_lantarex_regular_bold;
      LinearLayout layoutLantarexRegularBold = ViewBindings.findChildViewById(rootView, id);
      if (layoutLantarexRegularBold == null) {
        break missingId;
      }

      id = R.id.layout_rubik_medium_bold;
      LinearLayout layoutRubikMediumBold = ViewBindings.findChildViewById(rootView, id);
      if (layoutRubikMediumBold == null) {
        break missingId;
      }

      id = R.id.layout_rubik_regular_bold;
      LinearLayout layoutRubikRegularBold = ViewBindings.findChildViewById(rootView, id);
      if (layoutRubikRegularBold == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_medium;
      TextView tvLantarexMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvLantarexMedium == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_medium_bold;
      TextView tvLantarexMediumBold = ViewBindings.findChildViewById(rootView, id);
      if (tvLantarexMediumBold == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_regular;
      TextView tvLantarexRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvLantarexRegular == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_regular_bold;
      TextView tvLantarexRegularBold = ViewBindings.findChildViewById(rootView, id);
      if (tvLantarexRegularBold == null) {
        break missingId;
      }

      // tv_current and tv_currentBold are assigned as FontTextView; the implicit cast fails if the
      // layout puts a plain TextView under either ID.
      id = R.id.tv_current;
      FontTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_currentBold;
      FontTextView tvCurrentBold = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBold == null) {
        break missingId;
      }

      id = R.id.tv_rubik_medium;
      TextView tvRubikMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvRubikMedium == null) {
        break missingId;
      }

      id = R.id.tv_rubik_medium_bold;
      TextView tvRubikMediumBold = ViewBindings.findChildViewById(rootView, id);
      if (tvRubikMediumBold == null) {
        break missingId;
      }

      id = R.id.tv_rubik_regular;
      TextView tvRubikRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvRubikRegular == null) {
        break missingId;
      }

      id = R.id.tv_rubik_regular_bold;
      TextView tvRubikRegularBold = ViewBindings.findChildViewById(rootView, id);
      if (tvRubikRegularBold == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, since many
      // neighbouring arguments share the TextView type and a swap would not be caught at compile
      // time.
      return new FragmentUiFontBinding((LinearLayout) rootView, btnAppendUg, btnVisible,
          layoutLantarexMediumBold, layoutLantarexRegularBold, layoutRubikMediumBold,
          layoutRubikRegularBold, tvLantarexMedium, tvLantarexMediumBold, tvLantarexRegular,
          tvLantarexRegularBold, tvCurrent, tvCurrentBold, tvRubikMedium, tvRubikMediumBold,
          tvRubikRegular, tvRubikRegularBold);
    }
    // Example: with btn_visible missing, the first lookup passes and the second returns null. The
    // break fires with id equal to R.id.btn_visible, and the exception names that resource; later
    // IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
