/*
 * Handle the queue returns for each added task. It holds the task, a lock-guarded state, and the
 * thread that took the task. The queue writes that thread in obtainTask and moves the state from
 * waiting to running.
 */
package com.ixriren.consumer.webservice.engine.threadpool;

/**
 * 任务句柄的实现：持有任务对象、状态及执行它的线程
 */
public class TaskHandleImpl implements TaskHandle {
	private TaskQueue taskQueue;
	private TaskObject taskObject;
	private int state = TASK_STATE_INITIALIZE;
	TaskThread taskThread;

	protected TaskHandleImpl(TaskQueue queue, TaskObject task) {
		taskQueue = queue;
		taskObject = task;
	}

	public TaskObject getTaskObject() {
		return taskObject;
	}

	/**
	 * 停止超时计时；仍在等待的任务从队列中取出并回调onCancelTask
	 */
	public boolean cancel() {
		// The timer stops even when the task is already running and so cannot be removed. In that
		// case cancel returns false, the state is unchanged and onCancelTask is not called.
		taskObject.stopTimeoutTimer();
		if (taskQueue.removeTask(this)) {
			setState(TASK_STATE_CANCEL);
			taskObject.onCancelTask();
			return true;
		}
		return false;
	}

	public synchronized int getState() {
		return state;
	}

	public synchronized void setState(int state) {
		this.state = state;
	}

	public TaskThread getTaskThread() {
		return taskThread;
	}
}
