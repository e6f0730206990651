/*
 * Binds the pop_user_detail_adress layout: a RelativeLayout root with twelve required children,
 * including two RecyclerViews, left and right text/line pairs, containers and a close ImageView.
 * inflate builds the tree and passes its root to bind. bind runs twelve lookups in a fixed order
 * and constructs the object only if all of them succeed. Every public field is final and set once
 * in the private constructor, so a binding never changes which views it points to.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class PopUserDetailAdressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addressLeft and addressRight are the two RecyclerViews of the layout. This class only stores
   * them and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView addressLeft;

  @NonNull
  public final RecyclerView addressRight;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final LinearLayout leftL;

  @NonNull
  public final TextView leftLine;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final FrameLayout popF;

  /**
   * relative is a child RelativeLayout found by id, separate from the private root, which is also
   * a RelativeLayout and is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView rightLine;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout selectT;

  @NonNull
  public final TextView text;

  /**
   * Private so that instances come only from bind, which guarantees that none of the twelve
   * arguments is null.
   */
  private PopUserDetailAdressBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressLeft, @NonNull RecyclerView addressRight,
      @NonNull ImageView closed, @NonNull LinearLayout leftL, @NonNull TextView leftLine,
      @NonNull TextView leftText, @NonNull FrameLayout popF, @NonNull RelativeLayout relative,
      @NonNull TextView rightLine, @NonNull TextView rightText, @NonNull LinearLayout selectT,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.addressLeft = addressLeft;
    this.addressRight = addressRight;
    this.closed = closed;
    this.leftL = leftL;
    this.leftLine = leftLine;
    this.leftText = leftText;
    this.popF = popF;
    this.relative = relative;
    this.rightLine = rightLine;
    this.rightText = rightText;
    this.selectT = selectT;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserDetailAdressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserDetailAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. The optional
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.pop_user_detail_adress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserDetailAdressBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, from address_left through text. The first missing one
    // stops the rest, and its id is the one reported.
    missingId: {
      id = R.id.address_left;
      RecyclerView addressLeft = rootView.findViewById(id);
      if (addressLeft == null) {
        break missingId;
      }

      id = R.id.address_right;
      RecyclerView addressRight = rootView.findViewById(id);
      if (addressRight == null) {
        break missingId;
      }

      id = R.id.closed;
      ImageView closed = rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.left_l;
      LinearLayout leftL = rootView.findViewById(id);
      if (leftL == null) {
        break missingId;
      }

      id = R.id.left_line;
      TextView leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.pop_f;
      FrameLayout popF = rootView.findViewById(id);
      if (popF == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.right_line;
      TextView rightLine = rootView.findViewById(id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.select_t;
      LinearLayout selectT = rootView.findViewById(id);
      if (selectT == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top element must be a RelativeLayout
      // or this line throws ClassCastException.
      return new PopUserDetailAdressBinding((RelativeLayout) rootView, addressLeft, addressRight,
          closed, leftL, leftLine, leftText, popF, relative, rightLine, rightText, selectT, text);
    }
    // getResourceName gives the package:type/entry name, so the message names the missing view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
