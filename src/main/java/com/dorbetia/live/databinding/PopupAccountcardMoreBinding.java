/*
 * Binds the popup_accountcard_more layout by inflating it, or by taking an already inflated root,
 * and resolving five required child views, three FontTextViews and two plain Views, into public
 * final fields. Both inflate overloads end in bind, so the private constructor is reached only
 * after all five lookups succeed. A missing child stops binding with an exception that names its
 * resource ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class PopupAccountcardMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView ftvBlackList;

  @NonNull
  public final FontTextView ftvManager;

  @NonNull
  public final FontTextView ftvSilent;

  @NonNull
  public final View lineBlackList;

  @NonNull
  public final View lineSilent;

  private PopupAccountcardMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView ftvBlackList, @NonNull FontTextView ftvManager,
      @NonNull FontTextView ftvSilent, @NonNull View lineBlackList, @NonNull View lineSilent) {
    this.rootView = rootView;
    this.ftvBlackList = ftvBlackList;
    this.ftvManager = ftvManager;
    this.ftvSilent = ftvSilent;
    this.lineBlackList = lineBlackList;
    this.lineSilent = lineSilent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAccountcardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and the caller attaches
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAccountcardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root rather than the parent; parent only supplies layout params. Attaching is done by hand
    // below, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.popup_accountcard_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAccountcardMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run from ftv_black_list through line_silent. When several views are missing, only
    // the first one checked is reported, because id keeps the last value assigned before the
    // break.
    missingId: {
      id = R.id.ftv_black_list;
      FontTextView ftvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (ftvBlackList == null) {
        break missingId;
      }

      id = R.id.ftv_manager;
      FontTextView ftvManager = ViewBindings.findChildViewById(rootView, id);
      if (ftvManager == null) {
        break missingId;
      }

      id = R.id.ftv_silent;
      FontTextView ftvSilent = ViewBindings.findChildViewById(rootView, id);
      if (ftvSilent == null) {
        break missingId;
      }

      id = R.id.line_black_list;
      View lineBlackList = ViewBindings.findChildViewById(rootView, id);
      if (lineBlackList == null) {
        break missingId;
      }

      id = R.id.line_silent;
      View lineSilent = ViewBindings.findChildViewById(rootView, id);
      if (lineSilent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      return new PopupAccountcardMoreBinding((LinearLayout) rootView, ftvBlackList, ftvManager,
          ftvSilent, lineBlackList, lineSilent);
    }
    // Reached only through a break, with id naming the view that was not found; getResourceName
    // turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
