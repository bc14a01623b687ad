/*
 * JavaBean of a PIN-mailer request, naming the card and the user and branch ordering the mailer.
 */
package com.dalsatec.service.dbtcardpinmailer;

/** Request of the card-services PIN-mailer operation. */
public class DBTCardPINMailerRequest {

	/**
	 * The property is cardNumber with a capital N, unlike cardnumber in the other requests, so its
	 * element name differs too.
	 */
	private String cardNumber;
	private String userID;
	private String username;
	private String branch;

	public String getCardNumber() { return cardNumber; }
	public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getBranch() { return branch; }
	public void setBranch(String branch) { this.branch = branch; }
}
