package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Whether the client reported the card. */
public enum ClntReported {
	Reported, NotReported
}
