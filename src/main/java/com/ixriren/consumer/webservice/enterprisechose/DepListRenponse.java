/*
 * Turns the getDeptList reply into a list of Enterprise objects. parseSoapObject reads the first
 * property of the inherited soapObj as JSON text, takes its "Rows" field and lets Gson map that
 * array. getResult returns the list, so it holds data only after parsing has run.
 */
package com.ixriren.consumer.webservice.enterprisechose;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixriren.consumer.ui.bean.Enterprise;
import com.ixriren.consumer.webservice.engine.soap.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class DepListRenponse extends Response{
	public static final String TAG=DepListRenponse.class.getSimpleName();

	/**返回搜索到的企业List*/
	private List<Enterprise> enterpriseList;
	public DepListRenponse(SoapObject soapObject) {
		super(soapObject);
	}

	public String result = "";
	@Override
	public void parseSoapObject() {
		try {
			Gson gson=new Gson();	
			JSONObject alljsonobj = new JSONObject(soapObj.getPropertyAsString(0));
			String rowstr=alljsonobj.getString("Rows");
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// Enterprise items instead of untyped maps.
			enterpriseList=gson.fromJson(rowstr, new TypeToken<List<Enterprise>>(){}.getType());
		} catch (JSONException e) {
			// On a JSONException enterpriseList stays null, so getResult() returns null.
			e.printStackTrace();
		}

	}
	public List<Enterprise> getResult() {

		return enterpriseList;
	}
	

}
