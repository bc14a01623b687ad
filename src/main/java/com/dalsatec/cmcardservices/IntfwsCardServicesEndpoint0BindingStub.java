/*
 * Sends the three card-services operations as document/literal SOAP calls through Apache Axis and
 * returns the typed reply beans. Each public method passes its operation name, request bean and
 * reply class to invoke. invoke builds a fresh Call, maps every schema class, names the body
 * elements after the classes' simple names and runs the call. The endpoint and timeout come from
 * the cached fields of the Stub base class, which the constructor leaves unset, so a caller sets
 * them before the first operation.
 */
package com.dalsatec.cmcardservices;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;

import com.dalsatec.crlaccountmaintain.debitcardschema.Address;
import com.dalsatec.crlaccountmaintain.debitcardschema.CardProcessingReply;
import com.dalsatec.crlaccountmaintain.debitcardschema.CardProcessingRequest;
import com.dalsatec.crlaccountmaintain.debitcardschema.ChangePINReply;
import com.dalsatec.crlaccountmaintain.debitcardschema.ChangePINRequest;
import com.dalsatec.crlaccountmaintain.debitcardschema.ChargeTo;
import com.dalsatec.crlaccountmaintain.debitcardschema.ClntReported;
import com.dalsatec.crlaccountmaintain.debitcardschema.DesStatus;
import com.dalsatec.crlaccountmaintain.debitcardschema.ReqReplCard;
import com.dalsatec.crlaccountmaintain.debitcardschema.ServiceType;
import com.dalsatec.crlaccountmaintain.debitcardschema.Status;
import com.dalsatec.service.dbtcardpinmailer.DBTCardPINMailerReply;
import com.dalsatec.service.dbtcardpinmailer.DBTCardPINMailerRequest;

/**
 * Axis client stub of the card-services web service. Each operation is a document/literal SOAP 1.1
 * call to the endpoint and timeout set on the stub: the request bean is sent as the body element
 * named after its class, and the reply bean is read from the body element named after its class.
 */
public class IntfwsCardServicesEndpoint0BindingStub extends Stub {

	/** Namespace of the operations, the body elements and their types. */
	public static final String NAMESPACE = "urn:dalsatec:cardservices";

	/**
	 * Every bean that travels in a message needs an entry here, including Address and Status,
	 * which only appear nested inside requests and replies.
	 */
	private static final Class<?>[] BEANS = { ChangePINRequest.class, ChangePINReply.class,
			CardProcessingRequest.class, CardProcessingReply.class, Address.class, Status.class,
			DBTCardPINMailerRequest.class, DBTCardPINMailerReply.class };

	private static final Class<?>[] ENUMS = { ServiceType.class, DesStatus.class, ReqReplCard.class,
			ClntReported.class, ChargeTo.class };

	/**
	 * _createCall builds each Call from this Service, so it must exist before any operation runs.
	 */
	public IntfwsCardServicesEndpoint0BindingStub() {
		service = new Service();
	}

	public ChangePINReply changePINOp(ChangePINRequest request) throws RemoteException {
		return (ChangePINReply) invoke("changePINOp", request, ChangePINReply.class);
	}

	public CardProcessingReply cardServicesOp(CardProcessingRequest request) throws RemoteException {
		return (CardProcessingReply) invoke("cardServicesOp", request, CardProcessingReply.class);
	}

	public DBTCardPINMailerReply DBTCardPINMailerOp(DBTCardPINMailerRequest request) throws RemoteException {
		return (DBTCardPINMailerReply) invoke("DBTCardPINMailerOp", request, DBTCardPINMailerReply.class);
	}

	/**
	 * Mappings go on each new Call rather than once, so every invocation repeats both loops; the
	 * result is returned as Object for the caller to cast to replyClass.
	 */
	private Object invoke(String operation, Object request, Class<?> replyClass) throws RemoteException {
		try {
			Call call = _createCall();
			call.setTargetEndpointAddress(cachedEndpoint);
			call.setTimeout(cachedTimeout);
			call.setOperationName(new QName(NAMESPACE, operation));
			call.setOperationStyle(Style.DOCUMENT);
			call.setOperationUse(Use.LITERAL);
			for (Class<?> bean : BEANS) {
				QName name = qname(bean);
				call.registerTypeMapping(bean, name, new BeanSerializerFactory(bean, name),
						new BeanDeserializerFactory(bean, name));
			}
			for (Class<?> type : ENUMS) {
				QName name = qname(type);
				call.registerTypeMapping(type, name, new EnumSerializerFactory(type, name),
						new EnumDeserializerFactory(type, name));
			}
			// For changePINOp the body element is {urn:dalsatec:cardservices}ChangePINRequest and
			// the reply element is ChangePINReply; the parameter's name and its XML type share
			// that QName.
			QName requestName = qname(request.getClass());
			QName replyName = qname(replyClass);
			call.addParameter(requestName, requestName, request.getClass(), ParameterMode.IN);
			call.setReturnType(replyName, replyClass);
			call.setReturnQName(replyName);
			return call.invoke(new Object[] { request });
		} catch (ServiceException e) {
			// Only call setup throws ServiceException, and AxisFault is a RemoteException, so
			// callers handle a single exception type.
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * getSimpleName drops the package, so DBTCardPINMailerRequest from another package shares the
	 * namespace, and two mapped classes with the same simple name would share one QName.
	 */
	private static QName qname(Class<?> type) {
		return new QName(NAMESPACE, type.getSimpleName());
	}
}
