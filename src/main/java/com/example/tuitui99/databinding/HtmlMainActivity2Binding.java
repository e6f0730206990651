/*
 * Gives typed access to the views of the html_main_activity2 layout, whose root is a LinearLayout.
 * Callers either inflate the layout, which passes the new root to bind, or call bind on a root
 * they already hold. bind looks up thirty-four children by resource id in a fixed order and stops
 * at the first one not found, throwing an exception that names it. Only when all are found does it
 * call the private constructor, which stores each view in a final public field. No state is shared
 * between instances; a binding reflects only the tree it was built from.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.DragGridView;
import com.example.tuitui99.customView.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HtmlMainActivity2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; its LinearLayout type comes from the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView autocalldays;

  @NonNull
  public final TextView autocalldaysBo;

  /**
   * Five fields use DragGridView from the app's customView package; each layout entry for them
   * must be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final DragGridView bangongDraggridview;

  /**
   * bind finds contactTab, recordTab and todayTab by id anywhere under the root and does not check
   * that they sit inside tabsRg; any grouping comes from the layout alone.
   */
  @NonNull
  public final RadioButton contactTab;

  @NonNull
  public final TextView groupname;

  @NonNull
  public final DragGridView kuaijie2Draggridview;

  @NonNull
  public final DragGridView kuaijieDraggridview;

  @NonNull
  public final DragGridView moreDraggridview;

  @NonNull
  public final DragGridView newhouseDraggridview;

  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final TextView pushNum;

  @NonNull
  public final RadioButton recordTab;

  /**
   * Looked up by id like any other child, so bind needs only that the id exists somewhere under
   * the root, not at a given depth.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final DragGridView renwuDraggridview;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final TextView testtime;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tipnum;

  @NonNull
  public final TextView tiptext;

  @NonNull
  public final TextView tiptext1;

  @NonNull
  public final TextView tiptext2;

  @NonNull
  public final TextView tiptext3;

  @NonNull
  public final TextView tiptext4;

  @NonNull
  public final TextView tiptext5;

  @NonNull
  public final TextView tiptext6;

  @NonNull
  public final RadioButton todayTab;

  @NonNull
  public final TextView username;

  /**
   * Only view1, view2, view6 and view7 are bound; other numbered names get no field here.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Many neighbouring parameters share a type, such as the run of TextViews, so the order here
   * must match the call in bind argument by argument; a swapped pair still compiles and would bind
   * a field to the wrong view.
   */
  private HtmlMainActivity2Binding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView03, @NonNull TextView autocalldays,
      @NonNull TextView autocalldaysBo, @NonNull DragGridView bangongDraggridview,
      @NonNull RadioButton contactTab, @NonNull TextView groupname,
      @NonNull DragGridView kuaijie2Draggridview, @NonNull DragGridView kuaijieDraggridview,
      @NonNull DragGridView moreDraggridview, @NonNull DragGridView newhouseDraggridview,
      @NonNull RoundImageView photo, @NonNull TextView pushNum, @NonNull RadioButton recordTab,
      @NonNull SmartRefreshLayout refreshView, @NonNull DragGridView renwuDraggridview,
      @NonNull ScrollView scrollView1, @NonNull RadioGroup tabsRg, @NonNull TextView testtime,
      @NonNull TextView textView2, @NonNull TextView tipnum, @NonNull TextView tiptext,
      @NonNull TextView tiptext1, @NonNull TextView tiptext2, @NonNull TextView tiptext3,
      @NonNull TextView tiptext4, @NonNull TextView tiptext5, @NonNull TextView tiptext6,
      @NonNull RadioButton todayTab, @NonNull TextView username, @NonNull View view1,
      @NonNull View view2, @NonNull View view6, @NonNull View view7) {
    // Each field is assigned exactly once here and is final, so the views a binding refers to
    // cannot be replaced later; binding a new tree needs a new instance.
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.autocalldays = autocalldays;
    this.autocalldaysBo = autocalldaysBo;
    this.bangongDraggridview = bangongDraggridview;
    this.contactTab = contactTab;
    this.groupname = groupname;
    this.kuaijie2Draggridview = kuaijie2Draggridview;
    this.kuaijieDraggridview = kuaijieDraggridview;
    this.moreDraggridview = moreDraggridview;
    this.newhouseDraggridview = newhouseDraggridview;
    this.photo = photo;
    this.pushNum = pushNum;
    this.recordTab = recordTab;
    this.refreshView = refreshView;
    this.renwuDraggridview = renwuDraggridview;
    this.scrollView1 = scrollView1;
    this.tabsRg = tabsRg;
    this.testtime = testtime;
    this.textView2 = textView2;
    this.tipnum = tipnum;
    this.tiptext = tiptext;
    this.tiptext1 = tiptext1;
    this.tiptext2 = tiptext2;
    this.tiptext3 = tiptext3;
    this.tiptext4 = tiptext4;
    this.tiptext5 = tiptext5;
    this.tiptext6 = tiptext6;
    this.todayTab = todayTab;
    this.username = username;
    this.view1 = view1;
    this.view2 = view2;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlMainActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and is not attached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlMainActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent, when given, only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.html_main_activity2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand and only when asked; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Attach happens before bind, so if a child is missing the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, but the cast happens only after all lookups succeed; a root
   * of another type with every child present fails with a ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public static HtmlMainActivity2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // Lookups run in field order; if TextView01 is absent, bind stops here and none of the later
      // ids are checked, so the message names only this first missing one.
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

      id = R.id.autocalldays;
      TextView autocalldays = rootView.findViewById(id);
      if (autocalldays == null) {
        break missingId;
      }

      // Layout ids with underscores map to camel-case fields, e.g. autocalldays_bo to
      // autocalldaysBo, while the error message uses the layout's id name.
      id = R.id.autocalldays_bo;
      TextView autocalldaysBo = rootView.findViewById(id);
      if (autocalldaysBo == null) {
        break missingId;
      }

      id = R.id.bangong_draggridview;
      DragGridView bangongDraggridview = rootView.findViewById(id);
      if (bangongDraggridview == null) {
        break missingId;
      }

      id = R.id.contact_tab;
      RadioButton contactTab = rootView.findViewById(id);
      if (contactTab == null) {
        break missingId;
      }

      id = R.id.groupname;
      TextView groupname = rootView.findViewById(id);
      if (groupname == null) {
        break missingId;
      }

      id = R.id.kuaijie2_draggridview;
      DragGridView kuaijie2Draggridview = rootView.findViewById(id);
      if (kuaijie2Draggridview == null) {
        break missingId;
      }

      id = R.id.kuaijie_draggridview;
      DragGridView kuaijieDraggridview = rootView.findViewById(id);
      if (kuaijieDraggridview == null) {
        break missingId;
      }

      id = R.id.more_draggridview;
      DragGridView moreDraggridview = rootView.findViewById(id);
      if (moreDraggridview == null) {
        break missingId;
      }

      id = R.id.newhouse_draggridview;
      DragGridView newhouseDraggridview = rootView.findViewById(id);
      if (newhouseDraggridview == null) {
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

      id = R.id.record_tab;
      RadioButton recordTab = rootView.findViewById(id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.renwu_draggridview;
      DragGridView renwuDraggridview = rootView.findViewById(id);
      if (renwuDraggridview == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tabs_rg;
      RadioGroup tabsRg = rootView.findViewById(id);
      if (tabsRg == null) {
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

      id = R.id.tipnum;
      TextView tipnum = rootView.findViewById(id);
      if (tipnum == null) {
        break missingId;
      }

      // tiptext and tiptext1 to tiptext6 are seven separate required children; if tiptext3 and
      // tiptext5 are both missing, the message names tiptext3.
      id = R.id.tiptext;
      TextView tiptext = rootView.findViewById(id);
      if (tiptext == null) {
        break missingId;
      }

      id = R.id.tiptext1;
      TextView tiptext1 = rootView.findViewById(id);
      if (tiptext1 == null) {
        break missingId;
      }

      id = R.id.tiptext2;
      TextView tiptext2 = rootView.findViewById(id);
      if (tiptext2 == null) {
        break missingId;
      }

      id = R.id.tiptext3;
      TextView tiptext3 = rootView.findViewById(id);
      if (tiptext3 == null) {
        break missingId;
      }

      id = R.id.tiptext4;
      TextView tiptext4 = rootView.findViewById(id);
      if (tiptext4 == null) {
        break missingId;
      }

      id = R.id.tiptext5;
      TextView tiptext5 = rootView.findViewById(id);
      if (tiptext5 == null) {
        break missingId;
      }

      id = R.id.tiptext6;
      TextView tiptext6 = rootView.findViewById(id);
      if (tiptext6 == null) {
        break missingId;
      }

      id = R.id.today_tab;
      RadioButton todayTab = rootView.findViewById(id);
      if (todayTab == null) {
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

      // Both casts of the root happen here, after every child lookup has returned a non-null view.
      return new HtmlMainActivity2Binding((LinearLayout) rootView, TextView01, TextView03,
          autocalldays, autocalldaysBo, bangongDraggridview, contactTab, groupname,
          kuaijie2Draggridview, kuaijieDraggridview, moreDraggridview, newhouseDraggridview, photo,
          pushNum, recordTab, refreshView, renwuDraggridview, scrollView1, tabsRg, testtime,
          textView2, tipnum, tiptext, tiptext1, tiptext2, tiptext3, tiptext4, tiptext5, tiptext6,
          todayTab, username, view1, view2, view6, view7);
    }
    // Reached only by leaving the labelled block early; id then holds the first id that was not
    // found, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
