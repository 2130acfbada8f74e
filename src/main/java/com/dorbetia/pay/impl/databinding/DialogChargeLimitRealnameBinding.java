/*
 * Binds the dialog_charge_limit_realname layout's auth button, cancel text and content text to
 * final fields under a LinearLayout root. inflate builds the tree and hands its root to bind. bind
 * finds bt_auth, bt_cancel and tv_content in turn, and it throws on the first one that is absent,
 * so a binding it returns always has all three views.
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

public final class DialogChargeLimitRealnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btAuth;

  /**
   * Declared as FontTextView even though its id starts with bt; bind assigns the bt_cancel view to
   * this type, so that view must be a FontTextView or a subclass of it.
   */
  @NonNull
  public final FontTextView btCancel;

  @NonNull
  public final FontTextView tvContent;

  /**
   * Private and check-free; bind is the only caller and passes views it has already found.
   */
  private DialogChargeLimitRealnameBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btAuth, @NonNull FontTextView btCancel,
      @NonNull FontTextView tvContent) {
    this.rootView = rootView;
    this.btAuth = btAuth;
    this.btCancel = btCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeLimitRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeLimitRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_charge_limit_realname, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeLimitRealnameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so a layout missing every id reports bt_auth.
      id = R.id.bt_auth;
      FontButton btAuth = ViewBindings.findChildViewById(rootView, id);
      if (btAuth == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      FontTextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogChargeLimitRealnameBinding((LinearLayout) rootView, btAuth, btCancel,
          tvContent);
    }
    // Turns the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
