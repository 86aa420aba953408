/*
 * Insertion-ordered string map whose set stores an entry and returns the map for chaining.
 */
package app.model2;

import java.util.LinkedHashMap;

public class StringMap extends LinkedHashMap<String, String> {
    public static final long serialVersionUID = 1;

    
    public StringMap set(String key, String value){
        put(key, value);
        return this;
    }

}
