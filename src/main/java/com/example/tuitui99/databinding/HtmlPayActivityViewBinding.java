/*
 * Wraps the html_pay_activity_view layout in typed fields. inflate builds the tree from that
 * resource and hands it to bind. bind resolves thirty-seven child views by id and passes them to
 * the private constructor. rePay is not looked up: bind takes the root view itself for it. Every
 * field is filled before the constructor runs, so a built object never holds null. The first
 * absent id aborts with a NullPointerException naming it. The root has to be a RelativeLayout,
 * since bind casts it to that type for both rePay and the root field.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Instances come only from bind. A caller holding one can use every field without a null check.
 */
public final class HtmlPayActivityViewBinding implements ViewBinding {
  /**
   * The same object as rePay. Both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once from a successful lookup and points at the live widget.
   * For example, text read through an EditText field is whatever is on screen at the time of the
   * call.
   */
  @NonNull
  public final EditText etPaymoney;

  @NonNull
  public final ListView gListview;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout lCoupon;

  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final ListView mListview;

  /**
   * The two RadioButtons and the RadioGroup are bound independently. bind never checks whether the
   * buttons sit inside that group; only the layout decides that.
   */
  @NonNull
  public final RadioButton paytypeRadio0;

  @NonNull
  public final RadioButton paytypeRadio1;

  @NonNull
  public final RadioGroup paytypeRadioGroup;

