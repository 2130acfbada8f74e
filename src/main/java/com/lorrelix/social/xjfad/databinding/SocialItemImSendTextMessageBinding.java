/*
 * Ties the sent text-message row layout to safeIcon and textMessage. The lookups and types match
 * the received-text binding; only the layout resource differs. inflate builds the tree and passes
 * its root to bind, which returns a binding when both children exist and otherwise throws naming
 * the first id not found.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialItemImSendTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView safeIcon;

  @NonNull
  public final CTextView textMessage;

  private SocialItemImSendTextMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView safeIcon, @NonNull CTextView textMessage) {
    this.rootView = rootView;
    this.safeIcon = safeIcon;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImSendTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImSendTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.social_item_im_send_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImSendTextMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.safe_icon;
      ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeIcon == null) {
        break missingId;
      }

      id = R.id.text_message;
      // The result is cast to CTextView, so a plain TextView with this id throws
      // ClassCastException.
      CTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new SocialItemImSendTextMessageBinding((ConstraintLayout) rootView, safeIcon,
          textMessage);
    }
    // When safe_icon is missing, the block exits before text_message is checked, so only safe_icon
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
