package com.example.tuitui99.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** A ProgressDialog that is neither shown nor dismissed once its activity is finishing or gone. */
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
		if (!ownerGone() && isShowing()) {
			super.dismiss();
		}
	}
}
