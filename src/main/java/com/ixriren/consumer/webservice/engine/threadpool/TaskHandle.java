package com.ixriren.consumer.webservice.engine.threadpool;

/**
 * 任务的句柄接口
 * <p>
 * 其主要综合任务对象与任务状态为一体，针对任务实现，实施任务的调度
 */
public interface TaskHandle {
    /**
     * A task moves from INITIALIZE to WAITING to RUNNING, then ends as FINISHED, CANCEL or
     * CANCELRUNNING. TimeoutTask acts only on WAITING and RUNNING.
     */
    int TASK_STATE_INITIALIZE = 0x00; // 任务（句柄）已创建但未提交到任务队列，此时该任务只由Handle持有，不占用任何系统资源
    int TASK_STATE_WAITING = 0x01; // 任务已提交到任务队列，并等待执行，此任务不会被任何线程持有
    int TASK_STATE_RUNNING = 0x02; // 任务正在被某个线程执行
    int TASK_STATE_FINISHED = 0x03; // 任务已执行完成
    int TASK_STATE_CANCEL = 0x04; // 用户取消了本任务
    int TASK_STATE_CANCELRUNNING = 0x05; // 本任务正在等待取消

    /**
     * @description 获任务对象
     */
    TaskObject getTaskObject();

    /**
     * @description 取消Task
     * @return 取消是否成功
     */
    boolean cancel();

    /**
     * @description 获取任务状态
     */
    int getState();
}
