/*
 * Reads a URL's query string into a key/value map and rewrites HTML so that every img element
 * fills the available width.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UrlUtils {

    //提取url中的参数部分: "http://host.example?a=b&c=d&e=f" --> "a=b&c=d&e=f"
    public static String extractQuery(String url) {
        url = url.trim();
        // The split happens on every '?', so only the text between the first and second '?' is
        // returned. For example, "p?a=1?b=2" gives "a=1". A URL with no '?' gives null.
        String[] temp = url.split("[?]");
        return (url.length() > 1 && temp.length > 1 && temp[1] != null)?
                temp[1] : null;
    }

    //url的参数解析到Map中: "a=b&c=d&e=f" --> { ["a"]: "b" ; ["c"]: "d" ; ["e"]: "f" }
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        String query = extractQuery(url);
        if (query == null)
            return params;

        // No URL decoding is done. A pair splits on '=' and keeps only its first two parts, so
        // "k=v=w" maps k to "v". A bare "k" maps to "". Empty segments such as "a=1&&b=2" are
        // skipped, and a repeated key keeps its last value.
        String[] paramArray = query.split("[&]");
        for (String param : paramArray) {
            String[] keyAndValue = param.split("[=]");

            if (keyAndValue.length > 1)
                params.put(keyAndValue[0], keyAndValue[1]);
            else {
                if (keyAndValue.length > 0 && !keyAndValue[0].isEmpty())
                    params.put(keyAndValue[0], "");
            }
        }
        return params;
    }

    public static String fitImagesToWidth(String html) {
        try {
            // Jsoup wraps the input in a full html/head/body document, so the returned string is
            // the whole document, not just the original fragment. If parsing throws, the input
            // comes back unchanged.
            Document doc = Jsoup.parse(html);
            Elements imgEles = doc.getElementsByTag("img");
            for (Element e : imgEles) {
                e.attr("width", "100%").attr("height", "auto");
            }
            html = doc.toString();
        } catch (Exception e) {
            // 解析失败时返回原内容
        }
        return html;
    }
}
