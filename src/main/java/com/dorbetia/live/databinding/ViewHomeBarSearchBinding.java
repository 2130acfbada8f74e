/*
 * Binds the home bar search layout. A LinearLayout root holds a FrameLayout hint area, a
 * FontTextView hint and a TextBannerView of hints. The inflate overloads create the tree from the
 * layout resource and then pass it to bind. bind resolves each child by id and only then calls the
 * private constructor, so every public field is non-null in any binding it returns.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.textbanner.TextBannerView;

public final class ViewHomeBarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutHint;

  @NonNull
  public final FontTextView tvHint;

  @NonNull
  public final TextBannerView viewHints;

  private ViewHomeBarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutHint, @NonNull FontTextView tvHint,
      @NonNull TextBannerView viewHints) {
    this.rootView = rootView;
    this.layoutHint = layoutHint;
    this.tvHint = tvHint;
    this.viewHints = viewHints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent only supplies layout parameters.
    // Attaching, if asked, happens once through addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_home_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBarSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order layoutHint, tvHint, viewHints, and the first missing one stops
    // the search. If tvHint is absent, id still holds R.id.tvHint at the break and viewHints is
    // not looked up.
    missingId: {
      id = R.id.layoutHint;
      FrameLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      FontTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.viewHints;
      TextBannerView viewHints = ViewBindings.findChildViewById(rootView, id);
      if (viewHints == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ViewHomeBarSearchBinding((LinearLayout) rootView, layoutHint, tvHint, viewHints);
    }
    // Reached only through a break, with id set to the view that was not found. The failure is
    // reported as NullPointerException rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
