/*
 * Binds the dialog_download_live_tips layout, a LinearLayout root holding a content text view, a
 * negative text view and a positive LiveButton. inflate builds the tree and bind resolves the
 * three ids in order. bind returns a binding with all fields set or throws a NullPointerException
 * naming the first id not found.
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

public final class DialogDownloadLiveTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvNegative;

  @NonNull
  public final LiveButton tvPositive;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private DialogDownloadLiveTipsBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvNegative,
      @NonNull LiveButton tvPositive) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadLiveTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadLiveTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned and bound, then attaches it
    // only if asked.
    View root = inflater.inflate(R.layout.dialog_download_live_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadLiveTipsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      FontTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      // tv_positive is bound as a LiveButton while tv_negative is a FontTextView, so the two ids
      // expect different view classes in the layout.
      LiveButton tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      return new DialogDownloadLiveTipsBinding((LinearLayout) rootView, tvContent, tvNegative,
          tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
