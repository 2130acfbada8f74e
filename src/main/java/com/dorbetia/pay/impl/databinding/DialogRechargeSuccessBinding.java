/*
 * Binds the dialog_recharge_success layout, a LinearLayout root holding tv_message, tv_ok and
 * tv_title, to typed fields. The root is reused as llRoot, and bind throws a NullPointerException
 * naming the first of the three children it cannot find.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class DialogRechargeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView fails.
   * Inflation never attaches, so bind always gets the inflated root.
   */
  @NonNull
  public static DialogRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first and cannot break out, so tv_message is the first id that can be
      // reported.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // Assigned as LiveButton, so a view of another type with id tv_ok throws ClassCastException.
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
    // The name comes from the id left set at the break, so it always matches the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
