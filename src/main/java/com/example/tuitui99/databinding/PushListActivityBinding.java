/*
 * Binds the push list layout, whose root is a RelativeLayout, to eight typed fields: three
 * Buttons, two LinearLayouts, two TextViews and a PullToRefreshListView from the pull-to-refresh
 * library package. Inflating R.layout.push_list_activity and binding are kept separate, so bind
 * can also wrap a tree inflated by other means. In either path bind verifies every ID before the
 * private constructor stores the views.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.R;

public final class PushListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button pushDelete;

  @NonNull
  public final LinearLayout pushFoot;

  @NonNull
  public final LinearLayout pushHead;

  @NonNull
  public final TextView pushHouseType;

  /**
   * Typed as the library's PullToRefreshListView, so the element with this ID must be that class
   * or a subclass. The generic findViewById result is cast to the declared type at assignment.
   */
  @NonNull
  public final PullToRefreshListView pushRecords;

  @NonNull
  public final TextView pushRecordsType;

  @NonNull
  public final Button pushRefresh;

  @NonNull
  public final Button pushSelectall;

  private PushListActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button pushDelete,
      @NonNull LinearLayout pushFoot, @NonNull LinearLayout pushHead,
      @NonNull TextView pushHouseType, @NonNull PullToRefreshListView pushRecords,
      @NonNull TextView pushRecordsType, @NonNull Button pushRefresh,
      @NonNull Button pushSelectall) {
    this.rootView = rootView;
    this.pushDelete = pushDelete;
    this.pushFoot = pushFoot;
    this.pushHead = pushHead;
    this.pushHouseType = pushHouseType;
    this.pushRecords = pushRecords;
    this.pushRecordsType = pushRecordsType;
    this.pushRefresh = pushRefresh;
    this.pushSelectall = pushSelectall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent, and the caller decides where to attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to an explicit addView, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.push_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Checks run in field declaration order, from push_delete to push_selectall, and the first
      // absent view ends the search. A layout lacking both push_head and push_records therefore
      // reports push_head.
      id = R.id.push_delete;
      Button pushDelete = rootView.findViewById(id);
      if (pushDelete == null) {
        break missingId;
      }

      id = R.id.push_foot;
      LinearLayout pushFoot = rootView.findViewById(id);
      if (pushFoot == null) {
        break missingId;
      }

      id = R.id.push_head;
      LinearLayout pushHead = rootView.findViewById(id);
      if (pushHead == null) {
        break missingId;
      }

      id = R.id.push_house_type;
      TextView pushHouseType = rootView.findViewById(id);
      if (pushHouseType == null) {
        break missingId;
      }

      id = R.id.push_records;
      PullToRefreshListView pushRecords = rootView.findViewById(id);
      if (pushRecords == null) {
        break missingId;
      }

      id = R.id.push_records_type;
      TextView pushRecordsType = rootView.findViewById(id);
      if (pushRecordsType == null) {
        break missingId;
      }

      id = R.id.push_refresh;
      Button pushRefresh = rootView.findViewById(id);
      if (pushRefresh == null) {
        break missingId;
      }

      id = R.id.push_selectall;
      Button pushSelectall = rootView.findViewById(id);
      if (pushSelectall == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot's return type, so another root class
      // fails here with ClassCastException.
      return new PushListActivityBinding((RelativeLayout) rootView, pushDelete, pushFoot, pushHead,
          pushHouseType, pushRecords, pushRecordsType, pushRefresh, pushSelectall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
