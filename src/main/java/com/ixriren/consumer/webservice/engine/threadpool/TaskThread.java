/*
 * Worker thread of the TaskQueue pool. It repeatedly takes a TaskHandleImpl from the queue, runs
 * its TaskObject, marks it finished and reports success. It leaves the loop when the pool is over
 * its thread limit, when obtainTask returns null, or when obtainTask is interrupted. It keeps the
 * queue's idle count in step, counting itself idle while waiting and busy while running, and
 * finally removes itself from the queue.
 */
package com.ixriren.consumer.webservice.engine.threadpool;

import android.util.Log;

import com.ixriren.consumer.webservice.engine.util.LogX;

/**
 * Java线程由于都必须是要经过线程的实例化，然后start使之进入线程队列执行。由于Java执行后其是一个新的对象，其无法被外部控制，本例的线程是通过“线程对象中持有任务的目标对象”的方法进行执行，当从队列中取出，便通过此目标对象的方法进行本线程的可控
 * 
 */
public class TaskThread extends Thread {
    private static final String TAG = "TaskThread";
    private TaskQueue taskQueue = null;
    private boolean isTerminate = false;

    protected TaskThread(TaskQueue queue) {
        taskQueue = queue;
    }

    public void run() {

        taskQueue.increaseIdleCount();// 初始化时空闲线程数+1

        for (;;) {
            try {
                if (taskQueue.getThreadCount() > taskQueue
                        .getMaxThreadCount()) {
                    Log.i(TAG, "Currently running thread already has more than the maximum number of threads");
                    break;
                }

                TaskHandleImpl tHandle = taskQueue.obtainTask(this);// 获取任务，如果没获取到则等待
                if (tHandle == null)// 返回空，则代表超过了最大空闲时间，也没任务进入到队列中
                {
                    break;
                }

                taskQueue.decreaseIdleCount();

                try {
                    TaskObject taskObj = tHandle.getTaskObject();
                    if (taskObj != null) {
                        taskObj.runTask();// 运行Task的指定方法
                        // The state is set to FINISHED and the idle count restored before
                        // onTaskResponse, so the queue sees this thread as free while the callback
                        // runs.
                        tHandle.setState(TaskHandle.TASK_STATE_FINISHED);// 设置为已完成状态
                        taskQueue.increaseIdleCount();
                        taskObj.onTaskResponse(TaskObject.RESPONSE_SUCCESS);// 基于此线程而言，此任务已完成
                        tHandle.cancel();
                    }
                } catch (InterruptedException e) {
                    /** 任务在运行过程中被用户强行取消 */
                    LogX.trace(TAG, "While task running , user terminate the task     " + e.toString());
                    // Only a thread not flagged for termination is counted idle again after an
                    // interrupted task.
                    if (!isTerminate()) {
                        taskQueue.increaseIdleCount();
                    }
                }
            } catch (InterruptedException ie) {
                break;
            }
        }
        LogX.trace(TAG, "Access to the task is empty");
        taskQueue.decreaseIdleCount();
        taskQueue.deleteThread(this);// 判断最大线程数目,判断超过空闲时间后由外界决定此线程是否能被销毁
        LogX.trace(TAG, "Thread is terminate!");
    }

    /**
     * Uses the same monitor as isTerminate, so a flag set from another thread is seen by this one.
     */
    public void setTerminate(boolean terminate) {
        synchronized (this) {
            isTerminate = terminate;
        }
    }

    public synchronized boolean isTerminate() {
        return isTerminate;
    }
}
