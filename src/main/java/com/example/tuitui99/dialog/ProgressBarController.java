/*
 * Holds one progress value and reports each change to a ControllerListener. preloading resets the
 * value to 0 and schedules a main-looper Runnable that raises it every 50 ms. setCurrentValue only
 * ever raises the value, and at 100 or above it cancels the Runnable and calls stop.
 */
package com.example.tuitui99.dialog;

import android.os.Handler;
import android.os.Looper;

/**
 * Drives a page-load progress bar: preloading() starts a simulated progress that creeps up to 80,
 * real progress from setCurrentValue() moves it further, and 100 finishes it.
 */
public class ProgressBarController {

	public interface ControllerListener {
		void start();

		void setProgress(int progress);

		void stop();
	}

	private static final int FAKE_LIMIT = 80;
	private static final long STEP_MS = 50;

	private final ControllerListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int currentValue;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			if (currentValue < FAKE_LIMIT) {
				// The step is 2 below 50 and 1 from there on, so 0 to 50 takes 25 ticks (1.25 s)
				// and 50 to 80 another 30 ticks. The loop ends once the value reaches 80 or a
				// higher real value.
				currentValue += currentValue < 50 ? 2 : 1;
				listener.setProgress(currentValue);
				handler.postDelayed(this, STEP_MS);
			}
		}
	};

	public ProgressBarController(ControllerListener listener) {
		this.listener = listener;
	}

	public void preloading() {
		// Cancelling any pending step first keeps a second call from running two loops at once.
		handler.removeCallbacks(step);
		currentValue = 0;
		listener.start();
		listener.setProgress(0);
		handler.postDelayed(step, STEP_MS);
	}

	public void setCurrentValue(int value) {
		// After this branch currentValue is 100, so lower values are ignored until preloading runs
		// again.
		if (value >= 100) {
			handler.removeCallbacks(step);
			currentValue = 100;
			listener.setProgress(100);
			listener.stop();
		} else if (value > currentValue) {
			currentValue = value;
			listener.setProgress(value);
		}
	}
}
