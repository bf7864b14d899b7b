package com.ixriren.consumer.webservice.engine.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

	@Test
	public void atMostTwoRunAtOnceAndAllFinish() throws Exception {
		TaskQueue queue = new TaskQueue(2);
		final AtomicInteger running = new AtomicInteger();
		final AtomicInteger most = new AtomicInteger();
		final CountDownLatch done = new CountDownLatch(6);
		for (int i = 0; i < 6; i++) {
			queue.addTask(new TaskObject() {
				public void runTask() throws InterruptedException {
					most.accumulateAndGet(running.incrementAndGet(), Math::max);
					Thread.sleep(100);
					running.decrementAndGet();
				}

				public void onTaskResponse(int responseType) {
					if (responseType == RESPONSE_SUCCESS) {
						done.countDown();
					}
				}

				public void setTimeoutTask(TimerTask timeOutTask) {
				}

				public void startTimeoutTimer() {
				}

				public void stopTimeoutTimer() {
				}

				public void onCancelTask() {
				}
			});
		}
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(2, most.get());
		assertTrue(queue.getThreadCount() <= 2);
	}
}
