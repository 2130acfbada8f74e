/*
 * Binds the activity_contract_detail layout to typed final fields. The root is a LinearLayout with
 * eleven required children: nine FontTextViews, a FrameLayout and a LinearLayout group. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks up every id in
 * declaration order and throws on the first one missing, so a returned binding always has all
 * fields set. Callers fill the text views and attach listeners through the public fields, using
 * getRoot as the content view.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityContractDetailBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btContract;

  /**
   * Declared as a FrameLayout, so the bt_copy view in the layout must be a FrameLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btCopy;

  @NonNull
  public final LinearLayout llCheckContract;

  @NonNull
  public final FontTextView tvEffectTime;

  @NonNull
  public final FontTextView tvGift;

  @NonNull
  public final FontTextView tvIdCard;

  @NonNull
  public final FontTextView tvNo;

  @NonNull
  public final FontTextView tvOther;

  @NonNull
  public final FontTextView tvRealName;

  @NonNull
  public final FontTextView tvStatus;

  @NonNull
  public final FontTextView tvUserId;

  /**
   * Private constructor: bind is the only way to obtain an instance, and it calls this only after
   * all eleven lookups succeed.
   */
  private ActivityContractDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btContract, @NonNull FrameLayout btCopy,
      @NonNull LinearLayout llCheckContract, @NonNull FontTextView tvEffectTime,
      @NonNull FontTextView tvGift, @NonNull FontTextView tvIdCard, @NonNull FontTextView tvNo,
      @NonNull FontTextView tvOther, @NonNull FontTextView tvRealName,
      @NonNull FontTextView tvStatus, @NonNull FontTextView tvUserId) {
    this.rootView = rootView;
    this.btContract = btContract;
    this.btCopy = btCopy;
    this.llCheckContract = llCheckContract;
    this.tvEffectTime = tvEffectTime;
    this.tvGift = tvGift;
    this.tvIdCard = tvIdCard;
    this.tvNo = tvNo;
    this.tvOther = tvOther;
    this.tvRealName = tvRealName;
    this.tvStatus = tvStatus;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is expected to place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root, not parent, is returned; parent, when given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_contract_detail, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the first id whose
    // lookup returned null.
    missingId: {
      id = R.id.bt_contract;
      FontTextView btContract = ViewBindings.findChildViewById(rootView, id);
      if (btContract == null) {
        break missingId;
      }

      id = R.id.bt_copy;
      FrameLayout btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.ll_check_contract;
      LinearLayout llCheckContract = ViewBindings.findChildViewById(rootView, id);
      if (llCheckContract == null) {
        break missingId;
      }

      id = R.id.tv_effect_time;
      FontTextView tvEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectTime == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      FontTextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      FontTextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_no;
      FontTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_other;
      FontTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      FontTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      FontTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Only reached when all eleven views were found; the LinearLayout cast fails with
      // ClassCastException if bind is handed a root of another type.
      return new ActivityContractDetailBinding((LinearLayout) rootView, btContract, btCopy,
          llCheckContract, tvEffectTime, tvGift, tvIdCard, tvNo, tvOther, tvRealName, tvStatus,
          tvUserId);
    }
    // Resolves the failing id to its full resource name. Example: if tv_gift is the first one
    // missing, the four earlier lookups succeed, id holds R.id.tv_gift, and the
    // NullPointerException message ends with the name ending in id/tv_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
