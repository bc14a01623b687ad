/*
 * JavaBean holding every field of a card-processing request, filled by a caller and turned into
 * XML by the Axis bean serializer, which names each child element after its JavaBeans property.
 * Only serviceType, desStatus, reqReplCard, clntReported and chargeTo are enums and so limited to
 * their constants. The other fields are unchecked strings, null until set, and address is a nested
 * Address bean.
 */
package com.dalsatec.crlaccountmaintain.debitcardschema;

/** Request of the card-services card-processing operation. */
public class CardProcessingRequest {

	/**
	 * Property names come from the accessors: getChannelID gives channelID, and getCardnumber
	 * gives cardnumber with a lowercase n, the element name the CardServices test server reads.
	 */
	private String channelID;
	/**
	 * ServiceType has only ChangeStatus; the CardServices test server answers 04 to any other or
	 * missing value, once the card is known.
	 */
	private ServiceType serviceType;
	private String userID;
	private String branch;
	private String username;
	/**
	 * Its four constants match the Stolen|Lost|Blocked|Replacement check of the CardServices test
	 * server, where a missing value gives 05.
	 */
	private DesStatus desStatus;
	private String repOperId;
	private String reportedBy;
	private String cardnumber;
	/**
	 * In the CardServices test server only NeedReplacement issues a new card, taking the first
	 * unused number above the old one: 4661880010267240 gives 4661880010267241.
	 */
	private ReqReplCard reqReplCard;
	private String contactLess;
	private String instantIssue;
	private ClntReported clntReported;
	private String branchLoc;
	private String rsnForAxn;
	private String statusDesc;
	private String airExpress;
	private ChargeTo chargeTo;
	private String cardPersoOptInFlag;
	private Address address;
	private String tempAccountNum;
	private String clientEmailID;
	/**
	 * The first two letters are capitals, so the JavaBeans rules keep the property name
	 * CIFStaticKey unchanged, and its element starts with a capital, unlike the other fields.
	 */
	private String CIFStaticKey;

	public String getChannelID() { return channelID; }
	public void setChannelID(String channelID) { this.channelID = channelID; }
	public ServiceType getServiceType() { return serviceType; }
	public void setServiceType(ServiceType serviceType) { this.serviceType = serviceType; }
	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
	public String getBranch() { return branch; }
	public void setBranch(String branch) { this.branch = branch; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public DesStatus getDesStatus() { return desStatus; }
	public void setDesStatus(DesStatus desStatus) { this.desStatus = desStatus; }
	public String getRepOperId() { return repOperId; }
	public void setRepOperId(String repOperId) { this.repOperId = repOperId; }
	public String getReportedBy() { return reportedBy; }
	public void setReportedBy(String reportedBy) { this.reportedBy = reportedBy; }
	public String getCardnumber() { return cardnumber; }
	public void setCardnumber(String cardnumber) { this.cardnumber = cardnumber; }
	public ReqReplCard getReqReplCard() { return reqReplCard; }
	public void setReqReplCard(ReqReplCard reqReplCard) { this.reqReplCard = reqReplCard; }
	public String getContactLess() { return contactLess; }
	public void setContactLess(String contactLess) { this.contactLess = contactLess; }
	public String getInstantIssue() { return instantIssue; }
	public void setInstantIssue(String instantIssue) { this.instantIssue = instantIssue; }
	public ClntReported getClntReported() { return clntReported; }
	public void setClntReported(ClntReported clntReported) { this.clntReported = clntReported; }
	public String getBranchLoc() { return branchLoc; }
	public void setBranchLoc(String branchLoc) { this.branchLoc = branchLoc; }
	public String getRsnForAxn() { return rsnForAxn; }
	public void setRsnForAxn(String rsnForAxn) { this.rsnForAxn = rsnForAxn; }
	public String getStatusDesc() { return statusDesc; }
	public void setStatusDesc(String statusDesc) { this.statusDesc = statusDesc; }
	public String getAirExpress() { return airExpress; }
	public void setAirExpress(String airExpress) { this.airExpress = airExpress; }
	public ChargeTo getChargeTo() { return chargeTo; }
	public void setChargeTo(ChargeTo chargeTo) { this.chargeTo = chargeTo; }
	public String getCardPersoOptInFlag() { return cardPersoOptInFlag; }
	public void setCardPersoOptInFlag(String cardPersoOptInFlag) { this.cardPersoOptInFlag = cardPersoOptInFlag; }
	public Address getAddress() { return address; }
	public void setAddress(Address address) { this.address = address; }
	public String getTempAccountNum() { return tempAccountNum; }
	public void setTempAccountNum(String tempAccountNum) { this.tempAccountNum = tempAccountNum; }
	public String getClientEmailID() { return clientEmailID; }
	public void setClientEmailID(String clientEmailID) { this.clientEmailID = clientEmailID; }
	public String getCIFStaticKey() { return CIFStaticKey; }
	public void setCIFStaticKey(String CIFStaticKey) { this.CIFStaticKey = CIFStaticKey; }
}
