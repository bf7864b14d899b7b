// Stand-in for ksoap2-android's SoapEnvelope, which no registry here serves: only what the app calls.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER12 = 120;

	public int version;
	public Object bodyIn;
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
