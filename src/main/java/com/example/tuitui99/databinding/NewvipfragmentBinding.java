/*
 * Binds the newvipfragment layout: bind finds 52 child views by id under a LinearLayout root and
 * stores them in public final fields, so callers reach them without their own lookups or casts.
 * The inflate overloads inflate the layout, optionally attach it to a parent, and hand the root to
 * bind. Lookups run in field order and stop at the first id not found, which is then named in a
 * NullPointerException; a binding is returned only when every view is present. The views mix plain
 * widgets, two list types, radio groups and buttons, an imported refresh layout and a project
 * image class.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NewvipfragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is final and set once from a lookup already checked for null, which is what the
   * NonNull annotations rely on.
   */
  @NonNull
  public final TextView bannearPay;

  @NonNull
  public final TextView bannearTv;

  @NonNull
  public final TextView etPaymoney;

  @NonNull
  public final RecyclerView gListview;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView jiPay;

  @NonNull
  public final TextView jiTv;

  @NonNull
  public final LinearLayout lCoupon;

  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final ListView mListview;

  @NonNull
  public final TextView nearPay;

  @NonNull
  public final TextView nearTv;

  @NonNull
  public final RadioButton paytypeRadio0;

  @NonNull
  public final RadioButton paytypeRadio1;

  @NonNull
  public final RadioGroup paytypeRadioGroup;

  @NonNull
  public final RadioButton readXieyi;

  /**
   * Typed with the imported SmartRefreshLayout class; the layout must use that class or a subclass
   * for this id.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final Button saler;

  @NonNull
  public final LinearLayout salerLl;

  @NonNull
  public final EditText salerName1;

  @NonNull
  public final ScrollView scrollview1;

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
  public final RadioButton tjLeft;

  @NonNull
  public final RadioGroup tjRg;

  @NonNull
  public final RadioButton tjRight;

  @NonNull
  public final LinearLayout tjXieyi;

  @NonNull
  public final TextView tvBtnPay;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvSfPrice;

  @NonNull
  public final TextView tvYPrice;

  @NonNull
  public final TextView tvYhPrice;

  @NonNull
  public final TextView vipBan;

  @NonNull
  public final TextView vipDay;

  /**
   * RoundImageView comes from the project's customView package; the layout element for this id
   * must be of that class.
   */
  @NonNull
  public final RoundImageView vipImg;

  @NonNull
  public final TextView vipMore;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipNum;

  @NonNull
  public final TextView vipPhone;

  @NonNull
  public final LinearLayout vipTui;

  @NonNull
  public final LinearLayout vipYear;

  @NonNull
  public final TextView webXy;

  /**
   * Many parameters share the type TextView, so swapping two of them here or in the call from bind
   * still compiles and binds the wrong views; the order must match the argument list in bind
   * exactly.
   */
  private NewvipfragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView bannearPay,
      @NonNull TextView bannearTv, @NonNull TextView etPaymoney, @NonNull RecyclerView gListview,
      @NonNull ImageView imageView1, @NonNull TextView jiPay, @NonNull TextView jiTv,
      @NonNull LinearLayout lCoupon, @NonNull LinearLayout llNoPay, @NonNull LinearLayout llPay,
      @NonNull ListView mListview, @NonNull TextView nearPay, @NonNull TextView nearTv,
      @NonNull RadioButton paytypeRadio0, @NonNull RadioButton paytypeRadio1,
      @NonNull RadioGroup paytypeRadioGroup, @NonNull RadioButton readXieyi,
      @NonNull SmartRefreshLayout refreshView, @NonNull Button saler, @NonNull LinearLayout salerLl,
      @NonNull EditText salerName1, @NonNull ScrollView scrollview1, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull TextView textView2, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull RadioButton tjLeft, @NonNull RadioGroup tjRg,
      @NonNull RadioButton tjRight, @NonNull LinearLayout tjXieyi, @NonNull TextView tvBtnPay,
      @NonNull TextView tvCoupon, @NonNull TextView tvSfPrice, @NonNull TextView tvYPrice,
      @NonNull TextView tvYhPrice, @NonNull TextView vipBan, @NonNull TextView vipDay,
      @NonNull RoundImageView vipImg, @NonNull TextView vipMore, @NonNull TextView vipName,
      @NonNull TextView vipNum, @NonNull TextView vipPhone, @NonNull LinearLayout vipTui,
      @NonNull LinearLayout vipYear, @NonNull TextView webXy) {
    this.rootView = rootView;
    this.bannearPay = bannearPay;
    this.bannearTv = bannearTv;
    this.etPaymoney = etPaymoney;
    this.gListview = gListview;
    this.imageView1 = imageView1;
    this.jiPay = jiPay;
    this.jiTv = jiTv;
    this.lCoupon = lCoupon;
    this.llNoPay = llNoPay;
    this.llPay = llPay;
    this.mListview = mListview;
    this.nearPay = nearPay;
    this.nearTv = nearTv;
    this.paytypeRadio0 = paytypeRadio0;
    this.paytypeRadio1 = paytypeRadio1;
    this.paytypeRadioGroup = paytypeRadioGroup;
    this.readXieyi = readXieyi;
    this.refreshView = refreshView;
    this.saler = saler;
    this.salerLl = salerLl;
    this.salerName1 = salerName1;
    this.scrollview1 = scrollview1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tjLeft = tjLeft;
    this.tjRg = tjRg;
    this.tjRight = tjRight;
    this.tjXieyi = tjXieyi;
    this.tvBtnPay = tvBtnPay;
    this.tvCoupon = tvCoupon;
    this.tvSfPrice = tvSfPrice;
    this.tvYPrice = tvYPrice;
    this.tvYhPrice = tvYhPrice;
    this.vipBan = vipBan;
    this.vipDay = vipDay;
    this.vipImg = vipImg;
    this.vipMore = vipMore;
    this.vipName = vipName;
    this.vipNum = vipNum;
    this.vipPhone = vipPhone;
    this.vipTui = vipTui;
    this.vipYear = vipYear;
    this.webXy = webXy;
  }

  /**
   * The return type is narrowed to LinearLayout from ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewvipfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewvipfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.newvipfragment, parent, false);
    // attachToParent true with a null parent fails on addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view throws with the root already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewvipfragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // findViewById covers the root and every descendant, so nesting inside scroll or refresh
      // containers does not affect these lookups.
      id = R.id.bannear_pay;
      TextView bannearPay = rootView.findViewById(id);
      if (bannearPay == null) {
        break missingId;
      }

      id = R.id.bannear_tv;
      TextView bannearTv = rootView.findViewById(id);
      if (bannearTv == null) {
        break missingId;
      }

      // Declared as TextView, so the layout may hold any TextView subclass under this id; a view
      // of an unrelated class throws ClassCastException on assignment.
      id = R.id.et_paymoney;
      TextView etPaymoney = rootView.findViewById(id);
      if (etPaymoney == null) {
        break missingId;
      }

      // Typed as the androidx RecyclerView while m_listview below is a platform ListView; each id
      // must sit on a view of its own matching type.
      id = R.id.g_listview;
      RecyclerView gListview = rootView.findViewById(id);
      if (gListview == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ji_pay;
      TextView jiPay = rootView.findViewById(id);
      if (jiPay == null) {
        break missingId;
      }

      id = R.id.ji_tv;
      TextView jiTv = rootView.findViewById(id);
      if (jiTv == null) {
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

      // Changing the list type used in the layout means changing this field, the constructor
      // parameter and this lookup together.
      id = R.id.m_listview;
      ListView mListview = rootView.findViewById(id);
      if (mListview == null) {
        break missingId;
      }

      id = R.id.near_pay;
      TextView nearPay = rootView.findViewById(id);
      if (nearPay == null) {
        break missingId;
      }

      id = R.id.near_tv;
      TextView nearTv = rootView.findViewById(id);
      if (nearTv == null) {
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

      // This group is looked up after paytype_radio0 and paytype_radio1; because each search
      // starts at the root, lookup order follows field order only, not where the views sit in the
      // tree.
      id = R.id.paytype_radioGroup;
      RadioGroup paytypeRadioGroup = rootView.findViewById(id);
      if (paytypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.read_xieyi;
      RadioButton readXieyi = rootView.findViewById(id);
      if (readXieyi == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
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

      // salerName1 is the only field of type EditText in this binding.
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

      // Field and lookup order sort names as text, so textView10, 11, 12 and 14 come before
      // textView2; a layout missing both textView2 and textView10 reports textView10.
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

      // Only ids listed here get bound; there is no lookup for textView1, textView3 or textView13,
      // so views with such ids, if the layout has them, get no field.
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

      id = R.id.tj_left;
      RadioButton tjLeft = rootView.findViewById(id);
      if (tjLeft == null) {
        break missingId;
      }

      // As with the paytype group, tj_rg falls between tj_left and tj_right only because of field
      // order.
      id = R.id.tj_rg;
      RadioGroup tjRg = rootView.findViewById(id);
      if (tjRg == null) {
        break missingId;
      }

      id = R.id.tj_right;
      RadioButton tjRight = rootView.findViewById(id);
      if (tjRight == null) {
        break missingId;
      }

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

      id = R.id.vip_ban;
      TextView vipBan = rootView.findViewById(id);
      if (vipBan == null) {
        break missingId;
      }

      id = R.id.vip_day;
      TextView vipDay = rootView.findViewById(id);
      if (vipDay == null) {
        break missingId;
      }

      id = R.id.vip_img;
      RoundImageView vipImg = rootView.findViewById(id);
      if (vipImg == null) {
        break missingId;
      }

      id = R.id.vip_more;
      TextView vipMore = rootView.findViewById(id);
      if (vipMore == null) {
        break missingId;
      }

      id = R.id.vip_name;
      TextView vipName = rootView.findViewById(id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_num;
      TextView vipNum = rootView.findViewById(id);
      if (vipNum == null) {
        break missingId;
      }

      id = R.id.vip_phone;
      TextView vipPhone = rootView.findViewById(id);
      if (vipPhone == null) {
        break missingId;
      }

      id = R.id.vip_tui;
      LinearLayout vipTui = rootView.findViewById(id);
      if (vipTui == null) {
        break missingId;
      }

      id = R.id.vip_year;
      LinearLayout vipYear = rootView.findViewById(id);
      if (vipYear == null) {
        break missingId;
      }

      // Last lookup; reaching it means all 51 earlier views were found.
      id = R.id.web_xy;
      TextView webXy = rootView.findViewById(id);
      if (webXy == null) {
        break missingId;
      }

      // Reached only after all 52 lookups pass; the cast to LinearLayout is not checked until
      // here, so a wrong root type surfaces after every lookup has run.
      return new NewvipfragmentBinding((LinearLayout) rootView, bannearPay, bannearTv, etPaymoney,
          gListview, imageView1, jiPay, jiTv, lCoupon, llNoPay, llPay, mListview, nearPay, nearTv,
          paytypeRadio0, paytypeRadio1, paytypeRadioGroup, readXieyi, refreshView, saler, salerLl,
          salerName1, scrollview1, textView10, textView11, textView12, textView14, textView2,
          textView4, textView5, textView6, textView7, textView8, textView9, tjLeft, tjRg, tjRight,
          tjXieyi, tvBtnPay, tvCoupon, tvSfPrice, tvYPrice, tvYhPrice, vipBan, vipDay, vipImg,
          vipMore, vipName, vipNum, vipPhone, vipTui, vipYear, webXy);
    }
    // Only the first absent id is reported: if textView2 and webXy are both missing, the break at
    // textView2 leaves id there, webXy is never checked, and it is named only on a later call once
    // textView2 exists.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views end in this unchecked exception rather than a null binding, so callers get
    // either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
