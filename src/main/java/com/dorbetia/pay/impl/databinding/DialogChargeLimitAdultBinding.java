/*
 * Binds the dialog_charge_limit_adult layout's two buttons and its content text to final fields
 * under a LinearLayout root. inflate builds the tree and hands its root to bind. bind finds
 * bt_cancel, bt_modify and tv_content in that order and throws on the first one that is absent, so
 * a returned instance never holds a missing view.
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

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class DialogChargeLimitAdultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btCancel;

  @NonNull
  public final FontButton btModify;

  @NonNull
  public final FontTextView tvContent;

  /**
   * Private, so it is reached only from bind once all three views are found; it stores the
   * arguments without checks.
   */
  private DialogChargeLimitAdultBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btCancel, @NonNull FontButton btModify,
      @NonNull FontTextView tvContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btModify = btModify;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeLimitAdultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeLimitAdultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself and bind sees
    // the expected tree even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_charge_limit_adult, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeLimitAdultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      FontButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_modify;
      FontButton btModify = ViewBindings.findChildViewById(rootView, id);
      if (btModify == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException, after all
      // three lookups have succeeded.
      return new DialogChargeLimitAdultBinding((LinearLayout) rootView, btCancel, btModify,
          tvContent);
    }
    // id still holds the lookup that failed, for example bt_modify when bt_cancel was found but
    // bt_modify was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
