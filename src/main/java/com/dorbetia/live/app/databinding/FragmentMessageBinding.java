/*
 * Gives typed access to the views of the fragment_message layout, whose root is a RelativeLayout.
 * inflate creates that layout and hands its root to bind. bind can also take a root inflated
 * elsewhere from the same layout. It resolves twelve required children by id, in a fixed order,
 * and passes them with the root to the private constructor. The public fields are therefore final
 * and non-null once an instance exists. A missing child ends binding with an exception that names
 * the first absent id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentMessageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnRequest;

  public final ImageView clearIcon;

  public final FontTextView clearUnread;

  public final RelativeLayout clearUnreadLayout;

  public final FrameLayout conversationContainer;

  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  public final View messageMargin;

  public final RecyclerView noticeRecyclerView;

  public final LinearLayout notifyToOpen;

  public final ImageView ntClose;

  public final ConstraintLayout rlNotificationTip;

  public final FontTextView tvNotificationTip;

  public final FontTextView tvToOpen;

  private FragmentMessageBinding(RelativeLayout rootView, Button btnRequest, ImageView clearIcon,
      FontTextView clearUnread, RelativeLayout clearUnreadLayout,
      FrameLayout conversationContainer, View messageMargin, RecyclerView noticeRecyclerView,
      LinearLayout notifyToOpen, ImageView ntClose, ConstraintLayout rlNotificationTip,
      FontTextView tvNotificationTip, FontTextView tvToOpen) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.clearIcon = clearIcon;
    this.clearUnread = clearUnread;
    this.clearUnreadLayout = clearUnreadLayout;
    this.conversationContainer = conversationContainer;
    this.messageMargin = messageMargin;
    this.noticeRecyclerView = noticeRecyclerView;
    this.notifyToOpen = notifyToOpen;
    this.ntClose = ntClose;
    this.rlNotificationTip = rlNotificationTip;
    this.tvNotificationTip = tvNotificationTip;
    this.tvToOpen = tvToOpen;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not turned into layout params, and the
   * view is returned unattached.
   */
  public static FragmentMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the inflater can still build layout params from the parent;
    // the manual addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessageBinding bind(View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id is reassigned before every lookup so that, on a break, it still holds the id that failed.
    // For example, if clear_unread is absent, btn_request and clear_icon are found first, and the
    // error names clear_unread.
    missingId: {
      id = R.id.btn_request;
      // findChildViewById looks only below the root, so none of these ids can match the root view
      // itself.
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.clear_unread;
      FontTextView clearUnread = ViewBindings.findChildViewById(rootView, id);
      if (clearUnread == null) {
        break missingId;
      }

      id = R.id.clear_unread_layout;
      RelativeLayout clearUnreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearUnreadLayout == null) {
        break missingId;
      }

      id = R.id.conversation_container;
      FrameLayout conversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainer == null) {
        break missingId;
      }

      id = R.id.message_margin;
      View messageMargin = ViewBindings.findChildViewById(rootView, id);
      if (messageMargin == null) {
        break missingId;
      }

      id = R.id.notice_recycler_view;
      RecyclerView noticeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noticeRecyclerView == null) {
        break missingId;
      }

      id = R.id.notify_to_open;
      LinearLayout notifyToOpen = ViewBindings.findChildViewById(rootView, id);
      if (notifyToOpen == null) {
        break missingId;
      }

      id = R.id.nt_close;
      ImageView ntClose = ViewBindings.findChildViewById(rootView, id);
      if (ntClose == null) {
        break missingId;
      }

      id = R.id.rl_notification_tip;
      ConstraintLayout rlNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationTip == null) {
        break missingId;
      }

      id = R.id.tv_notification_tip;
      FontTextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      id = R.id.tv_to_open;
      FontTextView tvToOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpen == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind expects a root view of that type.
      return new FragmentMessageBinding((RelativeLayout) rootView, btnRequest, clearIcon,
          clearUnread, clearUnreadLayout, conversationContainer, messageMargin, noticeRecyclerView,
          notifyToOpen, ntClose, rlNotificationTip, tvNotificationTip, tvToOpen);
    }
    // Only reached after a break, so id refers to a missing view; getResourceName turns it into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
