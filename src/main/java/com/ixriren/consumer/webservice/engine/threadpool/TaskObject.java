package com.ixriren.consumer.webservice.engine.threadpool;

import java.util.TimerTask;

/**
 * 任务对象的接口
 * <p>
 * 必须通过该接口的实现者来告知框架任务的详细信息，如任务的目标者，并实现任务的收尾工作
 */
public interface TaskObject {
    /**
     * These codes are passed to onTaskResponse. TaskThread sends SUCCESS, and TimeoutTask sends
     * the two timeout codes.
     */
    int RESPONSE_SUCCESS = 0x00; // 任务成功完成
    int RESPONSE_TIMEOUT_ONRUN = 0x01; // 用户执行此任务等待超过时间，但最终未执行
    int RESPONSE_TIMEOUT_RUNNING = 0x02; // 用户执行此任务超过时间，也执行过了

    /**
     * @description 实现具体的任务具体操作的方法
     */
    void runTask() throws InterruptedException;

    void setTimeoutTask(TimerTask timeOutTask);

    /**
     * @description 开启定时任务的计时器
     */
    void startTimeoutTimer();

    /**
     * @description 关闭定时任务的计时器
     */
    void stopTimeoutTimer();

    /**
     * @description 任务取消、超时。异常等非成功完成，均会被调用其来告知相应的信息
     */
    void onTaskResponse(int responseType);

    /**
     * @description 任务被用户取消成功后，回调到此处
     */
    void onCancelTask();
}
