/*
 * Asks the card services backend to change a debit card's status, such as lost or stolen, and
 * reports the reply as JSON. callBackend fills a CardProcessingRequest from the input: the status
 * is mapped from the desStatus text by GetStatus, some values come from the class constants, and
 * the address and account fields are left blank. It then sets the stub's timeout and endpoint and
 * calls cardServicesOp. The reply code and trimmed description go into identical backendOutput and
 * log_str strings. Any exception yields a backendOutput with retCode -1 and leaves no log_str.
 * main runs it on sample input.
 */
package com.dalsatec.service.debitcard.client;

import com.dalsatec.backend.DalsatecBackendProxy;
import com.dalsatec.cmcardservices.IntfwsCardServicesEndpoint0BindingStub;
import com.dalsatec.crlaccountmaintain.debitcardschema.Address;
import com.dalsatec.crlaccountmaintain.debitcardschema.CardProcessingReply;
import com.dalsatec.crlaccountmaintain.debitcardschema.CardProcessingRequest;
import com.dalsatec.crlaccountmaintain.debitcardschema.ChargeTo;
import com.dalsatec.crlaccountmaintain.debitcardschema.ClntReported;
import com.dalsatec.crlaccountmaintain.debitcardschema.DesStatus;
import com.dalsatec.crlaccountmaintain.debitcardschema.ReqReplCard;
import com.dalsatec.crlaccountmaintain.debitcardschema.ServiceType;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardSoftBlock implements DalsatecBackendProxy {


	/**
	 * Same named logger as ChangeDebitCardPIN, since log4j keeps one logger per name.
	 */
	private static Logger logger = Logger.getLogger("Backend");
	
	
    private String CONST_REP_OPER_ID = "VRU";
    private String CONST_BRANCH_LOC = "PHONE24-VRU";
    private String CONST_INSTANT_ISSUE ="N"; // For Y/N
    private String CONST_AIR_EXPRESS = "N"; // For Y/N
    /**
     * Sent as the request's status description in place of the input's statusDesc entry, which
     * callBackend does not read; CONST_AIR_EXPRESS likewise replaces the input's airExpress.
     */
    private String CONST_STATUS_DESC = "VRU Reported";
    
    //  VRU Reason Code
    private String CONST_STOLEN = "STOLEN";
    /**
     * The fraud variants are only returned by GetRsnForAxn; no input is compared against them.
     */
    private String CONST_STOLEN_FRAUD = "STOLEN WITH FRAUD";
    private String CONST_LOST = "LOST";
    private String CONST_LOST_FRAUD = "LOST WITH FRAUD";
    private String CONST_OTHER ="OTHER";
    private String CONST_REPLACEMENT = "REPLACEMENT";
	
	public static void main(String[] args) throws JSONException{
		try {
			System.out.println("Running proxy..");
			JSONObject input = new JSONObject();
			
			input.put("channelID","AR");
			input.put("userID","CDEVVRU");
			input.put("replacement", "true");
			input.put("contactLess", "N");
			input.put("svcName", "CardServices");
			input.put("cardNumber","4661880010267240");
			input.put("desStatus","Lost");
			input.put("repOperId","VRU");
			input.put("reportedBy", "SMITHJOHN 0000");
			input.put("instantIssue", "N");
			input.put("clntReported", "Reported");
			input.put("branchLoc","Phone24-VRU");
			input.put("rsnForAxn","Other");
			input.put("statusDesc","VRU Reported");
			input.put("airExpress","N");
			input.put("cardPersoOptInFlag","N");
			input.put("webServicesTimeout","5000");
			
			input.put("webServicesEndpoint","http://webservice.example:81/TIBCO_CRLMAINT_TESTM/WebServiceWizard/DebitCard/intfCardServices-service.serviceagent/intfwsCardServicesEndpoint0");
			
			JSONObject output = new DebitCardSoftBlock().callBackend(input);
			System.out.println("The output jsonString is " + output.getString("backendOutput"));
			System.out.println("The Log String is " + output.getString("log_str"));
		
		} catch (Exception e){
			System.out.println("Got exception - "+e.getMessage());
		}	
	}
	
	@Override
	public JSONObject callBackend(JSONObject input) {
		JSONObject output = new JSONObject();
		
		String endPoint = null;
		String wsTimeout = null;
		String log_str=null;
		
		try
		{
		CardProcessingRequest request = new CardProcessingRequest();
		request.setChannelID(input.getString("channelID")); 
		
		request.setServiceType(ServiceType.ChangeStatus);
		request.setUserID(input.getString("userID"));   
		request.setBranch("");
		request.setUsername(""); 
			
		// An unknown reason leaves status null and the request is still sent with it; "Lost" in
		// any case gives DesStatus.Lost.
		DesStatus status = GetStatus(input.getString("desStatus")); 
		request.setDesStatus(status);
		request.setRepOperId(input.getString("repOperId"));
		request.setReportedBy(input.getString("reportedBy"));
		request.setCardnumber(input.getString("cardNumber"));
			
		// Boolean.parseBoolean is true only for "true", ignoring case, so "Y" or "yes" yields
		// NoReplacement.
		boolean requestedReplacement = Boolean.parseBoolean(input.getString("replacement"));
		
		if(requestedReplacement)
			request.setReqReplCard(ReqReplCard.NeedReplacement);
		else
			request.setReqReplCard(ReqReplCard.NoReplacement);
		
		request.setContactLess(input.getString("contactLess"));
		request.setInstantIssue(input.getString("instantIssue")); 
		
		// Only "Reported", in any letter case, maps to Reported; every other value becomes
		// NotReported.
		if (input.getString("clntReported") != null &&
			    input.getString("clntReported").equalsIgnoreCase("Reported"))
				request.setClntReported(ClntReported.Reported);
			else
				request.setClntReported(ClntReported.NotReported);
		
		request.setBranchLoc(input.getString("branchLoc"));
		request.setRsnForAxn(input.getString("rsnForAxn"));
		request.setStatusDesc(CONST_STATUS_DESC);
		request.setAirExpress(CONST_AIR_EXPRESS);
		request.setChargeTo(ChargeTo.Branch); 
		request.setCardPersoOptInFlag(input.getString("cardPersoOptInFlag"));
			
		// The address, temporary account, email and CIF key are sent as empty strings rather than
		// left unset.
		Address emptyAddress = new Address();
		emptyAddress.setAddr1("");
		emptyAddress.setAddr2(""); 
		emptyAddress.setCity(""); 
		emptyAddress.setState(""); 
		emptyAddress.setZip(""); 
		request.setAddress(emptyAddress); 
		request.setTempAccountNum("");
		request.setClientEmailID("");
		request.setCIFStaticKey(""); 
		
			
		IntfwsCardServicesEndpoint0BindingStub proxy = new IntfwsCardServicesEndpoint0BindingStub();
		// Declared before the try so the catch log can report them. Each is null if the failure came
		// before it was read.
		wsTimeout = input.getString("webServicesTimeout");
		// Timeout and endpoint are read only after the whole request is built, so a missing
		// request field fails first and the error log then shows both as null.
		proxy.setTimeout(Integer.parseInt(wsTimeout));

		endPoint = input.getString("webServicesEndpoint");
		proxy._setProperty(IntfwsCardServicesEndpoint0BindingStub.ENDPOINT_ADDRESS_PROPERTY, endPoint);
		
		CardProcessingReply resp = proxy.cardServicesOp(request);
		
		int statusCode = 0;
		
		// "00E" cannot be parsed as an int, so it is mapped to 1 before parsing; any other
		// non-numeric code throws and takes the catch path.
		if(resp.getStatus().getStatusCD().equalsIgnoreCase("00E"))
			statusCode = 1;
		else
			statusCode  = Integer.parseInt(resp.getStatus().getStatusCD());
		
		String statusDesc = resp.getStatus().getStatusDesc().trim();
		
		// Unlike the other two proxies, retCode here is the backend code itself, for example "4",
		// not folded to 0 or -1; the description is inserted without escaping.
		output.put("backendOutput", "{\"retCode\":\""+statusCode+"\",\"returnMessage\":\""+statusDesc+"\"}");
		
		log_str = "{\"retCode\":\""+statusCode+"\",\"returnMessage\":\""+statusDesc+"\"}";
		
		}catch(Exception e)
		{
			// The stack trace goes to standard error as well as the log entry below.
			e.printStackTrace();
			logger.error("While calling the WS at "+endPoint+" with timeout ["+wsTimeout+" ms], got exception - "+e.getMessage());
				
			try {
				output.put("backendOutput", "{\"retCode\":\"-1\",\"returnMessage\":"+JSONObject.quote(e.toString())+"}");
			} catch (JSONException jsonE) {
				// ignored
			}
		}finally 
		{
			try {
				// log_str is null when the catch ran, and org.json drops a key put with null, so
				// that output has no log_str entry.
				output.put("log_str", log_str);
			} catch (JSONException jsonE) {
				// ignored
			}					
		}		
		
		return output;
	}
	
	
    /**
     * Returns the Status
     * 
     * @param reason
     * @return the status for the reason, or null if the reason is unknown
     */
    private DesStatus GetStatus(String reason) {
        DesStatus ret = null;

        if (CONST_STOLEN.equalsIgnoreCase(reason)) {
            ret = DesStatus.Stolen;
        } else if (CONST_LOST.equalsIgnoreCase(reason)) {
            ret = DesStatus.Lost;
        } else if (CONST_OTHER.equalsIgnoreCase(reason)) {
            // OTHER is sent as Blocked; the other three known reasons map to the status of the
            // same name.
            ret = DesStatus.Blocked;
        } else if (CONST_REPLACEMENT.equalsIgnoreCase(reason)) {
            ret = DesStatus.Replacement;
        } else {
            logger.info("Invalid Reason Code ["+reason+"]");           
        }

        return ret;
    }

    /**
     * Parses the stolen reason with the fraud flag and sends the appropriate Reason string.
     * 
     * @param reason
     * @param isFraud
     * @return the reason string, or null if the reason is unknown
     */
    private String GetRsnForAxn(String reason, boolean isFraud) {

        String ret = null;
        

        // The reason is matched ignoring case, but the returned string is the constant, so
        // ("lost", true) gives "LOST WITH FRAUD"; isFraud only matters for STOLEN and LOST.
        if (CONST_STOLEN.equalsIgnoreCase(reason)) {
            if (isFraud) {
                ret = CONST_STOLEN_FRAUD;
            } else {
                ret = CONST_STOLEN;
            }
        } else if (CONST_LOST.equalsIgnoreCase(reason)) {
            if (isFraud) {
                ret = CONST_LOST_FRAUD;
            } else {
                ret = CONST_LOST;
            }

        } else if (CONST_OTHER.equalsIgnoreCase(reason)) {
            ret = CONST_OTHER;

        } else if (CONST_REPLACEMENT.equalsIgnoreCase(reason)) {
            ret = CONST_REPLACEMENT;
        } else {
            logger.info(" Invalid Reason Code ["+reason+"]");   
        }

        return ret;
    }


}
