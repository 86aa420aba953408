/*
 * Plain holder of public request identity, session, operation-code and signature strings.
 */
package app.model2;

public class RequestHeader {

	public String appKey;
	public String appId;
	public String deviceId;
	public String sessionToken;
	public String opCode;
	public String signature;

}
