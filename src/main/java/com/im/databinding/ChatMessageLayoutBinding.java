/*
 * Binds the chat_message_layout tree, whose root is a RelativeLayout, to twenty public view fields
 * of mixed types. inflate creates the tree and forwards it to bind. bind resolves nineteen
 * children by id in a fixed order and leaves the labelled block at the first one missing, then
 * throws NullPointerException with that id's resource name. chatRoot is the only field not found
 * by id, because it is the root view itself. A constructed binding therefore holds no null field.
 */
package com.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.expression.ExpressionContainerView;
import com.im.R;
import com.im.widget.FollowStatusBtn;

public final class ChatMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FontTextView block;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btExpression;

  @NonNull
  public final ImageView btKeyboard;

  @NonNull
  public final RecyclerView chatList;

  /**
   * Not looked up by id: it is the root view cast to RelativeLayout, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout chatRoot;

  @NonNull
  public final View chatViewTopLine;

  @NonNull
  public final FollowStatusBtn followStatusBtn;

  @NonNull
  public final ImageView imagePanel;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ExpressionContainerView layoutExpression;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final ImageView pickImg;

  @NonNull
  public final LiveButton sendBtn;

  @NonNull
  public final FrameLayout sendLayout;

  @NonNull
  public final Button sendTest;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Private, so instances come only from bind after every lookup succeeded; the parameter order
   * must match the argument list in bind.
   */
  private ChatMessageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull FontTextView block, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView btExpression, @NonNull ImageView btKeyboard,
      @NonNull RecyclerView chatList, @NonNull RelativeLayout chatRoot,
      @NonNull View chatViewTopLine, @NonNull FollowStatusBtn followStatusBtn,
      @NonNull ImageView imagePanel, @NonNull EditText inputText,
      @NonNull ExpressionContainerView layoutExpression, @NonNull RelativeLayout panel,
      @NonNull ImageView pickImg, @NonNull LiveButton sendBtn, @NonNull FrameLayout sendLayout,
      @NonNull Button sendTest, @NonNull ImageView takePhoto, @NonNull FontTextView title,
      @NonNull RelativeLayout titleBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.block = block;
    this.bottomLayout = bottomLayout;
    this.btExpression = btExpression;
    this.btKeyboard = btKeyboard;
    this.chatList = chatList;
    this.chatRoot = chatRoot;
    this.chatViewTopLine = chatViewTopLine;
    this.followStatusBtn = followStatusBtn;
    this.imagePanel = imagePanel;
    this.inputText = inputText;
    this.layoutExpression = layoutExpression;
    this.panel = panel;
    this.pickImg = pickImg;
    this.sendBtn = sendBtn;
    this.sendLayout = sendLayout;
    this.sendTest = sendTest;
    this.takePhoto = takePhoto;
    this.title = title;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, narrowing the View return type of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so placing the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only feeds layout params; a requested attach is the separate addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both checks and wraps, so an inflated layout lacking a required id fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static ChatMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves the failing id for the message
    // after the block.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      // The check order decides which id is reported when several are absent, and back_btn is
      // checked first.
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.block;
      FontTextView block = rootView.findViewById(id);
      if (block == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bt_expression;
      ImageView btExpression = rootView.findViewById(id);
      if (btExpression == null) {
        break missingId;
      }

      id = R.id.bt_keyboard;
      ImageView btKeyboard = rootView.findViewById(id);
      if (btKeyboard == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      // There is no lookup here. chatRoot is the root itself, and this cast runs after the first
      // six lookups, so a root of the wrong type throws ClassCastException only when those six
      // views exist.
      RelativeLayout chatRoot = (RelativeLayout) rootView;

      id = R.id.chat_view_top_line;
      View chatViewTopLine = rootView.findViewById(id);
      if (chatViewTopLine == null) {
        break missingId;
      }

      id = R.id.follow_status_btn;
      FollowStatusBtn followStatusBtn = rootView.findViewById(id);
      if (followStatusBtn == null) {
        break missingId;
      }

      id = R.id.image_panel;
      ImageView imagePanel = rootView.findViewById(id);
      if (imagePanel == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.layout_expression;
      ExpressionContainerView layoutExpression = rootView.findViewById(id);
      if (layoutExpression == null) {
        break missingId;
      }

      id = R.id.panel;
      RelativeLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.pick_img;
      ImageView pickImg = rootView.findViewById(id);
      if (pickImg == null) {
        break missingId;
      }

      id = R.id.send_btn;
      LiveButton sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_layout;
      FrameLayout sendLayout = rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.sendTest;
      Button sendTest = rootView.findViewById(id);
      if (sendTest == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for rootView, so rootView and chatRoot refer to
      // the same object.
      return new ChatMessageLayoutBinding((RelativeLayout) rootView, backBtn, block, bottomLayout,
          btExpression, btKeyboard, chatList, chatRoot, chatViewTopLine, followStatusBtn,
          imagePanel, inputText, layoutExpression, panel, pickImg, sendBtn, sendLayout, sendTest,
          takePhoto, title, titleBarLayout);
    }
    // If back_btn through chat_list are found but chat_view_top_line is not, id is
    // R.id.chat_view_top_line and the message names it. The later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
