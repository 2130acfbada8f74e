/*
 * Ties the received text-message row layout to typed view fields. inflate builds the tree and
 * passes its root to bind. bind finds each required child by id and either returns a binding or
 * throws naming the first id it could not find. getRoot hands back that same root.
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

public final class SocialItemImReceivedTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView safeIcon;

  @NonNull
  public final CTextView textMessage;

  private SocialItemImReceivedTextMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static SocialItemImReceivedTextMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImReceivedTextMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params and the attaching happens
    // below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.social_item_im_received_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImReceivedTextMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.safe_icon;
      // findChildViewById searches only below rootView, never rootView itself. The result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException.
      ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeIcon == null) {
        break missingId;
      }

      id = R.id.text_message;
      CTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new SocialItemImReceivedTextMessageBinding((ConstraintLayout) rootView, safeIcon,
          textMessage);
    }
    // For example, if safe_icon is found but text_message is not, id still holds R.id.text_message
    // and the message ends with its package:id/text_message name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
