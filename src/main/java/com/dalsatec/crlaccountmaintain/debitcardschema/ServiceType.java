package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Card-processing service requested. */
public enum ServiceType {
	ChangeStatus
}
