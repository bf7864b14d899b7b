/*
 * Lazily created singleton that owns a task queue built with a limit of two and one shared daemon
 * timer. Each added request receives that timer and is then queued, and the queue runs it.
 */
package com.ixriren.consumer.webservice.engine.http;

import com.ixriren.consumer.webservice.engine.threadpool.TaskQueue;

import java.util.Timer;

/**
 * 网络连接处理逻辑类
 *
 */
public final class ConnectionLogic {
	private static ConnectionLogic instance = null;	
	//先定义一个容纳HTTP请求的连接队列
	private TaskQueue requestQueue = null;
	//线程池线程的最大数
	private static final int MAXCOUNT = 2;
	//请求超时计时器
	private Timer timer = new Timer(true);
	
	private ConnectionLogic(){
		requestQueue = new TaskQueue(MAXCOUNT);
	}
	/**
	 * 取单例
	 * @return ConnectionLogic 单例对象
	 */
	public static synchronized ConnectionLogic getInstance(){
		if(instance == null){
			instance = new ConnectionLogic();
		}	
		return instance;
	}
	/**
	 * 添加访问任务到处理队列. 处理队列会自动去执行该访问任务.
	 * @param req ConnectionTask
	 */
	public void addRequest(ConnectionTask req){		
		if(requestQueue != null){
			// Set before queuing because startTimeoutTimer skips scheduling when a task has no
			// timer.
			req.setTimer(timer);
			requestQueue.addTask(req);
		}
	}	
}
