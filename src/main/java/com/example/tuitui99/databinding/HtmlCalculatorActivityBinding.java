/*
 * Wraps the view tree inflated from R.layout.html_calculator_activity so callers reach each widget
 * through a typed final field instead of repeated findViewById calls. Control enters through
 * inflate, which inflates the layout, optionally attaches it to a parent, and then hands the root
 * to bind. bind can also be called directly on a root view that already exists. bind looks up
 * every required ID beneath the root in a fixed order, and only when all are found does it call
 * the private constructor, which copies each reference into its field. If any ID is absent, bind
 * throws a NullPointerException naming that resource, so a half-filled binding is never returned.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Implements ViewBinding, so getRoot must return the top-level view; here that is a LinearLayout,
 * which is why bind casts its argument to that type. Instances come only from bind through the
 * private constructor, so each field is set once and keeps pointing at the same widget for the
 * binding's lifetime.
 */
public final class HtmlCalculatorActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. After bind it is the same object as the price
   * field, because both come from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageView field is filled from the R.id entry spelled like the field; bind rejects the
   * tree if any of them is absent, so removing one of these images from the layout makes bind
   * throw rather than leave the field null.
   */
  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final ImageView ImageView02;

  @NonNull
  public final ImageView ImageView03;

  @NonNull
  public final ImageView ImageView04;

  /**
   * The numbering of these TextView fields skips values, and TextView181 stands apart from the
   * rest; each field still needs its exactly spelled ID to exist under the root, because bind
   * looks up the ID whose name matches the field.
   */
  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView06;

  @NonNull
  public final TextView TextView07;

  @NonNull
  public final TextView TextView09;

  @NonNull
  public final TextView TextView10;

  @NonNull
  public final TextView TextView11;

  @NonNull
  public final TextView TextView14;

  @NonNull
  public final TextView TextView15;

  @NonNull
  public final TextView TextView17;

  @NonNull
  public final TextView TextView181;

  @NonNull
  public final TextView TextView20;

  @NonNull
  public final TextView TextView21;

  @NonNull
  public final TextView TextView22;

  @NonNull
  public final TextView TextView23;

  @NonNull
  public final TextView TextView24;

  @NonNull
  public final TextView TextView25;

  @NonNull
  public final TextView TextView28;

  @NonNull
  public final TextView TextView30;

  @NonNull
  public final TextView TextView32;

  /**
   * Each lookup in bind assigns its result to a ToggleButton local, so if the layout puts one of
   * these IDs on a view that is not a ToggleButton, bind fails with a ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final ToggleButton ToggleHKFS;

  @NonNull
  public final ToggleButton Togglebuyfirst;

  @NonNull
  public final ToggleButton TogglehouseType;

  @NonNull
  public final ToggleButton Togglejizheng;

  @NonNull
  public final ToggleButton Toggleweiyi;

  /**
   * Typed as plain View, so callers get only the View API from these fields without a cast, and
   * any View subclass in the layout satisfies the lookup for them.
   */
  @NonNull
  public final View View01;

  @NonNull
  public final View View02;

  @NonNull
  public final View View03;

  @NonNull
  public final View View04;

  @NonNull
  public final View View05;

  @NonNull
  public final View View06;

  @NonNull
  public final View View07;

  @NonNull
  public final View View08;

  /**
   * View3 to View8 are IDs separate from View01 to View08; each spelling is looked up on its own,
   * so renaming one set in the layout does not affect the other.
   */
  @NonNull
  public final View View3;

  @NonNull
  public final View View4;

  @NonNull
  public final View View5;

  @NonNull
  public final View View6;

  @NonNull
  public final View View7;

  @NonNull
  public final View View8;

  /**
   * The only Button field; bind expects it under R.id.button1.
   */
  @NonNull
  public final Button button1;

  /**
   * buyfirstNo and buyfirstYes are typed as TextView rather than a button class, so bind accepts
   * any TextView subclass for them.
   */
  @NonNull
  public final TextView buyfirstNo;

  @NonNull
  public final TextView buyfirstYes;

  /**
   * The EditText fields use camel-case names while their IDs keep underscores; for example
   * evFirstpay is read from R.id.ev_firstpay, so bind depends on the underscored ID, not on the
   * field name.
   */
  @NonNull
  public final EditText evFirstpay;

  @NonNull
  public final EditText evGongjj;

  @NonNull
  public final EditText evGongjjLiLv;

  @NonNull
  public final EditText evPrice;

  @NonNull
  public final EditText evShangy;

  @NonNull
  public final EditText evShangyLiLv;

  @NonNull
  public final EditText evSquare;

  @NonNull
  public final EditText evTotal;

  @NonNull
  public final EditText evYongjin;

  @NonNull
  public final EditText evYuanjia;

  @NonNull
  public final ImageView imageView1;

  /**
   * These LinearLayout containers are required like every other field, so taking one out of the
   * layout makes bind throw; a section that should not show has to stay in the tree.
   */
  @NonNull
  public final LinearLayout llCalculator;

  @NonNull
  public final LinearLayout llNewhouse;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llSecondhouse;

  @NonNull
  public final LinearLayout llYuanjia;

  @NonNull
  public final TextView newhouse;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so price and getRoot() return
   * the same LinearLayout and a change made through one is seen through the other.
   */
  @NonNull
  public final LinearLayout price;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView tbBenjin;

  @NonNull
  public final TextView tbBenxi;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView311;

  @NonNull
  public final TextView tvAnjie;

  @NonNull
  public final TextView tvChajia;

  @NonNull
  public final TextView tvGouzhiyear;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvLilv;

  @NonNull
  public final TextView tvWeiyiNo;

  @NonNull
  public final TextView tvWeiyiYes;

  @NonNull
  public final TextView tvZongjia;

  /**
   * view1 and view2 are lower-case IDs distinct from View01 and View3; resource IDs are
   * case-sensitive, so both sets are looked up separately.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so the only way to get an instance is through bind, which passes in references it has
   * already checked for null; the constructor only copies them and does no checking of its own.
   */
  private HtmlCalculatorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageView01, @NonNull ImageView ImageView02,
      @NonNull ImageView ImageView03, @NonNull ImageView ImageView04,
      @NonNull TextView TextView01, @NonNull TextView TextView04, @NonNull TextView TextView05,
      @NonNull TextView TextView06, @NonNull TextView TextView07, @NonNull TextView TextView09,
      @NonNull TextView TextView10, @NonNull TextView TextView11, @NonNull TextView TextView14,
      @NonNull TextView TextView15, @NonNull TextView TextView17, @NonNull TextView TextView181,
      @NonNull TextView TextView20, @NonNull TextView TextView21, @NonNull TextView TextView22,
      @NonNull TextView TextView23, @NonNull TextView TextView24, @NonNull TextView TextView25,
      @NonNull TextView TextView28, @NonNull TextView TextView30, @NonNull TextView TextView32,
      @NonNull ToggleButton ToggleHKFS, @NonNull ToggleButton Togglebuyfirst,
      @NonNull ToggleButton TogglehouseType, @NonNull ToggleButton Togglejizheng,
      @NonNull ToggleButton Toggleweiyi, @NonNull View View01, @NonNull View View02,
      @NonNull View View03, @NonNull View View04, @NonNull View View05, @NonNull View View06,
      @NonNull View View07, @NonNull View View08, @NonNull View View3, @NonNull View View4,
      @NonNull View View5, @NonNull View View6, @NonNull View View7, @NonNull View View8,
      @NonNull Button button1, @NonNull TextView buyfirstNo, @NonNull TextView buyfirstYes,
      @NonNull EditText evFirstpay, @NonNull EditText evGongjj, @NonNull EditText evGongjjLiLv,
      @NonNull EditText evPrice, @NonNull EditText evShangy, @NonNull EditText evShangyLiLv,
      @NonNull EditText evSquare, @NonNull EditText evTotal, @NonNull EditText evYongjin,
      @NonNull EditText evYuanjia, @NonNull ImageView imageView1,
      @NonNull LinearLayout llCalculator, @NonNull LinearLayout llNewhouse,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llSecondhouse,
      @NonNull LinearLayout llYuanjia, @NonNull TextView newhouse, @NonNull LinearLayout price,
      @NonNull ScrollView scrollView1, @NonNull TextView second, @NonNull TextView tbBenjin,
      @NonNull TextView tbBenxi, @NonNull TextView textView2, @NonNull TextView textView311,
      @NonNull TextView tvAnjie, @NonNull TextView tvChajia, @NonNull TextView tvGouzhiyear,
      @NonNull TextView tvHouseType, @NonNull TextView tvLilv, @NonNull TextView tvWeiyiNo,
      @NonNull TextView tvWeiyiYes, @NonNull TextView tvZongjia, @NonNull View view1,
      @NonNull View view2) {
    // The call in bind must pass arguments in exactly this parameter order; most parameters share
    // a type, so a swapped pair would still compile but wire the wrong widget to a field.
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.ImageView02 = ImageView02;
    this.ImageView03 = ImageView03;
    this.ImageView04 = ImageView04;
    this.TextView01 = TextView01;
    this.TextView04 = TextView04;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.TextView07 = TextView07;
    this.TextView09 = TextView09;
    this.TextView10 = TextView10;
    this.TextView11 = TextView11;
    this.TextView14 = TextView14;
    this.TextView15 = TextView15;
    this.TextView17 = TextView17;
    this.TextView181 = TextView181;
    this.TextView20 = TextView20;
    this.TextView21 = TextView21;
    this.TextView22 = TextView22;
    this.TextView23 = TextView23;
    this.TextView24 = TextView24;
    this.TextView25 = TextView25;
    this.TextView28 = TextView28;
    this.TextView30 = TextView30;
    this.TextView32 = TextView32;
    this.ToggleHKFS = ToggleHKFS;
    this.Togglebuyfirst = Togglebuyfirst;
    this.TogglehouseType = TogglehouseType;
    this.Togglejizheng = Togglejizheng;
    this.Toggleweiyi = Toggleweiyi;
    this.View01 = View01;
    this.View02 = View02;
    this.View03 = View03;
    this.View04 = View04;
    this.View05 = View05;
    this.View06 = View06;
    this.View07 = View07;
    this.View08 = View08;
    this.View3 = View3;
    this.View4 = View4;
    this.View5 = View5;
    this.View6 = View6;
    this.View7 = View7;
    this.View8 = View8;
    this.button1 = button1;
    this.buyfirstNo = buyfirstNo;
    this.buyfirstYes = buyfirstYes;
    this.evFirstpay = evFirstpay;
    this.evGongjj = evGongjj;
    this.evGongjjLiLv = evGongjjLiLv;
    this.evPrice = evPrice;
    this.evShangy = evShangy;
    this.evShangyLiLv = evShangyLiLv;
    this.evSquare = evSquare;
    this.evTotal = evTotal;
    this.evYongjin = evYongjin;
    this.evYuanjia = evYuanjia;
    this.imageView1 = imageView1;
    this.llCalculator = llCalculator;
    this.llNewhouse = llNewhouse;
    this.llResult = llResult;
    this.llSecondhouse = llSecondhouse;
    this.llYuanjia = llYuanjia;
    this.newhouse = newhouse;
    this.price = price;
    this.scrollView1 = scrollView1;
    this.second = second;
    this.tbBenjin = tbBenjin;
    this.tbBenxi = tbBenxi;
    this.textView2 = textView2;
    this.textView311 = textView311;
    this.tvAnjie = tvAnjie;
    this.tvChajia = tvChajia;
    this.tvGouzhiyear = tvGouzhiyear;
    this.tvHouseType = tvHouseType;
    this.tvLilv = tvLilv;
    this.tvWeiyiNo = tvWeiyiNo;
    this.tvWeiyiYes = tvWeiyiYes;
    this.tvZongjia = tvZongjia;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers get LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller has to place it, for example with setContentView.
   */
  @NonNull
  public static HtmlCalculatorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater with attachment fixed to false, so the parent serves only to
   * build layout parameters for the root; attachment, if asked for, happens afterwards with
   * addView. Because addView is called on parent, a null parent is allowed only when
   * attachToParent is false; otherwise the call throws a NullPointerException.
   */
  @NonNull
  public static HtmlCalculatorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attachment, inflate returns the layout's own root rather than the parent, which is
    // the view bind needs for its ID lookups and its cast to LinearLayout.
    View root = inflater.inflate(R.layout.html_calculator_activity, parent, false);
    // Attaching here keeps the layout parameters that inflate built from parent, because the root
    // was inflated against the same parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Checks every required ID under rootView and builds the binding only if all exist. rootView
   * must be a LinearLayout, because it is cast for both the root and the price field; a root of
   * another type gets a ClassCastException at that cast once the lookups before it succeed. Each
   * findViewById result is assigned to a typed local, so an ID placed on a view of an incompatible
   * class also ends in a ClassCastException.
   */
  @NonNull
  public static HtmlCalculatorActivityBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, when the labelled block is left early, it still holds
    // the ID that was not found; the code after the block turns that ID into a name for the error
    // message.
    int id;
    // Labelled block used as the single failure exit: each null result breaks out to the throw
    // below, and success returns from inside. Reaching the statement after the block therefore
    // always means a lookup failed.
    missingId: {
      // Lookups run in this fixed order and the first missing ID stops the search, so when several
      // views are missing only the earliest one in this order is reported.
      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.ImageView02;
      ImageView ImageView02 = rootView.findViewById(id);
      if (ImageView02 == null) {
        break missingId;
      }

      id = R.id.ImageView03;
      ImageView ImageView03 = rootView.findViewById(id);
      if (ImageView03 == null) {
        break missingId;
      }

      id = R.id.ImageView04;
      ImageView ImageView04 = rootView.findViewById(id);
      if (ImageView04 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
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

      id = R.id.TextView07;
      TextView TextView07 = rootView.findViewById(id);
      if (TextView07 == null) {
        break missingId;
      }

      id = R.id.TextView09;
      TextView TextView09 = rootView.findViewById(id);
      if (TextView09 == null) {
        break missingId;
      }

      id = R.id.TextView10;
      TextView TextView10 = rootView.findViewById(id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.TextView11;
      TextView TextView11 = rootView.findViewById(id);
      if (TextView11 == null) {
        break missingId;
      }

      id = R.id.TextView14;
      TextView TextView14 = rootView.findViewById(id);
      if (TextView14 == null) {
        break missingId;
      }

      id = R.id.TextView15;
      TextView TextView15 = rootView.findViewById(id);
      if (TextView15 == null) {
        break missingId;
      }

      id = R.id.TextView17;
      TextView TextView17 = rootView.findViewById(id);
      if (TextView17 == null) {
        break missingId;
      }

      id = R.id.TextView181;
      TextView TextView181 = rootView.findViewById(id);
      if (TextView181 == null) {
        break missingId;
      }

      id = R.id.TextView20;
      TextView TextView20 = rootView.findViewById(id);
      if (TextView20 == null) {
        break missingId;
      }

      id = R.id.TextView21;
      TextView TextView21 = rootView.findViewById(id);
      if (TextView21 == null) {
        break missingId;
      }

      id = R.id.TextView22;
      TextView TextView22 = rootView.findViewById(id);
      if (TextView22 == null) {
        break missingId;
      }

      id = R.id.TextView23;
      TextView TextView23 = rootView.findViewById(id);
      if (TextView23 == null) {
        break missingId;
      }

      id = R.id.TextView24;
      TextView TextView24 = rootView.findViewById(id);
      if (TextView24 == null) {
        break missingId;
      }

      id = R.id.TextView25;
      TextView TextView25 = rootView.findViewById(id);
      if (TextView25 == null) {
        break missingId;
      }

      id = R.id.TextView28;
      TextView TextView28 = rootView.findViewById(id);
      if (TextView28 == null) {
        break missingId;
      }

      id = R.id.TextView30;
      TextView TextView30 = rootView.findViewById(id);
      if (TextView30 == null) {
        break missingId;
      }

      id = R.id.TextView32;
      TextView TextView32 = rootView.findViewById(id);
      if (TextView32 == null) {
        break missingId;
      }

      id = R.id.ToggleHKFS;
      ToggleButton ToggleHKFS = rootView.findViewById(id);
      if (ToggleHKFS == null) {
        break missingId;
      }

      id = R.id.Togglebuyfirst;
      ToggleButton Togglebuyfirst = rootView.findViewById(id);
      if (Togglebuyfirst == null) {
        break missingId;
      }

      id = R.id.TogglehouseType;
      ToggleButton TogglehouseType = rootView.findViewById(id);
      if (TogglehouseType == null) {
        break missingId;
      }

      id = R.id.Togglejizheng;
      ToggleButton Togglejizheng = rootView.findViewById(id);
      if (Togglejizheng == null) {
        break missingId;
      }

      id = R.id.Toggleweiyi;
      ToggleButton Toggleweiyi = rootView.findViewById(id);
      if (Toggleweiyi == null) {
        break missingId;
      }

      id = R.id.View01;
      View View01 = rootView.findViewById(id);
      if (View01 == null) {
        break missingId;
      }

      id = R.id.View02;
      View View02 = rootView.findViewById(id);
      if (View02 == null) {
        break missingId;
      }

      id = R.id.View03;
      View View03 = rootView.findViewById(id);
      if (View03 == null) {
        break missingId;
      }

      id = R.id.View04;
      View View04 = rootView.findViewById(id);
      if (View04 == null) {
        break missingId;
      }

      id = R.id.View05;
      View View05 = rootView.findViewById(id);
      if (View05 == null) {
        break missingId;
      }

      id = R.id.View06;
      View View06 = rootView.findViewById(id);
      if (View06 == null) {
        break missingId;
      }

      id = R.id.View07;
      View View07 = rootView.findViewById(id);
      if (View07 == null) {
        break missingId;
      }

      id = R.id.View08;
      View View08 = rootView.findViewById(id);
      if (View08 == null) {
        break missingId;
      }

      id = R.id.View3;
      View View3 = rootView.findViewById(id);
      if (View3 == null) {
        break missingId;
      }

      id = R.id.View4;
      View View4 = rootView.findViewById(id);
      if (View4 == null) {
        break missingId;
      }

      id = R.id.View5;
      View View5 = rootView.findViewById(id);
      if (View5 == null) {
        break missingId;
      }

      id = R.id.View6;
      View View6 = rootView.findViewById(id);
      if (View6 == null) {
        break missingId;
      }

      id = R.id.View7;
      View View7 = rootView.findViewById(id);
      if (View7 == null) {
        break missingId;
      }

      id = R.id.View8;
      View View8 = rootView.findViewById(id);
      if (View8 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.buyfirstNo;
      TextView buyfirstNo = rootView.findViewById(id);
      if (buyfirstNo == null) {
        break missingId;
      }

      id = R.id.buyfirstYes;
      TextView buyfirstYes = rootView.findViewById(id);
      if (buyfirstYes == null) {
        break missingId;
      }

      // The IDs switch to underscored spellings here while the locals stay camel case; the locals
      // reach the constructor by position, not by ID spelling.
      id = R.id.ev_firstpay;
      EditText evFirstpay = rootView.findViewById(id);
      if (evFirstpay == null) {
        break missingId;
      }

      id = R.id.ev_gongjj;
      EditText evGongjj = rootView.findViewById(id);
      if (evGongjj == null) {
        break missingId;
      }

      id = R.id.ev_gongjjLiLv;
      EditText evGongjjLiLv = rootView.findViewById(id);
      if (evGongjjLiLv == null) {
        break missingId;
      }

      id = R.id.ev_price;
      EditText evPrice = rootView.findViewById(id);
      if (evPrice == null) {
        break missingId;
      }

      id = R.id.ev_shangy;
      EditText evShangy = rootView.findViewById(id);
      if (evShangy == null) {
        break missingId;
      }

      id = R.id.ev_shangyLiLv;
      EditText evShangyLiLv = rootView.findViewById(id);
      if (evShangyLiLv == null) {
        break missingId;
      }

      id = R.id.ev_square;
      EditText evSquare = rootView.findViewById(id);
      if (evSquare == null) {
        break missingId;
      }

      id = R.id.ev_total;
      EditText evTotal = rootView.findViewById(id);
      if (evTotal == null) {
        break missingId;
      }

      id = R.id.ev_yongjin;
      EditText evYongjin = rootView.findViewById(id);
      if (evYongjin == null) {
        break missingId;
      }

      id = R.id.ev_yuanjia;
      EditText evYuanjia = rootView.findViewById(id);
      if (evYuanjia == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ll_calculator;
      LinearLayout llCalculator = rootView.findViewById(id);
      if (llCalculator == null) {
        break missingId;
      }

      id = R.id.ll_newhouse;
      LinearLayout llNewhouse = rootView.findViewById(id);
      if (llNewhouse == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_secondhouse;
      LinearLayout llSecondhouse = rootView.findViewById(id);
      if (llSecondhouse == null) {
        break missingId;
      }

      id = R.id.ll_yuanjia;
      LinearLayout llYuanjia = rootView.findViewById(id);
      if (llYuanjia == null) {
        break missingId;
      }

      id = R.id.newhouse;
      TextView newhouse = rootView.findViewById(id);
      if (newhouse == null) {
        break missingId;
      }

      // No lookup here: price is the root itself, cast to LinearLayout. The cast sits between the
      // newhouse and scrollView1 lookups, so a root of another view type throws here before the
      // remaining IDs are checked.
      LinearLayout price = (LinearLayout) rootView;

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tb_benjin;
      TextView tbBenjin = rootView.findViewById(id);
      if (tbBenjin == null) {
        break missingId;
      }

      id = R.id.tb_benxi;
      TextView tbBenxi = rootView.findViewById(id);
      if (tbBenxi == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView311;
      TextView textView311 = rootView.findViewById(id);
      if (textView311 == null) {
        break missingId;
      }

      id = R.id.tv_anjie;
      TextView tvAnjie = rootView.findViewById(id);
      if (tvAnjie == null) {
        break missingId;
      }

      id = R.id.tv_chajia;
      TextView tvChajia = rootView.findViewById(id);
      if (tvChajia == null) {
        break missingId;
      }

      id = R.id.tv_gouzhiyear;
      TextView tvGouzhiyear = rootView.findViewById(id);
      if (tvGouzhiyear == null) {
        break missingId;
      }

      id = R.id.tv_houseType;
      TextView tvHouseType = rootView.findViewById(id);
      if (tvHouseType == null) {
        break missingId;
      }

      id = R.id.tv_lilv;
      TextView tvLilv = rootView.findViewById(id);
      if (tvLilv == null) {
        break missingId;
      }

      id = R.id.tv_weiyiNo;
      TextView tvWeiyiNo = rootView.findViewById(id);
      if (tvWeiyiNo == null) {
        break missingId;
      }

      id = R.id.tv_weiyiYes;
      TextView tvWeiyiYes = rootView.findViewById(id);
      if (tvWeiyiYes == null) {
        break missingId;
      }

      id = R.id.tv_zongjia;
      TextView tvZongjia = rootView.findViewById(id);
      if (tvZongjia == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, and the arguments follow the constructor's parameter order.
      return new HtmlCalculatorActivityBinding((LinearLayout) rootView, ImageView01, ImageView02,
          ImageView03, ImageView04, TextView01, TextView04, TextView05, TextView06, TextView07,
          TextView09, TextView10, TextView11, TextView14, TextView15, TextView17, TextView181,
          TextView20, TextView21, TextView22, TextView23, TextView24, TextView25, TextView28,
          TextView30, TextView32, ToggleHKFS, Togglebuyfirst, TogglehouseType, Togglejizheng,
          Toggleweiyi, View01, View02, View03, View04, View05, View06, View07, View08, View3,
          View4, View5, View6, View7, View8, button1, buyfirstNo, buyfirstYes, evFirstpay, evGongjj,
          evGongjjLiLv, evPrice, evShangy, evShangyLiLv, evSquare, evTotal, evYongjin, evYuanjia,
          imageView1, llCalculator, llNewhouse, llResult, llSecondhouse, llYuanjia, newhouse, price,
          scrollView1, second, tbBenjin, tbBenxi, textView2, textView311, tvAnjie, tvChajia,
          tvGouzhiyear, tvHouseType, tvLilv, tvWeiyiNo, tvWeiyiYes, tvZongjia, view1, view2);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // says which view was not found; it throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The String local reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces; concat appends the resource name to the fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
