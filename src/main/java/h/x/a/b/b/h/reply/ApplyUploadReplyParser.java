/*
 * Parses an upload-application reply by copying tokenType, uploadId and the tokenInfos array from
 * its data object into public fields. replyData must be a JSONObject because it is cast directly.
 * Keys missing from the reply leave their fields at the values they already held.
 */
package h.x.a.b.b.h.reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import tlog.remote.sdk.client.core.protocol.RequestContext;
import app.model2.TokenInfo;

/**
 * 申请上传回复
 */
public class ApplyUploadReplyParser {

    /**
     * 协议名称
     */
    public String protocolName = "TLOG.Protocol.ApplyUploadReplyParser";

    /**
     * TokenType
     */
    public String tokenType;

    /**
     * UploadId
     */
    public String uploadId;

    /**
     * TokenInfo
     */
    public TokenInfo[] tokenInfos;

    /**
     * 解析回复
     * 
     * @param replyData
     * @param requestContext
     * @throws Exception
     */
    public void parseReply(JSON replyData, RequestContext requestContext) throws Exception
    {
        // -------------解析data------------- //

        JSONObject data = (JSONObject) replyData;

        if (data.containsKey("tokenType"))
        {
            tokenType = data.getString("tokenType");
        }

        if (data.containsKey("uploadId"))
        {
            uploadId = data.getString("uploadId");
        }

        if (data.containsKey("tokenInfos"))
        {
            JSONArray jarray = data.getJSONArray("tokenInfos");
            // Null or empty arrays skip TokenInfoParser, so tokenInfos stays null or keeps a
            // previous result.
            if (jarray != null && jarray.size() > 0)
            {
                tokenInfos = TokenInfoParser.parseTokenInfos(jarray);
            }
        }
    }
}
