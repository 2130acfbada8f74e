/*
 * Binds the dialog_startup layout: a LinearLayout root with an ImageView, two FontTextViews, a
 * plain TextView and a LiveButton. The inflate overloads build the tree and defer to bind. bind
 * resolves the five children by id and either constructs the binding or throws
 * NullPointerException naming the first absent id. The private constructor only stores references,
 * so each public field is final and non-null once bind returns.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogStartupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvCancel;

  /**
   * Unlike the other text fields, this is a plain TextView, so the tv_count view may be any
   * TextView subclass.
   */
  @NonNull
  public final TextView tvCount;

  /**
   * Named with a tv prefix but typed LiveButton. A tv_ok view that is not a LiveButton fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final LiveButton tvOk;

  @NonNull
  public final FontTextView tvTitle;

  private DialogStartupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvCancel, @NonNull TextView tvCount, @NonNull LiveButton tvOk,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's LayoutParams here. attachToParent true with no
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // Reached only when every lookup succeeded. The cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new DialogStartupBinding((LinearLayout) rootView, ivIcon, tvCancel, tvCount, tvOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
