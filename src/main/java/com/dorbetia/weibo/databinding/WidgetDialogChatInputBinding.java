/*
 * Binds the dialog chat input layout, a ConstraintLayout root holding a ChatInputView and a mask
 * view, both required. The inflate overloads inflate without attaching, add the root to the parent
 * only on request, and then call bind. Bind returns a binding only when both ids are found;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.R;
import com.dorbetia.weibo.widget.chat.ChatInputView;

public final class WidgetDialogChatInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatInputView input;

  @NonNull
  public final View viewMask;

  private WidgetDialogChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatInputView input, @NonNull View viewMask) {
    this.rootView = rootView;
    this.input = input;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout params; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.widget_dialog_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogChatInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The input is checked first, so if both views are missing the exception names input, not
      // view_mask.
      id = R.id.input;
      ChatInputView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout.
      return new WidgetDialogChatInputBinding((ConstraintLayout) rootView, input, viewMask);
    }
    // This is reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
