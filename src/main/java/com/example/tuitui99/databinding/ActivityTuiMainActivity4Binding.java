/*
 * Binds activity_tui_main_activity4, whose root is a DrawerLayout. Besides the root, it exposes a
 * RadioGroup, four RadioButtons, a FrameLayout, a CardView, two TextViews, a plain View and a
 * DragFloatActionButton. inflate builds the tree and passes it to bind, which resolves each child
 * ID but takes the drawer from the root itself instead of looking it up. Every child must exist,
 * or bind throws a NullPointerException naming the first missing ID.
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

public final class ActivityTuiMainActivity4Binding implements ViewBinding {
  /**
   * rootView and drawerLayout end up as the same object; getRoot returns it typed as DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RadioButton contactTab;

  @NonNull
  public final RadioButton conversationTab;

  /**
   * This field holds the same reference as the root, so callers can use it like any other bound
   * view, for example to open or close drawers.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DragFloatActionButton kfDrag;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final TextView openDrawer;

  /**
   * Declared only as View, so any widget under phone_num passes the lookup; callers must cast it
   * to use anything beyond View.
   */
  @NonNull
  public final View phoneNum;

  @NonNull
  public final RadioButton recordTab;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final RadioButton todayTab;

  @NonNull
  public final TextView todoNum;

  /**
   * The constructor is private, so every instance comes from bind with all of its lookups
   * confirmed.
   */
  private ActivityTuiMainActivity4Binding(@NonNull DrawerLayout rootView,
      @NonNull CardView cardView, @NonNull RadioButton contactTab,
      @NonNull RadioButton conversationTab, @NonNull DrawerLayout drawerLayout,
      @NonNull DragFloatActionButton kfDrag, @NonNull FrameLayout mainFragment,
      @NonNull TextView openDrawer, @NonNull View phoneNum, @NonNull RadioButton recordTab,
      @NonNull RadioGroup tabsRg, @NonNull RadioButton todayTab, @NonNull TextView todoNum) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contactTab = contactTab;
    this.conversationTab = conversationTab;
    this.drawerLayout = drawerLayout;
    this.kfDrag = kfDrag;
    this.mainFragment = mainFragment;
    this.openDrawer = openDrawer;
    this.phoneNum = phoneNum;
    this.recordTab = recordTab;
    this.tabsRg = tabsRg;
    this.todayTab = todayTab;
    this.todoNum = todoNum;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuiMainActivity4Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attach; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiMainActivity4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching, if asked for, happens
    // below.
    View root = inflater.inflate(R.layout.activity_tui_main_activity4, parent, false);
    // This branch needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuiMainActivity4Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID set for the error below.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contact_tab;
      RadioButton contactTab = rootView.findViewById(id);
      if (contactTab == null) {
        break missingId;
      }

      id = R.id.conversation_tab;
      RadioButton conversationTab = rootView.findViewById(id);
      if (conversationTab == null) {
        break missingId;
      }

      // The drawer is the root itself, so there is no lookup and no null check, and id keeps the
      // value of conversation_tab; a root that is not a DrawerLayout throws a ClassCastException
      // here, before kf_drag and the later IDs are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.kf_drag;
      // The lookup only checks that a view with this ID exists and can be assigned to
      // DragFloatActionButton; a view of any other class throws a ClassCastException here.
      DragFloatActionButton kfDrag = rootView.findViewById(id);
      if (kfDrag == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = rootView.findViewById(id);
      if (mainFragment == null) {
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

      id = R.id.record_tab;
      RadioButton recordTab = rootView.findViewById(id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.tabs_rg;
      RadioGroup tabsRg = rootView.findViewById(id);
      if (tabsRg == null) {
        break missingId;
      }

      id = R.id.today_tab;
      RadioButton todayTab = rootView.findViewById(id);
      if (todayTab == null) {
        break missingId;
      }

      id = R.id.todo_num;
      TextView todoNum = rootView.findViewById(id);
      if (todoNum == null) {
        break missingId;
      }

      // The same root is cast again for the rootView argument, so rootView and drawerLayout hold
      // one object.
      return new ActivityTuiMainActivity4Binding((DrawerLayout) rootView, cardView, contactTab,
          conversationTab, drawerLayout, kfDrag, mainFragment, openDrawer, phoneNum, recordTab,
          tabsRg, todayTab, todoNum);
    }
    // This line is reached only after a break, and the message names the child ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
