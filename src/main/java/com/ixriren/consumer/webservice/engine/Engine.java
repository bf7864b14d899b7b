package com.ixriren.consumer.webservice.engine;

public class Engine { // 用于保存进程中各种数据

	/**
	 * Created eagerly; the constructor is public, so any other instance holds separate state.
	 */
	private static Engine instance = new Engine();
	
	private String ssoid = "";
	
	private String webServiceIp = "";
	
	private String serviceCode = "";
	
	public static Engine getInstance(){
		return instance;
	}
	
	public Engine(){
		ssoid = "";
		// Despite the field name, this holds a full WSDL URL, and setWebServiceIp expects the same
		// form.
		webServiceIp = "http://webservice.example/App/Interface/SZWebService.asmx?WSDL";
		serviceCode = "";
	}

	public String getSsoid() {
		return ssoid;
	}

	public void setSsoid(String ssoid) {
		this.ssoid = ssoid;
	}

	public String getWebServiceIp() {
		return webServiceIp;
	}

	public void setWebServiceIp(String webServiceIp) {
		this.webServiceIp = webServiceIp;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
}
