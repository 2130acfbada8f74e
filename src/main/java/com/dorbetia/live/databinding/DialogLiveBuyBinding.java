/*
 * Binds the live purchase dialog layout: a LinearLayout root and fourteen required descendants,
 * among them an EditText for a custom amount and two RecyclerViews. A caller either inflates
 * R.layout.dialog_live_buy through inflate or hands an existing root to bind. inflate always
 * delegates to bind. bind looks each view up by ID in declaration order and builds the binding
 * only if none is missing, so every public field of a constructed instance is non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogLiveBuyBinding implements ViewBinding {
  /**
   * Private root reference; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnBuyGift;

  /**
   * The only input field in this binding; it is typed EditText, so the view under et_custom_amount
   * must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final ImageView ivFirstBuy;

  /**
   * Looked up by ID like any other child, so it must exist below the root; the root itself is not
   * matched for this field.
   */
  @NonNull
  public final LinearLayout llLiveBuyInputContainer;

  @NonNull
  public final RecyclerView rvPayInfo;

  @NonNull
  public final RecyclerView rvPayWay;

  @NonNull
  public final FontTextView toolbarTitle;

  @NonNull
  public final FontTextView tvCustomAmountLabel;

  @NonNull
  public final FontTextView tvCustomDiamonds;

  @NonNull
  public final FontTextView tvCustomDiamondsLabel;

  @NonNull
  public final FontTextView tvCustomExtra;

  @NonNull
  public final FontTextView tvDiamonds;

  @NonNull
  public final FontTextView tvPayWay;

  @NonNull
  public final FontTextView tvSelectPackage;

  /**
   * Private constructor that stores the fourteen views and the root unchanged; bind is its only
   * caller.
   */
  private DialogLiveBuyBinding(@NonNull LinearLayout rootView, @NonNull FontTextView btnBuyGift,
      @NonNull EditText etCustomAmount, @NonNull ImageView ivFirstBuy,
      @NonNull LinearLayout llLiveBuyInputContainer, @NonNull RecyclerView rvPayInfo,
      @NonNull RecyclerView rvPayWay, @NonNull FontTextView toolbarTitle,
      @NonNull FontTextView tvCustomAmountLabel, @NonNull FontTextView tvCustomDiamonds,
      @NonNull FontTextView tvCustomDiamondsLabel, @NonNull FontTextView tvCustomExtra,
      @NonNull FontTextView tvDiamonds, @NonNull FontTextView tvPayWay,
      @NonNull FontTextView tvSelectPackage) {
    this.rootView = rootView;
    this.btnBuyGift = btnBuyGift;
    this.etCustomAmount = etCustomAmount;
    this.ivFirstBuy = ivFirstBuy;
    this.llLiveBuyInputContainer = llLiveBuyInputContainer;
    this.rvPayInfo = rvPayInfo;
    this.rvPayWay = rvPayWay;
    this.toolbarTitle = toolbarTitle;
    this.tvCustomAmountLabel = tvCustomAmountLabel;
    this.tvCustomDiamonds = tvCustomDiamonds;
    this.tvCustomDiamondsLabel = tvCustomDiamondsLabel;
    this.tvCustomExtra = tvCustomExtra;
    this.tvDiamonds = tvDiamonds;
    this.tvPayWay = tvPayWay;
    this.tvSelectPackage = tvSelectPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which is the only safe combination
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to resolve layout params here; the actual attach is left to
    // the addView below so the method controls it.
    View root = inflater.inflate(R.layout.dialog_live_buy, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; when attachToParent is false the caller must
      // add getRoot() itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every lookup follows one pattern: set id, search under rootView, and break on null. Keeping
    // that assignment before each search is what lets the code after the block report the correct
    // ID.
    missingId: {
      id = R.id.btn_buy_gift;
      FontTextView btnBuyGift = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGift == null) {
        break missingId;
      }

      id = R.id.et_custom_amount;
      // The generic result is cast to EditText at this assignment, so a view of another class
      // under that ID throws ClassCastException rather than taking the missing-view path.
      EditText etCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.iv_first_buy;
      ImageView ivFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBuy == null) {
        break missingId;
      }

      id = R.id.ll_live_buy_input_container;
      LinearLayout llLiveBuyInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveBuyInputContainer == null) {
        break missingId;
      }

      id = R.id.rv_pay_info;
      RecyclerView rvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPayInfo == null) {
        break missingId;
      }

      id = R.id.rv_pay_way;
      RecyclerView rvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (rvPayWay == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom_amount_label;
      FontTextView tvCustomAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_custom_diamonds;
      FontTextView tvCustomDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_custom_diamonds_label;
      FontTextView tvCustomDiamondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDiamondsLabel == null) {
        break missingId;
      }

      id = R.id.tv_custom_extra;
      FontTextView tvCustomExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomExtra == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      FontTextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      FontTextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      // Last of the fourteen checks; reaching the return below means every lookup succeeded.
      id = R.id.tv_select_package;
      FontTextView tvSelectPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPackage == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a layout whose root is some other type fails here even
      // though every child was found.
      return new DialogLiveBuyBinding((LinearLayout) rootView, btnBuyGift, etCustomAmount,
          ivFirstBuy, llLiveBuyInputContainer, rvPayInfo, rvPayWay, toolbarTitle,
          tvCustomAmountLabel, tvCustomDiamonds, tvCustomDiamondsLabel, tvCustomExtra, tvDiamonds,
          tvPayWay, tvSelectPackage);
    }
    // Only reachable via break, with id holding the first missing view's ID in the order checked
    // above. For example, if both tv_diamonds and tv_pay_way were absent, tv_diamonds is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
