package h.x.a.b.b.h.reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.model2.TokenInfo;
import app.request.common.FileInfo;

/**
 * Turns a reply's "tokenInfos" array into TokenInfo maps: every entry but "fileInfo" as a string,
 * "fileInfo" into the TokenInfo's fileInfo field.
 */
public class TokenInfoParser {

    public static TokenInfo[] parseTokenInfos(JSONArray array) {
        TokenInfo[] tokenInfos = new TokenInfo[array.size()];
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            TokenInfo tokenInfo = new TokenInfo();
            for (String key : item.keySet()) {
                if ("fileInfo".equals(key)) {
                    tokenInfo.fileInfo = item.getObject(key, FileInfo.class);
                } else {
                    tokenInfo.set(key, item.getString(key));
                }
            }
            tokenInfos[i] = tokenInfo;
        }
        return tokenInfos;
    }
}
