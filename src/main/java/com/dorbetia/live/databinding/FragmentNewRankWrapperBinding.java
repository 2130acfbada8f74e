/*
 * Binds the rank wrapper layout, whose root is a LinearLayout, to an indicator, two text views, a
 * rules container and a ZPViewPager2. inflate builds the view tree and delegates to bind. bind
 * looks up each id in a fixed order and throws a NullPointerException naming the first one absent,
 * so every field of a returned instance is non-null.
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
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewRankWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FontTextView liveRankRules;

  @NonNull
  public final FontTextView liveRankRulesBtn;

  @NonNull
  public final LinearLayout rules;

  @NonNull
  public final ZPViewPager2 viewPager;

  /**
   * Private: instances come only from bind, after all five lookups have passed.
   */
  private FragmentNewRankWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull FontTextView liveRankRules,
      @NonNull FontTextView liveRankRulesBtn, @NonNull LinearLayout rules,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.liveRankRules = liveRankRules;
    this.liveRankRulesBtn = liveRankRulesBtn;
    this.rules = rules;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRankWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRankWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding happens on the next line, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_rank_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRankWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null one ends the search, so with several ids
      // missing only the earliest is reported.
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.live_rank_rules;
      // A view under this id that is not a FontTextView causes a ClassCastException on this
      // assignment instead of the missing-id error.
      FontTextView liveRankRules = ViewBindings.findChildViewById(rootView, id);
      if (liveRankRules == null) {
        break missingId;
      }

      id = R.id.live_rank_rules_btn;
      FontTextView liveRankRulesBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveRankRulesBtn == null) {
        break missingId;
      }

      id = R.id.rules;
      LinearLayout rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, and it is the value
      // getRoot later returns.
      return new FragmentNewRankWrapperBinding((LinearLayout) rootView, indicator, liveRankRules,
          liveRankRulesBtn, rules, viewPager);
    }
    // id still holds the last id tried. For example, a missing rules view leaves R.id.rules here,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
