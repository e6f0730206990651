/*
 * Wraps the view tree of the html_coupon_activity_item layout, whose root is a RelativeLayout, and
 * exposes its two Buttons, one EditText, three ImageViews, three LinearLayouts and two TextViews
 * as public final fields. inflate builds the tree and passes it to bind, and bind can also be
 * called on an existing tree. bind finds all eleven views in a fixed order and either constructs
 * the binding or throws, naming the first missing ID. The fields never change after construction,
 * so one binding belongs to one inflated tree.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlCouponActivityItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other bindings in this package, so
   * getRoot returns a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSubtract;

  @NonNull
  public final EditText evCoupon2Num;

  @NonNull
  public final ImageView imCPrice;

  @NonNull
  public final ImageView imCheck;

  @NonNull
  public final ImageView imState;

  @NonNull
  public final LinearLayout lCoupon2Show;

  @NonNull
  public final LinearLayout lMainView;

  @NonNull
  public final LinearLayout lTimeView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeN;

  /**
   * Reached only through bind, after every argument has passed its null check.
   */
  private HtmlCouponActivityItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSubtract, @NonNull EditText evCoupon2Num, @NonNull ImageView imCPrice,
      @NonNull ImageView imCheck, @NonNull ImageView imState,
      @NonNull LinearLayout lCoupon2Show, @NonNull LinearLayout lMainView,
      @NonNull LinearLayout lTimeView, @NonNull TextView tvTime, @NonNull TextView tvTimeN) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubtract = btnSubtract;
    this.evCoupon2Num = evCoupon2Num;
    this.imCPrice = imCPrice;
    this.imCheck = imCheck;
    this.imState = imState;
    this.lCoupon2Show = lCoupon2Show;
    this.lMainView = lMainView;
    this.lTimeView = lTimeView;
    this.tvTime = tvTime;
    this.tvTimeN = tvTimeN;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlCouponActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlCouponActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_coupon_activity_item, parent, false);
    // attachToParent true requires a non-null parent; otherwise this throws NullPointerException
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlCouponActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found;
    // reaching the return needs all eleven lookups to succeed.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_subtract;
      Button btnSubtract = rootView.findViewById(id);
      if (btnSubtract == null) {
        break missingId;
      }

      id = R.id.ev_coupon2_num;
      // Because the variable is an EditText, findViewById casts its result, so a view with this ID
      // that has another type throws ClassCastException instead of breaking out.
      EditText evCoupon2Num = rootView.findViewById(id);
      if (evCoupon2Num == null) {
        break missingId;
      }

      id = R.id.im_c_price;
      ImageView imCPrice = rootView.findViewById(id);
      if (imCPrice == null) {
        break missingId;
      }

      id = R.id.im_check;
      ImageView imCheck = rootView.findViewById(id);
      if (imCheck == null) {
        break missingId;
      }

      id = R.id.im_state;
      ImageView imState = rootView.findViewById(id);
      if (imState == null) {
        break missingId;
      }

      id = R.id.l_coupon_2_show;
      LinearLayout lCoupon2Show = rootView.findViewById(id);
      if (lCoupon2Show == null) {
        break missingId;
      }

      id = R.id.l_main_view;
      LinearLayout lMainView = rootView.findViewById(id);
      if (lMainView == null) {
        break missingId;
      }

      id = R.id.l_time_view;
      LinearLayout lTimeView = rootView.findViewById(id);
      if (lTimeView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_n;
      TextView tvTimeN = rootView.findViewById(id);
      if (tvTimeN == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new HtmlCouponActivityItemBinding((RelativeLayout) rootView, btnAdd, btnSubtract,
          evCoupon2Num, imCPrice, imCheck, imState, lCoupon2Show, lMainView, lTimeView, tvTime,
          tvTimeN);
    }
    // For example, if tv_time_n is absent, the ten earlier lookups pass and the message ends with
    // com.example.tuitui99:id/tv_time_n.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