  /**
   * Resolved without an id: bind assigns the root here, so rePay and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rePay;

  @NonNull
  public final RadioButton readXieyi;

  @NonNull
  public final Button saler;

  @NonNull
  public final LinearLayout salerLl;

  @NonNull
  public final EditText salerName1;

  @NonNull
  public final ScrollView scrollview1;

  /**
   * The numbered TextViews have no textView13. To add or drop a view, change its field,
   * constructor parameter, assignment and lookup together, or bind and the constructor stop
   * matching.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout tjXieyi;

  @NonNull
  public final TextView tvBtnPay;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvPhonenumber;

  @NonNull
  public final TextView tvSfPrice;

  @NonNull
  public final TextView tvYPrice;

  @NonNull
  public final TextView tvYhPrice;

  /**
   * Typed as plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextView webXy;

  /**
   * Only bind calls this, after every lookup has returned non-null. The argument order matches the
   * field order, so the order of the arguments in bind's final call must match it too.
   */
  private HtmlPayActivityViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPaymoney, @NonNull ListView gListview, @NonNull ImageView imageView1,
      @NonNull LinearLayout lCoupon, @NonNull LinearLayout llNoPay, @NonNull LinearLayout llPay,
      @NonNull ListView mListview, @NonNull RadioButton paytypeRadio0,
      @NonNull RadioButton paytypeRadio1, @NonNull RadioGroup paytypeRadioGroup,
      @NonNull RelativeLayout rePay, @NonNull RadioButton readXieyi, @NonNull Button saler,
      @NonNull LinearLayout salerLl, @NonNull EditText salerName1,
      @NonNull ScrollView scrollview1, @NonNull TextView textView1, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull LinearLayout tjXieyi,
      @NonNull TextView tvBtnPay, @NonNull TextView tvCoupon, @NonNull TextView tvPhonenumber,
      @NonNull TextView tvSfPrice, @NonNull TextView tvYPrice, @NonNull TextView tvYhPrice,
      @NonNull View view1, @NonNull TextView webXy) {
    this.rootView = rootView;
    this.etPaymoney = etPaymoney;
    this.gListview = gListview;
    this.imageView1 = imageView1;
    this.lCoupon = lCoupon;
    this.llNoPay = llNoPay;
    this.llPay = llPay;
    this.mListview = mListview;
    this.paytypeRadio0 = paytypeRadio0;
    this.paytypeRadio1 = paytypeRadio1;
    this.paytypeRadioGroup = paytypeRadioGroup;
    this.rePay = rePay;
    this.readXieyi = readXieyi;
    this.saler = saler;
    this.salerLl = salerLl;
    this.salerName1 = salerName1;
    this.scrollview1 = scrollview1;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tjXieyi = tjXieyi;
    this.tvBtnPay = tvBtnPay;
    this.tvCoupon = tvCoupon;
    this.tvPhonenumber = tvPhonenumber;
    this.tvSfPrice = tvSfPrice;
    this.tvYPrice = tvYPrice;
    this.tvYhPrice = tvYhPrice;
    this.view1 = view1;
    this.webXy = webXy;
  }

  /**
   * Returns the root that bind searched, which is also the object held in rePay.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes produce no parent LayoutParams, and the
   * result is not attached anywhere.
   */
  @NonNull
  public static HtmlPayActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlPayActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build LayoutParams matching
    // the parent type. Attaching then happens only through the check below.
    View root = inflater.inflate(R.layout.html_pay_activity_view, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    // The root is attached before bind runs, so a missing-id failure leaves it already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids. Lookups run in a fixed order, and the first
   * null wins, so the error names only the earliest absent id.
   */
  @NonNull
  public static HtmlPayActivityViewBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if et_paymoney and g_listview are found but imageView1 is not, the break leaves
      // id at R.id.imageView1. The message names it in package:id/imageView1 form.
      id = R.id.et_paymoney;
      EditText etPaymoney = rootView.findViewById(id);
      if (etPaymoney == null) {
        break missingId;
      }

      id = R.id.g_listview;
      ListView gListview = rootView.findViewById(id);
      if (gListview == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.l_coupon;
      LinearLayout lCoupon = rootView.findViewById(id);
      if (lCoupon == null) {
        break missingId;
      }

      id = R.id.ll_no_pay;
      LinearLayout llNoPay = rootView.findViewById(id);
      if (llNoPay == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.m_listview;
      ListView mListview = rootView.findViewById(id);
      if (mListview == null) {
        break missingId;
      }

      id = R.id.paytype_radio0;
      RadioButton paytypeRadio0 = rootView.findViewById(id);
      if (paytypeRadio0 == null) {
        break missingId;
      }

      id = R.id.paytype_radio1;
      RadioButton paytypeRadio1 = rootView.findViewById(id);
      if (paytypeRadio1 == null) {
        break missingId;
      }

      id = R.id.paytype_radioGroup;
      RadioGroup paytypeRadioGroup = rootView.findViewById(id);
      if (paytypeRadioGroup == null) {
        break missingId;
      }

      // No lookup and no missing-id check happen for rePay, so id still holds
      // R.id.paytype_radioGroup. A root that is not a RelativeLayout throws ClassCastException at
      // this cast, before any of the later lookups run.
      RelativeLayout rePay = (RelativeLayout) rootView;

      // After rePay, id is reassigned again, so a failure from here on reports the view that was
      // actually missing.
      id = R.id.read_xieyi;
      RadioButton readXieyi = rootView.findViewById(id);
      if (readXieyi == null) {
        break missingId;
      }

      id = R.id.saler;
      Button saler = rootView.findViewById(id);
      if (saler == null) {
        break missingId;
      }

      id = R.id.saler_ll;
      LinearLayout salerLl = rootView.findViewById(id);
      if (salerLl == null) {
        break missingId;
      }

      id = R.id.salerName1;
      EditText salerName1 = rootView.findViewById(id);
      if (salerName1 == null) {
        break missingId;
      }

      id = R.id.scrollview1;
      ScrollView scrollview1 = rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // findViewById is generic, so a view with this id of a type other than LinearLayout throws
      // ClassCastException at the assignment rather than taking the break.
      id = R.id.tj_xieyi;
      LinearLayout tjXieyi = rootView.findViewById(id);
      if (tjXieyi == null) {
        break missingId;
      }

      id = R.id.tv_btn_pay;
      TextView tvBtnPay = rootView.findViewById(id);
      if (tvBtnPay == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_phonenumber;
      TextView tvPhonenumber = rootView.findViewById(id);
      if (tvPhonenumber == null) {
        break missingId;
      }

      id = R.id.tv_sf_price;
      TextView tvSfPrice = rootView.findViewById(id);
      if (tvSfPrice == null) {
        break missingId;
      }

      id = R.id.tv_y_price;
      TextView tvYPrice = rootView.findViewById(id);
      if (tvYPrice == null) {
        break missingId;
      }

      id = R.id.tv_yh_price;
      TextView tvYhPrice = rootView.findViewById(id);
      if (tvYhPrice == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.web_xy;
      TextView webXy = rootView.findViewById(id);
      if (webXy == null) {
        break missingId;
      }

      // This cast repeats the one already done for rePay, which passed, so it cannot fail here.
      return new HtmlPayActivityViewBinding((RelativeLayout) rootView, etPaymoney, gListview,
          imageView1, lCoupon, llNoPay, llPay, mListview, paytypeRadio0, paytypeRadio1,
          paytypeRadioGroup, rePay, readXieyi, saler, salerLl, salerName1, scrollview1, textView1,
          textView10, textView11, textView12, textView14, textView2, textView3, textView4,
          textView5, textView6, textView7, textView8, textView9, tjXieyi, tvBtnPay, tvCoupon,
          tvPhonenumber, tvSfPrice, tvYPrice, tvYhPrice, view1, webXy);
    }
    // Reached only by a break. getResourceName turns the stored numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No object is built on this path. A caller gets either a fully filled binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
