/*
 * Binds the pop_user_detail_xiaoshou layout: a RelativeLayout root whose children are a close
 * ImageView, a FrameLayout, an inner RelativeLayout and five TextViews named bieshu, shangpu,
 * text, xiezilou and zhuzhai. inflate builds the tree and calls bind. bind searches for all eight
 * ids before anything is built, so a returned instance has every field non-null. The first missing
 * id stops the search and is reported in the exception.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class PopUserDetailXiaoshouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bieshu;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final FrameLayout popF;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView shangpu;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView xiezilou;

  @NonNull
  public final TextView zhuzhai;

  /**
   * Private and reached only from bind, whose checks ensure no argument is null.
   */
  private PopUserDetailXiaoshouBinding(@NonNull RelativeLayout rootView, @NonNull TextView bieshu,
      @NonNull ImageView closed, @NonNull FrameLayout popF, @NonNull RelativeLayout relative,
      @NonNull TextView shangpu, @NonNull TextView text, @NonNull TextView xiezilou,
      @NonNull TextView zhuzhai) {
    this.rootView = rootView;
    this.bieshu = bieshu;
    this.closed = closed;
    this.popF = popF;
    this.relative = relative;
    this.shangpu = shangpu;
    this.text = text;
    this.xiezilou = xiezilou;
    this.zhuzhai = zhuzhai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserDetailXiaoshouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserDetailXiaoshouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the popup's own root instead of the parent.
    // That root is what bind casts and searches.
    View root = inflater.inflate(R.layout.pop_user_detail_xiaoshou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserDetailXiaoshouBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups here fixes which id is reported when several are absent. With both
    // pop_f and xiezilou missing, pop_f is named.
    missingId: {
      id = R.id.bieshu;
      TextView bieshu = rootView.findViewById(id);
      if (bieshu == null) {
        break missingId;
      }

      id = R.id.closed;
      ImageView closed = rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.pop_f;
      FrameLayout popF = rootView.findViewById(id);
      if (popF == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.shangpu;
      TextView shangpu = rootView.findViewById(id);
      if (shangpu == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.xiezilou;
      TextView xiezilou = rootView.findViewById(id);
      if (xiezilou == null) {
        break missingId;
      }

      id = R.id.zhuzhai;
      TextView zhuzhai = rootView.findViewById(id);
      if (zhuzhai == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's outermost element is a RelativeLayout;
      // otherwise ClassCastException is thrown.
      return new PopUserDetailXiaoshouBinding((RelativeLayout) rootView, bieshu, closed, popF,
          relative, shangpu, text, xiezilou, zhuzhai);
    }
    // getResourceName maps the id to package:type/entry so the failure points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
