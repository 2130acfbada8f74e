/*
 * Binds the text-message input dialog layout. inflate builds R.layout.dialog_input_text_msg and
 * passes it to bind. bind finds the input and tv_test children by id and stores the LinearLayout
 * root itself as a third field.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.R;
import com.dorbetia.weibo.widget.chat.ChatInputView;

public final class DialogInputTextMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatInputView input;

  @NonNull
  public final LinearLayout rlInputdlgView;

  @NonNull
  public final TextView tvTest;

  private DialogInputTextMsgBinding(@NonNull LinearLayout rootView, @NonNull ChatInputView input,
      @NonNull LinearLayout rlInputdlgView, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.input = input;
    this.rlInputdlgView = rlInputdlgView;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only two ids are searched; input comes first, so it is the one named when both are absent.
      id = R.id.input;
      ChatInputView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // rlInputdlgView is not looked up: it is rootView cast to LinearLayout, so it is the same
      // object getRoot() returns, and no id check applies to it.
      LinearLayout rlInputdlgView = (LinearLayout) rootView;

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // If input is found but the root is not a LinearLayout, the earlier cast for rlInputdlgView
      // throws ClassCastException before tv_test is even checked.
      return new DialogInputTextMsgBinding((LinearLayout) rootView, input, rlInputdlgView, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
