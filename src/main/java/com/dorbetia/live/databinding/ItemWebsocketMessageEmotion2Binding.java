/*
 * Binds the item_websocket_message_emotion_2 layout: a LinearLayout root with a FrameLayout
 * expression holder, two image views, an action row and three text views. inflate creates the root
 * and hands it to bind, which resolves each child once by id and throws a NullPointerException
 * naming the first missing one. As a result, every public field of a binding it returns is
 * non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageEmotion2Binding implements ViewBinding {

  private final LinearLayout rootView;

  public final FrameLayout flExpression;

  public final ImageView ivCommentIco;

  public final ImageView ivExpression;

  public final LinearLayout llAction;

  public final TextView tvColon;

  public final FontTextView tvCommentDesc;

  public final FontTextView tvName;

  private ItemWebsocketMessageEmotion2Binding(final LinearLayout rootView,
      final FrameLayout flExpression, final ImageView ivCommentIco, final ImageView ivExpression,
      final LinearLayout llAction, final TextView tvColon, final FontTextView tvCommentDesc,
      final FontTextView tvName) {
    this.rootView = rootView;
    this.flExpression = flExpression;
    this.ivCommentIco = ivCommentIco;
    this.ivExpression = ivExpression;
    this.llAction = llAction;
    this.tvColon = tvColon;
    this.tvCommentDesc = tvCommentDesc;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWebsocketMessageEmotion2Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWebsocketMessageEmotion2Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the explicit addView below does that
    // instead and needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_websocket_message_emotion_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWebsocketMessageEmotion2Binding bind(final View rootView) {
    int id;
    // Lookups run from fl_expression to tv_name; when several ids are absent, only the earliest in
    // this order appears in the exception.
    missingId: {
      id = R.id.fl_expression;
      final FrameLayout flExpression = ViewBindings.findChildViewById(rootView, id);
      if (flExpression == null) {
        break missingId;
      }

      id = R.id.iv_comment_ico;
      final ImageView ivCommentIco = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIco == null) {
        break missingId;
      }

      id = R.id.iv_expression;
      final ImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      id = R.id.ll_action;
      final LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      final TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_comment_desc;
      final FontTextView tvCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups succeed, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new ItemWebsocketMessageEmotion2Binding((LinearLayout) rootView, flExpression,
          ivCommentIco, ivExpression, llAction, tvColon, tvCommentDesc, tvName);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message; an id
    // these resources do not know would throw Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
