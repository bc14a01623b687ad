package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Reply of the card-services card-processing operation. */
public class CardProcessingReply {

	private Status status;

	public Status getStatus() { return status; }
	public void setStatus(Status status) { this.status = status; }
}
