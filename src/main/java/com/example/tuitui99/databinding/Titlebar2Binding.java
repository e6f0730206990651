/*
 * Binds the titlebar_2 layout, exposing thirteen child views found by ID (text views, image views
 * and linear layouts) plus the root. Either inflate overload feeds the new tree to bind. bind
 * resolves the thirteen IDs in declaration order and stops at the first absent one. The titlebar
 * field is not looked up: it is the root view itself, so titlebar and getRoot return the same
 * object. All fields are final and tied to one inflated tree.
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

public final class Titlebar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final LinearLayout centerTextContainer;

  @NonNull
  public final LinearLayout cloudBackup;

  @NonNull
  public final LinearLayout leftLl;

  /**
   * Declared as a TextView, so the layout element with the leftbtn ID must be a TextView or a
   * subclass such as Button.
   */
  @NonNull
  public final TextView leftbtn;

  @NonNull
  public final ImageView leftimg;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final TextView rightbtn;

  @NonNull
  public final ImageView rightimg;

  @NonNull
  public final ImageView searchbtn;

  @NonNull
  public final TextView searchtxt;

  @NonNull
  public final LinearLayout tLeft;

  @NonNull
  public final LinearLayout tRight;

  /**
   * Same object as rootView. It is filled from the root cast in bind rather than by an ID lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout titlebar;

  /**
   * Private, so instances exist only after bind has found every required child.
   */
  private Titlebar2Binding(@NonNull LinearLayout rootView, @NonNull TextView centerText,
      @NonNull LinearLayout centerTextContainer, @NonNull LinearLayout cloudBackup,
      @NonNull LinearLayout leftLl, @NonNull TextView leftbtn, @NonNull ImageView leftimg,
      @NonNull LinearLayout rightLl, @NonNull TextView rightbtn, @NonNull ImageView rightimg,
      @NonNull ImageView searchbtn, @NonNull TextView searchtxt, @NonNull LinearLayout tLeft,
      @NonNull LinearLayout tRight, @NonNull LinearLayout titlebar) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.centerTextContainer = centerTextContainer;
    this.cloudBackup = cloudBackup;
    this.leftLl = leftLl;
    this.leftbtn = leftbtn;
    this.leftimg = leftimg;
    this.rightLl = rightLl;
    this.rightbtn = rightbtn;
    this.rightimg = rightimg;
    this.searchbtn = searchbtn;
    this.searchtxt = searchtxt;
    this.tLeft = tLeft;
    this.tRight = tRight;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Titlebar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Titlebar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added to parent afterward only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.titlebar_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Titlebar2Binding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before the lookup, so breaking out leaves id at the first missing
    // view. For example, with center_text present and cloud_backup absent, the remaining ten
    // lookups are skipped and cloud_backup is reported.
    missingId: {
      id = R.id.center_text;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.center_text_container;
      LinearLayout centerTextContainer = rootView.findViewById(id);
      if (centerTextContainer == null) {
        break missingId;
      }

      id = R.id.cloud_backup;
      LinearLayout cloudBackup = rootView.findViewById(id);
      if (cloudBackup == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = rootView.findViewById(id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.leftbtn;
      TextView leftbtn = rootView.findViewById(id);
      if (leftbtn == null) {
        break missingId;
      }

      id = R.id.leftimg;
      ImageView leftimg = rootView.findViewById(id);
      if (leftimg == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = rootView.findViewById(id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.rightbtn;
      TextView rightbtn = rootView.findViewById(id);
      if (rightbtn == null) {
        break missingId;
      }

      id = R.id.rightimg;
      ImageView rightimg = rootView.findViewById(id);
      if (rightimg == null) {
        break missingId;
      }

      id = R.id.searchbtn;
      ImageView searchbtn = rootView.findViewById(id);
      if (searchbtn == null) {
        break missingId;
      }

      id = R.id.searchtxt;
      TextView searchtxt = rootView.findViewById(id);
      if (searchtxt == null) {
        break missingId;
      }

      // t_left and t_right are checked last, so a layout missing them and also an earlier ID
      // reports only the earlier one.
      id = R.id.t_left;
      LinearLayout tLeft = rootView.findViewById(id);
      if (tLeft == null) {
        break missingId;
      }

      id = R.id.t_right;
      LinearLayout tRight = rootView.findViewById(id);
      if (tRight == null) {
        break missingId;
      }

      // No lookup here: the root itself fills titlebar. If the root is not a LinearLayout, this
      // cast fails with ClassCastException rather than the missing-view exception.
      LinearLayout titlebar = (LinearLayout) rootView;

      return new Titlebar2Binding((LinearLayout) rootView, centerText, centerTextContainer,
          cloudBackup, leftLl, leftbtn, leftimg, rightLl, rightbtn, rightimg, searchbtn, searchtxt,
          tLeft, tRight, titlebar);
    }
    // Converts the recorded ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
