/*
 * Holds typed references to the 23 views of the activity_seat_view_debug layout, rooted at a
 * ConstraintLayout, so callers use fields instead of repeated findViewById calls. A caller either
 * calls inflate, which builds the view tree and hands it straight to bind, or calls bind on a tree
 * it already has. bind looks up every id in a fixed order. It either returns a fully populated
 * binding or throws on the first id it cannot find, so no field of a returned binding is null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.party.widget.SeatGroup;

public final class ActivitySeatViewDebugBinding implements ViewBinding {
  /**
   * Same View object that bind received, downcast. If the layout's top-level element changes type,
   * this field's type must change too, or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public fields are final and are set once by the constructor from bind's
   * lookups; callers read them directly but cannot replace them.
   */
  @NonNull
  public final RadioButton btnRoleAdmin;

  @NonNull
  public final RadioButton btnRoleAnchor;

  @NonNull
  public final RadioButton btnRoleAudience;

  @NonNull
  public final RadioButton btnSeatEmpty;

  @NonNull
  public final RadioButton btnSeatInvite;

  @NonNull
  public final RadioButton btnSeatLock;

  @NonNull
  public final RadioButton btnSeatMyApplying;

  @NonNull
  public final RadioButton btnSeatOtherApplying;

  @NonNull
  public final RadioButton btnSeatStatusConnecting;

  @NonNull
  public final RadioButton btnSeatStatusEmpty;

  @NonNull
  public final RadioButton btnSeatStatusOnSeat;

  @NonNull
  public final RadioGroup layoutRole;

  @NonNull
  public final RadioGroup layoutSeatConnecting;

  @NonNull
  public final RadioGroup layoutSeatEmpty;

  @NonNull
  public final LinearLayout layoutSeatLive;

  @NonNull
  public final RadioGroup layoutSeatStatus;

  @NonNull
  public final Switch switchAdminControl;

  @NonNull
  public final Switch switchAllowGift;

  @NonNull
  public final Switch switchMemberCamera;

  @NonNull
  public final Switch switchMemberMic;

  @NonNull
  public final Switch switchSeatCamera;

  @NonNull
  public final Switch switchSeatMic;

  @NonNull
  public final SeatGroup viewSeatGroup;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ActivitySeatViewDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnRoleAdmin, @NonNull RadioButton btnRoleAnchor,
      @NonNull RadioButton btnRoleAudience, @NonNull RadioButton btnSeatEmpty,
      @NonNull RadioButton btnSeatInvite, @NonNull RadioButton btnSeatLock,
      @NonNull RadioButton btnSeatMyApplying, @NonNull RadioButton btnSeatOtherApplying,
      @NonNull RadioButton btnSeatStatusConnecting, @NonNull RadioButton btnSeatStatusEmpty,
      @NonNull RadioButton btnSeatStatusOnSeat, @NonNull RadioGroup layoutRole,
      @NonNull RadioGroup layoutSeatConnecting, @NonNull RadioGroup layoutSeatEmpty,
      @NonNull LinearLayout layoutSeatLive, @NonNull RadioGroup layoutSeatStatus,
      @NonNull Switch switchAdminControl, @NonNull Switch switchAllowGift,
      @NonNull Switch switchMemberCamera, @NonNull Switch switchMemberMic,
      @NonNull Switch switchSeatCamera, @NonNull Switch switchSeatMic,
      @NonNull SeatGroup viewSeatGroup) {
    this.rootView = rootView;
    this.btnRoleAdmin = btnRoleAdmin;
    this.btnRoleAnchor = btnRoleAnchor;
    this.btnRoleAudience = btnRoleAudience;
    this.btnSeatEmpty = btnSeatEmpty;
    this.btnSeatInvite = btnSeatInvite;
    this.btnSeatLock = btnSeatLock;
    this.btnSeatMyApplying = btnSeatMyApplying;
    this.btnSeatOtherApplying = btnSeatOtherApplying;
    this.btnSeatStatusConnecting = btnSeatStatusConnecting;
    this.btnSeatStatusEmpty = btnSeatStatusEmpty;
    this.btnSeatStatusOnSeat = btnSeatStatusOnSeat;
    this.layoutRole = layoutRole;
    this.layoutSeatConnecting = layoutSeatConnecting;
    this.layoutSeatEmpty = layoutSeatEmpty;
    this.layoutSeatLive = layoutSeatLive;
    this.layoutSeatStatus = layoutSeatStatus;
    this.switchAdminControl = switchAdminControl;
    this.switchAllowGift = switchAllowGift;
    this.switchMemberCamera = switchMemberCamera;
    this.switchMemberMic = switchMemberMic;
    this.switchSeatCamera = switchSeatCamera;
    this.switchSeatMic = switchSeatMic;
    this.viewSeatGroup = viewSeatGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeatViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so layout_
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySeatViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than parent, which is what bind must start from. The parent, if any, still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_seat_view_debug, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as attachToRoot true, while keeping root as
      // the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every required id with a view of the matching type. A view of the wrong
   * type under an id raises ClassCastException at its assignment rather than the missing-id error.
   */
  @NonNull
  public static ActivitySeatViewDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks to the code after this block, and success returns from inside it, so
    // the throw is reached only when a view is missing.
    missingId: {
      // id is written before each lookup so that after a break it still holds the id that failed.
      // For example, a layout lacking switch_allow_gift passes seventeen lookups and breaks on the
      // eighteenth with id equal to R.id.switch_allow_gift.
      id = R.id.btn_role_admin;
      RadioButton btnRoleAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnRoleAdmin == null) {
        break missingId;
      }

      id = R.id.btn_role_anchor;
      RadioButton btnRoleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (btnRoleAnchor == null) {
        break missingId;
      }

      id = R.id.btn_role_audience;
      RadioButton btnRoleAudience = ViewBindings.findChildViewById(rootView, id);
      if (btnRoleAudience == null) {
        break missingId;
      }

      id = R.id.btn_seat_empty;
      RadioButton btnSeatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatEmpty == null) {
        break missingId;
      }

      id = R.id.btn_seat_invite;
      RadioButton btnSeatInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatInvite == null) {
        break missingId;
      }

      id = R.id.btn_seat_lock;
      RadioButton btnSeatLock = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatLock == null) {
        break missingId;
      }

      id = R.id.btn_seat_my_applying;
      RadioButton btnSeatMyApplying = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatMyApplying == null) {
        break missingId;
      }

      id = R.id.btn_seat_other_applying;
      RadioButton btnSeatOtherApplying = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatOtherApplying == null) {
        break missingId;
      }

      id = R.id.btn_seat_status_connecting;
      RadioButton btnSeatStatusConnecting = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatStatusConnecting == null) {
        break missingId;
      }

      id = R.id.btn_seat_status_empty;
      RadioButton btnSeatStatusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatStatusEmpty == null) {
        break missingId;
      }

      id = R.id.btn_seat_status_on_seat;
      RadioButton btnSeatStatusOnSeat = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatStatusOnSeat == null) {
        break missingId;
      }

      id = R.id.layout_role;
      RadioGroup layoutRole = ViewBindings.findChildViewById(rootView, id);
      if (layoutRole == null) {
        break missingId;
      }

      id = R.id.layout_seat_connecting;
      RadioGroup layoutSeatConnecting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatConnecting == null) {
        break missingId;
      }

      id = R.id.layout_seat_empty;
      RadioGroup layoutSeatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatEmpty == null) {
        break missingId;
      }

      id = R.id.layout_seat_live;
      LinearLayout layoutSeatLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatLive == null) {
        break missingId;
      }

      id = R.id.layout_seat_status;
      RadioGroup layoutSeatStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatStatus == null) {
        break missingId;
      }

      id = R.id.switch_admin_control;
      Switch switchAdminControl = ViewBindings.findChildViewById(rootView, id);
      if (switchAdminControl == null) {
        break missingId;
      }

      id = R.id.switch_allow_gift;
      Switch switchAllowGift = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowGift == null) {
        break missingId;
      }

      id = R.id.switch_member_camera;
      Switch switchMemberCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchMemberCamera == null) {
        break missingId;
      }

      id = R.id.switch_member_mic;
      Switch switchMemberMic = ViewBindings.findChildViewById(rootView, id);
      if (switchMemberMic == null) {
        break missingId;
      }

      id = R.id.switch_seat_camera;
      Switch switchSeatCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchSeatCamera == null) {
        break missingId;
      }

      id = R.id.switch_seat_mic;
      Switch switchSeatMic = ViewBindings.findChildViewById(rootView, id);
      if (switchSeatMic == null) {
        break missingId;
      }

      // Last check; past it, all 23 references are non-null.
      id = R.id.view_seat_group;
      SeatGroup viewSeatGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatGroup == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a wrong root type is detected only
      // once all ids are present.
      return new ActivitySeatViewDebugBinding((ConstraintLayout) rootView, btnRoleAdmin,
          btnRoleAnchor, btnRoleAudience, btnSeatEmpty, btnSeatInvite, btnSeatLock,
          btnSeatMyApplying, btnSeatOtherApplying, btnSeatStatusConnecting, btnSeatStatusEmpty,
          btnSeatStatusOnSeat, layoutRole, layoutSeatConnecting, layoutSeatEmpty, layoutSeatLive,
          layoutSeatStatus, switchAdminControl, switchAllowGift, switchMemberCamera, switchMemberMic,
          switchSeatCamera, switchSeatMic, viewSeatGroup);
    }
    // Turns the number into a resource name of the form package:id/entry, which is readable in a
    // crash log. The local may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets inflate and bind promise a @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
