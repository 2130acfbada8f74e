/*
 * Gives typed access to sixteen child views of the fragment_ui_font layout under a LinearLayout
 * root: two buttons, four LinearLayout containers, two FontTextView instances and eight TextView
 * instances. inflate hands the new tree to bind. bind resolves all sixteen ids in a fixed order
 * and only then calls the private constructor, so a holder never exists with a null field. A
 * single absent id stops the whole bind with a NullPointerException that names that id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentUiFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAppendUg;

  @NonNull
  public final Button btnVisible;

  /**
   * These four containers are looked up as LinearLayout. If the layout declares any of these ids
   * on another view type, bind fails with ClassCastException rather than the missing-view message.
   */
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
   * Typed as FontTextView rather than TextView, so the layout must declare tv_current with that
   * class or the cast in bind throws.
   */
  @NonNull
  public final FontTextView tvCurrent;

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
   * Private; the only caller is bind, after it has checked each argument for null. The parameter
   * order must match the call in bind, because many parameters share the TextView type and a
   * swapped pair would still compile.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root. The optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ui_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiFontBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are assigned before each lookup so that, after a break, id still identifies the view
      // that could not be found.
      id = R.id.btn_append_ug;
      Button btnAppendUg = (Button) rootView.findViewById(id);
      if (btnAppendUg == null) {
        break missingId;
      }

      id = R.id.btn_visible;
      Button btnVisible = (Button) rootView.findViewById(id);
      if (btnVisible == null) {
        break missingId;
      }

      id = R.id.layout_lantarex_medium_bold;
      LinearLayout layoutLantarexMediumBold = (LinearLayout) rootView.findViewById(id);
      if (layoutLantarexMediumBold == null) {
        break missingId;
      }

      id = R.id.layout_lantarex_regular_bold;
      LinearLayout layoutLantarexRegularBold = (LinearLayout) rootView.findViewById(id);
      if (layoutLantarexRegularBold == null) {
        break missingId;
      }

      id = R.id.layout_rubik_medium_bold;
      LinearLayout layoutRubikMediumBold = (LinearLayout) rootView.findViewById(id);
      if (layoutRubikMediumBold == null) {
        break missingId;
      }

      id = R.id.layout_rubik_regular_bold;
      LinearLayout layoutRubikRegularBold = (LinearLayout) rootView.findViewById(id);
      if (layoutRubikRegularBold == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_medium;
      TextView tvLantarexMedium = (TextView) rootView.findViewById(id);
      if (tvLantarexMedium == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_medium_bold;
      TextView tvLantarexMediumBold = (TextView) rootView.findViewById(id);
      if (tvLantarexMediumBold == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_regular;
      TextView tvLantarexRegular = (TextView) rootView.findViewById(id);
      if (tvLantarexRegular == null) {
        break missingId;
      }

      id = R.id.tv_lantarex_regular_bold;
      TextView tvLantarexRegularBold = (TextView) rootView.findViewById(id);
      if (tvLantarexRegularBold == null) {
        break missingId;
      }

      // Resource names are case-sensitive: tv_current and tv_currentBold must appear in the layout
      // with exactly this spelling.
      id = R.id.tv_current;
      FontTextView tvCurrent = (FontTextView) rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_currentBold;
      FontTextView tvCurrentBold = (FontTextView) rootView.findViewById(id);
      if (tvCurrentBold == null) {
        break missingId;
      }

      id = R.id.tv_rubik_medium;
      TextView tvRubikMedium = (TextView) rootView.findViewById(id);
      if (tvRubikMedium == null) {
        break missingId;
      }

      id = R.id.tv_rubik_medium_bold;
      TextView tvRubikMediumBold = (TextView) rootView.findViewById(id);
      if (tvRubikMediumBold == null) {
        break missingId;
      }

      id = R.id.tv_rubik_regular;
      TextView tvRubikRegular = (TextView) rootView.findViewById(id);
      if (tvRubikRegular == null) {
        break missingId;
      }

      // This is the last lookup; only once it succeeds does execution reach the constructor call.
      id = R.id.tv_rubik_regular_bold;
      TextView tvRubikRegularBold = (TextView) rootView.findViewById(id);
      if (tvRubikRegularBold == null) {
        break missingId;
      }

      // The root cast requires rootView to be a LinearLayout, else it throws ClassCastException.
      return new FragmentUiFontBinding((LinearLayout) rootView, btnAppendUg, btnVisible,
          layoutLantarexMediumBold, layoutLantarexRegularBold, layoutRubikMediumBold,
          layoutRubikRegularBold, tvLantarexMedium, tvLantarexMediumBold, tvLantarexRegular,
          tvLantarexRegularBold, tvCurrent, tvCurrentBold, tvRubikMedium, tvRubikMediumBold,
          tvRubikRegular, tvRubikRegularBold);
    }
    // For example, if btn_visible were absent, btn_append_ug would pass, the second check would
    // break, and the message would end with the full resource name of btn_visible.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
