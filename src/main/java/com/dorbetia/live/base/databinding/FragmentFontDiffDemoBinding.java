/*
 * Holds typed references to the views of the fragment_font_diff_demo layout: three buttons, two
 * FontTextView instances and four TextView instances. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each child by id and builds the holder only when all nine
 * are found; otherwise it throws, naming the first id that is absent. The fields are final and set
 * once in the private constructor, so each instance is fixed to one inflated tree.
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

public final class FragmentFontDiffDemoBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the supplied root to LinearLayout, so a root of
   * any other type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnglish;

  @NonNull
  public final Button btnFontDialog;

  @NonNull
  public final Button btnUg;

  @NonNull
  public final FontTextView tvFontTextBold;

  @NonNull
  public final FontTextView tvFontTextRegular;

  @NonNull
  public final TextView tvTextBold;

  @NonNull
  public final TextView tvTextBold2;

  @NonNull
  public final TextView tvTextRegular;

  @NonNull
  public final TextView tvTextSystem;

  /**
   * Private, so instances only come from bind, which has already proved that every argument is
   * non-null.
   */
  private FragmentFontDiffDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnglish,
      @NonNull Button btnFontDialog, @NonNull Button btnUg, @NonNull FontTextView tvFontTextBold,
      @NonNull FontTextView tvFontTextRegular, @NonNull TextView tvTextBold,
      @NonNull TextView tvTextBold2, @NonNull TextView tvTextRegular,
      @NonNull TextView tvTextSystem) {
    this.rootView = rootView;
    this.btnEnglish = btnEnglish;
    this.btnFontDialog = btnFontDialog;
    this.btnUg = btnUg;
    this.tvFontTextBold = tvFontTextBold;
    this.tvFontTextRegular = tvFontTextRegular;
    this.tvTextBold = tvTextBold;
    this.tvTextBold2 = tvTextBold2;
    this.tvTextRegular = tvTextRegular;
    this.tvTextSystem = tvTextSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontDiffDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontDiffDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater would return parent instead
    // of the inflated view that bind needs. The parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_font_diff_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontDiffDemoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the view that was
      // not found. The lookups run in this order, so when several views are absent, the first one
      // in this list is reported.
      id = R.id.btn_english;
      Button btnEnglish = (Button) rootView.findViewById(id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btn_font_dialog;
      Button btnFontDialog = (Button) rootView.findViewById(id);
      if (btnFontDialog == null) {
        break missingId;
      }

      id = R.id.btn_ug;
      Button btnUg = (Button) rootView.findViewById(id);
      if (btnUg == null) {
        break missingId;
      }

      id = R.id.tv_font_text_bold;
      FontTextView tvFontTextBold = (FontTextView) rootView.findViewById(id);
      if (tvFontTextBold == null) {
        break missingId;
      }

      id = R.id.tv_font_text_regular;
      FontTextView tvFontTextRegular = (FontTextView) rootView.findViewById(id);
      if (tvFontTextRegular == null) {
        break missingId;
      }

      id = R.id.tv_text_bold;
      TextView tvTextBold = (TextView) rootView.findViewById(id);
      if (tvTextBold == null) {
        break missingId;
      }

      id = R.id.tv_text_bold_2;
      TextView tvTextBold2 = (TextView) rootView.findViewById(id);
      if (tvTextBold2 == null) {
        break missingId;
      }

      id = R.id.tv_text_regular;
      TextView tvTextRegular = (TextView) rootView.findViewById(id);
      if (tvTextRegular == null) {
        break missingId;
      }

      id = R.id.tv_text_system;
      TextView tvTextSystem = (TextView) rootView.findViewById(id);
      if (tvTextSystem == null) {
        break missingId;
      }

      return new FragmentFontDiffDemoBinding((LinearLayout) rootView, btnEnglish, btnFontDialog,
          btnUg, tvFontTextBold, tvFontTextRegular, tvTextBold, tvTextBold2, tvTextRegular,
          tvTextSystem);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
