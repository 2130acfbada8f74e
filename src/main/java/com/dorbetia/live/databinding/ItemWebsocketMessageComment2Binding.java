/*
 * Holds typed references to the views of the item_websocket_message_comment_2 layout: a
 * LinearLayout root with two image views, an action row and four text views. Callers either let
 * inflate create the layout, which then hands the root to bind, or pass an already inflated root
 * straight to bind. bind looks up each child once by id and stops at the first absent one with a
 * NullPointerException, so a binding it returns never holds a null view field.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageComment2Binding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView ivCommentIco;

  public final ImageView ivCommentIcoInner;

  public final LinearLayout llAction;

  public final TextView tvColon;

  public final FontTextView tvCommentDesc;

  public final FontTextView tvMessage;

  public final FontTextView tvName;

  private ItemWebsocketMessageComment2Binding(final LinearLayout rootView,
      final ImageView ivCommentIco, final ImageView ivCommentIcoInner, final LinearLayout llAction,
      final TextView tvColon, final FontTextView tvCommentDesc, final FontTextView tvMessage,
      final FontTextView tvName) {
    this.rootView = rootView;
    this.ivCommentIco = ivCommentIco;
    this.ivCommentIcoInner = ivCommentIcoInner;
    this.llAction = llAction;
    this.tvColon = tvColon;
    this.tvCommentDesc = tvCommentDesc;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWebsocketMessageComment2Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWebsocketMessageComment2Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by the addView below. Passing
    // parent still lets the root take layout params built for it, and when attachToParent is true
    // parent must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.item_websocket_message_comment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id is reported: if both tv_colon and tv_name are absent,
   * the error names tv_colon because it is checked first.
   */
  public static ItemWebsocketMessageComment2Binding bind(final View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out to the failure path with id still
    // holding the id just tried.
    missingId: {
      id = R.id.iv_comment_ico;
      final ImageView ivCommentIco = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIco == null) {
        break missingId;
      }

      id = R.id.iv_comment_ico_inner;
      final ImageView ivCommentIcoInner = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcoInner == null) {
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

      id = R.id.tv_message;
      final FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-id error.
      return new ItemWebsocketMessageComment2Binding((LinearLayout) rootView, ivCommentIco,
          ivCommentIcoInner, llAction, tvColon, tvCommentDesc, tvMessage, tvName);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
