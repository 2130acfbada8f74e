/*
 * Binds a chat input bar: a LinearLayout root holding two ImageViews, a FontButton, an
 * AppCompatEditText and an ExpressionContainerView. bind looks up the children in a set order and
 * stops at the first absent one, naming its id in the thrown exception. itemView needs no lookup
 * because it is the root itself, cast to LinearLayout partway through the sequence.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.emotion.ExpressionContainerView;

public final class LiveChatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btExpression;

  @NonNull
  public final ImageView btKeyboard;

  @NonNull
  public final FontButton btnSend;

  @NonNull
  public final AppCompatEditText editChat;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ExpressionContainerView layoutExpression;

  private LiveChatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btExpression,
      @NonNull ImageView btKeyboard, @NonNull FontButton btnSend,
      @NonNull AppCompatEditText editChat, @NonNull LinearLayout itemView,
      @NonNull ExpressionContainerView layoutExpression) {
    this.rootView = rootView;
    this.btExpression = btExpression;
    this.btKeyboard = btKeyboard;
    this.btnSend = btnSend;
    this.editChat = editChat;
    this.itemView = itemView;
    this.layoutExpression = layoutExpression;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; addView below runs only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.live_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bt_expression;
      ImageView btExpression = ViewBindings.findChildViewById(rootView, id);
      if (btExpression == null) {
        break missingId;
      }

      id = R.id.bt_keyboard;
      ImageView btKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_send;
      FontButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_chat;
      // Typed AppCompatEditText; a child at edit_chat of an incompatible class fails with
      // ClassCastException here.
      AppCompatEditText editChat = ViewBindings.findChildViewById(rootView, id);
      if (editChat == null) {
        break missingId;
      }

      // Because this cast sits before the layout_expression lookup, a root that is not a
      // LinearLayout throws ClassCastException even when layout_expression is also missing, and
      // the missing-view message is never built.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.layout_expression;
      ExpressionContainerView layoutExpression = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpression == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemView, both cast from the same view.
      return new LiveChatViewBinding((LinearLayout) rootView, btExpression, btKeyboard, btnSend,
          editChat, itemView, layoutExpression);
    }
    // If btn_send is absent, id is R.id.btn_send here, and edit_chat and layout_expression were
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
