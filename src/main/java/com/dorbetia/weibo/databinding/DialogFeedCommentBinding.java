/*
 * Binds the feed-comment dialog layout, whose root is a PanelSwitchLayout, to eleven typed child
 * views. inflate builds the tree from R.layout.dialog_feed_comment without attaching it,
 * optionally adds it to parent, then calls bind. bind finds each child by id and builds the object
 * through the private constructor. If any id is missing, no binding is made and an exception names
 * the first missing view.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;
import com.dorbetia.weibo.widget.CEditText;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

/**
 * Field types follow the casts in bind: divider is a TextView here, while divider1, viewGap and
 * viewSpace are plain Views, so only View methods are available on those three without a cast.
 */
public final class DialogFeedCommentBinding implements ViewBinding {
  @NonNull
  private final PanelSwitchLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final FrameLayout input;

  @NonNull
  public final CEditText inputText;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmoji;

  @NonNull
  public final FontTextView send;

  @NonNull
  public final View viewGap;

  @NonNull
  public final View viewSpace;

  private DialogFeedCommentBinding(@NonNull PanelSwitchLayout rootView, @NonNull TextView divider,
      @NonNull View divider1, @NonNull FrameLayout input, @NonNull CEditText inputText,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout layoutInput,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelEmoji,
      @NonNull FontTextView send, @NonNull View viewGap, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.input = input;
    this.inputText = inputText;
    this.ivEmoji = ivEmoji;
    this.layoutInput = layoutInput;
    this.panelContainer = panelContainer;
    this.panelEmoji = panelEmoji;
    this.send = send;
    this.viewGap = viewGap;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    // Returns the root typed as PanelSwitchLayout, so callers can use its own methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static DialogFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's root, not parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.dialog_feed_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and after a miss id holds that view's id for the message below.
    // For example, a layout that lacks R.id.send but has every id checked before it fails with a
    // message naming send.
    missingId: {
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.input;
      FrameLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_text;
      // The declared type CEditText casts the found view; a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      CEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emoji;
      PanelView panelEmoji = ViewBindings.findChildViewById(rootView, id);
      if (panelEmoji == null) {
        break missingId;
      }

      id = R.id.send;
      FontTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root must be a PanelSwitchLayout; any other root class fails this cast with
      // ClassCastException.
      return new DialogFeedCommentBinding((PanelSwitchLayout) rootView, divider, divider1, input,
          inputText, ivEmoji, layoutInput, panelContainer, panelEmoji, send, viewGap, viewSpace);
    }
    // Only reached after a break out of the block above, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
