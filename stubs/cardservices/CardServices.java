// Stand-in for the card-services SOAP web service, for trying and testing the proxies here. It keeps
// the cards named at its start in memory, each with its PIN and status, and answers the three
// document/literal operations that IntfwsCardServicesEndpoint0BindingStub sends. It also answers
// requests sent to it as an HTTP proxy. Start: java stubs/cardservices/CardServices.java PORT CARDNUMBER...
package cardservices;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CardServices {

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String NS = "urn:dalsatec:cardservices";
	private static final String ACTIVE = "Active";

	private final Map<String, String> statuses = new HashMap<>();
	private final Map<String, String> pins = new HashMap<>();
	private final Map<String, Integer> mailers = new HashMap<>();

	public static void main(String[] args) throws Exception {
		String[] cards = new String[args.length - 1];
		System.arraycopy(args, 1, cards, 0, cards.length);
		HttpServer server = start(Integer.parseInt(args[0]), cards);
		System.out.println("Card services stand-in listening on port " + server.getAddress().getPort());
	}

	/** Starts the stand-in on the port, 0 for a free one, with the cards active and no PIN set. */
	public static HttpServer start(int port, String... cards) throws Exception {
		CardServices service = new CardServices();
		for (String card : cards) {
			service.statuses.put(card, ACTIVE);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", service::handle);
		server.start();
		return server;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		int httpStatus = 200;
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
			Element request = firstChild((Element) envelope.getElementsByTagNameNS(SOAP, "Body").item(0));
			String[] status;
			String reply;
			switch (request.getLocalName()) {
			case "ChangePINRequest":
				status = changePIN(text(request, "cardnumber"), text(request, "cardPIN"));
				reply = "ChangePINReply";
				break;
			case "CardProcessingRequest":
				status = changeStatus(text(request, "cardnumber"), text(request, "serviceType"),
						text(request, "desStatus"), text(request, "reqReplCard"));
				reply = "CardProcessingReply";
				break;
			case "DBTCardPINMailerRequest":
				status = orderMailer(text(request, "cardNumber"));
				reply = "DBTCardPINMailerReply";
				break;
			default:
				throw new IllegalArgumentException("unknown operation " + request.getLocalName());
			}
			System.out.println(request.getLocalName() + " " + status[2] + " " + status[0]);
			body = "<ns:" + reply + " xmlns:ns=\"" + NS + "\"><ns:status><ns:statusCD>" + status[0]
					+ "</ns:statusCD><ns:statusDesc>" + status[1] + "</ns:statusDesc></ns:status></ns:" + reply + ">";
		} catch (Exception e) {
			System.out.println("Fault: " + e);
			httpStatus = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>"
					+ e.getClass().getSimpleName() + "</faultstring></soapenv:Fault>";
		}
		byte[] response = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP
				+ "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(httpStatus, response.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response);
		}
	}

	/** Each operation answers { status code, description, card }. */
	private String[] changePIN(String card, String pin) {
		String[] refusal = refusal(card);
		if (refusal != null) {
			return refusal;
		}
		if (pin == null || !pin.matches("[0-9]{4}")) {
			return new String[] { "03", "PIN must be four digits", card };
		}
		pins.put(card, pin);
		return new String[] { "00", "PIN changed", card };
	}

	private String[] changeStatus(String card, String serviceType, String desStatus, String reqReplCard) {
		if (!statuses.containsKey(card)) {
			return new String[] { "01", "Card not found", card };
		}
		if (!"ChangeStatus".equals(serviceType)) {
			return new String[] { "04", "Service type not supported", card };
		}
		if (desStatus == null || !desStatus.matches("Stolen|Lost|Blocked|Replacement")) {
			return new String[] { "05", "Status missing or not valid", card };
		}
		statuses.put(card, desStatus);
		String description = "Card status changed to " + desStatus;
		if ("NeedReplacement".equals(reqReplCard)) {
			long replacement = Long.parseLong(card) + 1;
			while (statuses.containsKey(Long.toString(replacement))) {
				replacement++;
			}
			statuses.put(Long.toString(replacement), ACTIVE);
			description += ", replacement card " + replacement + " issued";
		}
		return new String[] { "00", description, card };
	}

	private String[] orderMailer(String card) {
		String[] refusal = refusal(card);
		if (refusal != null) {
			return refusal;
		}
		mailers.merge(card, 1, Integer::sum);
		return new String[] { "00", "PIN mailer " + mailers.get(card) + " ordered", card };
	}

	/** The answer for an unknown or blocked card, or null where the card is active. */
	private String[] refusal(String card) {
		if (!statuses.containsKey(card)) {
			return new String[] { "01", "Card not found", card };
		}
		if (!ACTIVE.equals(statuses.get(card))) {
			return new String[] { "02", "Card is " + statuses.get(card), card };
		}
		return null;
	}

	private static Element firstChild(Element parent) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				return (Element) node;
			}
		}
		throw new IllegalArgumentException("empty SOAP body");
	}

	/** The text of the request's child element, or null where it is missing or nil. */
	private static String text(Element request, String name) {
		NodeList nodes = request.getElementsByTagNameNS("*", name);
		Element element = (Element) nodes.item(0);
		if (element == null || "true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
			return null;
		}
		return element.getTextContent();
	}
}
