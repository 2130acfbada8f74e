/*
 * Binds the dialog_share layout to four LinearLayout fields under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which finds each child by id and returns a binding only
 * when all four exist.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareCopy;

  @NonNull
  public final LinearLayout llShareMoment;

  @NonNull
  public final LinearLayout llShareSession;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShareCopy, @NonNull LinearLayout llShareMoment,
      @NonNull LinearLayout llShareSession) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.llShareCopy = llShareCopy;
    this.llShareMoment = llShareMoment;
    this.llShareSession = llShareSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the flag below decides whether the view is added.
    // A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // Lookups run ll_share, ll_share_copy, ll_share_moment, ll_share_session. When more than one
    // is missing, the first in this order is reported.
    missingId: {
      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_copy;
      LinearLayout llShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (llShareCopy == null) {
        break missingId;
      }

      id = R.id.ll_share_moment;
      LinearLayout llShareMoment = ViewBindings.findChildViewById(rootView, id);
      if (llShareMoment == null) {
        break missingId;
      }

      id = R.id.ll_share_session;
      LinearLayout llShareSession = ViewBindings.findChildViewById(rootView, id);
      if (llShareSession == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // before any binding is built.
      return new DialogShareBinding((LinearLayout) rootView, llShare, llShareCopy, llShareMoment,
          llShareSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name for the id left by the block, which becomes
    // part of the thrown message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
