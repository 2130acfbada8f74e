/*
 * Binds the dialog_redpaper_explain layout: a LinearLayout root holding an ImageView and five
 * FontTextViews. bind checks iv_back and then tv_rule_1 through tv_rule_5 in that order. It stops
 * at the first id it cannot find and throws with that id's resource name; otherwise it passes all
 * six views to the private constructor. Both inflate overloads end in bind, so every instance has
 * all its fields non-null.
 */
package com.dorbetia.live.redpacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.redpacket.R;

public final class DialogRedpaperExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.iv_back, the same id name the condition binding uses. findChildViewById
   * searches only under the root it is given, so the two bindings never pick up each other's
   * views.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The rule fields map to ids by their digit, so tvRule3 comes from R.id.tv_rule_3.
   */
  @NonNull
  public final FontTextView tvRule1;

  @NonNull
  public final FontTextView tvRule2;

  @NonNull
  public final FontTextView tvRule3;

  @NonNull
  public final FontTextView tvRule4;

  @NonNull
  public final FontTextView tvRule5;

  private DialogRedpaperExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FontTextView tvRule1, @NonNull FontTextView tvRule2, @NonNull FontTextView tvRule3,
      @NonNull FontTextView tvRule4, @NonNull FontTextView tvRule5) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvRule1 = tvRule1;
    this.tvRule2 = tvRule2;
    this.tvRule3 = tvRule3;
    this.tvRule4 = tvRule4;
    this.tvRule5 = tvRule5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpaperExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpaperExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent after inflation, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_redpaper_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpaperExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_rule_1;
      FontTextView tvRule1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule1 == null) {
        break missingId;
      }

      id = R.id.tv_rule_2;
      FontTextView tvRule2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule2 == null) {
        break missingId;
      }

      id = R.id.tv_rule_3;
      FontTextView tvRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule3 == null) {
        break missingId;
      }

      id = R.id.tv_rule_4;
      FontTextView tvRule4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule4 == null) {
        break missingId;
      }

      id = R.id.tv_rule_5;
      FontTextView tvRule5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule5 == null) {
        break missingId;
      }

      return new DialogRedpaperExplainBinding((LinearLayout) rootView, ivBack, tvRule1, tvRule2,
          tvRule3, tvRule4, tvRule5);
    }
    // Resolves the id left by the failed lookup into its resource name for the message. For
    // example, it gives tv_rule_4 when iv_back and rules 1 to 3 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
