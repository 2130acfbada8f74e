/*
 * Binds the social_chat_input_content layout, whose root is a ConstraintLayout, to sixteen public
 * view fields. These include a text field, icons, a send view, an emoji ViewPager2 with a
 * TabLayout, and a RecyclerView. The inflate overloads create the tree and hand it to bind. bind
 * resolves fifteen children by ID in declaration order and fills inputContentRoot by casting the
 * root itself. The first missing child ends bind with a NullPointerException naming that ID. The
 * fields are plain references: this class attaches no adapters, listeners or tab-to-pager linking,
 * so callers must do that.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.widget.CEditText;
import com.dorbetia.weibo.widget.CTextView;
import com.google.android.material.tabs.TabLayout;
import com.lorrelix.social.xjfad.R;

public final class SocialChatInputContentBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; the public inputContentRoot field holds the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * Declared as a TextView, although the name suggests only a separator.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final ImageView emojiIcon;

  /**
   * Holds no adapter when bound; whoever uses this binding must set one before pages appear.
   */
  @NonNull
  public final ViewPager2 emojiPager;

  @NonNull
  public final ConstraintLayout emojiPanel;

  @NonNull
  public final CTextView emojiState;

  /**
   * A Material TabLayout that this class does not connect to emojiPager.
   */
  @NonNull
  public final TabLayout emojiTab;

  /**
   * Arrives with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView extrasPanel;

  /**
   * A FrameLayout with ID R.id.input in this layout; the chat activity binding reuses the same ID
   * for a ChatInputView in its own layout.
   */
  @NonNull
  public final FrameLayout input;

  /**
   * Filled by cast, not by lookup, so it is the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout inputContentRoot;

  @NonNull
  public final CEditText inputText;

  @NonNull
  public final FontTextView inputVoice;

  @NonNull
  public final ConstraintLayout resourceContent;

  @NonNull
  public final TextView send;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * Only bind calls this, so each of the sixteen references is non-null by the time an instance
   * exists.
   */
  private SocialChatInputContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIcon, @NonNull TextView divider, @NonNull TextView divider1,
      @NonNull ImageView emojiIcon, @NonNull ViewPager2 emojiPager,
      @NonNull ConstraintLayout emojiPanel, @NonNull CTextView emojiState,
      @NonNull TabLayout emojiTab, @NonNull RecyclerView extrasPanel, @NonNull FrameLayout input,
      @NonNull ConstraintLayout inputContentRoot, @NonNull CEditText inputText,
      @NonNull FontTextView inputVoice, @NonNull ConstraintLayout resourceContent,
      @NonNull TextView send, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.divider = divider;
    this.divider1 = divider1;
    this.emojiIcon = emojiIcon;
    this.emojiPager = emojiPager;
    this.emojiPanel = emojiPanel;
    this.emojiState = emojiState;
    this.emojiTab = emojiTab;
    this.extrasPanel = extrasPanel;
    this.input = input;
    this.inputContentRoot = inputContentRoot;
    this.inputText = inputText;
    this.inputVoice = inputVoice;
    this.resourceContent = resourceContent;
    this.send = send;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialChatInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialChatInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_chat_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialChatInputContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Any break jumps to the throw with id left at the failed lookup. For example, if the seven
    // lookups from add_icon to emoji_state succeed but emoji_tab is absent, the message names
    // R.id.emoji_tab, and extras_panel through voice_icon are not searched.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.emoji_icon;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.emoji_pager;
      ViewPager2 emojiPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiPager == null) {
        break missingId;
      }

      id = R.id.emoji_panel;
      ConstraintLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.emoji_state;
      CTextView emojiState = ViewBindings.findChildViewById(rootView, id);
      if (emojiState == null) {
        break missingId;
      }

      id = R.id.emoji_tab;
      TabLayout emojiTab = ViewBindings.findChildViewById(rootView, id);
      if (emojiTab == null) {
        break missingId;
      }

      id = R.id.extras_panel;
      RecyclerView extrasPanel = ViewBindings.findChildViewById(rootView, id);
      if (extrasPanel == null) {
        break missingId;
      }

      id = R.id.input;
      FrameLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Runs between the input and input_text lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining children are checked.
      ConstraintLayout inputContentRoot = (ConstraintLayout) rootView;

      id = R.id.input_text;
      CEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_voice;
      FontTextView inputVoice = ViewBindings.findChildViewById(rootView, id);
      if (inputVoice == null) {
        break missingId;
      }

      id = R.id.resource_content;
      ConstraintLayout resourceContent = ViewBindings.findChildViewById(rootView, id);
      if (resourceContent == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView for getRoot and as inputContentRoot.
      return new SocialChatInputContentBinding((ConstraintLayout) rootView, addIcon, divider,
          divider1, emojiIcon, emojiPager, emojiPanel, emojiState, emojiTab, extrasPanel, input,
          inputContentRoot, inputText, inputVoice, resourceContent, send, voiceIcon);
    }
    // getResourceName expands the failed numeric ID to its package:type/entry name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
