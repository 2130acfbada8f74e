/*
 * Binds the dialog_emoji_input layout to typed fields. Both inflate overloads build the view tree
 * and pass it to bind, which finds the input and tv_bottom children by id and stores them with the
 * root. A binding is created only when both children exist, so its fields can be read without null
 * checks.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.corner.CornerConstraintLayout;
import com.dorbetia.weibo.R;
import com.dorbetia.weibo.widget.chat.ChatInputView;

public final class DialogEmojiInputBinding implements ViewBinding {
  @NonNull
  private final CornerConstraintLayout rootView;

  @NonNull
  public final ChatInputView input;

  @NonNull
  public final FontTextView tvBottom;

  private DialogEmojiInputBinding(@NonNull CornerConstraintLayout rootView,
      @NonNull ChatInputView input, @NonNull FontTextView tvBottom) {
    this.rootView = rootView;
    this.input = input;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public CornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmojiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; the addView below does the attach, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.dialog_emoji_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.input;
      ChatInputView input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      FontTextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CornerConstraintLayout.
      return new DialogEmojiInputBinding((CornerConstraintLayout) rootView, input, tvBottom);
    }
    // id holds the first absent view, for example R.id.tv_bottom when only input was found, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
