/*
 * Wraps the html_main_activity layout in typed fields. Both inflate overloads build the view tree
 * from that resource and then call bind. bind looks up twenty-five required child views by id
 * under the root and passes them, with the root, to the private constructor. Each public field is
 * therefore a reference into one live view tree, not a copy. The first id that is absent stops
 * binding with a NullPointerException naming it. The root must be a LinearLayout, or the final
 * cast fails.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.DragGridView;
import com.example.tuitui99.customView.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through bind. A caller that holds one can rely on every field being filled.
 */
public final class HtmlMainActivityBinding implements ViewBinding {
  /**
   * Holds the same view object that bind searched, cast to LinearLayout. getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor sets each public field once from a non-null lookup in bind, so none is null on
   * a built binding. Changes made through a field act on the view that is currently in the tree.
   */
  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView autocalldays;

  @NonNull
  public final TextView autocalldaysBo;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final DragGridView buttomDraggridview;

  @NonNull
  public final DragGridView centerDraggridview;

  @NonNull
  public final TextView groupname;

  @NonNull
  public final LinearLayout hbLayout;

  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final TextView pushNum;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView testtime;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView tipnum;

  @NonNull
  public final TextView tiptext;

  @NonNull
  public final TextView username;

  /**
   * The view1 through view7 fields are typed as plain View, so bind accepts any widget class that
   * carries these ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final LinearLayout vrLayout;

  @NonNull
  public final LinearLayout wyxLayout;

  private HtmlMainActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView03, @NonNull TextView autocalldays,
      @NonNull TextView autocalldaysBo, @NonNull Button btnDebug,
      @NonNull DragGridView buttomDraggridview, @NonNull DragGridView centerDraggridview,
      @NonNull TextView groupname, @NonNull LinearLayout hbLayout, @NonNull RoundImageView photo,
      @NonNull TextView pushNum, @NonNull SmartRefreshLayout refreshView,
      @NonNull ScrollView scrollView1, @NonNull TextView testtime, @NonNull TextView textView2,
      @NonNull TextView textView65, @NonNull TextView tipnum, @NonNull TextView tiptext,
      @NonNull TextView username, @NonNull View view1, @NonNull View view2, @NonNull View view6,
      @NonNull View view7, @NonNull LinearLayout vrLayout, @NonNull LinearLayout wyxLayout) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.autocalldays = autocalldays;
    this.autocalldaysBo = autocalldaysBo;
    this.btnDebug = btnDebug;
    this.buttomDraggridview = buttomDraggridview;
    this.centerDraggridview = centerDraggridview;
    this.groupname = groupname;
    this.hbLayout = hbLayout;
    this.photo = photo;
    this.pushNum = pushNum;
    this.refreshView = refreshView;
    this.scrollView1 = scrollView1;
    this.testtime = testtime;
    this.textView2 = textView2;
    this.textView65 = textView65;
    this.tipnum = tipnum;
    this.tiptext = tiptext;
    this.username = username;
    this.view1 = view1;
    this.view2 = view2;
    this.view6 = view6;
    this.view7 = view7;
    this.vrLayout = vrLayout;
    this.wyxLayout = wyxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The inflated root then gets no LayoutParams built from its layout_
   * attributes, and nothing is attached.
   */
  @NonNull
  public static HtmlMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams of the
    // parent's type from the root's layout attributes. Attaching is then left to the check below.
    View root = inflater.inflate(R.layout.html_main_activity, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException. The
    // root is added before bind runs, so a missing id throws while the tree is already inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one inflated elsewhere. Lookups run
   * in this fixed order, and the first null ends the search.
   */
  @NonNull
  public static HtmlMainActivityBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      // Example: if TextView01 and TextView03 are found but autocalldays is not, id holds
      // R.id.autocalldays when the break runs. The message then ends with that id's name in
      // package:id/autocalldays form.
      id = R.id.autocalldays;
      TextView autocalldays = rootView.findViewById(id);
      if (autocalldays == null) {
        break missingId;
      }

      id = R.id.autocalldays_bo;
      TextView autocalldaysBo = rootView.findViewById(id);
      if (autocalldaysBo == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.buttom_draggridview;
      // findViewById returns a generic type. A view with this id that is not a DragGridView fails
      // with ClassCastException at this assignment, not with the missing-id message.
      DragGridView buttomDraggridview = rootView.findViewById(id);
      if (buttomDraggridview == null) {
        break missingId;
      }

      id = R.id.center_draggridview;
      DragGridView centerDraggridview = rootView.findViewById(id);
      if (centerDraggridview == null) {
        break missingId;
      }

      id = R.id.groupname;
      TextView groupname = rootView.findViewById(id);
      if (groupname == null) {
        break missingId;
      }

      id = R.id.hb_layout;
      LinearLayout hbLayout = rootView.findViewById(id);
      if (hbLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.pushNum;
      TextView pushNum = rootView.findViewById(id);
      if (pushNum == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.testtime;
      TextView testtime = rootView.findViewById(id);
      if (testtime == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = rootView.findViewById(id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.tipnum;
      TextView tipnum = rootView.findViewById(id);
      if (tipnum == null) {
        break missingId;
      }

      id = R.id.tiptext;
      TextView tiptext = rootView.findViewById(id);
      if (tiptext == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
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

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.vr_layout;
      LinearLayout vrLayout = rootView.findViewById(id);
      if (vrLayout == null) {
        break missingId;
      }

      id = R.id.wyx_layout;
      LinearLayout wyxLayout = rootView.findViewById(id);
      if (wyxLayout == null) {
        break missingId;
      }

      // The root is cast only after all twenty-five lookups pass. A root of another type that
      // holds every id fails here with ClassCastException.
      return new HtmlMainActivityBinding((LinearLayout) rootView, TextView01, TextView03,
          autocalldays, autocalldaysBo, btnDebug, buttomDraggridview, centerDraggridview, groupname,
          hbLayout, photo, pushNum, refreshView, scrollView1, testtime, textView2, textView65,
          tipnum, tiptext, username, view1, view2, view6, view7, vrLayout, wyxLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no partial result: either every field is filled and an object returned, or this
    // exception leaves and nothing is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
