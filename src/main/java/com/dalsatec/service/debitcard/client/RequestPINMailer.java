/*
 * Sends a PIN-mailer request for a debit card through the card services stub's DBTCardPINMailerOp
 * and reports the result as JSON. callBackend reads the endpoint, the timeout, the card number,
 * user ID, username and branch from the input and records the status description, the parsed
 * return code, a backendOutput string and a log_str summary. An exception instead produces a
 * retCode -1 backendOutput carrying the exception text. main runs it on sample input.
 */
package com.dalsatec.service.debitcard.client;

import com.dalsatec.backend.DalsatecBackendProxy;
import com.dalsatec.cmcardservices.IntfwsCardServicesEndpoint0BindingStub;
import com.dalsatec.service.dbtcardpinmailer.DBTCardPINMailerReply;
import com.dalsatec.service.dbtcardpinmailer.DBTCardPINMailerRequest;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPINMailer implements DalsatecBackendProxy
{
	/**
	 * Instance logger named after the class, unlike the shared "Backend" logger of the other two
	 * proxies.
	 */
	Logger logger = Logger.getLogger(getClass().getName());
	
	public static void main(String[] args) 
	{
		try
		{
			System.out.println("Running proxy..");
			JSONObject input = new JSONObject();
			
			input.put("cardnumber", "4035370100243102");
			// callBackend does not read cardPIN; only the card number, user and branch fields go
			// into the request.
			input.put("cardPIN", "2222");
			input.put("userID", "CDEVVRU");
			input.put("username", "JaneDoe");
			input.put("branch", "001");

			String webServicesEndpoint="http://webservice.example:81/TIBCO_CRLMAINT_TESTE/WebServiceWizard/DebitCard/intfCardServices-service.serviceagent/intfwsCardServicesEndpoint0";
			input.put("webServicesEndpoint", webServicesEndpoint);
			input.put("webServicesTimeout", "5000");
						
			JSONObject output = new RequestPINMailer().callBackend(input);
			System.out.println("backendOutput  "+output.getString("backendOutput"));

			System.out.println("Log String " + output.getString("log_str"));				
		}
		catch (Exception e)
		{
			System.out.println("main Got exception - "+e.getMessage());
		}		
	}

	@Override
	public JSONObject callBackend(JSONObject input) 
	{		
		JSONObject output = new JSONObject();
		
		String log_str = null;
		String webServicesEndpoint = null;

		try 
		{
			webServicesEndpoint = input.getString("webServicesEndpoint");

			IntfwsCardServicesEndpoint0BindingStub proxy = new IntfwsCardServicesEndpoint0BindingStub();
			// A missing or non-numeric timeout throws here, before the stub is called.
			proxy.setTimeout(Integer.parseInt(input.getString("webServicesTimeout")));
			proxy._setProperty(IntfwsCardServicesEndpoint0BindingStub.ENDPOINT_ADDRESS_PROPERTY, webServicesEndpoint);

			DBTCardPINMailerRequest request = new DBTCardPINMailerRequest();
			
			request.setCardNumber(input.getString("cardnumber"));
			request.setUserID(input.getString("userID"));
			request.setUsername(input.getString("username"));
			request.setBranch(input.getString("branch"));
		
			DBTCardPINMailerReply resp = proxy.DBTCardPINMailerOp(request);
			
			output.put("StatusDesc", resp.getStatus().getStatusDesc());
			
			// A non-numeric status code throws here; StatusDesc stays in output and the catch
			// supplies the error backendOutput.
			int retCode = Integer.parseInt(resp.getStatus().getStatusCD());
			logger.info(webServicesEndpoint + " status : "+ resp.getStatus().getStatusDesc() + " Return code : " + retCode);
			
			output.put("retCode", retCode);

			// Code 0 is summarised as retCode "0"; any other code, such as "05", becomes "-1" with
			// the raw text kept as Status Code.
			if (retCode == 0)
			{
				log_str = "{\"retCode\":\"0\",\"Status Code\":\""+resp.getStatus().getStatusCD()+"\",\"Status Desc\":\""+resp.getStatus().getStatusDesc()+"\"}";							
			} 
			else 
			{
				log_str = "{\"retCode\":\"-1\",\"Status Code\":\""+resp.getStatus().getStatusCD()+"\",\"Status Desc\":\""+resp.getStatus().getStatusDesc()+"\"}";							
			}			
			// Snapshot taken before log_str and backendOutput exist, so it holds only StatusDesc
			// and retCode; no StatusCD key is written here.
			output.put("backendOutput", output.toString());

		} 
		catch (Exception e) 
		{
			logger.error("Failed to access :" + webServicesEndpoint + "\n " + e.getMessage());
				
			try 
			{
				output.put("backendOutput", "{\"retCode\":\"-1\",\"returnMessage\":"+JSONObject.quote(e.toString())+"}");
			} 
			catch (JSONException jsonE) 
			{
				// ignored
			}
		} 
		finally 
		{
			try 
			{
				// After a failure log_str is null, and putting null removes the key, so the caller
				// finds no log_str.
				output.put("log_str", log_str);
			} 
			catch (JSONException e) 
			{
				// ignored
			}	
		}

		return output;
	}

}
