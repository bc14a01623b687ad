/*
 * Before each test, starts a new CardServices HTTP server on a free port with two active cards,
 * then drives the ChangeDebitCardPIN, DebitCardSoftBlock and RequestPINMailer proxies with JSON
 * input that points at it. The checks compare the backendOutput and log_str strings for successes,
 * refusals and failed calls. Each test gets a new server, so PINs, statuses and mailer counts
 * never carry over.
 */
package com.dalsatec.service.debitcard.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cardservices.CardServices;

/** Runs the three proxies against the card-services stand-in. */
public class CardProxiesTest {

	/**
	 * Both cards start Active; LOST_CARD is the card that softBlockInput targets.
	 */
	private static final String CARD = "4035370100243102";
	private static final String LOST_CARD = "4661880010267240";

	private HttpServer server;
	private String endpoint;

	@Before
	public void startCardServices() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from the server address to
		// build the endpoint.
		server = CardServices.start(0, CARD, LOST_CARD);
		endpoint = "http://localhost:" + server.getAddress().getPort() + "/cardServices";
	}

	@After
	public void stopCardServices() {
		server.stop(0);
	}

	@Test
	public void changesPIN() {
		JSONObject output = new ChangeDebitCardPIN().callBackend(pinInput(CARD, "4321"));

		// On success, backendOutput shows StatusCD as the number 0, while log_str shows retCode as
		// the string "0" and Status Code as "00".
		assertEquals("{\"StatusDesc\":\"PIN changed\",\"StatusCD\":0,\"retCode\":0}", output.getString("backendOutput"));
		assertEquals("{\"retCode\":\"0\",\"Status Code\":\"00\",\"Status Desc\":\"PIN changed\"}", output.getString("log_str"));
	}

	@Test
	public void softBlocksCardWithReplacement() {
		JSONObject output = new DebitCardSoftBlock().callBackend(softBlockInput("Lost", "true"));

		JSONObject backendOutput = new JSONObject(output.getString("backendOutput"));
		assertEquals("0", backendOutput.getString("retCode"));
		// The server does not know LOST_CARD plus one, 4661880010267241, so that number is issued
		// as the replacement.
		assertEquals("Card status changed to Lost, replacement card 4661880010267241 issued",
				backendOutput.getString("returnMessage"));
		assertEquals(output.getString("backendOutput"), output.getString("log_str"));
	}

	@Test
	public void ordersPINMailer() {
		JSONObject output = new RequestPINMailer().callBackend(pinInput(CARD, "2222"));

		// A new server holds no mailers for CARD, so the first order reports count 1.
		assertEquals(0, new JSONObject(output.getString("backendOutput")).getInt("retCode"));
		assertEquals("{\"retCode\":\"0\",\"Status Code\":\"00\",\"Status Desc\":\"PIN mailer 1 ordered\"}",
				output.getString("log_str"));
	}

	@Test
	public void refusedRequestsReportTheServiceCode() {
		// PIN 12 fails the four-digit check: code 03 appears as retCode 3 in backendOutput, while
		// log_str carries retCode "-1".
		JSONObject pin = new ChangeDebitCardPIN().callBackend(pinInput(CARD, "12"));
		assertEquals(3, new JSONObject(pin.getString("backendOutput")).getInt("retCode"));
		assertEquals("{\"retCode\":\"-1\",\"Status Code\":\"03\",\"Status Desc\":\"PIN must be four digits\"}",
				pin.getString("log_str"));

		JSONObject mailer = new RequestPINMailer().callBackend(pinInput("4999999999999999", "2222"));
		assertEquals("{\"retCode\":\"-1\",\"Status Code\":\"01\",\"Status Desc\":\"Card not found\"}",
				mailer.getString("log_str"));
	}

	@Test
	public void callFailuresGiveRetCodeMinusOneAndNoLogString() throws Exception {
		// A timeout of 5s is not a number; the expected message names NumberFormatException for
		// the soft block and quotes the input for the other two proxies.
		JSONObject badTimeout = softBlockInput("Lost", "true").put("webServicesTimeout", "5s");
		assertFailed(new DebitCardSoftBlock().callBackend(badTimeout), "NumberFormatException");
		assertFailed(new ChangeDebitCardPIN().callBackend(pinInput(CARD, "4321").put("webServicesTimeout", "5s")),
				"For input string: \"5s\"");
		assertFailed(new RequestPINMailer().callBackend(pinInput(CARD, "2222").put("webServicesTimeout", "5s")),
				"For input string: \"5s\"");

		int closedPort;
		// Binding port 0 and closing the socket at once leaves a port with no listener, and
		// pinInput reads the reassigned endpoint field.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		endpoint = "http://localhost:" + closedPort + "/cardServices";
		assertFailed(new ChangeDebitCardPIN().callBackend(pinInput(CARD, "4321")), "Connection refused");
		assertFailed(new RequestPINMailer().callBackend(pinInput(CARD, "2222")), "Connection refused");
	}

	@Test
	public void otherDesStatusIsSentAsBlocked() {
		// desStatus Other with replacement false reaches the server as Blocked, and no replacement
		// card is issued.
		JSONObject output = new DebitCardSoftBlock().callBackend(softBlockInput("Other", "false"));

		assertEquals("{\"retCode\":\"0\",\"returnMessage\":\"Card status changed to Blocked\"}",
				output.getString("log_str"));
	}

	/**
	 * A failed call gives retCode "-1" as a string, a returnMessage containing the cause, and no
	 * log_str key.
	 */
	private static void assertFailed(JSONObject output, String cause) {
		JSONObject backendOutput = new JSONObject(output.getString("backendOutput"));
		assertEquals("-1", backendOutput.getString("retCode"));
		assertTrue(backendOutput.toString(), backendOutput.getString("returnMessage").contains(cause));
		assertFalse(output.has("log_str"));
	}

	private JSONObject pinInput(String card, String pin) {
		return new JSONObject().put("cardnumber", card).put("cardPIN", pin).put("userID", "CDEVVRU")
				.put("username", "JaneDoe").put("branch", "001").put("webServicesEndpoint", endpoint)
				.put("webServicesTimeout", "5000");
	}

	private JSONObject softBlockInput(String desStatus, String replacement) {
		return new JSONObject().put("channelID", "AR").put("userID", "CDEVVRU").put("replacement", replacement)
				.put("contactLess", "N").put("cardNumber", LOST_CARD).put("desStatus", desStatus)
				.put("repOperId", "VRU").put("reportedBy", "SMITHJOHN 0000").put("instantIssue", "N")
				.put("clntReported", "Reported").put("branchLoc", "Phone24-VRU").put("rsnForAxn", "Other")
				.put("cardPersoOptInFlag", "N").put("webServicesTimeout", "5000").put("webServicesEndpoint", endpoint);
	}
}
