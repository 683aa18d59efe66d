package com.talvenix.android.b;

/**
 * The scheduler uses repeatCount -1 to mean not scheduled, and refuses to schedule a task again
 * until it is -1.
 */
public abstract class Task implements Runnable {
	long nextTime;
	long period;
	int repeatCount = -1;

	/**
	 * Cancels this task; afterwards it may be scheduled again.
	 */
	public void reset() {
		// On its next pass the scheduler sees the task as due, then drops it without running it.
		nextTime = 0;
		repeatCount = -1;
	}
}
