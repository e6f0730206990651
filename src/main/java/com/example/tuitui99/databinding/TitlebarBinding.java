/*
 * Binds the titlebar layout: sixteen child views found by ID plus the root, which is exposed again
 * as titlebar. The children include a RadioGroup with two RadioButtons, and a second set of
 * right-side and search views whose IDs carry a _t suffix. Either inflate overload passes the tree
 * to bind. bind resolves the IDs in a fixed order and throws at the first missing one; otherwise
 * it builds the binding, with every field final.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final LinearLayout centerTextContainer;

  /**
   * checkLeft and checkRight are looked up from the root, not through houseBtnGroup, and each is
   * required on its own.
   */
  @NonNull
  public final RadioButton checkLeft;

  @NonNull
  public final RadioButton checkRight;

  @NonNull
  public final RadioGroup houseBtnGroup;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView leftbtn;

  @NonNull
  public final ImageView leftimg;

  @NonNull
  public final LinearLayout rightLl;

  /**
   * The _t views are distinct from their unsuffixed counterparts and are required independently,
   * so a layout with right_ll but no right_ll_t still fails to bind.
   */
  @NonNull
  public final LinearLayout rightLlT;

  @NonNull
  public final TextView rightbtn;

  @NonNull
  public final TextView rightbtnT;

  @NonNull
  public final ImageView rightimg;

  @NonNull
  public final ImageView rightimgT;

  @NonNull
  public final ImageView searchbtn;

  @NonNull
  public final ImageView searchbtnT;

  /**
   * Same object as rootView, taken from the root cast in bind instead of an ID lookup.
   */
  @NonNull
  public final LinearLayout titlebar;

  /**
   * Private, so every instance comes from bind after all sixteen lookups have succeeded.
   */
  private TitlebarBinding(@NonNull LinearLayout rootView, @NonNull TextView centerText,
      @NonNull LinearLayout centerTextContainer, @NonNull RadioButton checkLeft,
      @NonNull RadioButton checkRight, @NonNull RadioGroup houseBtnGroup,
      @NonNull LinearLayout leftLl, @NonNull TextView leftbtn, @NonNull ImageView leftimg,
      @NonNull LinearLayout rightLl, @NonNull LinearLayout rightLlT, @NonNull TextView rightbtn,
      @NonNull TextView rightbtnT, @NonNull ImageView rightimg, @NonNull ImageView rightimgT,
      @NonNull ImageView searchbtn, @NonNull ImageView searchbtnT,
      @NonNull LinearLayout titlebar) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.centerTextContainer = centerTextContainer;
    this.checkLeft = checkLeft;
    this.checkRight = checkRight;
    this.houseBtnGroup = houseBtnGroup;
    this.leftLl = leftLl;
    this.leftbtn = leftbtn;
    this.leftimg = leftimg;
    this.rightLl = rightLl;
    this.rightLlT = rightLlT;
    this.rightbtn = rightbtn;
    this.rightbtnT = rightbtnT;
    this.rightimg = rightimg;
    this.rightimgT = rightimgT;
    this.searchbtn = searchbtn;
    this.searchbtnT = searchbtnT;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    int id;
    // If house_btnGroup is absent, id holds its ID at the break, so the message names it even when
    // later _t views are also missing; all lookups after it are skipped.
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

      id = R.id.check_left;
      RadioButton checkLeft = rootView.findViewById(id);
      if (checkLeft == null) {
        break missingId;
      }

      id = R.id.check_right;
      RadioButton checkRight = rootView.findViewById(id);
      if (checkRight == null) {
        break missingId;
      }

      id = R.id.house_btnGroup;
      RadioGroup houseBtnGroup = rootView.findViewById(id);
      if (houseBtnGroup == null) {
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

      id = R.id.right_ll_t;
      LinearLayout rightLlT = rootView.findViewById(id);
      if (rightLlT == null) {
        break missingId;
      }

      id = R.id.rightbtn;
      TextView rightbtn = rootView.findViewById(id);
      if (rightbtn == null) {
        break missingId;
      }

      id = R.id.rightbtn_t;
      TextView rightbtnT = rootView.findViewById(id);
      if (rightbtnT == null) {
        break missingId;
      }

      id = R.id.rightimg;
      ImageView rightimg = rootView.findViewById(id);
      if (rightimg == null) {
        break missingId;
      }

      id = R.id.rightimg_t;
      ImageView rightimgT = rootView.findViewById(id);
      if (rightimgT == null) {
        break missingId;
      }

      id = R.id.searchbtn;
      ImageView searchbtn = rootView.findViewById(id);
      if (searchbtn == null) {
        break missingId;
      }

      id = R.id.searchbtn_t;
      ImageView searchbtnT = rootView.findViewById(id);
      if (searchbtnT == null) {
        break missingId;
      }

      // The root fills titlebar directly. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout titlebar = (LinearLayout) rootView;

      return new TitlebarBinding((LinearLayout) rootView, centerText, centerTextContainer,
          checkLeft, checkRight, houseBtnGroup, leftLl, leftbtn, leftimg, rightLl, rightLlT,
          rightbtn, rightbtnT, rightimg, rightimgT, searchbtn, searchbtnT, titlebar);
    }
    // getResourceName turns the recorded ID into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
