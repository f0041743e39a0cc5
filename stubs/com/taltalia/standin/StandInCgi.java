// Stand-in for a device's own web interface (the CGI that the SDK's DeviceApi and DeviceJsonApi post to at /tdkcgi, over HTTPS with the device's self-signed certificate): it answers the XML and JSON device commands from the settings a StandInDevice keeps.
package com.taltalia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * One HTTPS server on 127.0.0.1 per device. A command "verb.name" ("get.audio.outvolume",
 * "set.system.automaintenance") keeps its content under "cgi.xml:name" or "cgi.json:name" in the
 * device's settings: a set merges its content into what is kept (same-named elements or keys are
 * replaced, nested ones merged), a get answers with what is kept, and every answer carries the
 * device's error code 0. {@link #set} puts what a device holds before the app asks.
 */
public final class StandInCgi {

    /** PKCS12 key store (password "standin") with the device's self-signed certificate for 127.0.0.1. */
    private static final String KEY_STORE =
            "MIIKBAIBAzCCCa4GCSqGSIb3DQEHAaCCCZ8EggmbMIIJlzCCBa4GCSqGSIb3DQEHAaCCBZ8EggWbMIIFlzCCBZMGCyqGSIb3DQEM" +
            "CgECoIIFQDCCBTwwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFOdeM+Cb55Zo67bljDGCCmryz+WJAgInEAIBIDAMBggq" +
            "hkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQtCJKyqEpx81cwJ8qR8yg4ASCBNDF5jEBn6+tJCO+R41guSkgGqPW8ouULzdhPCqDOTil" +
            "h5urTKuxAt9g4LyweLKJ7o+EV77DUC0N/ViLPo8qo4AEsUHAzKnKX10JZNX0ekCY/4UF3PoW2wC7jAyUDS9B+XRbMYomwUmpdgqf" +
            "GP3xhrF0fM37Sks1orCnGUo5HCUaCoIU93X8mjPauQzI/nnI8I6gIbJDzgWw9g2npSBrCZGedYsMY7FpBIO4dxuZKpnB80gq9gzO" +
            "GnJje72rDR697huhzmqq66XFmqgs15zL5O+pdcjJK8b/Zkq34DnB63yZCmKA4xRaieOZ3ManyDWEYg/RMAto6hVLPHMM4XwNkari" +
            "B2BPKdwQFc+yteKqbwL2ve91LsfbKoSQKcBb9Jn1ClQZYyH6iUNnCxvuzzrFZPsPKbE/BpBwq/JQngelTOeSKE4AQpEcktbiUbc+" +
            "9LyXbm4bWKouVL1h0FeHNUPY6NezXzMBNSNXiinfnkW/J5Mvl4xsvFr4aMLM6kbHn8nrAHvI5iC02RFESwvknXL37OqMIUhh3j12" +
            "fb3Fis8bwlhRV9Es8SDFqOBLxHGhjO7bi57zjneTeUK/Liyq2Yx7jseByXJdpOsUU9fUhQ4N+CVRJQsEi/w4b9WV/Qfl03w1WF3C" +
            "tI4mRSvTNdamjSgaJ2r0DFkvlqDNN+7MrUcddqMHMqmGXqjzAxESVyKH0z0eYh4qzQg+/ux6E54QlayOu4PqNAuG8QNriLRsfymT" +
            "mrgBqKxBGDzdYbZfLhVgWrFdNV8bYVGz89fsqJXiumbO4NYeugwsLosuUUZSJ5bHA8sJx/ToK5XLfUnByVB9R4rF6ftykiC1jqGL" +
            "BiyiCgyDM3+0zfOyUiRz7erXH/m8JfXKun82TY6c0gLZZg/J/9mfRwYJ6WrTDmUe3VN+SaIhOXxA+DgXhE1ckasoU4oErugs5VRh" +
            "SUpeVsudub+hE1KZUP3umEZPdG5NzTPxdmcCgrBVGniKmpEJ883PGolVZMSbn6lOHM/NzM3Qy4tejcp7TuVUzv4BJejPYlV9abZO" +
            "wg+8ysxtHwIa2JtWB5DjtUXLoM0UZz3I+aDLNutyXcHOEERL88ws73v0PEexhM0ca0NngmVcS1DBqcItdCkOvLs2//OmeECf03ca" +
            "5GRGfVhHkbg4fsPx13o120nU8LgAEkXLc/uR2iD8bKSOYSh4xNxsjIDhL7hBgW7ARZkqeXY3++SsIdYdzwekc0bHmMvv0JET1eOz" +
            "eBY8JONvztvwJY31vhlMvNWFNNr66PQo9fFSRHzz0CtrS+QH7gv0L/oK8enCHyYbCyq4DJ2CBG7gZgBrkQYzFdU4q4Ovpk3xcGF7" +
            "+JnB+GYUhMLZbNDwRyiC+ox6ujco+80GwpmWLzdap3uWwZtyjhAfVfZ6cnzPyv2yy9QbW5/A6V8TSaq25BJwzqHBF1waMr2+gMWT" +
            "pZlZbVypmpOKpDiMBPipYDryfPYoBLHs7VAyG+4HnLJa0yyq5YFijeuv864pQ8fRjJ55fMQbHNiRjUKXEcHBmuJ92cdU4hUe1eJJ" +
            "E414/Yrrrjmv65CPoSeN/ZkA9X0PUyTVfVH3w96phhVGjJXxc9ANs/lkFdxZamuHFVP4P5sZUA7oV6LeCRTGIphBGpyQjIiBoNax" +
            "gDFAMBsGCSqGSIb3DQEJFDEOHgwAZABlAHYAaQBjAGUwIQYJKoZIhvcNAQkVMRQEElRpbWUgMTc5NzMwOTYxNDQ4NzCCA+EGCSqG" +
            "SIb3DQEHBqCCA9IwggPOAgEAMIIDxwYJKoZIhvcNAQcBMGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBQ25U9uh7LY9i9C" +
            "CgBWmlt/8O9VDAICJxACASAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEEJbskYVHMOn1CWpuENQXXn+AggNQla3SJ3St3Wa4" +
            "qFnGUG6k8oQneqAjhps0tFRzdqUORbtLl8m9D/AQAPKR318NMCqDoaygTxlA4+CqcDqLZtfwdqFwEZvdOl1Ehho1KZdsv8tSMNll" +
            "cXwvPNQhe5qmc/9Ge6jtmc0ZtgXfiMyNhFOofUFmhTjroh+nW0eDWi2pazMF/o75zvKN7cCBnf9I2KIuO2fw00vOQt91IAukBpIk" +
            "OnzOO8wD5Kd2lorNqNOPpLZUMHL2e0BZg4urnhH+5nMB3Yzd05xR54Ub1BLE3kpc/3S9UjwWehnGYWFuCaVh1oPhy0ajSNV0VQGe" +
            "A+hqC2wXd8204WdY9tE76lxRxG++bYtTDZvbCxXH+vu6vrRbUB4s2O498WL4ZEBe2QwwXgm1N+iYFejOSbgdBKXNzdr4KacU4BnX" +
            "OrQxQEEGX1E+WwZhq/udmkA2qyt8rR2/RxT56XgSrVe48OJ2CO+JUX7cEVYQexPmXuCVThLxJiOVzwEbIC4Sa12jrijd5C+yLgdT" +
            "Ad80OZyzFFPFSztWEVM14RZAeZfcp7IvD4MgE9o1xlsQPvp3aYllP3hkjj+hBmZNiE2+veAstTQZ/iU3/Lv221CNcDvavXXB9zY7" +
            "ma3QpFR+7XK1ruec3z5aJuUP4JWCs1WszdfZ5MnJceQDIxPJcaeRBqSlcYYS2VhD7sh+gTwz9JxRRzmWz05Gcdaf/U96FkinziHl" +
            "G/dQ1xI/WAwRuOrCYvMbr5+IUrijcWfS37VlX3kpAtfQf6tZDnJny2WgS3IgyKopx6TsjxX0dORpOGtUAxbi+SK3Dm0yZIRmgqvo" +
            "Kije3KYSxxvBW1L4hK4zRF7L5QENdJ2xWpgAOrXX53tjh/UnL+BcZpHcsxHwRl8O+CzOOYfsG6KXNVGusu1XIHEJYHLmx4H+YIG6" +
            "ZvpL2kBTnkaQ/XvQnxgtpHP9QHeyL7CaILmNWJESeDJ0iXViyASrx3PgnfWhpDF/Wm9poNgiQV1icZxemNzPxMroq8LNVLdaOsRC" +
            "kXHetF3rC0gdLxhUQwS5NcxWX96+O13gcq/k6WCZBwwcX27r4W8wxyOtyrpzLFtrdD01nV87I6NjsGF9iukWBg7BhsJe0gol8G9V" +
            "u9/wty0dMgM2ecm5Ka0wTTAxMA0GCWCGSAFlAwQCAQUABCD8PwzWMUterlxOe8W2nWbBIFEI3NcJb0qDAaaWmrvELwQUrnLTSqyx" +
            "3W8E7V7n5tyC9EsmQFgCAicQ";

