/*
 * Checks that upLoadMultiFile sends a multipart form with a text field and a file. A JDK
 * HttpServer on a free loopback port records the request's Content-Type and body.
 */
package com.alnevex.strategy.request;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HttpClientUtilTest {

    @Test
    public void anUploadSendsItsFieldsAndFileAsFormData() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] got = new String[1];
        server.createContext("/", ex -> {
            got[0] = ex.getRequestHeaders().getFirst("Content-Type") + "\n" + new String(ex.getRequestBody().readAllBytes(), UTF_8);
            // Length -1 tells the JDK server the response has no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        File file = File.createTempFile("avatar", ".txt");
        Files.write(file.toPath(), "头像".getBytes(UTF_8));
        CountDownLatch done = new CountDownLatch(1);
        new HttpClientUtil().upLoadMultiFile("http://127.0.0.1:" + server.getAddress().getPort() + "/storage/upload.htm",
                file, "file", Collections.singletonMap("num", "1"), (code, value, cookies) -> done.countDown());
        // This waits up to ten seconds for the callback, and the asserts run either way. got[0] is
        // their message, so a failure prints the whole request.
        done.await(10, TimeUnit.SECONDS);
        server.stop(0);
        assertTrue(got[0], got[0].startsWith("multipart/form-data"));
        assertTrue(got[0], got[0].contains("form-data; name=\"num\"") && got[0].contains("\r\n\r\n1\r\n"));
        assertTrue(got[0], got[0].contains("form-data; name=\"file\"; filename=\"" + file.getName() + "\"") && got[0].contains("头像"));
    }
}
