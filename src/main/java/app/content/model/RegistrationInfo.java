/*
 * Holds a session id given at construction, plus the new_registration flag that parseJson reads,
 * which is false when the key is missing.
 */
package app.content.model;

import org.json.JSONObject;

public class RegistrationInfo {
	public String sessionId;
	public boolean newRegistration;

	public void parseJson(JSONObject json) {
		newRegistration = json.optBoolean("new_registration");
	}

	public RegistrationInfo(String sessionId) {
		this.sessionId = sessionId;
	}
}
