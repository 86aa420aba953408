package app.request.common;

/**
 * A log file offered for upload; RequestBuilder.toFileInfoList leaves out the null fields.
 */
public class FileInfo {

    public String fileName;
    public String absolutePath;
    public Long lastModified;
    public Long contentLength;
    public String contentType;
    public String contentMD5;
    public String contentEncoding;
}
