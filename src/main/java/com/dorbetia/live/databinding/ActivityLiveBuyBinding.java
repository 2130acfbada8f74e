/*
 * Binds the views of the activity_live_buy layout, whose root is a LinearLayout, to typed final
 * fields so callers reach them without doing their own lookups. Callers either use an inflate
 * overload, which inflates the layout detached and hands the root to bind, or call bind on a view
 * they already hold. bind looks up twenty-two children by id in a fixed order and wraps the view
 * with id toolbar in its own nested binding. Only after all of that does it call the private
 * constructor, so an instance exists only when every required view was found. The fields are final
 * and never reassigned after construction.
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
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityLiveBuyBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnBuyGift;

  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final ImageView ivFaqDetail;

  @NonNull
  public final ImageView ivFirstBuy;

  @NonNull
  public final ImageView ivTopDetail;

  @NonNull
  public final LinearLayout llBuyFaqContainer;

  @NonNull
  public final LinearLayout llLiveBuyInputContainer;

  @NonNull
  public final LinearLayout llTopDetail;

  @NonNull
  public final RecyclerView rvPayInfo;

  @NonNull
  public final RecyclerView rvPayWay;

  /**
   * Unlike the other fields, this holds a binding built from the view with id toolbar, not the
   * view itself.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvBalance;

  @NonNull
  public final FontTextView tvCustomAmountLabel;

  @NonNull
  public final FontTextView tvCustomDiamonds;

  @NonNull
  public final FontTextView tvCustomDiamondsLabel;

  @NonNull
  public final FontTextView tvCustomExtra;

  @NonNull
  public final FontTextView tvDetail;

  @NonNull
  public final FontTextView tvDiamonds;

  @NonNull
  public final FontTextView tvDiamondsStr;

  @NonNull
  public final FontTextView tvFaq;

  @NonNull
  public final FontTextView tvPayWay;

  @NonNull
  public final FontTextView tvSelectPackage;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores its
   * arguments as given, without further checks.
   */
  private ActivityLiveBuyBinding(@NonNull LinearLayout rootView, @NonNull FontTextView btnBuyGift,
      @NonNull EditText etCustomAmount, @NonNull ImageView ivFaqDetail,
      @NonNull ImageView ivFirstBuy, @NonNull ImageView ivTopDetail,
      @NonNull LinearLayout llBuyFaqContainer, @NonNull LinearLayout llLiveBuyInputContainer,
      @NonNull LinearLayout llTopDetail, @NonNull RecyclerView rvPayInfo,
      @NonNull RecyclerView rvPayWay, @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull FontTextView tvBalance, @NonNull FontTextView tvCustomAmountLabel,
      @NonNull FontTextView tvCustomDiamonds, @NonNull FontTextView tvCustomDiamondsLabel,
      @NonNull FontTextView tvCustomExtra, @NonNull FontTextView tvDetail,
      @NonNull FontTextView tvDiamonds, @NonNull FontTextView tvDiamondsStr,
      @NonNull FontTextView tvFaq, @NonNull FontTextView tvPayWay,
      @NonNull FontTextView tvSelectPackage) {
    this.rootView = rootView;
    this.btnBuyGift = btnBuyGift;
    this.etCustomAmount = etCustomAmount;
    this.ivFaqDetail = ivFaqDetail;
    this.ivFirstBuy = ivFirstBuy;
    this.ivTopDetail = ivTopDetail;
    this.llBuyFaqContainer = llBuyFaqContainer;
    this.llLiveBuyInputContainer = llLiveBuyInputContainer;
    this.llTopDetail = llTopDetail;
    this.rvPayInfo = rvPayInfo;
    this.rvPayWay = rvPayWay;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvCustomAmountLabel = tvCustomAmountLabel;
    this.tvCustomDiamonds = tvCustomDiamonds;
    this.tvCustomDiamondsLabel = tvCustomDiamondsLabel;
    this.tvCustomExtra = tvCustomExtra;
    this.tvDetail = tvDetail;
    this.tvDiamonds = tvDiamonds;
    this.tvDiamondsStr = tvDiamondsStr;
    this.tvFaq = tvFaq;
    this.tvPayWay = tvPayWay;
    this.tvSelectPackage = tvSelectPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached, and LayoutInflater ignores the
    // root's own layout_ attributes because there is no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards; parent is still passed so
    // the inflater can build layout params for the root. When attachToParent is true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_live_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBuyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, id still holds the id of the
    // lookup that failed and the code after the block can name it.
    int id;
    // Each step assigns id before searching, and the first null result breaks out, skipping the
    // rest of the lookups and the constructor. For example, if tv_balance is absent, every lookup
    // up to toolbar succeeds, id becomes R.id.tv_balance, the search returns null, and the
    // exception names that id.
    missingId: {
      id = R.id.btn_buy_gift;
      // findChildViewById searches the children of rootView rather than rootView itself; its
      // result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException here.
      FontTextView btnBuyGift = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGift == null) {
        break missingId;
      }

      id = R.id.et_custom_amount;
      EditText etCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.iv_faq_detail;
      ImageView ivFaqDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqDetail == null) {
        break missingId;
      }

      id = R.id.iv_first_buy;
      ImageView ivFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBuy == null) {
        break missingId;
      }

      id = R.id.iv_top_detail;
      ImageView ivTopDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDetail == null) {
        break missingId;
      }

      id = R.id.ll_buy_faq_container;
      LinearLayout llBuyFaqContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBuyFaqContainer == null) {
        break missingId;
      }

      id = R.id.ll_live_buy_input_container;
      LinearLayout llLiveBuyInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveBuyInputContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_detail;
      LinearLayout llTopDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTopDetail == null) {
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

      id = R.id.toolbar;
      // Found as a plain View because it is not stored directly; the next step builds the included
      // layout's binding from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built in sequence, so this happens before tv_balance and the views after it are looked up.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_balance;
      FontTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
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

      id = R.id.tv_detail;
      FontTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      FontTextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_str;
      FontTextView tvDiamondsStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsStr == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      FontTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      FontTextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_select_package;
      FontTextView tvSelectPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPackage == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast assumes the layout's
      // root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityLiveBuyBinding((LinearLayout) rootView, btnBuyGift, etCustomAmount,
          ivFaqDetail, ivFirstBuy, ivTopDetail, llBuyFaqContainer, llLiveBuyInputContainer,
          llTopDetail, rvPayInfo, rvPayWay, binding_toolbar, tvBalance, tvCustomAmountLabel,
          tvCustomDiamonds, tvCustomDiamondsLabel, tvCustomExtra, tvDetail, tvDiamonds,
          tvDiamondsStr, tvFaq, tvPayWay, tvSelectPackage);
    }
    // Turns the failing integer id into its full resource name, which ends in id/tv_faq when, for
    // example, tv_faq is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, since every successful path returns inside the block; throwing
    // rather than returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
