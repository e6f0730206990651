/*
 * Holds direct references to the views of the notice_info_window layout: a FrameLayout root and
 * TextViews for closebtn, content, date and title. Both inflate methods build the view tree and
 * pass it to bind. bind looks up every child by id and only then calls the private constructor, so
 * each public field is non-null on any returned object. A missing child throws an exception that
 * names its id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class NoticeInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closebtn;

  @NonNull
  public final TextView noticeInfoContent;

  @NonNull
  public final TextView noticeInfoDate;

  @NonNull
  public final TextView noticeInfoTitle;

  private NoticeInfoWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView closebtn,
      @NonNull TextView noticeInfoContent, @NonNull TextView noticeInfoDate,
      @NonNull TextView noticeInfoTitle) {
    this.rootView = rootView;
    this.closebtn = closebtn;
    this.noticeInfoContent = noticeInfoContent;
    this.noticeInfoDate = noticeInfoDate;
    this.noticeInfoTitle = noticeInfoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static NoticeInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the explicit addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.notice_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id set to the
    // first child not found. If both closebtn and notice_info_title are absent, the message names
    // closebtn.
    missingId: {
      id = R.id.closebtn;
      TextView closebtn = rootView.findViewById(id);
      if (closebtn == null) {
        break missingId;
      }

      id = R.id.notice_info_content;
      TextView noticeInfoContent = rootView.findViewById(id);
      if (noticeInfoContent == null) {
        break missingId;
      }

      id = R.id.notice_info_date;
      TextView noticeInfoDate = rootView.findViewById(id);
      if (noticeInfoDate == null) {
        break missingId;
      }

      id = R.id.notice_info_title;
      TextView noticeInfoTitle = rootView.findViewById(id);
      if (noticeInfoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout. Any other root type
      // throws ClassCastException here.
      return new NoticeInfoWindowBinding((FrameLayout) rootView, closebtn, noticeInfoContent,
          noticeInfoDate, noticeInfoTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
