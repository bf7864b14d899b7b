/*
 * Holds the fields of one registration record and checks the required ones. The static m-prefixed
 * strings give the SOAP property name for each field, and RegDataRequest pairs each name with the
 * matching getter when building its envelope. EmptyMsg returns the label of the first required
 * field that is still blank, or null when all four required fields are filled.
 */
package com.ixriren.consumer.webservice.saveregdata;

import android.text.TextUtils;

/**
 * 类说明：  注册数据，以及检验
 */
public class RegData {
	
	/**
	 * Each value must match the parameter name the service expects; changing one renames what is
	 * sent, not the Java field it belongs to.
	 */
	public static String mCA_Area="ca_Area";
	public static String mCA_BS_Name="ca_BS_Name";
	public static String mCA_BS_Tel="ca_BS_Tel";
	public static String mCA_BS_Address="ca_BS_Address";
	public static String mCA_TS_Name="ca_TS_Name";
	public static String mCA_TS_Type="ca_TS_Type";
	public static String mCA_TS_Sex="ca_TS_Sex";
	public static String mCA_TS_Phone="ca_TS_Phone";
	public static String mCA_TS_Tel="ca_TS_Tel";
	public static String mCA_TS_Email="ca_TS_Email";
	public static String mCA_SP_Name="ca_SP_Name";
	public static String mCA_SP_Brand="ca_SP_Brand";
	public static String mCA_SP_Price="ca_SP_Price";
	public static String mCA_SP_ConsuTime="ca_SP_ConsuTime";
	public static String mCA_SP_DamTime="ca_SP_DamTime";
	public static String mCA_SP_Content="ca_SP_Content";
	/**
	 * These three names start with a lowercase c and a capital A, unlike the others, and match the
	 * fields below that use the same spelling.
	 */
	public static String mCA_SP_FJ1="cA_SP_FJ1";
	public static String mCA_SP_FJ2="cA_SP_FJ2";
	public static String mCA_SP_FJ3="cA_SP_FJ3";
	/**
	 * The phone code is the last property RegDataRequest adds before its key.
	 */
	public static String mIphoneCode="iphoneCode";

	private String ca_Area;

	private String ca_BS_Name;

	private String ca_BS_Tel;

	private String ca_BS_Address;

	private String ca_TS_Name;

	/**
	 * Type and sex are ints, so a record whose setters were never called holds 0 for both and
	 * sends 0 instead of leaving them out.
	 */
	private int ca_TS_Type;

	private int ca_TS_Sex;

	private String ca_TS_Phone;

	private String ca_TS_Tel;

	private String ca_TS_Email;

	private String ca_SP_Name;

	private String ca_SP_Brand;

	/**
	 * Price and the two time fields are plain strings and are sent as given, with no number or
	 * date check here.
	 */
	private String ca_SP_Price;

	private String ca_SP_ConsuTime;

	private String ca_SP_DamTime;

	private String ca_SP_Content;

	/**
	 * The three FJ fields are optional; EmptyMsg does not look at them.
	 */
	private String cA_SP_FJ1;

	private String cA_SP_FJ2;

	private String cA_SP_FJ3;

	private String iphoneCode;



