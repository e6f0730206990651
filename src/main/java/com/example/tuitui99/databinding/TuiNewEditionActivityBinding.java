/*
 * Connects a drawer-based screen layout to typed references so callers can reach its tab buttons,
 * counters, floating button and fragment container without looking views up by id. The inflate
 * overloads inflate the layout, optionally attach it to a parent, and then hand the root to bind.
 * bind looks up each required child and builds the holder only if every one is present. Otherwise
 * it throws with the resource name of the first id it could not find.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.utils.DragFloatActionButton;

/**
 * Holds final references fixed at bind time. It keeps no other state, so each instance matches
 * exactly one inflated view tree.
 */
public final class TuiNewEditionActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RadioButton crmTab;

  /**
   * This is the same object as the private root, cast from it in bind rather than found by id, so
   * getRoot() and this field always agree.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RadioButton homeTab;

  @NonNull
  public final DragFloatActionButton kfDrag;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final RadioButton myTab;

  @NonNull
  public final RadioButton newsTab;

  @NonNull
  public final TextView openDrawer;

  /**
   * Typed as a plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View phoneNum;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final TextView todoNum;

  @NonNull
  public final RadioButton vipTab;

  private TuiNewEditionActivityBinding(@NonNull DrawerLayout rootView, @NonNull CardView cardView,
      @NonNull RadioButton crmTab, @NonNull DrawerLayout drawerLayout,
      @NonNull RadioButton homeTab, @NonNull DragFloatActionButton kfDrag,
      @NonNull FrameLayout mainFragment, @NonNull RadioButton myTab,
      @NonNull RadioButton newsTab, @NonNull TextView openDrawer, @NonNull View phoneNum,
      @NonNull RadioGroup tabsRg, @NonNull TextView todoNum, @NonNull RadioButton vipTab) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.crmTab = crmTab;
    this.drawerLayout = drawerLayout;
    this.homeTab = homeTab;
    this.kfDrag = kfDrag;
    this.mainFragment = mainFragment;
    this.myTab = myTab;
    this.newsTab = newsTab;
    this.openDrawer = openDrawer;
    this.phoneNum = phoneNum;
    this.tabsRg = tabsRg;
    this.todoNum = todoNum;
    this.vipTab = vipTab;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiNewEditionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiNewEditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent still supplies layout params
    // while the root stays the returned view. A true attachToParent therefore needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.tui__new__edition_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiNewEditionActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null. With both card_view and crm_tab
    // absent, only card_view is reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.crm_tab;
      RadioButton crmTab = rootView.findViewById(R.id.crm_tab);
      if (crmTab == null) {
        break missingId;
      }

      // No lookup here: the root is taken as the drawer itself. A root of another type fails with
      // ClassCastException, not with the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.home_tab;
      RadioButton homeTab = rootView.findViewById(R.id.home_tab);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.kf_drag;
      DragFloatActionButton kfDrag = rootView.findViewById(R.id.kf_drag);
      if (kfDrag == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = rootView.findViewById(R.id.main_fragment);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.my_tab;
      RadioButton myTab = rootView.findViewById(R.id.my_tab);
      if (myTab == null) {
        break missingId;
      }

      id = R.id.news_tab;
      RadioButton newsTab = rootView.findViewById(R.id.news_tab);
      if (newsTab == null) {
        break missingId;
      }

      id = R.id.open_drawer;
      TextView openDrawer = rootView.findViewById(R.id.open_drawer);
      if (openDrawer == null) {
        break missingId;
      }

      id = R.id.phone_num;
      View phoneNum = rootView.findViewById(R.id.phone_num);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tabs_rg;
      RadioGroup tabsRg = rootView.findViewById(R.id.tabs_rg);
      if (tabsRg == null) {
        break missingId;
      }

      id = R.id.todo_num;
      TextView todoNum = rootView.findViewById(R.id.todo_num);
      if (todoNum == null) {
        break missingId;
      }

      id = R.id.vip_tab;
      RadioButton vipTab = rootView.findViewById(R.id.vip_tab);
      if (vipTab == null) {
        break missingId;
      }

      return new TuiNewEditionActivityBinding((DrawerLayout) rootView, cardView, crmTab,
          drawerLayout, homeTab, kfDrag, mainFragment, myTab, newsTab, openDrawer, phoneNum,
          tabsRg, todoNum, vipTab);
    }
    // getResourceName yields the package:type/entry form, so a missing tab reads as something like
    // "...:id/home_tab" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
