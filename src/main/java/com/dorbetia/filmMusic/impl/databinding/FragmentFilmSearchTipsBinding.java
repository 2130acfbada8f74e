/*
 * Binds fragment_film_search_tips: a LinearLayout root with two FlexboxLayouts and two title rows,
 * each bound as an ItemDefaultSearchTitleBinding. The rows are found as plain views and then
 * handed to that class's bind, so the result nests one binding per row inside this one. Everything
 * is resolved once in bind, which inflate calls after inflating.
 */
package com.dorbetia.filmMusic.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.filmMusic.api.databinding.ItemDefaultSearchTitleBinding;
import com.dorbetia.filmMusic.impl.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentFilmSearchTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout tagsHistory;

  @NonNull
  public final FlexboxLayout tagsHotWords;

  /**
   * A nested binding rather than a view; its getRoot gives the row's RelativeLayout.
   */
  @NonNull
  public final ItemDefaultSearchTitleBinding titleHistory;

  @NonNull
  public final ItemDefaultSearchTitleBinding titleHotWords;

  private FragmentFilmSearchTipsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout tagsHistory, @NonNull FlexboxLayout tagsHotWords,
      @NonNull ItemDefaultSearchTitleBinding titleHistory,
      @NonNull ItemDefaultSearchTitleBinding titleHotWords) {
    this.rootView = rootView;
    this.tagsHistory = tagsHistory;
    this.tagsHotWords = tagsHotWords;
    this.titleHistory = titleHistory;
    this.titleHotWords = titleHotWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmSearchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root for bind. The optional addView then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_film_search_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmSearchTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagsHistory;
      FlexboxLayout tagsHistory = ViewBindings.findChildViewById(rootView, id);
      if (tagsHistory == null) {
        break missingId;
      }

      id = R.id.tagsHotWords;
      FlexboxLayout tagsHotWords = ViewBindings.findChildViewById(rootView, id);
      if (tagsHotWords == null) {
        break missingId;
      }

      id = R.id.titleHistory;
      // Looked up as a plain View because only the nested bind decides its type, and that bind
      // casts it to RelativeLayout.
      View titleHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleHistory == null) {
        break missingId;
      }
      // If this row lacks one of its own children, the nested bind throws its own
      // NullPointerException naming that child. That exception leaves this method before
      // titleHotWords is ever looked up.
      ItemDefaultSearchTitleBinding binding_titleHistory = ItemDefaultSearchTitleBinding.bind(titleHistory);

      id = R.id.titleHotWords;
      View titleHotWords = ViewBindings.findChildViewById(rootView, id);
      if (titleHotWords == null) {
        break missingId;
      }
      // The second row gets its own, separate binding object, even though both rows are bound the
      // same way.
      ItemDefaultSearchTitleBinding binding_titleHotWords = ItemDefaultSearchTitleBinding.bind(titleHotWords);

      return new FragmentFilmSearchTipsBinding((LinearLayout) rootView, tagsHistory, tagsHotWords,
          binding_titleHistory, binding_titleHotWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