	/**
	 * 为空则返回为空的字段名字，
	 * @return
	 */
	public String EmptyMsg(){
		// Checks run in a fixed order: company name, mobile number, name, then complaint content.
		// They stop at the first blank one, so if both the name and the mobile number are empty,
		// only the mobile-number label comes back. TextUtils.isEmpty is true for null or a
		// zero-length string, so a string of spaces counts as filled.
		if (TextUtils.isEmpty(ca_BS_Name)
				) {
			return "企业名称";
		}else if(TextUtils.isEmpty(ca_TS_Phone)
				){
			return "手机号码";
		}else if(TextUtils.isEmpty(ca_TS_Name)
				){
			return "姓名";
		}else if(TextUtils.isEmpty(ca_SP_Content)
		){
			return "投诉内容";
		}

		// Null means all four required fields are non-empty; area, telephone, email, address and
		// the other fields are never checked.
		return null;
	}
	/**
	 * The getters and setters store and return values unchanged, with no trimming or checks, so
	 * EmptyMsg sees exactly what was set.
	 */
	public String getCa_Area() {
		return ca_Area;
	}
	public void setCa_Area(String ca_Area) {
		this.ca_Area = ca_Area;
	}
	public String getCa_BS_Name() {
		return ca_BS_Name;
	}
	public void setCa_BS_Name(String ca_BS_Name) {
		this.ca_BS_Name = ca_BS_Name;
	}
	public String getCa_BS_Tel() {
		return ca_BS_Tel;
	}
	public void setCa_BS_Tel(String ca_BS_Tel) {
		this.ca_BS_Tel = ca_BS_Tel;
	}
	public String getCa_BS_Address() {
		return ca_BS_Address;
	}
	public void setCa_BS_Address(String ca_BS_Address) {
		this.ca_BS_Address = ca_BS_Address;
	}
	public String getCa_TS_Name() {
		return ca_TS_Name;
	}
	public void setCa_TS_Name(String ca_TS_Name) {
		this.ca_TS_Name = ca_TS_Name;
	}
	/**
	 * Returns the stored int, 0 unless setCa_TS_Type was called.
	 */
	public int getCa_TS_Type() {
		return ca_TS_Type;
	}
	public void setCa_TS_Type(int ca_TS_Type) {
		this.ca_TS_Type = ca_TS_Type;
	}
	/**
	 * Returns the stored int, 0 unless setCa_TS_Sex was called.
	 */
	public int getCa_TS_Sex() {
		return ca_TS_Sex;
	}
	public void setCa_TS_Sex(int ca_TS_Sex) {
		this.ca_TS_Sex = ca_TS_Sex;
	}
	public String getCa_TS_Phone() {
		return ca_TS_Phone;
	}
	public void setCa_TS_Phone(String ca_TS_Phone) {
		this.ca_TS_Phone = ca_TS_Phone;
	}
	public String getCa_TS_Tel() {
		return ca_TS_Tel;
	}
	public void setCa_TS_Tel(String ca_TS_Tel) {
		this.ca_TS_Tel = ca_TS_Tel;
	}
	public String getCa_TS_Email() {
		return ca_TS_Email;
	}
	public void setCa_TS_Email(String ca_TS_Email) {
		this.ca_TS_Email = ca_TS_Email;
	}
	public String getCa_SP_Name() {
		return ca_SP_Name;
	}
	public void setCa_SP_Name(String ca_SP_Name) {
		this.ca_SP_Name = ca_SP_Name;
	}
	public String getCa_SP_Brand() {
		return ca_SP_Brand;
	}
	public void setCa_SP_Brand(String ca_SP_Brand) {
		this.ca_SP_Brand = ca_SP_Brand;
	}
	public String getCa_SP_Price() {
		return ca_SP_Price;
	}
	public void setCa_SP_Price(String ca_SP_Price) {
		this.ca_SP_Price = ca_SP_Price;
	}
	public String getCa_SP_ConsuTime() {
		return ca_SP_ConsuTime;
	}
	public void setCa_SP_ConsuTime(String ca_SP_ConsuTime) {
		this.ca_SP_ConsuTime = ca_SP_ConsuTime;
	}
	public String getCa_SP_DamTime() {
		return ca_SP_DamTime;
	}
	public void setCa_SP_DamTime(String ca_SP_DamTime) {
		this.ca_SP_DamTime = ca_SP_DamTime;
	}
	public String getCa_SP_Content() {
		return ca_SP_Content;
	}
	public void setCa_SP_Content(String ca_SP_Content) {
		this.ca_SP_Content = ca_SP_Content;
	}
	/**
	 * The accessor names keep the field's lowercase c and capital A, so they read getcA_ and
	 * setcA_ instead of the getCa_ form used above.
	 */
	public String getcA_SP_FJ1() {
		return cA_SP_FJ1;
	}
	public void setcA_SP_FJ1(String cA_SP_FJ1) {
		this.cA_SP_FJ1 = cA_SP_FJ1;
	}
	public String getcA_SP_FJ2() {
		return cA_SP_FJ2;
	}
	public void setcA_SP_FJ2(String cA_SP_FJ2) {
		this.cA_SP_FJ2 = cA_SP_FJ2;
	}
	public String getcA_SP_FJ3() {
		return cA_SP_FJ3;
	}
	public void setcA_SP_FJ3(String cA_SP_FJ3) {
		this.cA_SP_FJ3 = cA_SP_FJ3;
	}
	/**
	 * Read by RegDataRequest under the property name iphoneCode.
	 */
	public String getIphoneCode() {
		return iphoneCode;
	}
	public void setIphoneCode(String iphoneCode) {
		this.iphoneCode = iphoneCode;
	}
	
}
