/*
 * Gives typed access to the streamer withdrawal screen's views: the amount field and its hint, the
 * available-amount text, the all-amount and request buttons, three account input fields, the
 * protocol row and a debug button. inflate builds R.layout.activity_streamer_withdraw and passes
 * the root to bind. bind resolves all thirteen views in a fixed order and throws on the first
 * missing id, so a created binding never holds a null field. The root must be a LinearLayout for
 * bind's final cast to succeed.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;
import com.dorbetia.live.push.widget.withdraw.WithdrawInputEditText;

public final class ActivityStreamerWithdrawBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a FontTextView rather than a Button, so it is typed by the view class in the layout,
   * not by its role.
   */
  @NonNull
  public final FontTextView btnAllWithdraw;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final LiveButton btnRequestWithdraw;

  @NonNull
  public final WithdrawInputEditText edtAlipayAccount;

  /**
   * Typed as a plain EditText while the two neighbouring account fields use WithdrawInputEditText;
   * the lookup type must match the layout's view class.
   */
  @NonNull
  public final EditText edtAlipayAccountFatherName;

  @NonNull
  public final WithdrawInputEditText edtAlipayAccountMyName;

  @NonNull
  public final AppCompatEditText edtMoney;

  @NonNull
  public final ImageView ivProtocol;

  /**
   * Filled from the view with id R.id.layout; the constructor receives it as layout2.
   */
  @NonNull
  public final NestedScrollView layout_2;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final FontTextView tvCanWithdrawMoney;

  @NonNull
  public final FontTextView tvEdtMoneyHint;

  @NonNull
  public final FontTextView tvProtocol;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityStreamerWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btnAllWithdraw, @NonNull Button btnDebug,
      @NonNull LiveButton btnRequestWithdraw, @NonNull WithdrawInputEditText edtAlipayAccount,
      @NonNull EditText edtAlipayAccountFatherName,
      @NonNull WithdrawInputEditText edtAlipayAccountMyName, @NonNull AppCompatEditText edtMoney,
      @NonNull ImageView ivProtocol, @NonNull NestedScrollView layout2,
      @NonNull LinearLayout layoutProtocol, @NonNull FontTextView tvCanWithdrawMoney,
      @NonNull FontTextView tvEdtMoneyHint, @NonNull FontTextView tvProtocol) {
    this.rootView = rootView;
    this.btnAllWithdraw = btnAllWithdraw;
    this.btnDebug = btnDebug;
    this.btnRequestWithdraw = btnRequestWithdraw;
    this.edtAlipayAccount = edtAlipayAccount;
    this.edtAlipayAccountFatherName = edtAlipayAccountFatherName;
    this.edtAlipayAccountMyName = edtAlipayAccountMyName;
    this.edtMoney = edtMoney;
    this.ivProtocol = ivProtocol;
    this.layout_2 = layout2;
    this.layoutProtocol = layoutProtocol;
    this.tvCanWithdrawMoney = tvCanWithdrawMoney;
    this.tvEdtMoneyHint = tvEdtMoneyHint;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes produce no LayoutParams; the caller supplies
    // them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams; the view is added explicitly
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_streamer_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamerWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break means a lookup failed; reaching its end means the binding was
    // returned.
    missingId: {
      // Lookups follow a fixed order, so when several views are missing only the first one here is
      // reported.
      id = R.id.btn_all_withdraw;
      FontTextView btnAllWithdraw = rootView.findViewById(id);
      if (btnAllWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btn_request_withdraw;
      LiveButton btnRequestWithdraw = rootView.findViewById(id);
      if (btnRequestWithdraw == null) {
        break missingId;
      }

      id = R.id.edt_alipay_account;
      WithdrawInputEditText edtAlipayAccount = rootView.findViewById(id);
      if (edtAlipayAccount == null) {
        break missingId;
      }

      id = R.id.edt_alipay_account_father_name;
      EditText edtAlipayAccountFatherName = rootView.findViewById(id);
      if (edtAlipayAccountFatherName == null) {
        break missingId;
      }

      id = R.id.edt_alipay_account_my_name;
      WithdrawInputEditText edtAlipayAccountMyName = rootView.findViewById(id);
      if (edtAlipayAccountMyName == null) {
        break missingId;
      }

      id = R.id.edt_money;
      AppCompatEditText edtMoney = rootView.findViewById(id);
      if (edtMoney == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = rootView.findViewById(id);
      if (ivProtocol == null) {
        break missingId;
      }

      // A missing view here is reported under the resource name for layout, not layout_2 or
      // layout2.
      id = R.id.layout;
      NestedScrollView layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = rootView.findViewById(id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.tv_can_withdraw_money;
      FontTextView tvCanWithdrawMoney = rootView.findViewById(id);
      if (tvCanWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_edt_money_hint;
      FontTextView tvEdtMoneyHint = rootView.findViewById(id);
      if (tvEdtMoneyHint == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      FontTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all child
      // views were found.
      return new ActivityStreamerWithdrawBinding((LinearLayout) rootView, btnAllWithdraw, btnDebug,
          btnRequestWithdraw, edtAlipayAccount, edtAlipayAccountFatherName, edtAlipayAccountMyName,
          edtMoney, ivProtocol, layout2, layoutProtocol, tvCanWithdrawMoney, tvEdtMoneyHint,
          tvProtocol);
    }
    // id keeps the last id assigned before the break: if btn_all_withdraw and btn_debug resolve
    // but btn_request_withdraw does not, the exception names btn_request_withdraw's full
    // package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
