/*
 * Binds the dialog_recharge_receive layout, a LinearLayout root with six named views, to typed
 * fields. inflate builds the tree and passes its root to bind, which fetches each child by id and
 * returns the binding only if all of them are present. The root fills both rootView and llRoot, so
 * those two fields always hold the same view.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class DialogRechargeReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvMessage;

  /**
   * The view found for tv_ok is cast to LiveButton when bind assigns it, so a view of a different
   * type under that id throws ClassCastException.
   */
  @NonNull
  public final LiveButton tvOk;

  @NonNull
  public final FontTextView tvTitle;

  private DialogRechargeReceiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llRoot,
      @NonNull FontTextView tvCancel, @NonNull FontTextView tvMessage, @NonNull LiveButton tvOk,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llNotice = llNotice;
    this.llRoot = llRoot;
    this.tvCancel = tvCancel;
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
  public static DialogRechargeReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. Inflation
   * itself never attaches, so bind always receives the layout's own root.
   */
  @NonNull
  public static DialogRechargeReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks here with id holding the view that failed, and execution drops to
    // the error path below.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      // Cast rather than looked up, since a child lookup skips the root itself. That is why no id
      // check or break guards llRoot.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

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

      return new DialogRechargeReceiveBinding((LinearLayout) rootView, ivCheck, llNotice, llRoot,
          tvCancel, tvMessage, tvOk, tvTitle);
    }
    // Resolves the failing numeric id to its resource name, so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
