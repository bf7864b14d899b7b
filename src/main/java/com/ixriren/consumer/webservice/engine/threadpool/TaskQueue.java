/*
 * A small thread pool. addTask wraps a task in a handle, starts its timeout timer and queues it,
 * starting a worker only when queued tasks outnumber waiting workers and the cap allows. Workers
 * call obtainTask to take tasks in FIFO order, and each leaves the pool after 30 idle seconds. All
 * list and counter changes happen under the queue's own lock.
 */
package com.ixriren.consumer.webservice.engine.threadpool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 任务队列：最多maxThreadCount个线程同时执行任务，其余任务排队等待
 */
public class TaskQueue {
	// 线程空闲超过此时间（毫秒）没有任务则结束
	private static final long MAX_IDLE_TIME = 30 * 1000;
	private final LinkedList<TaskHandleImpl> tasks = new LinkedList<TaskHandleImpl>();
	private final List<TaskThread> threads = new ArrayList<TaskThread>();
	private final int maxThreadCount;
	private int idleCount = 0;
	// 正在obtainTask中等待的线程数；idleCount还包括刚启动和正要结束的线程
	private int waitingCount = 0;

	public TaskQueue(int maxThreadCount) {
		this.maxThreadCount = maxThreadCount;
	}

	public synchronized TaskHandle addTask(TaskObject task) {
		TaskHandleImpl handle = new TaskHandleImpl(this, task);
		handle.setState(TaskHandle.TASK_STATE_WAITING);
		task.setTimeoutTask(new TimeoutTask(this, handle));
		task.startTimeoutTimer();
		tasks.add(handle);
		// For example, with a cap of 3, two workers waiting and this the only queued task, 2 < 1
		// fails. No worker starts, and notifyAll wakes a waiting one instead.
		if (waitingCount < tasks.size() && threads.size() < maxThreadCount) {
			TaskThread thread = new TaskThread(this);
			threads.add(thread);
			thread.start();
		}
		notifyAll();
		return handle;
	}

	/**
	 * 等待并取出一个任务；超过空闲时间仍无任务则返回null
	 */
	public synchronized TaskHandleImpl obtainTask(TaskThread thread) throws InterruptedException {
		long end = System.currentTimeMillis() + MAX_IDLE_TIME;
		waitingCount++;
		try {
			while (tasks.isEmpty()) {
				// The remaining time is recomputed after every wake-up, so early or spurious
				// wake-ups never stretch the 30-second limit.
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					// 线程即将结束，此后加入的任务另起线程
					threads.remove(thread);
					return null;
				}
				wait(left);
			}
		} finally {
			waitingCount--;
		}
		TaskHandleImpl handle = tasks.removeFirst();
		handle.taskThread = thread;
		handle.setState(TaskHandle.TASK_STATE_RUNNING);
		return handle;
	}

	public synchronized boolean removeTask(TaskHandleImpl handle) {
		// Only handles still queued are removed; one already taken by obtainTask gives false.
		return tasks.remove(handle);
	}

	/**
	 * 标记线程已终止并中断其正在执行的任务
	 */
	public void terminateTaskRunning(TaskThread thread, TaskHandleImpl handle) {
		if (thread != null) {
			thread.setTerminate(true);
			thread.interrupt();
		}
	}

	public synchronized void increaseIdleCount() {
		idleCount++;
	}

	public synchronized void decreaseIdleCount() {
		idleCount--;
	}

	public synchronized int getThreadCount() {
		return threads.size();
	}

	public int getMaxThreadCount() {
		return maxThreadCount;
	}

	public synchronized void deleteThread(TaskThread thread) {
		threads.remove(thread);
	}
}
