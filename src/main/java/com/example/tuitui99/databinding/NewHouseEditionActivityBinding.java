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

public final class NewHouseEditionActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public drawerLayout field refers to this same DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RadioButton crmTab;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RadioButton homeTab;

  /**
   * The assignment in bind casts to DragFloatActionButton, so the view under kf_drag must be that
   * class, or ClassCastException is thrown.
   */
  @NonNull
  public final DragFloatActionButton kfDrag;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final RadioButton messageTab;

  @NonNull
  public final RadioButton myTab;

  @NonNull
  public final TextView openDrawer;

  /**
   * Declared as plain View, so a view of any type under phone_num is accepted.
   */
  @NonNull
  public final View phoneNum;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final TextView todoNum;

  @NonNull
  public final RadioButton vipTab;

  /**
   * Private, so the only way to get an instance is through bind with all thirteen children
   * present.
   */
  private NewHouseEditionActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull CardView cardView, @NonNull RadioButton crmTab, @NonNull DrawerLayout drawerLayout,
      @NonNull RadioButton homeTab, @NonNull DragFloatActionButton kfDrag,
      @NonNull FrameLayout mainFragment, @NonNull RadioButton messageTab,
      @NonNull RadioButton myTab, @NonNull TextView openDrawer, @NonNull View phoneNum,
      @NonNull RadioGroup tabsRg, @NonNull TextView todoNum, @NonNull RadioButton vipTab) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.crmTab = crmTab;
    this.drawerLayout = drawerLayout;
    this.homeTab = homeTab;
    this.kfDrag = kfDrag;
    this.mainFragment = mainFragment;
    this.messageTab = messageTab;
    this.myTab = myTab;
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
  public static NewHouseEditionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root DrawerLayout is created without container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHouseEditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflater returns the DrawerLayout rather than the
    // parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.new_house_edition_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHouseEditionActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the return, so id reaches the throw still
    // holding the missing id. For example, if home_tab is absent, the message names home_tab even
    // though later ids are never checked.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.crm_tab;
      RadioButton crmTab = rootView.findViewById(id);
      if (crmTab == null) {
        break missingId;
      }

      // The root itself is used as drawerLayout, with no lookup and so no missing-id check. A root
      // that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.home_tab;
      RadioButton homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.kf_drag;
      DragFloatActionButton kfDrag = rootView.findViewById(id);
      if (kfDrag == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = rootView.findViewById(id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.message_tab;
      RadioButton messageTab = rootView.findViewById(id);
      if (messageTab == null) {
        break missingId;
      }

      id = R.id.my_tab;
      RadioButton myTab = rootView.findViewById(id);
      if (myTab == null) {
        break missingId;
      }

      id = R.id.open_drawer;
      TextView openDrawer = rootView.findViewById(id);
      if (openDrawer == null) {
        break missingId;
      }

      id = R.id.phone_num;
      View phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tabs_rg;
      RadioGroup tabsRg = rootView.findViewById(id);
      if (tabsRg == null) {
        break missingId;
      }

      id = R.id.todo_num;
      TextView todoNum = rootView.findViewById(id);
      if (todoNum == null) {
        break missingId;
      }

      id = R.id.vip_tab;
      RadioButton vipTab = rootView.findViewById(id);
      if (vipTab == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts give the same object as
      // drawerLayout.
      return new NewHouseEditionActivityBinding((DrawerLayout) rootView, cardView, crmTab,
          drawerLayout, homeTab, kfDrag, mainFragment, messageTab, myTab, openDrawer, phoneNum,
          tabsRg, todoNum, vipTab);
    }
    // Converts the numeric id into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