    private static final Map<String, Integer> ports = new ConcurrentHashMap<>();

    private StandInCgi() {
    }

    /** Starts the device's web interface once; its port on 127.0.0.1. */
    public static synchronized int serve(StandInDevice device) throws Exception {
        Integer port = ports.get(device.id);
        if (port != null) return port;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEY_STORE)), "standin".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/tdkcgi", ex -> handle(device, ex));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "device-cgi-standin");
            t.setDaemon(true);
            return t;
        }));
        https.start();
        port = https.getAddress().getPort();
        ports.put(device.id, port);
        return port;
    }

    /** What the device holds under a command name before the app asks (XML content's inner elements, or a JSON object). */
    public static void set(StandInDevice device, String name, String content) {
        device.settings.put((content.trim().startsWith("{") ? "cgi.json:" : "cgi.xml:") + name, content);
    }

    /** What the device keeps under a command name (XML content's inner elements or a JSON object), or null. */
    public static String get(StandInDevice device, String name) {
        String xml = device.settings.get("cgi.xml:" + name);
        return xml != null ? xml : device.settings.get("cgi.json:" + name);
    }

    private static void handle(StandInDevice device, HttpExchange ex) {
        try {
            String body = read(ex.getRequestBody()).trim();
            String answer = body.startsWith("{") ? json(device, body) : xml(device, body);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json;charset=utf-8" : "text/xml;charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the answer was already under way
            }
        } finally {
            ex.close();
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static String verb(String command) {
        int dot = command.indexOf('.');
        return dot < 0 ? command : command.substring(0, dot);
    }

    private static String name(String command) {
        int dot = command.indexOf('.');
        return dot < 0 ? command : command.substring(dot + 1);
    }

    // ---------------------------------------------------------------- JSON commands

    private static String json(StandInDevice device, String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        JsonObject b = req.getAsJsonObject("body");
        String command = b.get("command").getAsString();
        // Alarm settings are kept per alarm type ("alarm.detailInfo:2" for motion).
        JsonElement type = b.has("content") && b.get("content").isJsonObject() ? b.getAsJsonObject("content").get("alarmtype") : null;
        String key = "cgi.json:" + name(command) + (type != null && !type.isJsonNull() ? ":" + type.getAsString() : "");
        JsonObject out = new JsonObject();
        JsonObject ob = new JsonObject();
        ob.addProperty("error", 0);
        synchronized (device) {
            String kept = device.settings.get(key);
            JsonObject state = kept == null ? new JsonObject() : JsonParser.parseString(kept).getAsJsonObject();
            if ("get".equals(verb(command))) {
                ob.add("content", state);
            } else {
                if (b.has("content") && b.get("content").isJsonObject()) merge(state, b.getAsJsonObject("content"));
                device.settings.put(key, state.toString());
            }
        }
        out.add("body", ob);
        return out.toString();
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    // ---------------------------------------------------------------- XML commands

    private static String xml(StandInDevice device, String body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        Document req = f.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        Element b = child(req.getDocumentElement(), "body");
        String command = text(child(b, "command"));
        Element content = child(b, "content");
        String key = "cgi.xml:" + name(command);
        Document answer = f.newDocumentBuilder().newDocument();
        Element env = answer.createElement("envelope");
        answer.appendChild(env);
        Element ob = answer.createElement("body");
        env.appendChild(ob);
        Element error = answer.createElement("error");
        error.setTextContent("0");
        ob.appendChild(error);
        Element oc = answer.createElement("content");
        ob.appendChild(oc);
        synchronized (device) {
            String kept = device.settings.get(key);
            Element state = kept == null ? answer.createElement("content")
                    : (Element) answer.importNode(f.newDocumentBuilder().parse(new ByteArrayInputStream(
                    ("<content>" + kept + "</content>").getBytes(StandardCharsets.UTF_8))).getDocumentElement(), true);
            if ("get".equals(verb(command))) {
                if (STATUS.equals(name(command))) overlay(device, state, f);
                for (Node n : children(state)) oc.appendChild(n);
            } else {
                if (content != null) merge(state, content);
                device.settings.put(key, inner(state));
                if (name(command).endsWith(".format")) {
                    // set.tfcard.format / set.hdd.base.format: done at once, the answer says it is no longer formatting.
                    format(device, f);
                    Element formatting = answer.createElement("formatting");
                    formatting.setTextContent("false");
                    oc.appendChild(formatting);
                }
            }
        }
        return serialise(answer);
    }

    /** The command whose answer sums up the device (get.device.status). */
    private static final String STATUS = "device.status";

    /**
     * Parts of the device status that other commands set, so that one state answers both: status
     * path, command name, path in that command's content.
     */
    private static final String[][] STATUS_PARTS = {
            {"devicestatus/automaintenance", "system.automaintenance", "system/automaintenance"},
            {"time/dstset", "system.general", "system/general/dstset"},
            {"mirror", "shape.mirror", "mirror"},
            {"channel/recordconfig", "record.config", "channel/recordconfig"},
    };

    /** A card format: the card is empty and usable afterwards (its free space is its size). */
    private static void format(StandInDevice device, DocumentBuilderFactory f) throws Exception {
        String kept = device.settings.get("cgi.xml:" + STATUS);
        if (kept == null) return;
        Element status = f.newDocumentBuilder().parse(new ByteArrayInputStream(
                ("<content>" + kept + "</content>").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Element card = child(status, "tfcard");
        if (card == null) return;
        Element list = child(card, "datalist");
        for (Node data : list == null ? new ArrayList<Node>() : named(list, "data")) {
            Element total = child(data, "total");
            Element free = child(data, "free");
            if (total != null && free != null) free.setTextContent(total.getTextContent());
            Element state = child(data, "status");
            if (state != null) state.setTextContent("normal");
        }
        Element totalSum = child(card, "totalsum");
        Element freeSum = child(card, "freesum");
        if (totalSum != null && freeSum != null) freeSum.setTextContent(totalSum.getTextContent());
        device.settings.put("cgi.xml:" + STATUS, inner(status));
    }

    private static void overlay(StandInDevice device, Element status, DocumentBuilderFactory f) throws Exception {
        for (String[] part : STATUS_PARTS) {
            String kept = device.settings.get("cgi.xml:" + part[1]);
            if (kept == null) continue;
            Element from = f.newDocumentBuilder().parse(new ByteArrayInputStream(
                    ("<content>" + kept + "</content>").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            for (String step : part[2].split("/")) from = from == null ? null : child(from, step);
            if (from == null) continue;
            Element into = status;
            String[] steps = part[0].split("/");
            for (int i = 0; i < steps.length - 1; i++) {
                Element next = child(into, steps[i]);
                if (next == null) next = (Element) into.appendChild(into.getOwnerDocument().createElement(steps[i]));
                into = next;
            }
            for (Node old : named(into, steps[steps.length - 1])) into.removeChild(old);
            into.appendChild(into.getOwnerDocument().importNode(from, true));
        }
    }

    /** Leaves and repeated elements replace all of their name; a single nested element is merged. */
    private static void merge(Element into, Element from) {
        List<String> done = new ArrayList<>();
        for (Node n : children(from)) {
            String name = n.getNodeName();
            if (done.contains(name)) continue;
            done.add(name);
            List<Node> incoming = named(from, name);
            List<Node> old = named(into, name);
            if (incoming.size() == 1 && old.size() == 1 && !children(n).isEmpty() && !children(old.get(0)).isEmpty()) {
                merge((Element) old.get(0), (Element) n);
                continue;
            }
            for (Node o : old) into.removeChild(o);
            for (Node i : incoming) into.appendChild(into.getOwnerDocument().importNode(i, true));
        }
    }

    private static List<Node> children(Node parent) {
        List<Node> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) list.add(n);
        }
        return list;
    }

    private static List<Node> named(Node parent, String name) {
        List<Node> list = new ArrayList<>();
        for (Node n : children(parent)) if (n.getNodeName().equals(name)) list.add(n);
        return list;
    }

    private static Element child(Node parent, String name) {
        List<Node> list = named(parent, name);
        return list.isEmpty() ? null : (Element) list.get(0);
    }

    private static String text(Node n) {
        return n == null ? "" : n.getTextContent().trim();
    }

    private static String inner(Element e) throws Exception {
        StringBuilder s = new StringBuilder();
        for (Node n : children(e)) s.append(serialise(n));
        return s.toString();
    }

    private static String serialise(Node n) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(n), new StreamResult(w));
        return w.toString();
    }
}
