package com.quanevan.qingshuomentor.tools.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an article's HTML (the rich-text editor's).
 */
public class HtmlUtils {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']",
            Pattern.CASE_INSENSITIVE);

    /** The address of each image in the HTML, in order. */
    public static List<String> returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) return urls;
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) urls.add(m.group(1));
        return urls;
    }
}
