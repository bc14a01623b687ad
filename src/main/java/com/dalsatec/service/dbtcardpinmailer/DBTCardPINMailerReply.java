/*
 * Bean carrying the Status of a PIN-mailer reply, reusing the Status class of the debit-card
 * schema.
 */
package com.dalsatec.service.dbtcardpinmailer;

import com.dalsatec.crlaccountmaintain.debitcardschema.Status;

/** Reply of the card-services PIN-mailer operation. */
public class DBTCardPINMailerReply {

	private Status status;

	public Status getStatus() { return status; }
	public void setStatus(Status status) { this.status = status; }
}
