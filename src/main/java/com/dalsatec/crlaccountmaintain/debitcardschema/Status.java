package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Outcome of a card-services operation: a numeric code, "00" for success, and its description. */
public class Status {

	private String statusCD;
	private String statusDesc;

	public String getStatusCD() { return statusCD; }
	public void setStatusCD(String statusCD) { this.statusCD = statusCD; }
	public String getStatusDesc() { return statusDesc; }
	public void setStatusDesc(String statusDesc) { this.statusDesc = statusDesc; }
}
