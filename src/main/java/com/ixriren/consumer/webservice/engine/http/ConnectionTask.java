/*
 * Runs one SOAP request for a thread-pool queue: runTask makes a blocking ksoap2 call and sends
 * the response body to a Handler as message 300. Every exception, including a reply that arrives
 * after a timeout, goes to the IStatusListener through onConnError. A timeout signal arriving
 * through onTaskResponse calls onTimeOut and flags the task. The timer is wired through setTimer,
 * setTimeoutTask and startTimeoutTimer, in that order.
 */
package com.ixriren.consumer.webservice.engine.http;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.receiver.SysRecObserver;
import com.ixriren.consumer.webservice.engine.threadpool.TaskObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 处理通用的网络连接具体任务执行类
 *
 */
public class ConnectionTask extends HttpTransportSE implements TaskObject, SysRecObserver{
	
	//是否已经超时
	private boolean isTimeOut = false;
	//响应码
	private int responseCode;
	//是否已经暂停
	private boolean paused = false;
	//连接超时时间设置
	private int timeout = 60000;
	//数据缓存
	private byte[] dataBuf = null;
	//响应输入流
	private InputStream is = null;
	//输入流清理同步对象
	private Object sdSyn = new Object();
	
	private static final String TAG = "connectionTask";
	
	private static final int DATABUFFERLEN = 1024;
	
	private Timer timer;
	private TimerTask timerTask;

	private Handler handler;
	private int fusionCode;
	private String httpUrl;
	
	private int requestType = POST;
	private static final int POST = 0;
	private String soapAction;
	private SoapSerializationEnvelope ssEnvelope;
	
	private IStatusListener statusListener;
	
	/**
	 * timeout is the delay in milliseconds before the timeout task fires; the other constructors
	 * keep 60000.
	 */
	public  ConnectionTask(IStatusListener statusListener,int timeout,Handler handler,String httpUrl){
		super(httpUrl);
		this.statusListener = statusListener;
		this.timeout = timeout;
		this.handler = handler;
		this.httpUrl = httpUrl;
	}
	
	public  ConnectionTask(IStatusListener statusListener,String httpUrl){
		super(httpUrl);
		this.statusListener = statusListener;
		this.httpUrl = httpUrl;
	}
	
	/**
	 * With no listener or handler, errors are only logged and results go nowhere unless setHandler
	 * is called first.
	 */
	public  ConnectionTask(String httpUrl){
		super(httpUrl);
	}
	
	/**
	 * The catch clauses all report the same way. clearNet also runs in the inner finally, which
	 * does no harm because it nulls the stream.
	 */
	public void runTask() {
		try{
			connetionProcess();
		} catch(SecurityException se){
			hanlderException(se);
		} catch(InterruptedIOException e){
			hanlderException(e);
		} catch(InterruptedException e){
			hanlderException(e);
		} catch (SocketException e) {
			hanlderException(e);
		} catch (UnsupportedEncodingException e) {
			hanlderException(e);
		} catch (XmlPullParserException e) {
			hanlderException(e);
		} catch (IOException e) {
			hanlderException(e);
		} catch(Exception e){
			hanlderException(e);
		}
		finally{
			clearNet();
		}
	}
	
	public void onCancelTask() {
		
	}

	private void hanlderException(Exception exception){
		setConnError(responseCode, exception);
	}
	
