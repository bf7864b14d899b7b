/*
 * Timer callback that enforces a task's time limit and acts on the handle's state when it fires.
 */
package com.ixriren.consumer.webservice.engine.threadpool;

import java.util.TimerTask;

/**定时器TASK*/
public class TimeoutTask extends TimerTask {
	private TaskQueue taskQueue = null;
	private TaskHandleImpl taskHandle = null;
	
	protected TimeoutTask (TaskQueue queue, TaskHandleImpl task){
		taskQueue = queue;
		taskHandle = task;
	}
	
	@Override
	public void run() {
		if(taskHandle != null && taskQueue != null)
		{
			// A waiting task is removed from the queue and reported as TIMEOUT_ONRUN, and a
			// running one has its thread terminated and is reported as TIMEOUT_RUNNING. Any other
			// state is left alone.
			switch(taskHandle.getState())
			{
			case TaskHandle.TASK_STATE_WAITING:
				taskQueue.removeTask(taskHandle);
				taskHandle.getTaskObject().onTaskResponse(TaskObject.RESPONSE_TIMEOUT_ONRUN);
				break;
			case TaskHandle.TASK_STATE_RUNNING:
				taskQueue.terminateTaskRunning(taskHandle.getTaskThread(), taskHandle);
				taskHandle.getTaskObject().onTaskResponse(TaskObject.RESPONSE_TIMEOUT_RUNNING);
				break;
			}
		}
		
	}

}
