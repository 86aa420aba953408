/*
 * Insertion-ordered string map that also carries one file description; set stores an entry and
 * returns this map.
 */
package app.model2;

import java.util.LinkedHashMap;
import app.request.common.FileInfo;

public class TokenInfo extends LinkedHashMap<String, String> {
    public static final long serialVersionUID = 1;

    public FileInfo fileInfo;
    
    public TokenInfo set(String key, String value){
        put(key, value);
        return this;
    }

}
