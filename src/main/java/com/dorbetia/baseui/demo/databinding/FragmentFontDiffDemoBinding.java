/*
 * Binds the fragment_font_diff_demo layout by holding typed references to its three buttons, two
 * FontTextView rows and four plain TextView rows under a LinearLayout root. Callers get an
 * instance through inflate, which builds the view tree and hands it to bind, or through bind
 * directly on a tree inflated elsewhere. bind resolves every view once, and the constructor only
 * stores them, so each public field is final and non-null.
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

public final class FragmentFontDiffDemoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to this type, so the layout's
   * root element must be a LinearLayout.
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

  /**
   * Bound from R.id.tv_text_bold_2; the resource name keeps the underscore before the digit that
   * the field name drops.
   */
  @NonNull
  public final TextView tvTextBold2;

  @NonNull
  public final TextView tvTextRegular;

  @NonNull
  public final TextView tvTextSystem;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after all
   * nine lookups returned non-null.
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

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root, and the root is returned
   * detached.
   */
  @NonNull
  public static FragmentFontDiffDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to derive the root's LayoutParams and is told not to attach.
   * Attachment happens here by addView only when requested, so a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentFontDiffDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_font_diff_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontDiffDemoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_english;
      Button btnEnglish = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btn_font_dialog;
      Button btnFontDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnFontDialog == null) {
        break missingId;
      }

      id = R.id.btn_ug;
      Button btnUg = ViewBindings.findChildViewById(rootView, id);
      if (btnUg == null) {
        break missingId;
      }

      id = R.id.tv_font_text_bold;
      FontTextView tvFontTextBold = ViewBindings.findChildViewById(rootView, id);
      if (tvFontTextBold == null) {
        break missingId;
      }

      id = R.id.tv_font_text_regular;
      FontTextView tvFontTextRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvFontTextRegular == null) {
        break missingId;
      }

      id = R.id.tv_text_bold;
      TextView tvTextBold = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBold == null) {
        break missingId;
      }

      id = R.id.tv_text_bold_2;
      TextView tvTextBold2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBold2 == null) {
        break missingId;
      }

      id = R.id.tv_text_regular;
      TextView tvTextRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRegular == null) {
        break missingId;
      }

      id = R.id.tv_text_system;
      TextView tvTextSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSystem == null) {
        break missingId;
      }

      return new FragmentFontDiffDemoBinding((LinearLayout) rootView, btnEnglish, btnFontDialog,
          btnUg, tvFontTextBold, tvFontTextRegular, tvTextBold, tvTextBold2, tvTextRegular,
          tvTextSystem);
    }
    // This line is reached only through a break, so id holds the ID whose lookup returned null.
    // For example, a missing btn_ug gives a message ending in its package-qualified name, of the
    // form package:id/btn_ug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
