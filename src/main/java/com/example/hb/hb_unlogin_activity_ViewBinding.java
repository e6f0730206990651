/*
 * Connects the activity's face view to its faceClick method. The constructor finds the view under
 * the given root, which defaults to the window's decor view, and attaches a debouncing click
 * listener. unbind detaches the listener and clears the target, and a second call throws
 * IllegalStateException.
 */
package com.example.hb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class hb_unlogin_activity_ViewBinding implements Unbinder {
  private hb_unlogin_activity target;

  private View view;

  public hb_unlogin_activity_ViewBinding(hb_unlogin_activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public hb_unlogin_activity_ViewBinding(final hb_unlogin_activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.face, "method 'faceClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceClick();
      }
    });
  }

  @Override
  public void unbind() {
    hb_unlogin_activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
