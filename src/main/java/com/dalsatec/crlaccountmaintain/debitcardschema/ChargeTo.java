package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Who is charged for a card-processing request. */
public enum ChargeTo {
	Branch
}
