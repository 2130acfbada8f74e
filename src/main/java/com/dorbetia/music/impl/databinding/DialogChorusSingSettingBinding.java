/*
 * Holds typed references to the views in the dialog_chorus_sing_setting layout, so callers can
 * reach them without their own lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or they call bind directly on a view tree
 * that is already inflated. bind resolves each required child ID in a fixed order. It then either
 * builds the instance with every reference set, or throws an exception naming the first ID it
 * could not find. Each child field is final and set once by the private constructor, which only
 * bind calls after its null checks, so no public field is ever null.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.GradientView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogChorusSingSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is kept private and exposed only through getRoot, unlike the
   * public child fields.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  /**
   * Each public field below holds the result of one lookup in bind, and its name is its ID in
   * camel case; for example, R.id.fl_chorus_enable fills flChorusEnable.
   */
  @NonNull
  public final FrameLayout flChorusEnable;

  @NonNull
  public final FrameLayout flChorusGiftEnable;

  @NonNull
  public final FrameLayout flFreeChorus;

  @NonNull
  public final FrameLayout flFreeOrder;

  @NonNull
  public final FrameLayout flFreeSinging;

  @NonNull
  public final FrameLayout flOrderSingEnable;

  @NonNull
  public final FrameLayout flPayChorus;

  @NonNull
  public final FrameLayout flPayOrder;

  @NonNull
  public final FrameLayout flPaySinging;

  @NonNull
  public final FrameLayout flSingingEnable;

  @NonNull
  public final RoundCornerLinearLayout llChorusContainer;

  @NonNull
  public final RoundCornerLinearLayout llChorusGift;

  @NonNull
  public final RoundCornerLinearLayout llSingingContainer;

  @NonNull
  public final LiveSwitch switchChorus;

  @NonNull
  public final LiveSwitch switchChorusGift;

  @NonNull
  public final LiveSwitch switchOrderSing;

  @NonNull
  public final LiveSwitch switchSinging;

  @NonNull
  public final FontTextView tvChorusGiftDesc;

  @NonNull
  public final FontTextView tvChorusPayDesc;

  @NonNull
  public final FontTextView tvClose;

  @NonNull
  public final FontTextView tvOrderSongPayDesc;

  @NonNull
  public final FontTextView tvOrderTitle;

  @NonNull
  public final FontTextView tvSingingPayDesc;

  /**
   * The viewFree* and viewPay* fields are typed as plain View, so only the base View API is
   * available on them without a cast, while viewGradient keeps its GradientView type.
   */
  @NonNull
  public final View viewFreeChorus;

  @NonNull
  public final View viewFreeOrder;

  @NonNull
  public final View viewFreeSinging;

  @NonNull
  public final GradientView viewGradient;

  @NonNull
  public final View viewPayChorus;

  @NonNull
  public final View viewPayOrder;

  @NonNull
  public final View viewPaySinging;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Argument order must match the field assignments below, because many parameters share a type;
   * swapping two FrameLayout arguments would still compile but would wire views to the wrong
   * fields.
   */
  private DialogChorusSingSettingBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull FrameLayout flChorusEnable, @NonNull FrameLayout flChorusGiftEnable,
      @NonNull FrameLayout flFreeChorus, @NonNull FrameLayout flFreeOrder,
      @NonNull FrameLayout flFreeSinging, @NonNull FrameLayout flOrderSingEnable,
      @NonNull FrameLayout flPayChorus, @NonNull FrameLayout flPayOrder,
      @NonNull FrameLayout flPaySinging, @NonNull FrameLayout flSingingEnable,
      @NonNull RoundCornerLinearLayout llChorusContainer,
      @NonNull RoundCornerLinearLayout llChorusGift,
      @NonNull RoundCornerLinearLayout llSingingContainer, @NonNull LiveSwitch switchChorus,
      @NonNull LiveSwitch switchChorusGift, @NonNull LiveSwitch switchOrderSing,
      @NonNull LiveSwitch switchSinging, @NonNull FontTextView tvChorusGiftDesc,
      @NonNull FontTextView tvChorusPayDesc, @NonNull FontTextView tvClose,
      @NonNull FontTextView tvOrderSongPayDesc, @NonNull FontTextView tvOrderTitle,
      @NonNull FontTextView tvSingingPayDesc, @NonNull View viewFreeChorus,
      @NonNull View viewFreeOrder, @NonNull View viewFreeSinging, @NonNull GradientView viewGradient,
      @NonNull View viewPayChorus, @NonNull View viewPayOrder, @NonNull View viewPaySinging,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.flChorusEnable = flChorusEnable;
    this.flChorusGiftEnable = flChorusGiftEnable;
    this.flFreeChorus = flFreeChorus;
    this.flFreeOrder = flFreeOrder;
    this.flFreeSinging = flFreeSinging;
    this.flOrderSingEnable = flOrderSingEnable;
    this.flPayChorus = flPayChorus;
    this.flPayOrder = flPayOrder;
    this.flPaySinging = flPaySinging;
    this.flSingingEnable = flSingingEnable;
    this.llChorusContainer = llChorusContainer;
    this.llChorusGift = llChorusGift;
    this.llSingingContainer = llSingingContainer;
    this.switchChorus = switchChorus;
    this.switchChorusGift = switchChorusGift;
    this.switchOrderSing = switchOrderSing;
    this.switchSinging = switchSinging;
    this.tvChorusGiftDesc = tvChorusGiftDesc;
    this.tvChorusPayDesc = tvChorusPayDesc;
    this.tvClose = tvClose;
    this.tvOrderSongPayDesc = tvOrderSongPayDesc;
    this.tvOrderTitle = tvOrderTitle;
    this.tvSingingPayDesc = tvSingingPayDesc;
    this.viewFreeChorus = viewFreeChorus;
    this.viewFreeOrder = viewFreeOrder;
    this.viewFreeSinging = viewFreeSinging;
    this.viewGradient = viewGradient;
    this.viewPayChorus = viewPayChorus;
    this.viewPayOrder = viewPayOrder;
    this.viewPaySinging = viewPaySinging;
    this.zpuiNavigation = zpuiNavigation;
  }

  /**
   * The return type narrows ViewBinding's View to RoundCornerConstraintLayout, so callers can use
   * that class's API on the root without casting.
   */
  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from the XML get no LayoutParams and
   * nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DialogChorusSingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static DialogChorusSingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.dialog_chorus_sing_setting, parent, false);
    // Attaching here with addView, instead of through the inflater, keeps root pointing at the
    // layout's root and adds it as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach step, so if an ID is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RoundCornerConstraintLayout with all 31 IDs below among
   * its descendants; a root of another type passes every lookup and then fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static DialogChorusSingSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id set to the ID that
    // failed. The block exits by return on success, or by break at the first null, and later IDs
    // are then not checked. For example, if fl_chorus_enable is found but fl_chorus_gift_enable is
    // not, id ends as R.id.fl_chorus_gift_enable and the message names that resource.
    missingId: {
      id = R.id.fl_chorus_enable;
      // findChildViewById searches rootView's descendants and returns null if none has the ID; if
      // a view is found but has another type, the assignment's implied cast throws
      // ClassCastException here.
      FrameLayout flChorusEnable = ViewBindings.findChildViewById(rootView, id);
      if (flChorusEnable == null) {
        break missingId;
      }

      id = R.id.fl_chorus_gift_enable;
      FrameLayout flChorusGiftEnable = ViewBindings.findChildViewById(rootView, id);
      if (flChorusGiftEnable == null) {
        break missingId;
      }

      id = R.id.fl_free_chorus;
      FrameLayout flFreeChorus = ViewBindings.findChildViewById(rootView, id);
      if (flFreeChorus == null) {
        break missingId;
      }

      id = R.id.fl_free_order;
      FrameLayout flFreeOrder = ViewBindings.findChildViewById(rootView, id);
      if (flFreeOrder == null) {
        break missingId;
      }

      id = R.id.fl_free_singing;
      FrameLayout flFreeSinging = ViewBindings.findChildViewById(rootView, id);
      if (flFreeSinging == null) {
        break missingId;
      }

      id = R.id.fl_order_sing_enable;
      FrameLayout flOrderSingEnable = ViewBindings.findChildViewById(rootView, id);
      if (flOrderSingEnable == null) {
        break missingId;
      }

      id = R.id.fl_pay_chorus;
      FrameLayout flPayChorus = ViewBindings.findChildViewById(rootView, id);
      if (flPayChorus == null) {
        break missingId;
      }

      id = R.id.fl_pay_order;
      FrameLayout flPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (flPayOrder == null) {
        break missingId;
      }

      id = R.id.fl_pay_singing;
      FrameLayout flPaySinging = ViewBindings.findChildViewById(rootView, id);
      if (flPaySinging == null) {
        break missingId;
      }

      id = R.id.fl_singing_enable;
      FrameLayout flSingingEnable = ViewBindings.findChildViewById(rootView, id);
      if (flSingingEnable == null) {
        break missingId;
      }

      id = R.id.ll_chorus_container;
      RoundCornerLinearLayout llChorusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChorusContainer == null) {
        break missingId;
      }

      id = R.id.ll_chorus_gift;
      RoundCornerLinearLayout llChorusGift = ViewBindings.findChildViewById(rootView, id);
      if (llChorusGift == null) {
        break missingId;
      }

      id = R.id.ll_singing_container;
      RoundCornerLinearLayout llSingingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSingingContainer == null) {
        break missingId;
      }

      id = R.id.switch_chorus;
      LiveSwitch switchChorus = ViewBindings.findChildViewById(rootView, id);
      if (switchChorus == null) {
        break missingId;
      }

      id = R.id.switch_chorus_gift;
      LiveSwitch switchChorusGift = ViewBindings.findChildViewById(rootView, id);
      if (switchChorusGift == null) {
        break missingId;
      }

      id = R.id.switch_order_sing;
      LiveSwitch switchOrderSing = ViewBindings.findChildViewById(rootView, id);
      if (switchOrderSing == null) {
        break missingId;
      }

      id = R.id.switch_singing;
      LiveSwitch switchSinging = ViewBindings.findChildViewById(rootView, id);
      if (switchSinging == null) {
        break missingId;
      }

      id = R.id.tv_chorus_gift_desc;
      FontTextView tvChorusGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChorusGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_chorus_pay_desc;
      FontTextView tvChorusPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChorusPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_close;
      FontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_order_song_pay_desc;
      FontTextView tvOrderSongPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSongPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      FontTextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_singing_pay_desc;
      FontTextView tvSingingPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingingPayDesc == null) {
        break missingId;
      }

      id = R.id.view_free_chorus;
      View viewFreeChorus = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeChorus == null) {
        break missingId;
      }

      id = R.id.view_free_order;
      View viewFreeOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeOrder == null) {
        break missingId;
      }

      id = R.id.view_free_singing;
      View viewFreeSinging = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeSinging == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      GradientView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = R.id.view_pay_chorus;
      View viewPayChorus = ViewBindings.findChildViewById(rootView, id);
      if (viewPayChorus == null) {
        break missingId;
      }

      id = R.id.view_pay_order;
      View viewPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewPayOrder == null) {
        break missingId;
      }

      id = R.id.view_pay_singing;
      View viewPaySinging = ViewBindings.findChildViewById(rootView, id);
      if (viewPaySinging == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view, so every argument after rootView is
      // non-null.
      return new DialogChorusSingSettingBinding((RoundCornerConstraintLayout) rootView,
          flChorusEnable, flChorusGiftEnable, flFreeChorus, flFreeOrder, flFreeSinging,
          flOrderSingEnable, flPayChorus, flPayOrder, flPaySinging, flSingingEnable,
          llChorusContainer, llChorusGift, llSingingContainer, switchChorus, switchChorusGift,
          switchOrderSing, switchSinging, tvChorusGiftDesc, tvChorusPayDesc, tvClose,
          tvOrderSongPayDesc, tvOrderTitle, tvSingingPayDesc, viewFreeChorus, viewFreeOrder,
          viewFreeSinging, viewGradient, viewPayChorus, viewPayOrder, viewPaySinging,
          zpuiNavigation);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a view tree that lacks any of these IDs never yields a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
