/*
 * Stand-in for the app's server (the hosts the code names: portal.example, api.example, ...), which
 * can't be had here. A plain local HTTP server on this machine that answers each request from a data
 * folder that the user fills, by method and path:
 *
 *   DATA/GET/avg-portal-api/index/recommend.json       answers GET /avg-portal-api/index/recommend
 *   DATA/GET/avg-portal-api/game/_.json                answers GET /avg-portal-api/game/<any one segment>
 *   DATA/GET/avg-portal-api/game/_/comment.json        "_" stands for one segment in a folder name too
 *   DATA/GET/avg-portal-api/topic?type=2.json          only when the query has type=2 (before topic.json)
 *   DATA/POST/a13-sdk-api/signin.json + signin.headers the answer's headers, one "Name: value" a line
 *
 * A name that is given wins over "_"; the query is read only by such "?name=value" files (several
 * joined by "&"). The answer is the file as it is, with status 200; any other request gets 404.
 * Every request (method, path, query, body) and its answer is written to the log file.
 */
package com.netease.avg.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LocalServer {
    private final File mData;
    private final PrintWriter mLog;
    private final AtomicInteger mInFlight = new AtomicInteger();
    private HttpServer mServer;

    public LocalServer(File data, File log) throws IOException {
        mData = data;
        mLog = new PrintWriter(new OutputStreamWriter(new FileOutputStream(log), StandardCharsets.UTF_8), true);
    }

    /** Starts on a free port of the loopback address and returns the port. */
    public int start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::answer);
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mLog.close();
    }

    /** Requests being answered now. */
    public int inFlight() {
        return mInFlight.get();
    }

    private void answer(HttpExchange exchange) throws IOException {
        mInFlight.incrementAndGet();
        try {
            URI uri = exchange.getRequestURI();
            String method = exchange.getRequestMethod();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            File file = find(method, path, query);
            synchronized (mLog) {
                mLog.println(method + " " + path + (query.isEmpty() ? "" : "?" + query)
                        + " -> " + (file == null ? "404" : "200 " + mData.toPath().relativize(file.toPath())));
                if (body.length > 0) {
                    mLog.println("    " + new String(body, StandardCharsets.UTF_8));
                }
            }
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            String name = file.getName();
            File headers = new File(file.getParentFile(), name.substring(0, name.length() - ".json".length()) + ".headers");
            if (headers.isFile()) {
                for (String line : Files.readAllLines(headers.toPath(), StandardCharsets.UTF_8)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        exchange.getResponseHeaders().add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
            }
            byte[] out = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
            mInFlight.decrementAndGet();
        }
    }

    private File find(String method, String path, String query) {
        List<String> segments = Arrays.asList(path.replaceAll("^/+|/+$", "").split("/+"));
        if (segments.contains("..") || segments.contains(".")) {
            return null;
        }
        return find(new File(mData, method), segments, 0, query);
    }

    private File find(File dir, List<String> segments, int i, String query) {
        String segment = URLDecoder.decode(segments.get(i), StandardCharsets.UTF_8);
        for (String name : new String[]{segment, "_"}) {
            if (i < segments.size() - 1) {
                File sub = new File(dir, name);
                File found = sub.isDirectory() ? find(sub, segments, i + 1, query) : null;
                if (found != null) {
                    return found;
                }
                continue;
            }
            File[] byQuery = dir.listFiles((d, n) -> n.startsWith(name + "?") && n.endsWith(".json"));
            if (byQuery != null) {
                Arrays.sort(byQuery);
                for (File f : byQuery) {
                    String wanted = f.getName().substring(name.length() + 1, f.getName().length() - ".json".length());
                    if (Arrays.asList(query.split("&")).containsAll(Arrays.asList(wanted.split("&")))) {
                        return f;
                    }
                }
            }
            File f = new File(dir, name + ".json");
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }
}
