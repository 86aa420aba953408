/*
 * Shared helpers for request JSON. buildHeaders fills the identity headers, and toFileInfoList
 * turns file descriptions into an array. encodeEnvelope joins the headers and data with the type
 * and protocol version, signs the envelope text and packages the result.
 */
package app.request;

import app.request.common.BaseRequest;
import app.request.common.FileInfo;
import app.SignedRequest;
import tlog.remote.sdk.client.core.ProtocolConstants;
import tlog.remote.sdk.client.core.util.Signer;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;

public class RequestBuilder {
    /**
     * The signature is taken over the full envelope string at this point, so the headers and body
     * must be final before the call; later changes to them are not covered.
     */
    public static SignedRequest encodeEnvelope(JSONObject body, JSONObject headers, String requestType, String requestId, String sessionToken, String uploadId)throws Exception{
        JSONObject datagram = new JSONObject();
        datagram.put("type", requestType);
        datagram.put("version", ProtocolConstants.VERSION);
        datagram.put("headers", headers);
        datagram.put("data", body);

        //对完整报文字符串进行签名
        String signature = Signer.sign(datagram.toString());

        // The result holds the signature plus the identifiers passed in; uploadId stays null when
        // the caller had none.
        SignedRequest signedRequest = new SignedRequest();
        signedRequest.signature = signature;
        signedRequest.requestId = requestId;
        signedRequest.sessionToken = sessionToken;
        signedRequest.uploadId = uploadId;

        return signedRequest;
    }

    /**
     * Array order is kept; each file becomes one object holding only its non-null fields, so a
     * file with none set becomes an empty object.
     */
    public static JSONArray toFileInfoList(FileInfo[] infos){
   JSONArray list = new JSONArray();
   for(FileInfo info : infos) {
      JSONObject map = new JSONObject();
      if(info.fileName!=null) map.put("fileName", info.fileName);
      if(info.absolutePath!=null) map.put("absolutePath", info.absolutePath);
      if(info.lastModified!=null) map.put("lastModified", info.lastModified);
      if(info.contentLength!=null) map.put("contentLength", info.contentLength);
      if(info.contentType!=null) map.put("contentType", info.contentType);
      if(info.contentMD5!=null) map.put("contentMD5", info.contentMD5);
      if(info.contentEncoding!=null) map.put("contentEncoding", info.contentEncoding);
      list.add(map);
   }
   return list;
}

  /**
   * Unlike the body, every header is put even when its value is null; the session header takes the
   * generated token, not a request field.
   */
  public static JSONObject buildHeaders(BaseRequest request, String requestId, String sessionToken){
  		JSONObject headers = new JSONObject();
   		headers.put("X-Rdwp-App-Key", request.appKey);
   		headers.put("X-Rdwp-App-Id", request.appId);
   		headers.put("X-Rdwp-Device-Id", request.deviceId);
   		headers.put("X-Rdwp-Session-Id", sessionToken);
   		headers.put("X-Rdwp-Request-Id", requestId);
   		headers.put("X-Rdwp-Op-Code", request.opCode);
   		return headers;
   }
}
