/*
 * Gives typed access to the views of the dialog_party_manager layout, whose root is a
 * RoundCornerFrameLayout. inflate turns the layout resource into a view tree and passes its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind looks up every required
 * child by id in one fixed order and fills the final fields through the private constructor. It
 * throws on the first id it cannot find, so a returned binding has no null fields. The object
 * holds no other state and does nothing beyond these lookups; how the views behave is up to
 * callers.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView;
import com.dorbetia.live.base.zpbaseui.widget.LiveDesignButton;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

/**
 * Each public field maps one required child id to a typed reference. The field name is the
 * camelCase form of the id, whether the id is written in camelCase like btnChangeMode or with
 * underscores like iv_model_3, so renaming an id changes the field name that callers use.
 */
public final class DialogPartyManagerBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, typed as RoundCornerFrameLayout.
   */
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final LiveDesignButton btnChangeMode;

  @NonNull
  public final FrameLayout flItemApply;

  @NonNull
  public final FrameLayout flItemCamera;

  @NonNull
  public final FrameLayout flItemGift;

  @NonNull
  public final FrameLayout flItemManager;

  /**
   * gradientQuitParty, the three divider fields and uiModeSpace are typed as plain View, so only
   * View methods can be used on them without a cast.
   */
  @NonNull
  public final View gradientQuitParty;

  /**
   * The four option items share the CommonRegularOptionItemView type. Each has a FrameLayout field
   * with the matching fl prefix that is looked up separately, so both ids must exist in the
   * layout.
   */
  @NonNull
  public final CommonRegularOptionItemView itemApply;

  @NonNull
  public final View itemApplyDivider;

  @NonNull
  public final CommonRegularOptionItemView itemCamera;

  @NonNull
  public final View itemCameraDivider;

  @NonNull
  public final CommonRegularOptionItemView itemGift;

  @NonNull
  public final CommonRegularOptionItemView itemManager;

  @NonNull
  public final View itemManagerDivider;

  /**
   * ivModel3, ivModel7 and ivModel9 come from the ids iv_model_3, iv_model_7 and iv_model_9; the
   * ll and tv fields with the same digits follow the same pattern.
   */
  @NonNull
  public final ImageView ivModel3;

  @NonNull
  public final ImageView ivModel7;

  @NonNull
  public final ImageView ivModel9;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llModel3;

  @NonNull
  public final LinearLayout llModel7;

  @NonNull
  public final LinearLayout llModel9;

  /**
   * Uses the id loading, the same id name the audience setting binding looks up. Each binding
   * searches only beneath its own root, so the two do not collide.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final FontTextView tvModel3;

  @NonNull
  public final FontTextView tvModel7;

  @NonNull
  public final FontTextView tvModel9;

  @NonNull
  public final FontTextView tvModelTips;

  @NonNull
  public final FontTextView tvQuitParty;

  @NonNull
  public final LinearLayout uiModeContent;

  @NonNull
  public final FrameLayout uiModeDesc;

  @NonNull
  public final LinearLayout uiModeHeader;

  @NonNull
  public final View uiModeSpace;

  /**
   * Bound from the id zpui_navigation and typed as NavigationBar; it is the last view that bind
   * looks up.
   */
  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private, so bind builds every instance after checking each argument for null; the argument
   * order must match the order in which bind passes them.
   */
  private DialogPartyManagerBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull LiveDesignButton btnChangeMode, @NonNull FrameLayout flItemApply,
      @NonNull FrameLayout flItemCamera, @NonNull FrameLayout flItemGift,
      @NonNull FrameLayout flItemManager, @NonNull View gradientQuitParty,
      @NonNull CommonRegularOptionItemView itemApply, @NonNull View itemApplyDivider,
      @NonNull CommonRegularOptionItemView itemCamera, @NonNull View itemCameraDivider,
      @NonNull CommonRegularOptionItemView itemGift,
      @NonNull CommonRegularOptionItemView itemManager, @NonNull View itemManagerDivider,
      @NonNull ImageView ivModel3, @NonNull ImageView ivModel7, @NonNull ImageView ivModel9,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llModel3, @NonNull LinearLayout llModel7,
      @NonNull LinearLayout llModel9, @NonNull ProgressBar loading, @NonNull ScrollView slContent,
      @NonNull FontTextView tvModel3, @NonNull FontTextView tvModel7,
      @NonNull FontTextView tvModel9, @NonNull FontTextView tvModelTips,
      @NonNull FontTextView tvQuitParty, @NonNull LinearLayout uiModeContent,
      @NonNull FrameLayout uiModeDesc, @NonNull LinearLayout uiModeHeader,
      @NonNull View uiModeSpace, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btnChangeMode = btnChangeMode;
    this.flItemApply = flItemApply;
    this.flItemCamera = flItemCamera;
    this.flItemGift = flItemGift;
    this.flItemManager = flItemManager;
    this.gradientQuitParty = gradientQuitParty;
    this.itemApply = itemApply;
    this.itemApplyDivider = itemApplyDivider;
    this.itemCamera = itemCamera;
    this.itemCameraDivider = itemCameraDivider;
    this.itemGift = itemGift;
    this.itemManager = itemManager;
    this.itemManagerDivider = itemManagerDivider;
    this.ivModel3 = ivModel3;
    this.ivModel7 = ivModel7;
    this.ivModel9 = ivModel9;
    this.layoutContent = layoutContent;
    this.llContent = llContent;
    this.llModel3 = llModel3;
    this.llModel7 = llModel7;
    this.llModel9 = llModel9;
    this.loading = loading;
    this.slContent = slContent;
    this.tvModel3 = tvModel3;
    this.tvModel7 = tvModel7;
    this.tvModel9 = tvModel9;
    this.tvModelTips = tvModelTips;
    this.tvQuitParty = tvQuitParty;
    this.uiModeContent = uiModeContent;
    this.uiModeDesc = uiModeDesc;
    this.uiModeHeader = uiModeHeader;
    this.uiModeSpace = uiModeSpace;
    this.zpuiNavigation = zpuiNavigation;
  }

  /**
   * Returns the stored root with its concrete type, so callers need no cast to use
   * RoundCornerFrameLayout methods.
   */
  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated without a parent's layout
    // params and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own: a non-null parent is used only for layout params, and
    // the root is attached only by the addView below. Passing attachToParent as true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_party_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the constructor parameters. Each one sets id first, so when
    // a lookup returns null and breaks out of this block, id still holds the id that failed. Later
    // ids are not tried, so only the first missing view is reported.
    missingId: {
      id = R.id.btnChangeMode;
      LiveDesignButton btnChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMode == null) {
        break missingId;
      }

      id = R.id.flItemApply;
      FrameLayout flItemApply = ViewBindings.findChildViewById(rootView, id);
      if (flItemApply == null) {
        break missingId;
      }

      id = R.id.flItemCamera;
      FrameLayout flItemCamera = ViewBindings.findChildViewById(rootView, id);
      if (flItemCamera == null) {
        break missingId;
      }

      id = R.id.flItemGift;
      FrameLayout flItemGift = ViewBindings.findChildViewById(rootView, id);
      if (flItemGift == null) {
        break missingId;
      }

      id = R.id.flItemManager;
      FrameLayout flItemManager = ViewBindings.findChildViewById(rootView, id);
      if (flItemManager == null) {
        break missingId;
      }

      id = R.id.gradientQuitParty;
      View gradientQuitParty = ViewBindings.findChildViewById(rootView, id);
      if (gradientQuitParty == null) {
        break missingId;
      }

      id = R.id.itemApply;
      CommonRegularOptionItemView itemApply = ViewBindings.findChildViewById(rootView, id);
      if (itemApply == null) {
        break missingId;
      }

      id = R.id.itemApplyDivider;
      View itemApplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemApplyDivider == null) {
        break missingId;
      }

      id = R.id.itemCamera;
      CommonRegularOptionItemView itemCamera = ViewBindings.findChildViewById(rootView, id);
      if (itemCamera == null) {
        break missingId;
      }

      id = R.id.itemCameraDivider;
      View itemCameraDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraDivider == null) {
        break missingId;
      }

      id = R.id.itemGift;
      CommonRegularOptionItemView itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }

      id = R.id.itemManager;
      CommonRegularOptionItemView itemManager = ViewBindings.findChildViewById(rootView, id);
      if (itemManager == null) {
        break missingId;
      }

      id = R.id.itemManagerDivider;
      View itemManagerDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemManagerDivider == null) {
        break missingId;
      }

      id = R.id.iv_model_3;
      ImageView ivModel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel3 == null) {
        break missingId;
      }

      id = R.id.iv_model_7;
      ImageView ivModel7 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel7 == null) {
        break missingId;
      }

      id = R.id.iv_model_9;
      ImageView ivModel9 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel9 == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_model_3;
      LinearLayout llModel3 = ViewBindings.findChildViewById(rootView, id);
      if (llModel3 == null) {
        break missingId;
      }

      id = R.id.ll_model_7;
      LinearLayout llModel7 = ViewBindings.findChildViewById(rootView, id);
      if (llModel7 == null) {
        break missingId;
      }

      id = R.id.ll_model_9;
      LinearLayout llModel9 = ViewBindings.findChildViewById(rootView, id);
      if (llModel9 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.slContent;
      ScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_model_3;
      FontTextView tvModel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel3 == null) {
        break missingId;
      }

      id = R.id.tv_model_7;
      FontTextView tvModel7 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel7 == null) {
        break missingId;
      }

      id = R.id.tv_model_9;
      FontTextView tvModel9 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel9 == null) {
        break missingId;
      }

      id = R.id.tv_model_tips;
      FontTextView tvModelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTips == null) {
        break missingId;
      }

      id = R.id.tvQuitParty;
      FontTextView tvQuitParty = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitParty == null) {
        break missingId;
      }

      id = R.id.uiModeContent;
      LinearLayout uiModeContent = ViewBindings.findChildViewById(rootView, id);
      if (uiModeContent == null) {
        break missingId;
      }

      id = R.id.uiModeDesc;
      FrameLayout uiModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (uiModeDesc == null) {
        break missingId;
      }

      id = R.id.uiModeHeader;
      LinearLayout uiModeHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiModeHeader == null) {
        break missingId;
      }

      id = R.id.uiModeSpace;
      View uiModeSpace = ViewBindings.findChildViewById(rootView, id);
      if (uiModeSpace == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The cast requires the root view to be a RoundCornerFrameLayout; any other root type raises
      // ClassCastException after all 33 lookups have succeeded.
      return new DialogPartyManagerBinding((RoundCornerFrameLayout) rootView, btnChangeMode,
          flItemApply, flItemCamera, flItemGift, flItemManager, gradientQuitParty, itemApply,
          itemApplyDivider, itemCamera, itemCameraDivider, itemGift, itemManager, itemManagerDivider,
          ivModel3, ivModel7, ivModel9, layoutContent, llContent, llModel3, llModel7, llModel9,
          loading, slContent, tvModel3, tvModel7, tvModel9, tvModelTips, tvQuitParty,
          uiModeContent, uiModeDesc, uiModeHeader, uiModeSpace, zpuiNavigation);
    }
    // Runs only after a break. For example, if btnChangeMode and flItemApply are present but
    // flItemCamera is absent, id equals R.id.flItemCamera. The exception message then ends with a
    // name in the form package:id/flItemCamera, which points straight at the layout entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
