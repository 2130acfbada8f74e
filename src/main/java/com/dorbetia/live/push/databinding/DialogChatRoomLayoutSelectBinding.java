/*
 * Binds the dialog_chat_room_layout_select layout: a RoundCornerLinearLayout with an open button,
 * a description text, a navigation bar and six entries that are each bound as a
 * ChatRoomLayoutItemBinding. bind looks up the children in a fixed order; for each layout entry it
 * first finds the container view, then hands it to ChatRoomLayoutItemBinding.bind, so the outer
 * holder exposes the image and text of each entry through a nested holder. A missing outer view
 * raises this class's NullPointerException, while a missing view inside an entry raises the nested
 * class's one.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogChatRoomLayoutSelectBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final LiveButton btOpen;

  /**
   * Holds nested holders rather than raw views; reach the widgets through fields such as
   * layout1.image and layout1.text.
   */
  @NonNull
  public final ChatRoomLayoutItemBinding layout1;

  @NonNull
  public final ChatRoomLayoutItemBinding layout12;

  @NonNull
  public final ChatRoomLayoutItemBinding layout14;

  @NonNull
  public final ChatRoomLayoutItemBinding layout2;

  @NonNull
  public final ChatRoomLayoutItemBinding layout6;

  @NonNull
  public final ChatRoomLayoutItemBinding layout9;

  @NonNull
  public final FontTextView layoutDesc;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private DialogChatRoomLayoutSelectBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull LiveButton btOpen, @NonNull ChatRoomLayoutItemBinding layout1,
      @NonNull ChatRoomLayoutItemBinding layout12, @NonNull ChatRoomLayoutItemBinding layout14,
      @NonNull ChatRoomLayoutItemBinding layout2, @NonNull ChatRoomLayoutItemBinding layout6,
      @NonNull ChatRoomLayoutItemBinding layout9, @NonNull FontTextView layoutDesc,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.layout1 = layout1;
    this.layout12 = layout12;
    this.layout14 = layout14;
    this.layout2 = layout2;
    this.layout6 = layout6;
    this.layout9 = layout9;
    this.layoutDesc = layoutDesc;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomLayoutSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomLayoutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflated root as the result; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chat_room_layout_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomLayoutSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_open;
      LiveButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.layout_1;
      // Found as a plain View because it is only the root of an entry; its children are resolved
      // by the nested bind below.
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      // If this entry lacks its image or text, the nested bind throws naming that child, and
      // layout_12 onward are never checked.
      ChatRoomLayoutItemBinding binding_layout1 = ChatRoomLayoutItemBinding.bind(layout1);

      // Entries are checked in the order 1, 12, 14, 2, 6, 9, so with layout_2 and layout_12 both
      // missing the error names layout_12.
      id = R.id.layout_12;
      View layout12 = ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }
      ChatRoomLayoutItemBinding binding_layout12 = ChatRoomLayoutItemBinding.bind(layout12);

      id = R.id.layout_14;
      View layout14 = ViewBindings.findChildViewById(rootView, id);
      if (layout14 == null) {
        break missingId;
      }
      ChatRoomLayoutItemBinding binding_layout14 = ChatRoomLayoutItemBinding.bind(layout14);

      id = R.id.layout_2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      ChatRoomLayoutItemBinding binding_layout2 = ChatRoomLayoutItemBinding.bind(layout2);

      id = R.id.layout_6;
      View layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }
      ChatRoomLayoutItemBinding binding_layout6 = ChatRoomLayoutItemBinding.bind(layout6);

      id = R.id.layout_9;
      View layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }
      ChatRoomLayoutItemBinding binding_layout9 = ChatRoomLayoutItemBinding.bind(layout9);

      id = R.id.layout_desc;
      FontTextView layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Casting assumes the root is a RoundCornerLinearLayout; each nested entry root was already
      // cast to LinearLayout inside its own bind.
      return new DialogChatRoomLayoutSelectBinding((RoundCornerLinearLayout) rootView, btOpen,
          binding_layout1, binding_layout12, binding_layout14, binding_layout2, binding_layout6,
          binding_layout9, layoutDesc, zpuiNavigation);
    }
    // id still holds the last id assigned before the break, which is the missing outer view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
