/*
 * Holds response header values in public mutable fields and renders them as one line of name=value
 * pairs. describe() and toString() build the same text, but toString() puts a heading line before
 * it.
 */
package app.manager;

public final class ResponseHeader {
	 
    /**
     * Held as an int, so it cannot store lengths above Integer.MAX_VALUE.
     */
    public int contentLength;
   
    public int statusCode;
    public String location;
    public String contentType;
    public String referer;
    public String contentEncoding;
    public String error;
    /**
     * error and body are left out of both describe() and toString().
     */
    public String body;
	
    /**
     * Fields that were never set print as "null", except contentLength and statusCode, which print
     * as 0.
     */
    public final String describe() {
        StringBuilder builer = new StringBuilder();
        builer.append("statusCode=").append(statusCode);
        builer.append(", location=").append(location);
        builer.append(", contentType=").append(contentType);
        builer.append(", contentLength=").append(contentLength);
        builer.append(", contentEncoding=").append(contentEncoding);
        builer.append(", referer=").append(referer);
        
        return builer.toString();
    }

    /**
     * Builds the same pairs as describe(), with a heading and a newline placed before them.
     */
    public final String toString() {
        StringBuilder builer = new StringBuilder();
        builer.append("http response header：...\n");
        builer.append("statusCode=").append(statusCode);
        builer.append(", location=").append(location);
        builer.append(", contentType=").append(contentType);
        builer.append(", contentLength=").append(contentLength);
        builer.append(", contentEncoding=").append(contentEncoding);
        builer.append(", referer=").append(referer);
        
        return builer.toString();
    }
}
