/*
 * Implements HttpCacheStorage on disk. Each entry's dates, headers, status line and body-file path
 * are written as XML to "<generated name>.xmlheaders" in cacheDir. getEntry reads that file back
 * into an HttpCacheEntry, and removeEntry deletes it together with a ".content" file of the same
 * base name. updateEntry runs getEntry, the callback and putEntry in that order. All public
 * methods are synchronized on the instance, so these steps do not interleave within one storage
 * object.
 */
package org.apache.http.impl.client.cache;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.cache.HttpCacheEntry;
import org.apache.http.client.cache.HttpCacheStorage;
import org.apache.http.client.cache.HttpCacheUpdateCallback;
import org.apache.http.impl.client.cache.test.MyEntry;
import org.apache.http.impl.client.cache.test.MyProtocolVersion;
import org.apache.http.impl.client.cache.test.MyStatusLine;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicStatusLine;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Cache storage that persists entry headers as XML files in a directory.
 **/
public class PersistentHttpCacheStorage implements HttpCacheStorage {
    private final File cacheDir;
    /**
     * Supplies the per-user prefix, so two storages with different keys in one directory produce
     * different file names for the same URL.
     */
    private final PersistentFileNameGenerator fileNameGen;

	/**
    * Constructs a storage backend using the specified directory
    * to store entries and using the
    * {@link PersistentFileNameGenerator persistent file name generator}
    * using for a common shared cache without user key identifier.
    * @param cacheDir where to maintain the cache entries
    */     
	public PersistentHttpCacheStorage(File cacheDir) {
		this.cacheDir = cacheDir;
		// The no-argument generator uses the shared key "common".
		this.fileNameGen = new PersistentFileNameGenerator();
	}   
    
    /**
     * Constructs a storage backend using the specified directory
     * to store entries and using the
     * {@link PersistentFileNameGenerator persistent file name generator}
     * using for a particular cache for the informed user.
     * @param cacheDir where to maintain the cache entries
     * @param uniqueUserKey the unique key of the user
     */
	public PersistentHttpCacheStorage(File cacheDir, String uniqueUserKey) {
		this.cacheDir = cacheDir;
		// A null or empty key makes the generator constructor throw IllegalArgumentException.
		this.fileNameGen = new PersistentFileNameGenerator(uniqueUserKey);
	}

	@Override
	public synchronized void putEntry(String url, HttpCacheEntry entry) throws IOException {

			// The body must be a FileResource; any other Resource fails here with
			// ClassCastException before a file is created.
			FileResource res = (FileResource) entry.getResource();
			MyEntry myentry = this.toMyEntry(entry);

			
			Serializer serializer = new Persister();
			// With key "common" and an MD5 of the URL of H, the path is
			// cacheDir/common.H.xmlheaders. getEntry and removeEntry rebuild the same path, so all
			// three must stay in step.
			File result = new File(cacheDir + System.getProperty( "file.separator" ) + fileNameGen.generate(url) + ".xmlheaders" );
			// createNewFile returns false, without error, when the file already exists.
			result.createNewFile();

	        try {
	           serializer.write(myentry, result);
	        } catch(Exception e) {
	            e.printStackTrace();
	        }
	}

	@Override
	public synchronized HttpCacheEntry getEntry(String url) throws IOException {
		File xmlfile = new File (cacheDir + System.getProperty( "file.separator" ) + fileNameGen.generate(url) + ".xmlheaders" );
		

		// A missing file means a cache miss, and null is returned.
		if (xmlfile.exists()){
		    Serializer serializer = new Persister();

	        try {
			    MyEntry myentry = serializer.read(MyEntry.class, xmlfile);
			    return this.fromMyEntry(myentry);
	        } catch(Exception e) {
	            e.printStackTrace();
	        }
	       
		}
		return null;
	}

	@Override
	public synchronized void removeEntry(String url) throws IOException {
		File fileHeader = new File(cacheDir + System.getProperty( "file.separator" ) + fileNameGen.generate(url) + ".xmlheaders" );
		File fileContent = new File(cacheDir + System.getProperty( "file.separator" ) + fileNameGen.generate(url) + ".content" );		
		// File.delete returns false without throwing when a file is absent.
		fileHeader.delete();
		fileContent.delete();
	}

	@Override
	public synchronized void updateEntry(String url, HttpCacheUpdateCallback callback) throws IOException {
		// A miss passes null to the callback. If the callback returns null, putEntry throws
		// NullPointerException. The nested synchronized calls re-enter the lock this method
		// already holds.
		HttpCacheEntry existingEntry = this.getEntry(url);
		this.putEntry(url, callback.update(existingEntry) );
	}
	
	
	private MyEntry toMyEntry( HttpCacheEntry entry){
		MyEntry myentry = new MyEntry();

		// Dates are kept as epoch milliseconds.
		myentry.responseDate = entry.getResponseDate().getTime();
		myentry.requestDate = entry.getRequestDate().getTime();
		// Headers go into a map keyed by name, so repeated names keep only the last value; of two
		// Set-Cookie headers, one survives.
		myentry.responseHeaders = new HashMap<String, String>(entry.getAllHeaders().length);

		for (Header h : entry.getAllHeaders()){
			myentry.responseHeaders.put(h.getName(), h.getValue());					
		}
			
		// The absolute path lets fromMyEntry reopen the body file regardless of the working
		// directory.
		myentry.resourceFilePath = ((FileResource)entry.getResource()).getFile().getAbsolutePath();
		MyProtocolVersion protocol = new MyProtocolVersion(entry.getStatusLine().getProtocolVersion().getProtocol(), entry.getStatusLine().getProtocolVersion().getMajor(), entry.getStatusLine().getProtocolVersion().getMinor());		
		MyStatusLine status = new MyStatusLine(entry.getStatusLine().getStatusCode(), entry.getStatusLine().getReasonPhrase(), protocol );

		myentry.statusLine = status;
		return myentry;
	}
	
	private HttpCacheEntry fromMyEntry(MyEntry myentry){
		ProtocolVersion protocolVersion = new ProtocolVersion(myentry.statusLine.protocol.name, myentry.statusLine.protocol.major, myentry.statusLine.protocol.minor);
		StatusLine statusLine = new BasicStatusLine(protocolVersion, myentry.statusLine.statusCode, myentry.statusLine.reasonPhrase);

		// After reloading, headers come back in HashMap key order, not in their original order.
		Header[] responseHeaders  = new Header[myentry.responseHeaders.size()];
		int idx = 0;
		for (String header : myentry.responseHeaders.keySet()){
			responseHeaders[idx++] = new BasicHeader(header, myentry.responseHeaders.get(header));
		}
		
		
		// No variant map is stored, so null is passed for it.
		return new HttpCacheEntry(new Date(myentry.requestDate), new Date(myentry.responseDate), 
				statusLine , responseHeaders, new FileResource(new File(myentry.resourceFilePath)), (java.util.Map<String, String>) null);
	}
}
