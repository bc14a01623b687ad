package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Whether a replacement card is to be issued. */
public enum ReqReplCard {
	NeedReplacement, NoReplacement
}
