/*
 * Gives typed, non-null access to the views of the dialog_party_seat_action_v3 layout. Both the
 * root and the nested layoutSeatAction are RoundCornerLinearLayout. The two inflate methods
 * inflate the layout and hand the root to bind, which may also be called on a root inflated
 * elsewhere. bind resolves twelve child views by their camelCase ids in a fixed order and builds
 * the binding only if none is missing. The first absent id ends the search and is reported in a
 * NullPointerException. The binding only stores references: it sets no adapters on the two
 * RecyclerViews, no state on switchMainScreen and no listeners.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogPartySeatActionV3Binding implements ViewBinding {
  /**
   * Private and returned through getRoot, so callers get the RoundCornerLinearLayout type without
   * casting.
   */
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final LinearLayout containerSeatAction;

  @NonNull
  public final FrameLayout fragmentEmoji;

  @NonNull
  public final LinearLayout layoutEmoji;

  @NonNull
  public final RoundCornerFrameLayout layoutInvite;

  @NonNull
  public final RoundCornerLinearLayout layoutSeatAction;

  @NonNull
  public final LinearLayout layoutSwitchMainScreen;

  @NonNull
  public final LinearLayout layoutUserAction;

  /**
   * No adapter is attached here, so rvSeatAction and rvUserAction show no items until a caller
   * sets one.
   */
  @NonNull
  public final RecyclerView rvSeatAction;

  @NonNull
  public final RecyclerView rvUserAction;

  @NonNull
  public final LiveSwitch switchMainScreen;

  @NonNull
  public final FontTextView tvSeatTitle;

  @NonNull
  public final FontTextView tvTitle;

  private DialogPartySeatActionV3Binding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull LinearLayout containerSeatAction, @NonNull FrameLayout fragmentEmoji,
      @NonNull LinearLayout layoutEmoji, @NonNull RoundCornerFrameLayout layoutInvite,
      @NonNull RoundCornerLinearLayout layoutSeatAction,
      @NonNull LinearLayout layoutSwitchMainScreen, @NonNull LinearLayout layoutUserAction,
      @NonNull RecyclerView rvSeatAction, @NonNull RecyclerView rvUserAction,
      @NonNull LiveSwitch switchMainScreen, @NonNull FontTextView tvSeatTitle,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.containerSeatAction = containerSeatAction;
    this.fragmentEmoji = fragmentEmoji;
    this.layoutEmoji = layoutEmoji;
    this.layoutInvite = layoutInvite;
    this.layoutSeatAction = layoutSeatAction;
    this.layoutSwitchMainScreen = layoutSwitchMainScreen;
    this.layoutUserAction = layoutUserAction;
    this.rvSeatAction = rvSeatAction;
    this.rvUserAction = rvUserAction;
    this.switchMainScreen = switchMainScreen;
    this.tvSeatTitle = tvSeatTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartySeatActionV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's XML layout_ attributes do not produce layout
    // params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartySeatActionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself, and the parent only supplies layout params.
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_party_seat_action_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartySeatActionV3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order matters only for error reporting. If both containerSeatAction and tvTitle are
      // missing, the exception names containerSeatAction because its lookup runs first.
      id = R.id.containerSeatAction;
      LinearLayout containerSeatAction = ViewBindings.findChildViewById(rootView, id);
      if (containerSeatAction == null) {
        break missingId;
      }

      id = R.id.fragmentEmoji;
      FrameLayout fragmentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmoji == null) {
        break missingId;
      }

      id = R.id.layoutEmoji;
      LinearLayout layoutEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.layoutInvite;
      RoundCornerFrameLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.layoutSeatAction;
      RoundCornerLinearLayout layoutSeatAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatAction == null) {
        break missingId;
      }

      id = R.id.layoutSwitchMainScreen;
      LinearLayout layoutSwitchMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchMainScreen == null) {
        break missingId;
      }

      id = R.id.layoutUserAction;
      LinearLayout layoutUserAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAction == null) {
        break missingId;
      }

      id = R.id.rvSeatAction;
      RecyclerView rvSeatAction = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatAction == null) {
        break missingId;
      }

      id = R.id.rvUserAction;
      RecyclerView rvUserAction = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAction == null) {
        break missingId;
      }

      id = R.id.switchMainScreen;
      LiveSwitch switchMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchMainScreen == null) {
        break missingId;
      }

      id = R.id.tvSeatTitle;
      FontTextView tvSeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve lookups passed. Casting the root throws ClassCastException if bind is handed a
      // view that is not a RoundCornerLinearLayout.
      return new DialogPartySeatActionV3Binding((RoundCornerLinearLayout) rootView,
          containerSeatAction, fragmentEmoji, layoutEmoji, layoutInvite, layoutSeatAction,
          layoutSwitchMainScreen, layoutUserAction, rvSeatAction, rvUserAction, switchMainScreen,
          tvSeatTitle, tvTitle);
    }
    // id holds the id of the lookup that returned null. getResourceName gives its package:id/entry
    // form and throws Resources.NotFoundException if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
