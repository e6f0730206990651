/*
 * Binds the title bar layout, whose LinearLayout root also fills the mainTitlebar field. inflate
 * builds main_titlebar and hands the root to bind. bind looks up two text views, one image view
 * and two inner containers, and throws naming the first id it cannot find. A returned binding
 * therefore has all six fields non-null.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class MainTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final LinearLayout centerTextContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout llBuyGroup;

  /**
   * Refers to the same object as the root; bind assigns it without an id lookup.
   */
  @NonNull
  public final LinearLayout mainTitlebar;

  @NonNull
  public final TextView textView1;

  private MainTitlebarBinding(@NonNull LinearLayout rootView, @NonNull TextView centerText,
      @NonNull LinearLayout centerTextContainer, @NonNull ImageView imageView1,
      @NonNull LinearLayout llBuyGroup, @NonNull LinearLayout mainTitlebar,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.centerTextContainer = centerTextContainer;
    this.imageView1 = imageView1;
    this.llBuyGroup = llBuyGroup;
    this.mainTitlebar = mainTitlebar;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the title bar is left detached and inflated without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind always receives the title bar's own root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.main_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTitlebarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.center_text;
      // A view of another class under center_text throws ClassCastException here rather than
      // breaking to the missing-id report.
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.center_text_container;
      LinearLayout centerTextContainer = rootView.findViewById(id);
      if (centerTextContainer == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ll_buy_group;
      LinearLayout llBuyGroup = rootView.findViewById(id);
      if (llBuyGroup == null) {
        break missingId;
      }

      // No id is set for this step, so a root of the wrong type surfaces as ClassCastException and
      // not as a missing-id message. The lookup of textView1 still follows.
      LinearLayout mainTitlebar = (LinearLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      return new MainTitlebarBinding((LinearLayout) rootView, centerText, centerTextContainer,
          imageView1, llBuyGroup, mainTitlebar, textView1);
    }
    // id names the failed lookup. For example, when only textView1 is absent, the earlier four
    // lookups and the root cast have all succeeded before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
