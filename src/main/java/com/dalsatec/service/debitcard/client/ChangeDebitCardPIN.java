/*
 * Sends one change-PIN request through the card services SOAP stub and turns the reply into a JSON
 * result. callBackend reads the endpoint, the timeout and five request fields from the input,
 * calls changePINOp, and fills the output with the status description, the parsed return code, a
 * backendOutput string and a log_str summary. Any exception instead yields a backendOutput with
 * retCode -1 and the quoted exception text. main runs it on sample input and prints both strings.
 */
package com.dalsatec.service.debitcard.client;

import com.dalsatec.backend.DalsatecBackendProxy;
import com.dalsatec.cmcardservices.IntfwsCardServicesEndpoint0BindingStub;
import com.dalsatec.crlaccountmaintain.debitcardschema.ChangePINReply;
import com.dalsatec.crlaccountmaintain.debitcardschema.ChangePINRequest;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDebitCardPIN implements DalsatecBackendProxy {

	/**
	 * Looked up by the name "Backend", so log4j returns the same logger that DebitCardSoftBlock
	 * uses.
	 */
	private static Logger logger = Logger.getLogger("Backend");
	
	public static void main(String[] args){
		try {
			System.out.println("Running proxy..");
			JSONObject input = new JSONObject();

			input.put("cardnumber", "4035370100243102");
			input.put("cardPIN", "1111");
			input.put("userID", "CDEVVRU");
			input.put("username", "JaneDoe");
			input.put("branch", "001");

			String webServicesEndpoint="http://webservice.example:81/TIBCO_CRLMAINT_TESTU/WebServiceWizard/DebitCard/intfCardServices-service.serviceagent/intfwsCardServicesEndpoint0";
			input.put("webServicesEndpoint", webServicesEndpoint);
			input.put("webServicesTimeout", "5000");
			
			JSONObject changePINOutput = new ChangeDebitCardPIN().callBackend(input);
			System.out.println("backendOutput  "+changePINOutput.getString("backendOutput"));

			// After a failed call log_str was put as null, which org.json treats as removing the
			// key, so this getString throws and the catch prints its message.
			System.out.println("Log String " + changePINOutput .getString("log_str"));
		
		} catch (Exception e){
			System.out.println("main Got exception - "+e.getMessage());
		}
	}

	@Override
	public JSONObject callBackend(JSONObject input) {
		
		JSONObject output = new JSONObject();
		
		String log_str = null;
		String webServicesEndpoint = null;

		try {
			webServicesEndpoint=input.getString("webServicesEndpoint");

			IntfwsCardServicesEndpoint0BindingStub proxy = new IntfwsCardServicesEndpoint0BindingStub();
			// The timeout arrives as a string; a missing or non-numeric value throws before any
			// call and ends in the catch path.
			proxy.setTimeout(Integer.parseInt(input.getString("webServicesTimeout")));
			proxy._setProperty(IntfwsCardServicesEndpoint0BindingStub.ENDPOINT_ADDRESS_PROPERTY, webServicesEndpoint);

			ChangePINRequest request = new ChangePINRequest();
			
			request.setCardnumber(input.getString("cardnumber"));
			request.setCardPIN(input.getString("cardPIN"));
			request.setUserID(input.getString("userID"));
			request.setUsername(input.getString("username"));
			request.setBranch(input.getString("branch"));

			ChangePINReply resp = proxy.changePINOp(request);

			output.put("StatusDesc", resp.getStatus().getStatusDesc());
			
			// A non-numeric status code throws here, leaving StatusDesc in output while the catch
			// supplies the retCode -1 backendOutput; "05" parses to 5.
			int retCode = Integer.parseInt(resp.getStatus().getStatusCD());
			
			logger.info(webServicesEndpoint + " status : "+ resp.getStatus().getStatusDesc() + " Return code : " + retCode);

			output.put("retCode", retCode);
			// Holds the parsed int, not the raw text, so "05" is stored as 5.
			output.put("StatusCD", retCode);

			// Only code 0 is summarised as retCode "0"; any other code becomes "-1" with the raw
			// code text beside it.
			if (retCode == 0){
				log_str = "{\"retCode\":\"0\",\"Status Code\":\""+resp.getStatus().getStatusCD()+"\",\"Status Desc\":\""+resp.getStatus().getStatusDesc()+"\"}";							
			} else {
				log_str = "{\"retCode\":\"-1\",\"Status Code\":\""+resp.getStatus().getStatusCD()+"\",\"Status Desc\":\""+resp.getStatus().getStatusDesc()+"\"}";							
			}
			
			// Snapshot taken before log_str and backendOutput exist, so it holds only StatusDesc,
			// retCode and StatusCD, in no fixed key order.
			output.put("backendOutput", output.toString());

		} catch (Exception e) {
			
			logger.error("Failed to access :" + webServicesEndpoint + "\n " + e.getMessage());
				
			try {
				output.put("backendOutput", "{\"retCode\":\"-1\",\"returnMessage\":"+JSONObject.quote(e.toString())+"}");
			} catch (JSONException jsonE) {
				// ignored
			}
		} finally {
			try {
				// Runs on both paths; log_str is still null after a failure, and putting null
				// removes the key rather than storing it.
				output.put("log_str", log_str);
			} catch (JSONException e) {
				// ignored
			}	
		}

		return output;
	}

}
