package com.talvenix.android.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * Keeps a list of tasks and hands each due one to the render thread through postRunnable. One
 * shared TimerThread runs the tasks of every registered instance.
 */
public class TaskScheduler {
	/**
	 * This list also serves as the monitor the timer thread waits on, so notifyWaiters wakes it
	 * early.
	 */
	static final Array<TaskScheduler> instances = new Array<TaskScheduler>(1);
	static TimerThread timerThread;
	/**
	 * The list is unordered, so removeIndex moves the last task into the freed slot.
	 */
	private final Array<Task> tasks = new Array<Task>(false, 8);
	static TaskScheduler instance = new TaskScheduler();

	/** Returns the current instance or creates a new one if necessary */
	public static TaskScheduler getInstance() {
		if (instance == null) {
			instance = new TaskScheduler();
		}
		return instance;
	}

	public static void schedule(final Task task, final float delay,
			final float interval) {
		TaskScheduler.getInstance().scheduleTask(task, delay, interval);
	}

	public TaskScheduler() {
		register();
	}

	static void notifyWaiters() {
		synchronized (instances) {
			instances.notifyAll();
		}
	}

	/**
	 * All times are in milliseconds. Returns the smaller of the given wait and the time until the
	 * next due task. Example: a task due at 1000 at time 900 with wait 5000 gives 100.
	 */
	long runTasks(final long currentTime, long wait) {
		synchronized (tasks) {
			for (int i = 0, n = tasks.size; i < n; i++) {
				final Task task = tasks.get(i);
				if (task.nextTime > currentTime) {
					// This task has not hit its next time yet.
					wait = Math.min(wait, task.nextTime - currentTime);
					continue;
				}
				// repeatCount -1 means the task was reset after being scheduled, so it is dropped
				// without running.
				if (task.repeatCount != -1) {
					// The task is due; run it on the render thread.
					if (task.repeatCount == 0)
						task.repeatCount = -1; // This was the last run.
					Gdx.app.postRunnable(task);
				}
				if (task.repeatCount == -1) {
					// This task no longer repeats.
					tasks.removeIndex(i);
					// Visit this slot again, because the unordered removal put another task here.
					i--;
					n--;
				} else {
					// Schedule the next run.
					task.nextTime = task.period + currentTime;
					wait = Math.min(wait, task.period);
					// One less repetition, unless repeating forever.
					if (task.repeatCount > 0) {
						task.repeatCount--;
					}
				}
			}
		}

		return wait;
	}

	/**
	 * Pushes every due time later by the given milliseconds, so time spent paused does not make
	 * tasks fall due.
	 */
	public void shiftTaskTimes(final long duration) {
		synchronized (tasks) {
			for (int i = 0, n = tasks.size; i < n; i++) {
				final Task task = tasks.get(i);
				task.nextTime += duration;
			}
		}
	}

	/**
	 * Schedules a task to be executed after initialDelay and then at the given
	 * interval. This will run forever. To stop a running task, call
	 * {@link Task#reset()}.
	 * 
	 * @param task
	 *            The {@link Task} object to be run.
	 * @param initialDelay
	 *            The delay in seconds before the task will be run.
	 * @param interval
	 *            The interval in seconds that the task should be run.
	 */
	public void scheduleTask(final Task task, final float initialDelay,
			final float interval) {
		scheduleTask(task, initialDelay, interval, -2);
	}

	/**
	 * Schedules a task to be executed after an initialDelay and then at the
	 * given interval a designated number of times. To stop a running task, call
	 * {@link Task#reset()}.
	 * 
	 * @param task
	 *            The {@link Task} object to be run.
	 * @param initialDelay
	 *            The delay in seconds before the task will start to be
	 *            repeatedly executed.
	 * @param interval
	 *            The interval in seconds that the task should be run.
	 * @param repeatCount
	 *            The number of times the task is repeated after its first run,
	 *            or -2 to repeat forever.
	 */
	public void scheduleTask(final Task task, final float initialDelay,
			final float interval, final int repeatCount) {
		// A task is idle only at -1, its initial value and the value reset() restores.
		if (task.repeatCount != -1)
			throw new IllegalArgumentException(
					"The same task may not be scheduled twice.");
		// Seconds become milliseconds and the fraction is truncated: 1.5 gives 1500, 0.0005 gives
		// 0.
		task.nextTime = System.nanoTime() / 1000000 + (long) (initialDelay * 1000);
		task.period = (long) (interval * 1000);
		task.repeatCount = repeatCount;
		synchronized (tasks) {
			tasks.add(task);
		}
		// Wakes the timer thread so a short delay is not held back by a wait of up to 5000 ms.
		notifyWaiters();
	}

	/**
	 * Registering again has no effect. The first registration creates the timer thread.
	 */
	public void register() {
		synchronized (instances) {
			if (!instances.contains(this, true)) {
				instances.add(this);
				if (timerThread == null)
					timerThread = new TimerThread();
				notifyWaiters();
			}
		}
	}
}
