/*
 * Writes each cached response body to a file in cacheDir and returns it as a FileResource for
 * HttpClient's cache. generate fills the file from a response stream, and copy fills it from
 * another resource. Both pick the file through fileFor, so one request id always maps to one file,
 * and a later body for that id overwrites the earlier one.
 */
package org.apache.http.impl.client.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.client.cache.InputLimit;
import org.apache.http.client.cache.Resource;
import org.apache.http.client.cache.ResourceFactory;

/**
 * Keeps cached response bodies in files of the cache folder named after the request
 * (<name>.content, the name PersistentHttpCacheStorage gives), so that they outlive the process.
 */
public class PersistentFileResourceFactory implements ResourceFactory {

    private final File cacheDir;
    private final PersistentFileNameGenerator fileNameGen = new PersistentFileNameGenerator();

    public PersistentFileResourceFactory(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    private File fileFor(String requestId) {
        return new File(cacheDir, fileNameGen.generate(requestId) + ".content");
    }

    @Override
    public Resource generate(String requestId, InputStream instream, InputLimit limit) throws IOException {
        File file = fileFor(requestId);
        // try-with-resources closes the file even when a read or write throws; the exception then
        // goes to the caller and no resource is returned.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[2048];
            long total = 0;
            int n;
            while ((n = instream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
                // Stops once the total first exceeds the limit, keeping what was already written.
                // With full 2048-byte reads and a limit of 3000, the second read brings the total
                // to 4096, and the file keeps all 4096 bytes.
                if (limit != null && total > limit.getValue()) {
                    limit.reached();
                    break;
                }
            }
        }
        return new FileResource(file);
    }

    @Override
    public Resource copy(String requestId, Resource resource) throws IOException {
        File file = fileFor(requestId);
        try (InputStream in = resource.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[2048];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return new FileResource(file);
    }
}
