/*
 * Builds a signed token-application request. Two freshly generated IDs feed the header block. The
 * non-null fields form the data block. RequestBuilder then wraps both in an envelope, signs its
 * JSON text and returns the signature together with the identifiers.
 */
package app.request;

import app.request.common.BaseRequest;
import app.request.common.FileInfo;
import app.SignedRequest;
import sdk.util.IdGenerator;
import com.alibaba.fastjson.JSONObject;

/**
*申请访问动态令牌
*/
public class ApplyTokenRequest extends BaseRequest{
       
	 //请求信息类型（固定：TLOG.Protocol.ApplyTokenRequestInfo）
	 public String infoType = "TLOG.Protocol.ApplyTokenRequestInfo";
	 //请求类型（固定：REQUEST）
	 public String requestType = "REQUEST";
	 //上传 Id
	 public String uploadId;
	 //文件信息列表
	 public FileInfo[] fileInfos;
             
   public SignedRequest buildRequest()throws Exception{
        // Both IDs are new on every call, so building the same object twice yields different
        // headers and signatures.
        String requestId = IdGenerator.generateId();
        String sessionToken = IdGenerator.generateId();
        JSONObject headers = RequestBuilder.buildHeaders(this, requestId, sessionToken);

        JSONObject body = new JSONObject();
        // Unset fields, including the inherited tokenType and tokenInfo, are left out of the body
        // rather than written as JSON null.
        if(uploadId!=null) body.put("uploadId", uploadId);
        if(tokenType!=null) body.put("tokenType", tokenType);
        if(tokenInfo!=null) body.put("tokenInfo", tokenInfo);
        if(fileInfos!=null) body.put("fileInfos", RequestBuilder.toFileInfoList(fileInfos));

        
        return RequestBuilder.encodeEnvelope(body, headers, requestType, requestId, sessionToken, uploadId);
    }
}
