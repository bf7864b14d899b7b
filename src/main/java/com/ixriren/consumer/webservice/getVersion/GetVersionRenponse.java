/*
 * Parses the getVersion reply. parseSoapObject reads the first property as JSON, and Gson maps it
 * into the inner VersionInfoBean with its Rows list of VersionInfo items. The ver of the first row
 * becomes result, which getResult returns.
 */
package com.ixriren.consumer.webservice.getVersion;

import android.util.Log;

import com.google.gson.Gson;
import com.ixriren.consumer.webservice.engine.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * 类说明：  获取版本号返回
 */
public class GetVersionRenponse extends Response {
	public static final String TAG = GetVersionRenponse.class.getSimpleName();

	public GetVersionRenponse(SoapObject soapObject) {
		super(soapObject);
	}

	String result = "";

	@Override
	public void parseSoapObject() {
		Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
		
		 String jsonStr = soapObj.getPropertyAsString(0);
		 Log.i(TAG, "Look at target data,you can analysis,and content means : "+jsonStr);
		 Gson gson=new Gson();	
	
		 VersionInfoBean versionInfoBean=	gson.fromJson(jsonStr, VersionInfoBean.class);
		 
		 // When Rows is empty, result keeps its starting empty string, so callers get "" instead
		 // of a version.
		 if (versionInfoBean.getRows().size()!=0) {
			 
		result = versionInfoBean.getRows().get(0).ver;
		}
	}

	 /**
	  * One row of the reply; Gson fills ver and description by field name, so these must match the
	  * JSON keys.
	  */
	 public class VersionInfo {
	    	
			private String ver;
		private String description;
		
		public String getVer() {
			return ver;
		}
		public void setVer(String ver) {
			this.ver = ver;
		}
		
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		
		}
	
	
	    /**
	     * Top-level shape of the reply JSON; the field Rows keeps its capital R because Gson
	     * matches it to the JSON key of the same spelling.
	     */
	    public class VersionInfoBean {
	    	 private int total;

	    	    public int getTotal() {
	    	        return total;
	    	    }

	    	    public void setTotal(int total) {
	    	        this.total = total;
	    	    }

	private ArrayList<VersionInfo> Rows;
	public ArrayList<VersionInfo> getRows() {
		return Rows;
	}
	public void setRows(ArrayList<VersionInfo> rows) {
		Rows = rows;
	}

	    }
	
	/**
	 * Returns "" until parseSoapObject has found at least one row.
	 */
	public String getResult() {
		return result;
	}

}
