/*
 * Process-wide holder for session values (the ssoid, a web service address with a built-in
 * default, and a service code), shared through one instance created when the class loads. The
 * constructor is public, so other instances with separate values can also exist.
 */
package com.ixriren.consumer.webservice.engine;

public class Engine { // 用于保存进程中各种数据

	private static Engine instance = new Engine();
	
	private String ssoid = "";
	
	private String webServiceUrl = "";
	
	private String serviceCode = "";
	
	public static Engine getInstance(){
		return instance;
	}
	
	public Engine(){
		ssoid = "";
		webServiceUrl = "http://webservice.example/App/Interface/SZWebService.asmx?WSDL";
		serviceCode = "";
	}

	public String getSsoid() {
		return ssoid;
	}

	public void setSsoid(String ssoid) {
		this.ssoid = ssoid;
	}

	public String getWebServiceUrl() {
		return webServiceUrl;
	}

	public void setWebServiceUrl(String webServiceUrl) {
		this.webServiceUrl = webServiceUrl;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
}
