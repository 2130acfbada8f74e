/*
 * Binds the activity_debug_live_detail layout, a LinearLayout holding a room id input, eight
 * buttons, a fragment container and an included toolbar, to typed final fields. inflate creates
 * the tree and always routes through bind. bind checks the ids one by one in field order and stops
 * at the first absent view, so the error names only that first id even if several are missing. The
 * toolbar is exposed as an IncludeLiveToolbarLightBinding rather than a raw View.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;

public final class ActivityDebugLiveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEndParty;

  @NonNull
  public final Button btnEnterRoom;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final Button btnPartyManagerDialog;

  @NonNull
  public final Button btnPartySocketDebug;

  @NonNull
  public final Button btnRoomStatus;

  @NonNull
  public final Button btnSeatAction;

  @NonNull
  public final Button btnStartParty;

  /**
   * Text input for a room id; the binding holds only the view, and nothing here reads its text.
   */
  @NonNull
  public final AppCompatEditText edtRoomId;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Binding of the included toolbar layout, built in bind from the view found under R.id.toolbar,
   * not that raw view itself.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  private ActivityDebugLiveDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEndParty, @NonNull Button btnEnterRoom, @NonNull Button btnInvite,
      @NonNull Button btnPartyManagerDialog, @NonNull Button btnPartySocketDebug,
      @NonNull Button btnRoomStatus, @NonNull Button btnSeatAction, @NonNull Button btnStartParty,
      @NonNull AppCompatEditText edtRoomId, @NonNull FrameLayout fragmentContainer,
      @NonNull IncludeLiveToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.btnEndParty = btnEndParty;
    this.btnEnterRoom = btnEnterRoom;
    this.btnInvite = btnInvite;
    this.btnPartyManagerDialog = btnPartyManagerDialog;
    this.btnPartySocketDebug = btnPartySocketDebug;
    this.btnRoomStatus = btnRoomStatus;
    this.btnSeatAction = btnSeatAction;
    this.btnStartParty = btnStartParty;
    this.edtRoomId = edtRoomId;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent generate layout params
    // without adding the view. The explicit addView then attaches it, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_debug_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLiveDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_end_party;
      Button btnEndParty = ViewBindings.findChildViewById(rootView, id);
      if (btnEndParty == null) {
        break missingId;
      }

      id = R.id.btn_enter_room;
      Button btnEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterRoom == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_party_manager_dialog;
      Button btnPartyManagerDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnPartyManagerDialog == null) {
        break missingId;
      }

      id = R.id.btn_party_socket_debug;
      Button btnPartySocketDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnPartySocketDebug == null) {
        break missingId;
      }

      id = R.id.btn_room_status;
      Button btnRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomStatus == null) {
        break missingId;
      }

      id = R.id.btn_seat_action;
      Button btnSeatAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatAction == null) {
        break missingId;
      }

      id = R.id.btn_start_party;
      Button btnStartParty = ViewBindings.findChildViewById(rootView, id);
      if (btnStartParty == null) {
        break missingId;
      }

      // Looked up as AppCompatEditText; if the layout declared a different view type under this
      // id, the generic lookup would fail with ClassCastException at this assignment.
      id = R.id.edt_room_id;
      AppCompatEditText edtRoomId = ViewBindings.findChildViewById(rootView, id);
      if (edtRoomId == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The include tag's id ends up on the included layout's root, so the lookup returns that
      // root as a plain View, which is then wrapped by the include's own binding class.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      // Reached only when all eleven lookups succeeded; the root cast assumes the layout's top
      // view is a LinearLayout.
      return new ActivityDebugLiveDetailBinding((LinearLayout) rootView, btnEndParty, btnEnterRoom,
          btnInvite, btnPartyManagerDialog, btnPartySocketDebug, btnRoomStatus, btnSeatAction,
          btnStartParty, edtRoomId, fragmentContainer, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/btn_invite rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
