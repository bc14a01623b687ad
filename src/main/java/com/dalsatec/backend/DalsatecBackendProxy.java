package com.dalsatec.backend;

import org.json.JSONObject;

/**
 * A backend call: takes its input as JSON and reports the result as JSON, with backendOutput and
 * log_str, instead of throwing.
 */
public interface DalsatecBackendProxy {

	JSONObject callBackend(JSONObject input);
}
