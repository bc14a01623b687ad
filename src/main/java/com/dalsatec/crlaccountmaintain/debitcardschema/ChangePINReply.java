package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Reply of the card-services change-PIN operation. */
public class ChangePINReply {

	private Status status;

	public Status getStatus() { return status; }
	public void setStatus(Status status) { this.status = status; }
}
