package org.apache.http.impl.client.cache.test;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Protocol of a cached response (name, major, minor), as kept in the cache's XML header files.
 */
@Root
public class MyProtocolVersion {

    @Element
    public String name;
    @Element
    public int major;
    @Element
    public int minor;

    public MyProtocolVersion() {
    }

    public MyProtocolVersion(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }
}
