/*
 * Holds typed references for the dialog_garage_confirm layout: a ConstraintLayout root and the
 * FontTextView children with ids tv_cancel, tv_confirm and tv_title. Both inflate overloads end in
 * bind. bind resolves the children in a fixed order and either builds the holder or throws, naming
 * the first id it could not find. Callers read views from the public final fields and the root
 * from getRoot.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;

public final class DialogGarageConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvTitle;

  private DialogGarageConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FontTextView tvCancel,
      @NonNull FontTextView tvConfirm, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGarageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGarageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only shapes layout params. Attaching happens below, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_garage_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGarageConfirmBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // The root is taken as is, not searched for, because the child lookup scans below the root.
      // It has no missing-id check. A root of another type throws ClassCastException here, before
      // any child lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before each lookup. For example, if tv_cancel is found but tv_confirm is not, id
      // still equals R.id.tv_confirm when the block is left.
      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as clRoot, so getRoot() and clRoot
      // return one object.
      return new DialogGarageConfirmBinding((ConstraintLayout) rootView, clRoot, tvCancel,
          tvConfirm, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message. The failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
