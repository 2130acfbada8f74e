/*
 * Binds the chat-room settings dialog layout to typed view references. inflate builds the view
 * tree from R.layout.dialog_chat_room_setting and passes its root to bind. bind looks up thirteen
 * required children by id in a fixed order and stores each in a final field. Six of those ids are
 * included layouts, so bind wraps each one in its own ChatRoomLayoutItemBinding before building
 * this object. If any lookup returns null, bind stops at that id and throws with its resource
 * name, so a caller gets either a binding with every field set or no binding at all.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout;

/**
 * Holds no state beyond the views found at bind time. Every field is final and is set once by the
 * private constructor, so each inflated tree needs its own binding.
 */
public final class DialogChatRoomSettingBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final CommonRegularOptionItemView allowAdminOp;

  @NonNull
  public final CommonRegularOptionItemView allowGift;

  @NonNull
  public final LiveButton confirmSwitch;

  @NonNull
  public final CommonRegularOptionItemView connectApply;

  /**
   * The layoutN fields are nested bindings, not views; reach an included item's root or children
   * through them.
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
  public final ProgressBar loading;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogChatRoomSettingBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull CommonRegularOptionItemView allowAdminOp,
      @NonNull CommonRegularOptionItemView allowGift, @NonNull LiveButton confirmSwitch,
      @NonNull CommonRegularOptionItemView connectApply,
      @NonNull ChatRoomLayoutItemBinding layout1,
      @NonNull ChatRoomLayoutItemBinding layout12,
      @NonNull ChatRoomLayoutItemBinding layout14,
      @NonNull ChatRoomLayoutItemBinding layout2,
      @NonNull ChatRoomLayoutItemBinding layout6,
      @NonNull ChatRoomLayoutItemBinding layout9, @NonNull FontTextView layoutDesc,
      @NonNull ProgressBar loading, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.allowAdminOp = allowAdminOp;
    this.allowGift = allowGift;
    this.confirmSwitch = confirmSwitch;
    this.connectApply = connectApply;
    this.layout1 = layout1;
    this.layout12 = layout12;
    this.layout14 = layout14;
    this.layout2 = layout2;
    this.layout6 = layout6;
    this.layout9 = layout9;
    this.layoutDesc = layoutDesc;
    this.loading = loading;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params suited to
    // parent without attaching the root; attaching happens in the next step, so the same bind path
    // runs either way. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_chat_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The labeled block acts as a single exit. Each failed lookup breaks out to the code after it,
    // skipping the constructor, while the success path returns from inside.
    missingId: {
      // Lookups run in this order, so when several ids are absent, only the first one
      // (allow_admin_op, if it is among them) is reported.
      id = R.id.allow_admin_op;
      CommonRegularOptionItemView allowAdminOp = ViewBindings.findChildViewById(rootView, id);
      if (allowAdminOp == null) {
        break missingId;
      }

      id = R.id.allow_gift;
      CommonRegularOptionItemView allowGift = ViewBindings.findChildViewById(rootView, id);
      if (allowGift == null) {
        break missingId;
      }

      id = R.id.confirm_switch;
      LiveButton confirmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmSwitch == null) {
        break missingId;
      }

      id = R.id.connect_apply;
      CommonRegularOptionItemView connectApply = ViewBindings.findChildViewById(rootView, id);
      if (connectApply == null) {
        break missingId;
      }

      // The included layout is first fetched as a plain View and only then bound, so its binding
      // works from the included root rather than from the outer dialog.
      id = R.id.layout_1;
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      ChatRoomLayoutItemBinding binding_layout1 = ChatRoomLayoutItemBinding.bind(layout1);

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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // RoundCornerConstraintLayout and throws ClassCastException otherwise.
      return new DialogChatRoomSettingBinding((RoundCornerConstraintLayout) rootView, allowAdminOp,
          allowGift, confirmSwitch, connectApply, binding_layout1, binding_layout12, binding_layout14,
          binding_layout2, binding_layout6, binding_layout9, layoutDesc, loading, zpuiNavigation);
    }
    // id still holds the lookup that failed, so a missing loading view, for example, produces a
    // message ending in "id/loading", taken from the package:type/entry name that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