	private void connetionProcess() throws Exception{
		
		try{
			// 访问webservice连接
			if(soapAction == null){
				soapAction = "\"\"";
			}
			// Set to -1 here and assigned nowhere else, so error and timeout callbacks report -1
			// once a call has started, or 0 before.
			responseCode = -1;
			// Blocks until the reply arrives; setEnvelope must have supplied the envelope first,
			// since call() and bodyIn both use it.
			this.call(soapAction, ssEnvelope);
			
			// If bodyIn is not a SoapObject, such as a fault, the cast throws and runTask reports
			// a connection error.
			SoapObject object = (SoapObject) ssEnvelope.bodyIn;
			if (object!=null){
				Log.v("cifer",object + "");
			}
			Log.i(TAG,"responseCode--------------->"+responseCode);
			
			//已暂停或已超时则中断
			if(paused||isTimeOut){
				// A timeout that fired during the blocking call turns the received reply into an
				// error instead of a result.
				throw new InterruptedException();
			}
			//读取响应
			readData();
		
		}
		finally{
			clearNet();	
		}		
	}
	/**
	 * 读取响应数据
	 * @throws Exception
	 */
	private void readData() throws Exception{
		
		readSoapData();

	}
	/**
	 * 读取响应数据（soap）
	 * @throws Exception
	 */
	private void readSoapData() throws Exception{
		if(handler != null){			
			// arg1 carries fusionCode and obj carries the raw body; the handler's own thread
			// processes the message, not this worker.
			handler.sendMessage(handler.obtainMessage(300, fusionCode, 0, ssEnvelope.bodyIn));
		}
	}
	
	/**
	 * Locked because the worker thread, the timeout callback and the network observer can each
	 * reach it; with no open stream it does nothing.
	 */
	private void clearNet(){
		
		// 同步块，对超时任务和出错时调用的清理进行同步
		synchronized(sdSyn){
			try{
				if(is != null){
					is.close();
				}
			} catch(Exception e){
				Log.e("clear net Exception:", e.toString());
			}
			finally{
				is = null;
			}		
		}
	}
	/**
	 * 调用连接错误回调
	 * @param mResponseCode int 
	 * @param exception Exception
	 */
	private void setConnError(int mResponseCode, Exception exception){	
		Log.e("connectionTask", "at setConnError the responseCode is "+mResponseCode + " and the exception is " + exception);
		if(statusListener != null){
			statusListener.onConnError(mResponseCode, exception);
		}
	}
	/**
	 * 访问超时回调
	 * @param mResponseCode int
	 * @param exception String
	 */
	private void setTimeOut(int mResponseCode, String exception){	
		Log.e("connectionTask", "at setTimeout the responseCode is" + mResponseCode +" and the exception is" + exception);
		if(statusListener != null){
			statusListener.onTimeOut(mResponseCode, exception);
		}
	}
	/**
	 * 创建并设置访问信息
	 * @param mSsEnvelope SoapSerializationEnvelope
	 */
	public void setEnvelope(SoapSerializationEnvelope mSsEnvelope){
		// call() uses this envelope for both request and response.
		this.ssEnvelope = mSsEnvelope;		
	}
	
	public  void update(Object arg) {
		//当网络断开时，清理对象，防止内存泄露
		clearNet();
	}
	/**
	 * 设置定时器
	 * @param timer Timer
	 */
	public void setTimer(Timer timer){
		this.timer = timer;
	}
	

	/**
	 * Only RESPONSE_TIMEOUT_RUNNING is acted on; the flag set here is what connetionProcess checks
	 * after the call returns.
	 */
	public void onTaskResponse(int code) {
	
		if(code == RESPONSE_TIMEOUT_RUNNING){
			Log.i("ConnectionTask ","responseCode "+responseCode+" TIMEOUT");
			setTimeOut(responseCode, "TIMEOUT");
			isTimeOut = true;
			clearNet();
		}
	}

	public void setTimeoutTask(TimerTask timeoutTask) {
		this.timerTask = timeoutTask;
		
	}

	/**
	 * Without a timer it does nothing. A timeout task must be set first, because Timer.schedule
	 * throws on a null, cancelled or already scheduled task.
	 */
	public void startTimeoutTimer() {
		if(timer != null){
			timer.schedule(timerTask, timeout);
		}	
		
	}

	public void stopTimeoutTimer() {
		if(timerTask != null){
			timerTask.cancel();
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
}
