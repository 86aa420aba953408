/*
 * Reads the data object of a token-application reply into public fields: the upload id, the token
 * type, and a token info array built by TokenInfoParser. replyData must be a JSON object because
 * it is cast directly. Each field is written only when its key is present, so absent keys leave
 * earlier values in place.
 */
package h.x.a.b.b.h.reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import tlog.remote.sdk.client.core.protocol.RequestContext;
import app.model2.TokenInfo;

public class ApplyTokenReplyParser {

    /**
     * 协议名称
     */
    public String protocolName = "TLOG.Protocol.ApplyTokenReplyParser";

    /**
     * 上传日志文件id
     */
    public String uploadId;

    /**
     * TokenInfo数组
     */
    public TokenInfo[] tokenInfos;

    /**
     * Token类型
     */
    public String tokenType;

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

        // uploadId
        if (data.containsKey("uploadId"))
        {
            uploadId = data.getString("uploadId");
        }

        // tokenType
        if (data.containsKey("tokenType"))
        {
            tokenType = data.getString("tokenType");
        }

        // tokenInfos
        if (data.containsKey("tokenInfos"))
        {
            JSONArray jarry = data.getJSONArray("tokenInfos");
            // If tokenInfos is present but null or empty, the parser is skipped and the field
            // keeps its previous value instead of becoming an empty array.
            if (jarry != null && jarry.size() > 0)
            {
                tokenInfos = TokenInfoParser.parseTokenInfos(jarry);
            }
        }
    }
}
