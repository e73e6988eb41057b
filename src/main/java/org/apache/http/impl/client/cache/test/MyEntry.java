package org.apache.http.impl.client.cache.test;

import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

/**
 * One cached response without its body (dates, headers, status, the body's file), as kept in the
 * cache's XML header files.
 */
@Root
public class MyEntry {

    @Element
    public long responseDate;
    @Element
    public long requestDate;
    @ElementMap(entry = "header", key = "name", attribute = true)
    public Map<String, String> responseHeaders;
    @Element
    public String resourceFilePath;
    @Element
    public MyStatusLine statusLine;
}
