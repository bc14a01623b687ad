/*
 * JavaBean of a change-PIN request, holding the card number, the new PIN and the user and branch
 * making the change, sent by the Axis stub as ChangePINRequest.
 */
package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Request of the card-services change-PIN operation. */
public class ChangePINRequest {

	private String cardnumber;
	/**
	 * Not checked here; the CardServices test server accepts only four digits and answers 03
	 * otherwise.
	 */
	private String cardPIN;
	private String userID;
	private String username;
	private String branch;

	public String getCardnumber() { return cardnumber; }
	public void setCardnumber(String cardnumber) { this.cardnumber = cardnumber; }
	public String getCardPIN() { return cardPIN; }
	public void setCardPIN(String cardPIN) { this.cardPIN = cardPIN; }
	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getBranch() { return branch; }
	public void setBranch(String branch) { this.branch = branch; }
}
