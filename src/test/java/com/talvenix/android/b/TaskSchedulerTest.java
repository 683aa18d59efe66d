/*
 * Drives TaskScheduler.runTasks by hand with chosen clock values in milliseconds, while Gdx.app is
 * faked so each due task lands in GdxFakes.posted instead of running. One scheduler is shared by
 * the class, and its timer thread is disposed after all tests. Each test resets its task so
 * nothing stays scheduled for the next.
 */
package com.talvenix.android.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.talvenix.android.GdxFakes;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TaskSchedulerTest {
	private static TaskScheduler scheduler;

	@BeforeClass
	public static void fakeApp() {
		GdxFakes.app();
		scheduler = new TaskScheduler();
	}

	@AfterClass
	public static void endTimer() {
		TaskScheduler.timerThread.dispose();
	}

	private static Task task() {
		return new Task() {
			@Override
			public void run() {
			}
		};
	}

	private static long now() {
		return System.nanoTime() / 1000000;
	}

	@Test
	public void aTaskIsPostedAfterItsDelayThenAtItsInterval() {
		GdxFakes.posted.clear();
		Task task = task();
		long start = now();
		// Delay 100 s, interval 50 s. At start nothing is due and the 5000 passed in comes back.
		// The task is posted at +100000 ms, not at +120000, and again at +150001.
		scheduler.scheduleTask(task, 100f, 50f);
		assertEquals(5000, scheduler.runTasks(start, 5000));
		assertEquals(0, GdxFakes.posted.size());
		scheduler.runTasks(start + 100000, 5000);
		assertEquals(1, GdxFakes.posted.size());
		scheduler.runTasks(start + 120000, 5000);
		assertEquals(1, GdxFakes.posted.size());
		scheduler.runTasks(start + 150001, 5000);
		assertEquals(2, GdxFakes.posted.size());
		assertEquals(task, GdxFakes.posted.get(1));
		task.reset();
	}

	@Test
	public void aResetTaskIsDroppedWithoutRunningAndATaskIsScheduledOnce() {
		GdxFakes.posted.clear();
		Task task = task();
		scheduler.scheduleTask(task, 100f, 50f);
		// The same task can't be scheduled twice. Once reset, it is dropped at the next runTasks
		// without being posted, and it can then be scheduled again.
		assertThrows(IllegalArgumentException.class, () -> scheduler.scheduleTask(task, 1f, 1f));
		task.reset();
		scheduler.runTasks(now(), 5000);
		assertEquals(0, GdxFakes.posted.size());
		scheduler.scheduleTask(task, 100f, 50f);
		task.reset();
	}
}
