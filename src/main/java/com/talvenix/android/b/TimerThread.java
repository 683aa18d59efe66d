/*
 * Drives every registered TaskScheduler from its own thread and follows the app lifecycle. run
 * sleeps on the shared instances monitor until the nearest due time or a notify. pause ends the
 * loop by clearing app and waking it. resume shifts pending tasks by the paused time before
 * starting a fresh thread.
 */
package com.talvenix.android.b;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.GdxRuntimeException;

class TimerThread implements LifecycleListener, Runnable {
	private long pausedAt;
	Application app;

	public TimerThread() {
		Gdx.app.addLifecycleListener(this);
		resume();
	}

	@Override
	public void dispose() {
		pause();
		Gdx.app.removeLifecycleListener(this);
		TaskScheduler.timerThread = null;
		TaskScheduler.instances.clear();
		TaskScheduler.instance = null;
	}

	@Override
	public void pause() {
		pausedAt = System.nanoTime() / 1000000;
		synchronized (TaskScheduler.instances) {
			app = null;
			TaskScheduler.notifyWaiters();
		}
	}

	@Override
	public void resume() {
		// Adjust the timer time based on how long we were paused.
		long duration = System.nanoTime() / 1000000 - pausedAt;
		// Example: paused at 10000 ms and resumed at 13000 ms gives a duration of 3000, so a task
		// due at 11000 now runs at 14000.
		synchronized (TaskScheduler.instances) {
			for (int i = 0, n = TaskScheduler.instances.size; i < n; i++) {
				final TaskScheduler timer = TaskScheduler.instances.get(i);
				timer.shiftTaskTimes(duration);
			}
		}
		app = Gdx.app;
		new Thread(this, "Timer").start();
	}

	public void run() {
		while (true) {
			synchronized (TaskScheduler.instances) {
				// A paused or replaced app ends this thread; resume starts a new one.
				if (app != Gdx.app)
					break;
				long time = System.nanoTime() / 1000000;
				// Waits at most 5 s; each runTasks call lowers this to its nearest deadline.
				long waitMillis = 5000;
				for (int i = 0, n = TaskScheduler.instances.size; i < n; i++) {
					try {
						waitMillis = TaskScheduler.instances.get(i)
								.runTasks(time, waitMillis);
					} catch (final Throwable t) {
						throw new GdxRuntimeException("Task failed: "
								+ TaskScheduler.instances.get(i).getClass()
										.getName(), t);
					}
				}

				if (app != Gdx.app)
					break;
				if (waitMillis > 0) {
					try {
						TaskScheduler.instances.wait(waitMillis);
					} catch (final InterruptedException ignored) {
					}
				}
			}
		}
	}
}
