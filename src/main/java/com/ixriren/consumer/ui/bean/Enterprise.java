/*
 * Plain data holder for one enterprise's basic details (name, code, contact phone, contact person
 * and address), read and written through paired getters and setters that do no validation.
 */
package com.ixriren.consumer.ui.bean;

/**
 * 企业基本信息
 * 
 */
public class Enterprise {
	
	private String SA_Name; // 企业名称
	private String Depa_Code; // 企业编号
	private String Depa_Phone; // 联系电话
	private String Depa_Name; // 联系人
	private String Depa_Address; // 企业地址
	
	/**
	 * Leaves every field null until its setter is called.
	 */
	public Enterprise() {
		
	}

	public String getSA_Name() {
		return SA_Name;
	}

	public void setSA_Name(String sA_Name) {
		SA_Name = sA_Name;
	}

	public String getDepa_Code() {
		return Depa_Code;
	}

	public void setDepa_Code(String depa_Code) {
		Depa_Code = depa_Code;
	}

	public String getDepa_Phone() {
		return Depa_Phone;
	}

	public void setDepa_Phone(String depa_Phone) {
		Depa_Phone = depa_Phone;
	}

	public String getDepa_Name() {
		return Depa_Name;
	}

	public void setDepa_Name(String depa_Name) {
		Depa_Name = depa_Name;
	}

	public String getDepa_Address() {
		return Depa_Address;
	}

	public void setDepa_Address(String depa_Address) {
		Depa_Address = depa_Address;
	}

}
