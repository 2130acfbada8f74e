/*
 * Binds the dialog_date_select layout: a ConstraintLayout root holding two buttons, a row
 * container, three NumberPickers and one text view. inflate builds the tree without letting the
 * inflater attach it, adds it to the parent only if asked, and always finishes through bind. bind
 * resolves every required id before the private constructor stores the references in final public
 * fields. The binding only exposes the views; setting picker ranges or values is left to callers.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton btCancel;

  @NonNull
  public final FontButton btConfirm;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final NumberPicker npYear;

  @NonNull
  public final FontTextView tvDay;

  private DialogDateSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton btCancel, @NonNull FontButton btConfirm,
      @NonNull LinearLayout llDateSelect, @NonNull NumberPicker npDay,
      @NonNull NumberPicker npMonth, @NonNull NumberPicker npYear,
      @NonNull FontTextView tvDay) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.llDateSelect = llDateSelect;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent supplies layout params even though the inflater never attaches. If attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The ids are checked in the order bt_cancel, bt_confirm, ll_date_select, np_day, np_month,
    // np_year, tv_day, and the first absent one is the one reported. A view found under an id but
    // of a different class throws ClassCastException on assignment.
    missingId: {
      id = R.id.bt_cancel;
      FontButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      FontButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.ll_date_select;
      LinearLayout llDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (llDateSelect == null) {
        break missingId;
      }

      id = R.id.np_day;
      NumberPicker npDay = ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.np_month;
      NumberPicker npMonth = ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.np_year;
      NumberPicker npYear = ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

      id = R.id.tv_day;
      FontTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogDateSelectBinding((ConstraintLayout) rootView, btCancel, btConfirm,
          llDateSelect, npDay, npMonth, npYear, tvDay);
    }
    // The message uses the full resource name of the id that failed. For example, a missing
    // np_month is reported even if tv_day is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
