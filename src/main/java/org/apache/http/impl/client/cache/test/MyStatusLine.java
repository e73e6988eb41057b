package org.apache.http.impl.client.cache.test;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Status line of a cached response, as kept in the cache's XML header files.
 */
@Root
public class MyStatusLine {

    @Element
    public int statusCode;
    @Element(required = false)
    public String reasonPhrase;
    @Element
    public MyProtocolVersion protocol;

    public MyStatusLine() {
    }

    public MyStatusLine(int statusCode, String reasonPhrase, MyProtocolVersion protocol) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.protocol = protocol;
    }
}
