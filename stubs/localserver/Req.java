// Local server (stand-in for the operator's servers): one request: method, path, parameters from the
// query string and from a form or multipart body, headers, JSON body, uploaded files, and the host
// the client named (header X-Dal-Original-Host set by the dal stand-in, or the proxy request line).
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final String host;
    public final byte[] body;
    private final HttpExchange exchange;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();

    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        URI uri = exchange.getRequestURI();
        method = exchange.getRequestMethod();
        path = uri.getPath();
        String original = exchange.getRequestHeaders().getFirst("X-Dal-Original-Host");
        host = original != null ? original : uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        parseForm(uri.getRawQuery());
        body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9));
        }
    }

    /** A query or form parameter, "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** Every query and form parameter. */
    public Map<String, String> params() {
        return new LinkedHashMap<>(params);
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The body as a JSON object (empty when the body is not one). */
    public JsonObject json() {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A string member of the JSON body, "" when absent. */
    public String jsonString(String name) {
        JsonElement value = json().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** A parameter, or else a header, of that name ("" when neither). */
    String selector(String name) {
        return params.containsKey(name) ? params.get(name) : header(name);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                files.put(name, new Upload(filename, bytes));
            } else if (name != null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        String key = " " + name + "=\"";
        int at = head.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = head.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length();
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
