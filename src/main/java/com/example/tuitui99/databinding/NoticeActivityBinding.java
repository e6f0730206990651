/*
 * Binds the notice_activity layout, whose LinearLayout root must contain a PullToRefreshListView
 * with id notice_list; inflate builds the view tree and bind checks for that one view before
 * wrapping it.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.R;

public final class NoticeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView noticeList;

  private NoticeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView noticeList) {
    this.rootView = rootView;
    this.noticeList = noticeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching follows separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeActivityBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.notice_list;
      PullToRefreshListView noticeList = rootView.findViewById(id);
      if (noticeList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found, so a wrong root type throws
      // ClassCastException here.
      return new NoticeActivityBinding((LinearLayout) rootView, noticeList);
    }
    // With one lookup, id here is always R.id.notice_list, whose full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
