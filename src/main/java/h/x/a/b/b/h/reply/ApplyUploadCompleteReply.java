package h.x.a.b.b.h.reply;

import com.alibaba.fastjson.JSON;
import tlog.remote.sdk.client.core.protocol.RequestContext;

/**
 * 申请上传完成回复
 */
public class ApplyUploadCompleteReply {

    /**
     * 协议名称
     */
    public String protocolName = "TLOG.Protocol.ApplyUploadCompleteReply";

    /**
     * 解析回复
     * 
     * @param replyData
     * @param requestContext
     * @throws Exception
     */
    public void parseReply(JSON replyData, RequestContext requestContext) throws Exception
    {
        // ------------解析data------------- //

        // 无data数据
    }
}
