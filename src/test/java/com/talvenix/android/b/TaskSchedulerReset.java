package com.talvenix.android.b;

/** Ends the timer thread and clears the scheduler's static state, as disposing the app does. */
public final class TaskSchedulerReset {
	public static void reset() {
		if (TaskScheduler.timerThread != null) {
			TaskScheduler.timerThread.dispose();
		}
	}
}
