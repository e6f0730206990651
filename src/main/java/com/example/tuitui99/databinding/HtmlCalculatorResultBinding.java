/*
 * Wraps an inflated html_calculator_result layout and exposes 56 of its child views as public
 * final fields, 44 of them TextViews. inflate builds the tree from the resource and hands its root
 * to bind. bind looks up every id in a fixed order and stops at the first one that is absent. Only
 * when all are found does it call the private constructor, which stores each view unchanged. The
 * remaining fields are typed View, LinearLayout or ListView to match their lookups.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * A view binding class for the layout R.layout.html_calculator_result.
 */
public final class HtmlCalculatorResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout by bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is found by bind under the matching id. Each is non-null once
   * construction completes, because any failed lookup throws before the constructor runs.
   */
  @NonNull
  public final TextView T1extView10;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView011;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView06;

  @NonNull
  public final TextView TextView10;

  @NonNull
  public final TextView TextView1010;

  @NonNull
  public final TextView TextView105;

  @NonNull
  public final TextView TextView106;

  @NonNull
  public final TextView TextView11;

  @NonNull
  public final TextView TextView110;

  @NonNull
  public final TextView TextView111;

  @NonNull
  public final TextView TextView115;

  @NonNull
  public final TextView TextView12;

  @NonNull
  public final TextView TextView121;

  @NonNull
  public final TextView TextView15;

  @NonNull
  public final TextView TextView16;

  @NonNull
  public final TextView TextView1611;

  /**
   * Declared as plain View, so bind accepts any view class with this id; no subclass cast applies
   * to this field or to the other View-typed ones.
   */
  @NonNull
  public final View Vie;

  @NonNull
  public final View Vie01;

  @NonNull
  public final View View01;

  @NonNull
  public final View View011;

  @NonNull
  public final View View02;

  @NonNull
  public final View Viw02;

  @NonNull
  public final TextView hh;

  @NonNull
  public final TextView hkze;

  /**
   * Typed LinearLayout, so the view with id ll_bj_yjhk must be a LinearLayout or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llBjYjhk;

  @NonNull
  public final LinearLayout llBxYjhk;

  /**
   * Looked up as a ListView under id lv_pay_everymonth; the binding only stores the reference and
   * sets no adapter.
   */
  @NonNull
  public final ListView lvPayEverymonth;

  /**
   * Field names are the camel-case form of each id, as tv_chanquan becomes tvChanquan, while ids
   * already in camel case, such as textView1, keep their spelling.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvChanquan;

  @NonNull
  public final TextView tvDjkuan;

  @NonNull
  public final TextView tvDkze;

  @NonNull
  public final TextView tvFuwu;

  @NonNull
  public final TextView tvFwf;

  @NonNull
  public final TextView tvGbshui;

  @NonNull
  public final TextView tvGongzheng;

  @NonNull
  public final TextView tvGrsdshui;

  @NonNull
  public final TextView tvHkze;

  @NonNull
  public final TextView tvLixi;

  @NonNull
  public final TextView tvMmshouxu;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvQshui;

  @NonNull
  public final TextView tvSfu;

  @NonNull
  public final TextView tvShuif;

  @NonNull
  public final TextView tvShuifee;

  @NonNull
  public final TextView tvYhshui;

  @NonNull
  public final TextView tvYjhk;

  @NonNull
  public final TextView tvYyshui;

  @NonNull
  public final TextView tvZcben;

  @NonNull
  public final TextView tvZhongjie;

  /**
   * These three View-typed fields close the list; every field's position here matches its place in
   * the constructor and in bind's lookup order.
   */
  @NonNull
  public final View viewr1;

  @NonNull
  public final View viewr2;

  @NonNull
  public final View viewr3;

  /**
   * Takes the root and each child in declaration order. Being private, it is reached only through
   * bind, so every argument has already passed its null check.
   */
  private HtmlCalculatorResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView T1extView10, @NonNull TextView TextView01, @NonNull TextView TextView011,
      @NonNull TextView TextView02, @NonNull TextView TextView04, @NonNull TextView TextView05,
      @NonNull TextView TextView06, @NonNull TextView TextView10, @NonNull TextView TextView1010,
      @NonNull TextView TextView105, @NonNull TextView TextView106, @NonNull TextView TextView11,
      @NonNull TextView TextView110, @NonNull TextView TextView111, @NonNull TextView TextView115,
      @NonNull TextView TextView12, @NonNull TextView TextView121, @NonNull TextView TextView15,
      @NonNull TextView TextView16, @NonNull TextView TextView1611, @NonNull View Vie,
      @NonNull View Vie01, @NonNull View View01, @NonNull View View011, @NonNull View View02,
      @NonNull View Viw02, @NonNull TextView hh, @NonNull TextView hkze,
      @NonNull LinearLayout llBjYjhk, @NonNull LinearLayout llBxYjhk,
      @NonNull ListView lvPayEverymonth, @NonNull TextView textView1, @NonNull TextView tvChanquan,
      @NonNull TextView tvDjkuan, @NonNull TextView tvDkze, @NonNull TextView tvFuwu,
      @NonNull TextView tvFwf, @NonNull TextView tvGbshui, @NonNull TextView tvGongzheng,
      @NonNull TextView tvGrsdshui, @NonNull TextView tvHkze, @NonNull TextView tvLixi,
      @NonNull TextView tvMmshouxu, @NonNull TextView tvMonth, @NonNull TextView tvQshui,
      @NonNull TextView tvSfu, @NonNull TextView tvShuif, @NonNull TextView tvShuifee,
      @NonNull TextView tvYhshui, @NonNull TextView tvYjhk, @NonNull TextView tvYyshui,
      @NonNull TextView tvZcben, @NonNull TextView tvZhongjie, @NonNull View viewr1,
      @NonNull View viewr2, @NonNull View viewr3) {
    // Plain assignments with no copying or checks; the fields hold the live views of the tree, so
    // changes made through a field act on those views directly.
    this.rootView = rootView;
    this.T1extView10 = T1extView10;
    this.TextView01 = TextView01;
    this.TextView011 = TextView011;
    this.TextView02 = TextView02;
    this.TextView04 = TextView04;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.TextView10 = TextView10;
    this.TextView1010 = TextView1010;
    this.TextView105 = TextView105;
    this.TextView106 = TextView106;
    this.TextView11 = TextView11;
    this.TextView110 = TextView110;
    this.TextView111 = TextView111;
    this.TextView115 = TextView115;
    this.TextView12 = TextView12;
    this.TextView121 = TextView121;
    this.TextView15 = TextView15;
    this.TextView16 = TextView16;
    this.TextView1611 = TextView1611;
    this.Vie = Vie;
    this.Vie01 = Vie01;
    this.View01 = View01;
    this.View011 = View011;
    this.View02 = View02;
    this.Viw02 = Viw02;
    this.hh = hh;
    this.hkze = hkze;
    this.llBjYjhk = llBjYjhk;
    this.llBxYjhk = llBxYjhk;
    this.lvPayEverymonth = lvPayEverymonth;
    this.textView1 = textView1;
    this.tvChanquan = tvChanquan;
    this.tvDjkuan = tvDjkuan;
    this.tvDkze = tvDkze;
    this.tvFuwu = tvFuwu;
    this.tvFwf = tvFwf;
    this.tvGbshui = tvGbshui;
    this.tvGongzheng = tvGongzheng;
    this.tvGrsdshui = tvGrsdshui;
    this.tvHkze = tvHkze;
    this.tvLixi = tvLixi;
    this.tvMmshouxu = tvMmshouxu;
    this.tvMonth = tvMonth;
    this.tvQshui = tvQshui;
    this.tvSfu = tvSfu;
    this.tvShuif = tvShuif;
    this.tvShuifee = tvShuifee;
    this.tvYhshui = tvYhshui;
    this.tvYjhk = tvYjhk;
    this.tvYyshui = tvYyshui;
    this.tvZcben = tvZcben;
    this.tvZhongjie = tvZhongjie;
    this.viewr1 = viewr1;
    this.viewr2 = viewr2;
    this.viewr3 = viewr3;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind already cast, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent; a non-null
    // parent still lends its layout params to that root.
    View root = inflater.inflate(R.layout.html_calculator_result, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent is dereferenced here, so passing true with a
      // null parent throws NullPointerException before bind runs.
      parent.addView(root);
    }
    // All lookups happen in bind, so an inflated tree that lacks an id fails exactly as an
    // existing tree passed to bind would.
    return bind(root);
  }

  @NonNull
  public static HtmlCalculatorResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Every lookup assigns id before searching, so after a break id holds exactly the failing one.
    // On success the block returns, and the code after it runs only on failure.
    missingId: {
      // findViewById searches rootView itself and all its descendants. Assigning the result to
      // TextView throws ClassCastException if that view is some other class.
      id = R.id.T1extView10;
      TextView T1extView10 = rootView.findViewById(id);
      if (T1extView10 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView011;
      TextView TextView011 = rootView.findViewById(id);
      if (TextView011 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = rootView.findViewById(id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = rootView.findViewById(id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      TextView TextView06 = rootView.findViewById(id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView10;
      TextView TextView10 = rootView.findViewById(id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.TextView1010;
      TextView TextView1010 = rootView.findViewById(id);
      if (TextView1010 == null) {
        break missingId;
      }

      id = R.id.TextView105;
      TextView TextView105 = rootView.findViewById(id);
      if (TextView105 == null) {
        break missingId;
      }

      id = R.id.TextView106;
      TextView TextView106 = rootView.findViewById(id);
      if (TextView106 == null) {
        break missingId;
      }

      id = R.id.TextView11;
      TextView TextView11 = rootView.findViewById(id);
      if (TextView11 == null) {
        break missingId;
      }

      id = R.id.TextView110;
      TextView TextView110 = rootView.findViewById(id);
      if (TextView110 == null) {
        break missingId;
      }

      id = R.id.TextView111;
      TextView TextView111 = rootView.findViewById(id);
      if (TextView111 == null) {
        break missingId;
      }

      id = R.id.TextView115;
      TextView TextView115 = rootView.findViewById(id);
      if (TextView115 == null) {
        break missingId;
      }

      id = R.id.TextView12;
      TextView TextView12 = rootView.findViewById(id);
      if (TextView12 == null) {
        break missingId;
      }

      id = R.id.TextView121;
      TextView TextView121 = rootView.findViewById(id);
      if (TextView121 == null) {
        break missingId;
      }

      id = R.id.TextView15;
      TextView TextView15 = rootView.findViewById(id);
      if (TextView15 == null) {
        break missingId;
      }

      id = R.id.TextView16;
      TextView TextView16 = rootView.findViewById(id);
      if (TextView16 == null) {
        break missingId;
      }

      id = R.id.TextView1611;
      TextView TextView1611 = rootView.findViewById(id);
      if (TextView1611 == null) {
        break missingId;
      }

      // From here through Viw02 the targets are typed View, so any view class under these ids
      // passes; only absence stops binding.
      id = R.id.Vie;
      View Vie = rootView.findViewById(id);
      if (Vie == null) {
        break missingId;
      }

      id = R.id.Vie01;
      View Vie01 = rootView.findViewById(id);
      if (Vie01 == null) {
        break missingId;
      }

      id = R.id.View01;
      View View01 = rootView.findViewById(id);
      if (View01 == null) {
        break missingId;
      }

      id = R.id.View011;
      View View011 = rootView.findViewById(id);
      if (View011 == null) {
        break missingId;
      }

      id = R.id.View02;
      View View02 = rootView.findViewById(id);
      if (View02 == null) {
        break missingId;
      }

      id = R.id.Viw02;
      View Viw02 = rootView.findViewById(id);
      if (Viw02 == null) {
        break missingId;
      }

      id = R.id.hh;
      TextView hh = rootView.findViewById(id);
      if (hh == null) {
        break missingId;
      }

      id = R.id.hkze;
      TextView hkze = rootView.findViewById(id);
      if (hkze == null) {
        break missingId;
      }

      // For LinearLayout targets, the implicit cast at assignment throws ClassCastException if a
      // view of another class sits under ll_bj_yjhk or ll_bx_yjhk, rather than taking the
      // missing-id path.
      id = R.id.ll_bj_yjhk;
      LinearLayout llBjYjhk = rootView.findViewById(id);
      if (llBjYjhk == null) {
        break missingId;
      }

      id = R.id.ll_bx_yjhk;
      LinearLayout llBxYjhk = rootView.findViewById(id);
      if (llBxYjhk == null) {
        break missingId;
      }

      // A view with this id that is not a ListView fails with ClassCastException, not through the
      // missing-view message below.
      id = R.id.lv_pay_everymonth;
      ListView lvPayEverymonth = rootView.findViewById(id);
      if (lvPayEverymonth == null) {
        break missingId;
      }

      // Ids mix camel and snake case and are read from R.id exactly as spelled. A name absent from
      // R.id stops compilation, while one present in R but missing from this tree throws at run
      // time.
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_chanquan;
      TextView tvChanquan = rootView.findViewById(id);
      if (tvChanquan == null) {
        break missingId;
      }

      id = R.id.tv_djkuan;
      TextView tvDjkuan = rootView.findViewById(id);
      if (tvDjkuan == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if both tv_dkze and viewr3 were absent, only tv_dkze
      // would be named in the exception.
      id = R.id.tv_dkze;
      TextView tvDkze = rootView.findViewById(id);
      if (tvDkze == null) {
        break missingId;
      }

      id = R.id.tv_fuwu;
      TextView tvFuwu = rootView.findViewById(id);
      if (tvFuwu == null) {
        break missingId;
      }

      id = R.id.tv_fwf;
      TextView tvFwf = rootView.findViewById(id);
      if (tvFwf == null) {
        break missingId;
      }

      id = R.id.tv_gbshui;
      TextView tvGbshui = rootView.findViewById(id);
      if (tvGbshui == null) {
        break missingId;
      }

      id = R.id.tv_gongzheng;
      TextView tvGongzheng = rootView.findViewById(id);
      if (tvGongzheng == null) {
        break missingId;
      }

      id = R.id.tv_grsdshui;
      TextView tvGrsdshui = rootView.findViewById(id);
      if (tvGrsdshui == null) {
        break missingId;
      }

      // tv_hkze and the earlier hkze are separate ids, each needing its own view; finding one does
      // not satisfy the other.
      id = R.id.tv_hkze;
      TextView tvHkze = rootView.findViewById(id);
      if (tvHkze == null) {
        break missingId;
      }

      id = R.id.tv_lixi;
      TextView tvLixi = rootView.findViewById(id);
      if (tvLixi == null) {
        break missingId;
      }

      id = R.id.tv_mmshouxu;
      TextView tvMmshouxu = rootView.findViewById(id);
      if (tvMmshouxu == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_qshui;
      TextView tvQshui = rootView.findViewById(id);
      if (tvQshui == null) {
        break missingId;
      }

      id = R.id.tv_sfu;
      TextView tvSfu = rootView.findViewById(id);
      if (tvSfu == null) {
        break missingId;
      }

      id = R.id.tv_shuif;
      TextView tvShuif = rootView.findViewById(id);
      if (tvShuif == null) {
        break missingId;
      }

      // tv_shuifee is checked separately from tv_shuif just above; if either one is missing,
      // binding stops at that point.
      id = R.id.tv_shuifee;
      TextView tvShuifee = rootView.findViewById(id);
      if (tvShuifee == null) {
        break missingId;
      }

      id = R.id.tv_yhshui;
      TextView tvYhshui = rootView.findViewById(id);
      if (tvYhshui == null) {
        break missingId;
      }

      id = R.id.tv_yjhk;
      TextView tvYjhk = rootView.findViewById(id);
      if (tvYjhk == null) {
        break missingId;
      }

      id = R.id.tv_yyshui;
      TextView tvYyshui = rootView.findViewById(id);
      if (tvYyshui == null) {
        break missingId;
      }

      id = R.id.tv_zcben;
      TextView tvZcben = rootView.findViewById(id);
      if (tvZcben == null) {
        break missingId;
      }

      id = R.id.tv_zhongjie;
      TextView tvZhongjie = rootView.findViewById(id);
      if (tvZhongjie == null) {
        break missingId;
      }

      id = R.id.viewr1;
      View viewr1 = rootView.findViewById(id);
      if (viewr1 == null) {
        break missingId;
      }

      id = R.id.viewr2;
      View viewr2 = rootView.findViewById(id);
      if (viewr2 == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 56 views exist with the expected types.
      id = R.id.viewr3;
      View viewr3 = rootView.findViewById(id);
      if (viewr3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as two TextViews, would still compile but store each view under the wrong
      // field.
      return new HtmlCalculatorResultBinding((LinearLayout) rootView, T1extView10, TextView01,
          TextView011, TextView02, TextView04, TextView05, TextView06, TextView10, TextView1010,
          TextView105, TextView106, TextView11, TextView110, TextView111, TextView115, TextView12,
          TextView121, TextView15, TextView16, TextView1611, Vie, Vie01, View01, View011, View02,
          Viw02, hh, hkze, llBjYjhk, llBxYjhk, lvPayEverymonth, textView1, tvChanquan, tvDjkuan,
          tvDkze, tvFuwu, tvFwf, tvGbshui, tvGongzheng, tvGrsdshui, tvHkze, tvLixi, tvMmshouxu,
          tvMonth, tvQshui, tvSfu, tvShuif, tvShuifee, tvYhshui, tvYjhk, tvYyshui, tvZcben,
          tvZhongjie, viewr1, viewr2, viewr3);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. When called from inflate with attachToParent true, the root
    // has already been added to parent by the time this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
