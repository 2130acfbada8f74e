/*
 * Gives typed, non-null access to the views of dialog_recharge_receive, a LinearLayout-rooted
 * layout. Both inflate overloads inflate the layout and call bind. bind looks up six child views
 * by ID in order, takes the root itself by cast, and passes all seven to the private constructor,
 * or throws naming the first missing ID. llRoot and the private rootView refer to the same object.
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
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogRechargeReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llNotice;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by ID lookup,
   * because the child search never includes the root itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final LiveButton tvOk;

  @NonNull
  public final FontTextView tvTitle;

  private DialogRechargeReceiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llRoot, @NonNull FontTextView tvCancel,
      @NonNull FontTextView tvMessage, @NonNull LiveButton tvOk, @NonNull FontTextView tvTitle) {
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

  @NonNull
  public static DialogRechargeReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root; the parent is used only for layout
    // params unless attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.dialog_recharge_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each search. If iv_check and ll_notice exist but tv_message does not,
      // the break leaves id equal to R.id.tv_message, and that resource name goes into the
      // exception.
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

      // No id is set here because nothing is looked up; a root that is not a LinearLayout throws
      // ClassCastException at this cast before tv_cancel is searched.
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
    // Reached only after a break; the failure is reported as NullPointerException carrying the
    // missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
