package com.example.tuitui99.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** A ProgressDialog that is not shown once its activity is finishing or gone, nor dismissed once its window is gone. */
public class SafeProgressDialog extends ProgressDialog {

	private final Activity activity;

	public SafeProgressDialog(Context context) {
		super(context);
		activity = context instanceof Activity ? (Activity) context : null;
	}

	private boolean ownerGone() {
		return activity != null && (activity.isFinishing() || activity.isDestroyed());
	}

	@Override
	public void show() {
		if (!ownerGone()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		if (isShowing() && getWindow().getDecorView().getParent() != null) {
			super.dismiss();
		}
	}
}
