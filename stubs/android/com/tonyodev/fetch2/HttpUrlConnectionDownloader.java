// Stand-in for the Fetch2 library (com.tonyodev.fetch2.HttpUrlConnectionDownloader), with the members
// the app calls: the Downloader built on HttpURLConnection. The downloader type is accepted, but every
// download runs as one sequential stream (no ranged parallel parts).
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public class HttpUrlConnectionDownloader implements Downloader {

    private final Map<Response, HttpURLConnection> connections =
            Collections.synchronizedMap(new IdentityHashMap<Response, HttpURLConnection>());

    public HttpUrlConnectionDownloader(Downloader.FileDownloaderType fileDownloaderType) {
    }

    @Override
    public Response execute(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection client = (HttpURLConnection) new URL(url).openConnection();
        client.setRequestMethod("GET");
        // The read and connect timeouts, caching and redirect following are fixed here. Fetch2's
        // downloader takes these settings from an optional HttpUrlConnectionPreferences passed to
        // its constructor, and this stub's constructor has no such parameter.
        client.setReadTimeout(20_000);
        client.setConnectTimeout(15_000);
        client.setUseCaches(false);
        client.setInstanceFollowRedirects(true);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            client.addRequestProperty(header.getKey(), header.getValue());
        }
        client.connect();
        int code = client.getResponseCode();
        boolean isSuccessful = code >= 200 && code <= 299;
        long contentLength = -1;
        String lengthHeader = client.getHeaderField("Content-Length");
        if (lengthHeader != null) {
            try {
                contentLength = Long.parseLong(lengthHeader.trim());
            } catch (NumberFormatException e) {
                contentLength = -1;
            }
        }
        InputStream byteStream = null;
        String errorResponse = null;
        if (isSuccessful) {
            byteStream = client.getInputStream();
        } else {
            errorResponse = readAll(client.getErrorStream());
        }
        Response response = new Response(code, isSuccessful, contentLength, byteStream, errorResponse);
        connections.put(response, client);
        return response;
    }

    @Override
    public void disconnect(Response response) {
        HttpURLConnection client = connections.remove(response);
        if (client != null) {
            client.disconnect();
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
