/*
 * Binds the dialog_redpaper_explain layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds a back image and five FontTextView rule lines by id and keeps them
 * with the LinearLayout root. Every field is final and set once in the private constructor, so a
 * binding exists only when all six child views were found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogRedpaperExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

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
    // With a null parent, no container supplies layout params and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpaperExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params for the root, which
    // is then added by hand below. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_redpaper_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpaperExplainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // Ids are checked in a fixed order starting with iv_back, so when several are missing the
    // error names the earliest one in this order.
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

      // The cast requires the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogRedpaperExplainBinding((LinearLayout) rootView, ivBack, tvRule1, tvRule2,
          tvRule3, tvRule4, tvRule5);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/tv_rule_3 when only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
