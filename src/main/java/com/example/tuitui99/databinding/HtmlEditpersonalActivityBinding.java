/*
 * Wraps the views of the html_editpersonal_activity layout in typed fields, so callers reach them
 * without doing their own lookups. Both inflate overloads build the view tree and then hand it to
 * bind. bind also accepts a tree that was built elsewhere. bind resolves each child by resource
 * ID, in a fixed order. Only when every lookup succeeds does it pass the root and all children to
 * the private constructor. If any child is absent, it throws, so a half-filled instance never
 * exists.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.tuitui99.customView.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once by the constructor. Each is non-null because bind is the only
 * caller and it checks each view before construction. Field names are the camel-cased layout IDs:
 * for example, R.id.photo_stat_e becomes photoStatE and R.id.et_id_no becomes etIdNo.
 */
public final class HtmlEditpersonalActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageView04;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView06;

  @NonNull
  public final TextView TextView07;

  @NonNull
  public final TextView TextView08;

  @NonNull
  public final TextView TextView09;

  @NonNull
  public final TextView TextView10;

  @NonNull
  public final TextView TextView11;

  @NonNull
  public final TextView TextView13;

  @NonNull
  public final TextView TextView14;

  @NonNull
  public final TextView TextView15;

  @NonNull
  public final TextView TextView16;

  @NonNull
  public final EditText etCommunity;

  @NonNull
  public final EditText etCompany1;

  @NonNull
  public final EditText etCompany2;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIdNo;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etQq;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgBcards;

  @NonNull
  public final ImageView imgBcardsStates;

  @NonNull
  public final ImageView imgIdcard;

  @NonNull
  public final ImageView imgIdcardsStates;

  @NonNull
  public final LinearLayout llBase;

  /**
   * Typed as the app's own RoundImageView, so bind's cast fails if the layout puts a plain
   * ImageView under this ID.
   */
  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final TextView photoStatE;

  /**
   * A SmartRefreshLayout from the scwang refresh library. It is found by ID like any child, so it
   * need not be the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ImageView ss;

  /**
   * A ToggleButton, so its checked state is read or set through this field rather than through its
   * text.
   */
  @NonNull
  public final ToggleButton tbSex;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView410;

  @NonNull
  public final TextView textViews1;

  @NonNull
  public final TextView textViews2;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvMainBusiness;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  @NonNull
  public final TextView tvWorkzone;

  @NonNull
  public final LinearLayout upbcard;

  @NonNull
  public final ImageView updateBcard;

  @NonNull
  public final ImageView updateIdcard;

  @NonNull
  public final LinearLayout upidcard;

  /**
   * Private, so an instance can only come from bind, which keeps the all-present rule. Many
   * parameters share the TextView type, so the order here must match the argument order in bind's
   * return statement. Swapping two would still compile but would wire the wrong views to the
   * fields.
   */
  private HtmlEditpersonalActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageView04,
      @NonNull TextView TextView01, @NonNull TextView TextView03, @NonNull TextView TextView04,
      @NonNull TextView TextView05, @NonNull TextView TextView06, @NonNull TextView TextView07,
      @NonNull TextView TextView08, @NonNull TextView TextView09, @NonNull TextView TextView10,
      @NonNull TextView TextView11, @NonNull TextView TextView13, @NonNull TextView TextView14,
      @NonNull TextView TextView15, @NonNull TextView TextView16, @NonNull EditText etCommunity,
      @NonNull EditText etCompany1, @NonNull EditText etCompany2, @NonNull EditText etEmail,
      @NonNull EditText etIdNo, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull EditText etQq, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imgBcards, @NonNull ImageView imgBcardsStates, @NonNull ImageView imgIdcard,
      @NonNull ImageView imgIdcardsStates, @NonNull LinearLayout llBase, @NonNull RoundImageView photo,
      @NonNull TextView photoStatE, @NonNull SmartRefreshLayout refreshView,
      @NonNull ScrollView scrollView1, @NonNull ImageView ss, @NonNull ToggleButton tbSex,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView21,
      @NonNull TextView textView3, @NonNull TextView textView410, @NonNull TextView textViews1,
      @NonNull TextView textViews2, @NonNull TextView tvCity, @NonNull TextView tvMainBusiness,
      @NonNull TextView tvNan, @NonNull TextView tvNv, @NonNull TextView tvWorkzone,
      @NonNull LinearLayout upbcard, @NonNull ImageView updateBcard, @NonNull ImageView updateIdcard,
      @NonNull LinearLayout upidcard) {
    // Plain assignments; no view is configured, listened to or changed here.
    this.rootView = rootView;
    this.ImageView04 = ImageView04;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.TextView04 = TextView04;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.TextView07 = TextView07;
    this.TextView08 = TextView08;
    this.TextView09 = TextView09;
    this.TextView10 = TextView10;
    this.TextView11 = TextView11;
    this.TextView13 = TextView13;
    this.TextView14 = TextView14;
    this.TextView15 = TextView15;
    this.TextView16 = TextView16;
    this.etCommunity = etCommunity;
    this.etCompany1 = etCompany1;
    this.etCompany2 = etCompany2;
    this.etEmail = etEmail;
    this.etIdNo = etIdNo;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etQq = etQq;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imgBcards = imgBcards;
    this.imgBcardsStates = imgBcardsStates;
    this.imgIdcard = imgIdcard;
    this.imgIdcardsStates = imgIdcardsStates;
    this.llBase = llBase;
    this.photo = photo;
    this.photoStatE = photoStatE;
    this.refreshView = refreshView;
    this.scrollView1 = scrollView1;
    this.ss = ss;
    this.tbSex = tbSex;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView21 = textView21;
    this.textView3 = textView3;
    this.textView410 = textView410;
    this.textViews1 = textViews1;
    this.textViews2 = textViews2;
    this.tvCity = tvCity;
    this.tvMainBusiness = tvMainBusiness;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
    this.tvWorkzone = tvWorkzone;
    this.upbcard = upbcard;
    this.updateBcard = updateBcard;
    this.updateIdcard = updateIdcard;
    this.upidcard = upidcard;
  }

  /**
   * Required by ViewBinding. It returns the same object bind received, typed as LinearLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The layout's root therefore has no container to build
   * LayoutParams from its layout_ attributes; the caller's container supplies them later.
   */
  @NonNull
  public static HtmlEditpersonalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, otherwise addView below
   * throws NullPointerException. When parent is given but attach is false, the root still gets
   * LayoutParams matching that parent, but it is left detached.
   */
  @NonNull
  public static HtmlEditpersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag to LayoutInflater is always false, so the returned View is the layout's own
    // root, not the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.html_editpersonal_activity, parent, false);
    if (attachToParent) {
      // Attaching here, rather than through LayoutInflater, keeps the root in hand for bind even
      // when it is added to the parent.
      parent.addView(root);
    }
    // The tree comes from the matching layout, so bind fails here only if the layout file and this
    // class list different IDs or types.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout and contain every ID below. findViewById
   * searches the root and all its descendants, so nesting depth does not matter. The lookup order
   * matters only for which missing ID gets reported.
   */
  @NonNull
  public static HtmlEditpersonalActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed;
    // falling through to the return means all lookups succeeded. For example, if et_email is
    // absent, every lookup before it succeeds, and the break leaves id equal to R.id.et_email.
    missingId: {
      id = R.id.ImageView04;
      // A view that exists under this ID but has another type throws ClassCastException at this
      // cast, not the missing-view error. The same applies to every cast below.
      ImageView ImageView04 = (ImageView) rootView.findViewById(id);
      if (ImageView04 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = (TextView) rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = (TextView) rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = (TextView) rootView.findViewById(id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = (TextView) rootView.findViewById(id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      TextView TextView06 = (TextView) rootView.findViewById(id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView07;
      TextView TextView07 = (TextView) rootView.findViewById(id);
      if (TextView07 == null) {
        break missingId;
      }

      id = R.id.TextView08;
      TextView TextView08 = (TextView) rootView.findViewById(id);
      if (TextView08 == null) {
        break missingId;
      }

      id = R.id.TextView09;
      TextView TextView09 = (TextView) rootView.findViewById(id);
      if (TextView09 == null) {
        break missingId;
      }

      id = R.id.TextView10;
      TextView TextView10 = (TextView) rootView.findViewById(id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.TextView11;
      TextView TextView11 = (TextView) rootView.findViewById(id);
      if (TextView11 == null) {
        break missingId;
      }

      id = R.id.TextView13;
      TextView TextView13 = (TextView) rootView.findViewById(id);
      if (TextView13 == null) {
        break missingId;
      }

      id = R.id.TextView14;
      TextView TextView14 = (TextView) rootView.findViewById(id);
      if (TextView14 == null) {
        break missingId;
      }

      id = R.id.TextView15;
      TextView TextView15 = (TextView) rootView.findViewById(id);
      if (TextView15 == null) {
        break missingId;
      }

      id = R.id.TextView16;
      TextView TextView16 = (TextView) rootView.findViewById(id);
      if (TextView16 == null) {
        break missingId;
      }

      id = R.id.et_community;
      EditText etCommunity = (EditText) rootView.findViewById(id);
      if (etCommunity == null) {
        break missingId;
      }

      id = R.id.et_company1;
      EditText etCompany1 = (EditText) rootView.findViewById(id);
      if (etCompany1 == null) {
        break missingId;
      }

      id = R.id.et_company2;
      EditText etCompany2 = (EditText) rootView.findViewById(id);
      if (etCompany2 == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_id_no;
      EditText etIdNo = (EditText) rootView.findViewById(id);
      if (etIdNo == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_qq;
      EditText etQq = (EditText) rootView.findViewById(id);
      if (etQq == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_bcards;
      ImageView imgBcards = (ImageView) rootView.findViewById(id);
      if (imgBcards == null) {
        break missingId;
      }

      id = R.id.img_bcards_states;
      ImageView imgBcardsStates = (ImageView) rootView.findViewById(id);
      if (imgBcardsStates == null) {
        break missingId;
      }

      id = R.id.img_idcard;
      ImageView imgIdcard = (ImageView) rootView.findViewById(id);
      if (imgIdcard == null) {
        break missingId;
      }

      id = R.id.img_idcards_states;
      ImageView imgIdcardsStates = (ImageView) rootView.findViewById(id);
      if (imgIdcardsStates == null) {
        break missingId;
      }

      id = R.id.ll_base;
      LinearLayout llBase = (LinearLayout) rootView.findViewById(id);
      if (llBase == null) {
        break missingId;
      }

      // Needs the custom RoundImageView class; a plain ImageView under R.id.photo fails the cast.
      id = R.id.photo;
      RoundImageView photo = (RoundImageView) rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_stat_e;
      TextView photoStatE = (TextView) rootView.findViewById(id);
      if (photoStatE == null) {
        break missingId;
      }

      // The refresh layout is resolved like any child, so it may sit anywhere under the root.
      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = (ScrollView) rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.ss;
      ImageView ss = (ImageView) rootView.findViewById(id);
      if (ss == null) {
        break missingId;
      }

      id = R.id.tb_sex;
      ToggleButton tbSex = (ToggleButton) rootView.findViewById(id);
      if (tbSex == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView410;
      TextView textView410 = (TextView) rootView.findViewById(id);
      if (textView410 == null) {
        break missingId;
      }

      id = R.id.textViews1;
      TextView textViews1 = (TextView) rootView.findViewById(id);
      if (textViews1 == null) {
        break missingId;
      }

      id = R.id.textViews2;
      TextView textViews2 = (TextView) rootView.findViewById(id);
      if (textViews2 == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_main_business;
      TextView tvMainBusiness = (TextView) rootView.findViewById(id);
      if (tvMainBusiness == null) {
        break missingId;
      }

      id = R.id.tv_nan;
      TextView tvNan = (TextView) rootView.findViewById(id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      TextView tvNv = (TextView) rootView.findViewById(id);
      if (tvNv == null) {
        break missingId;
      }

      id = R.id.tv_workzone;
      TextView tvWorkzone = (TextView) rootView.findViewById(id);
      if (tvWorkzone == null) {
        break missingId;
      }

      id = R.id.upbcard;
      LinearLayout upbcard = (LinearLayout) rootView.findViewById(id);
      if (upbcard == null) {
        break missingId;
      }

      id = R.id.update_bcard;
      ImageView updateBcard = (ImageView) rootView.findViewById(id);
      if (updateBcard == null) {
        break missingId;
      }

      id = R.id.update_idcard;
      ImageView updateIdcard = (ImageView) rootView.findViewById(id);
      if (updateIdcard == null) {
        break missingId;
      }

      id = R.id.upidcard;
      LinearLayout upidcard = (LinearLayout) rootView.findViewById(id);
      if (upidcard == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. If a non-LinearLayout
      // root also lacks a child, the missing child is reported first; a complete tree with the
      // wrong root type throws ClassCastException here.
      return new HtmlEditpersonalActivityBinding((LinearLayout) rootView, ImageView04, TextView01,
          TextView03, TextView04, TextView05, TextView06, TextView07, TextView08, TextView09,
          TextView10, TextView11, TextView13, TextView14, TextView15, TextView16, etCommunity,
          etCompany1, etCompany2, etEmail, etIdNo, etMobile, etName, etQq, imageView1, imageView2,
          imgBcards, imgBcardsStates, imgIdcard, imgIdcardsStates, llBase, photo, photoStatE,
          refreshView, scrollView1, ss, tbSex, textView1, textView2, textView21, textView3,
          textView410, textViews1, textViews2, tvCity, tvMainBusiness, tvNan, tvNv, tvWorkzone,
          upbcard, updateBcard, updateIdcard, upidcard);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as
    // com.example.tuitui99:id/et_email, so the message names the view rather than an opaque int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return contract for every
    // caller, including both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
