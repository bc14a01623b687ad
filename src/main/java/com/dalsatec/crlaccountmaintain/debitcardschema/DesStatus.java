package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Status a card is to take. */
public enum DesStatus {
	Stolen, Lost, Blocked, Replacement
}
