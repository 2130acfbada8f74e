/*
 * Wraps the layout_qq layout, a LinearLayout root holding three FontTextView children: tvEmail,
 * tvQqGroup0 and tvQqGroup1. The inflate overloads inflate it and call bind, which resolves the
 * children in that order. bind throws on the first absent child, so no constructed binding has a
 * null field.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class LayoutQqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvEmail;

  @NonNull
  public final FontTextView tvQqGroup0;

  @NonNull
  public final FontTextView tvQqGroup1;

  private LayoutQqBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvEmail,
      @NonNull FontTextView tvQqGroup0, @NonNull FontTextView tvQqGroup1) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvQqGroup0 = tvQqGroup0;
    this.tvQqGroup1 = tvQqGroup1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; addView runs only when attachToParent is true, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_qq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQqBinding bind(@NonNull View rootView) {
    // Lookups run tv_email, tv_qq_group_0, then tv_qq_group_1, and id tracks the current one. If
    // the second and third are both missing, the message names tv_qq_group_0 and the third is
    // never searched.
    int id;
    missingId: {
      id = R.id.tv_email;
      FontTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_qq_group_0;
      FontTextView tvQqGroup0 = ViewBindings.findChildViewById(rootView, id);
      if (tvQqGroup0 == null) {
        break missingId;
      }

      id = R.id.tv_qq_group_1;
      FontTextView tvQqGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQqGroup1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, only after all three
      // children were found.
      return new LayoutQqBinding((LinearLayout) rootView, tvEmail, tvQqGroup0, tvQqGroup1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
