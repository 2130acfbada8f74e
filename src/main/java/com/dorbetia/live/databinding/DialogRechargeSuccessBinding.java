/*
 * Gives typed, non-null access to the views of dialog_recharge_success under a LinearLayout root.
 * The inflate overloads inflate the layout and delegate to bind. bind takes the root by cast as
 * llRoot, looks up three children by ID, and builds the binding or throws naming the first child
 * it could not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogRechargeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; it is taken by casting the root, since the lookups only
   * search below it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final LiveButton tvOk;

  @NonNull
  public final FontTextView tvTitle;

  private DialogRechargeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull FontTextView tvMessage, @NonNull LiveButton tvOk,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root comes back for bind; it is added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recharge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This runs before id is ever assigned, which Java allows because every break follows an
      // assignment. A root of the wrong type throws ClassCastException here and never reaches the
      // missing-ID path.
      LinearLayout llRoot = (LinearLayout) rootView;

      // If tv_message is present but tv_ok is absent, the break leaves id at R.id.tv_ok, and
      // tv_title is never searched.
      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      LiveButton tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRechargeSuccessBinding((LinearLayout) rootView, llRoot, tvMessage, tvOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
