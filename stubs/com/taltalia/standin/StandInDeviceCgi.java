// Stand-in for a device's own CGI service (the /tdkcgi endpoint, over HTTPS on the device's CGI port, that the app's device managers and the SDK's DeviceApi/DeviceJsonApi post their XML envelopes and JSON requests to): a loopback HTTPS server that answers each settings command of a StandInDevice from the settings the device keeps.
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
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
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
 * Every request is a command with a content: XML
 * {@code <envelope><header/><body><command>get.system.info</command><content/></body></envelope>}
 * or JSON {@code {"header":{},"body":{"command":"get.system.info","content":{}}}}. The device keeps
 * the content of each setting under its name (the command without its verb, "system.info"; JSON
 * alarm settings per alarm type, "alarm.detailInfo:2" for motion): "set.x" merges the sent content
 * into setting x (same-named leaves and repeated elements, or JSON values that aren't objects, are
 * replaced; a single nested element or object is merged) and "get.x" answers with setting x, in the
 * request's own format: {@code <envelope><body><error>0</error><content>..</content></body></envelope>}
 * or {@code {"body":{"error":0,"content":{..}}}}. A get of a setting the device doesn't have answers
 * error 4 (not supported); other verbs (delete, update, check ...) are accepted. "get.device.status"
 * sums up the device: the parts other commands set are shown in it; a card format empties the card.
 * {@link #seed} gives a camera its factory settings, {@link #set} puts what a device holds before the app asks.
 * {@link #hotspot} serves a camera in AP mode on its hotspot's address and port; "set.wifi.info" puts it on that Wi-Fi.
 */
public final class StandInDeviceCgi {

    /** The device's CGI error for a command it doesn't support. */
    public static final int ERR_NOT_SUPPORTED = 4;

    private static final Map<String, Integer> ports = new ConcurrentHashMap<>();
    private static final Map<String, HttpsServer> hotspots = new ConcurrentHashMap<>();
    private static SSLContext ssl;

    private StandInDeviceCgi() {
    }

    /** The device's CGI port on 127.0.0.1 (its server is started on the id's first use). */
    public static synchronized int port(StandInDevice device) throws Exception {
        Integer port = ports.get(device.id);
        if (port != null) return port;
        HttpsServer server = serve(device, new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        ports.put(device.id, server.getAddress().getPort());
        return server.getAddress().getPort();
    }

    /**
     * A camera in AP mode: its CGI on its own hotspot, HTTPS on port 443 (the app's AP set-up posts
     * the Wi-Fi to that port of the address the LAN search gives) of a loopback address of its own,
     * 127.x.y.z, which becomes the device's address (the one it answers the LAN search with).
     * Binding port 443 needs root (or net.ipv4.ip_unprivileged_port_start lowered), as CI runs.
     */
    public static synchronized String hotspot(StandInDevice device) throws Exception {
        HttpsServer server = hotspots.get(device.id);
        if (server == null) {
            java.util.Random random = new java.util.Random();
            for (int tries = 0; server == null; tries++) {
                InetAddress address = InetAddress.getByAddress(new byte[]{127, (byte) (1 + random.nextInt(254)),
                        (byte) (1 + random.nextInt(254)), (byte) (1 + random.nextInt(254))});
                try {
                    server = serve(device, new InetSocketAddress(address, 443));
                } catch (java.net.BindException e) {
                    // Taken by another run on this machine: another address.
                    if (tries == 20) throw e;
                }
            }
            hotspots.put(device.id, server);
        }
        device.ip = server.getAddress().getAddress().getHostAddress();
        return device.ip;
    }

    private static HttpsServer serve(StandInDevice device, InetSocketAddress address) throws Exception {
        HttpsServer server = HttpsServer.create(address, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        // The server answers for the device registered under the id now (tests make their devices anew).
        server.createContext("/", exchange -> {
            StandInDevice now = StandInDevice.get(device.id);
            handle(now != null ? now : device, exchange);
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-cgi-" + device.id);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** A camera's factory settings (those the app reads before it writes any); a factory reset puts them back. */
    public static void seed(StandInDevice d) {
        com.taltalia.qvnet.device.entity.QvSystemInfo i = d.systemInfo;
        d.settings.putIfAbsent(xmlKey("system.info"), "<system><info><model>" + i.model + "</model><version>" + i.version
                + "</version><releasedate>" + i.releaseDate + "</releasedate><mac>" + i.mac + "</mac><channelnum>"
                + d.channels.size() + "</channelnum><analognum>" + i.analogNum + "</analognum><digitalnum>" + i.digitalNum
                + "</digitalnum><alarmport>" + i.alarmInPortNum + ":" + i.alarmOutPortNum + "</alarmport><audioport>"
                + i.audioInPortNum + ":" + i.audioOutPortNum + "</audioport></info></system>");
        d.settings.putIfAbsent(xmlKey("system.general"), "<system><general><autosynctime>false</autosynctime>"
                + "<timezone>GMT+08:00</timezone><datetime>2026-01-01t08:00:00z</datetime>"
                + "<dstset><enabled>false</enabled><type><value>date</value></type>"
                + "<start><year>2026</year><month>3</month><day>29</day><hour>2</hour><minute>0</minute></start>"
                + "<end><year>2026</year><month>10</month><day>25</day><hour>3</hour><minute>0</minute></end></dstset>"
                + "<hostname>" + d.id + "</hostname><deviceid>" + d.id + "</deviceid></general></system>");
        d.settings.putIfAbsent(xmlKey("live.status"), "");
        d.settings.putIfAbsent(xmlKey("encode.channelname"), "<channel><channeltype>digital</channeltype><name>Gate</name>"
                + "<id>1</id><serialno>0</serialno></channel>");
        d.settings.putIfAbsent(xmlKey("sys.ability"), "<system><ability><alarm><alarmin>" + i.alarmInPortNum + "</alarmin>"
                + "<alarmout>" + i.alarmOutPortNum + "</alarmout><motiondetection>1</motiondetection><videolost>1</videolost>"
                + "<videoshelter>0</videoshelter><cross_line>0</cross_line><area_intrusion>0</area_intrusion></alarm></ability>"
                + "</system>");
        d.settings.putIfAbsent(xmlKey("usr.info"), "<usr><name>" + d.userName + "</name><grp>administrator</grp>"
                + "<auth>all</auth><memo>owner</memo></usr><usr><name>guest</name><grp>user</grp><auth>preview</auth>"
                + "<memo>visitor</memo></usr>");
        d.settings.putIfAbsent(xmlKey("hdd.base"), "<hdd><base><totalsum>1000</totalsum><freesum>250</freesum><data>"
                + "<diskid>1</diskid><exist>true</exist><status>normal</status><name>SD1</name><attr>readwrite</attr>"
                + "<type>local</type><total>1000</total><free>250</free><groupid>1</groupid></data></base></hdd>");
        StringBuilder week = new StringBuilder();
        for (String day : new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            // A day has six periods, as a camera answers (the unused ones empty).
            week.append('<').append(day).append("><time1><type>standard,md,alarm</type><start>00:00:00</start>"
                    + "<end>23:59:59</end></time1>");
            for (int slot = 2; slot <= 6; slot++) {
                week.append("<time").append(slot).append("><type></type><start>00:00:00</start><end>00:00:00</end></time")
                        .append(slot).append('>');
            }
            week.append("</").append(day).append('>');
        }
        d.settings.putIfAbsent(xmlKey("record.config"), "<channel><id>1</id><recordconfig><recordstream>main</recordstream>"
                + "<prerecord>5</prerecord><redundancy>false</redundancy><packetlength>30</packetlength>"
                + "<recordcontrol>schedule</recordcontrol><schedule>" + week + "</schedule></recordconfig></channel>");
        d.settings.putIfAbsent(xmlKey("system.upgradestatus"), "<upgradestatus>0</upgradestatus><version>" + i.version
                + "</version><time>" + i.releaseDate + "</time>");
        d.settings.putIfAbsent(xmlKey("network.ntp"), "<network><ntp><enable>false</enable><server>pool.ntp.org</server>"
                + "<serveroption>pool.ntp.org</serveroption><port>123</port><updatetime>60</updatetime></ntp></network>");
        d.settings.putIfAbsent(xmlKey("network.base"), "<network><idhcp>false</idhcp><address>" + d.ip + "</address>"
                + "<submask>255.255.255.0</submask><gateway>192.168.1.1</gateway><dns>192.168.1.1</dns>"
                + "<base><dns>192.168.1.1</dns><secondarydns>8.8.8.8</secondarydns><httpport>80</httpport><httpsport>443</httpsport><rtspport>554</rtspport>"
                + "<lanlist><lan><name>LAN1</name><dhcp>false</dhcp><ipaddress>" + d.ip + "</ipaddress><mac>" + i.mac
                + "</mac><subnetmask>255.255.255.0</subnetmask><gateway>192.168.1.1</gateway></lan></lanlist></base></network>");
    }

    /** XML setting names are kept as "xml:name", JSON ones as "json:name", in the device's settings. */
    public static String xmlKey(String name) {
        return "xml:" + name;
    }

    public static String jsonKey(String name) {
        return "json:" + name;
    }

    /** What the device holds under a setting name before the app asks (XML content's inner elements, or a JSON object). */
    public static void set(StandInDevice device, String name, String content) {
        device.settings.put(content.trim().startsWith("{") ? jsonKey(name) : xmlKey(name), content);
    }

    /** What the device keeps under a setting name (XML content's inner elements or a JSON object), or null. */
    public static String get(StandInDevice device, String name) {
        String xml = device.settings.get(xmlKey(name));
        return xml != null ? xml : device.settings.get(jsonKey(name));
    }

    /** A self-signed key made once with the JDK's keytool (the app's device client trusts any). */
    private static SSLContext ssl() throws Exception {
        if (ssl != null) return ssl;
        File store = File.createTempFile("standin-device", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", "standin", "-keypass", "standin", "-alias", "device", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-validity", "3650").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        store.delete();
        ssl = context;
        return ssl;
    }

    private static void handle(StandInDevice device, HttpExchange exchange) {
        try {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String reply;
            String type;
            if (device.unreachable || !device.online) {
                exchange.sendResponseHeaders(503, -1);
                return;
            }
            if (request.startsWith("<")) {
                reply = xml(device, request);
                type = "application/xml; charset=utf-8";
            } else {
                reply = json(device, request);
                type = "application/json; charset=utf-8";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    /** "get.system.info" -> {"get", "system.info"}; the short verbs "g." and "s." are get and set. */
    private static String[] split(String command) {
        int dot = command == null ? -1 : command.indexOf('.');
        if (dot < 0) return new String[]{"", command == null ? "" : command};
        String verb = command.substring(0, dot);
        if ("g".equals(verb)) verb = "get";
        if ("s".equals(verb)) verb = "set";
        return new String[]{verb, command.substring(dot + 1)};
    }

    // ---- JSON ----

    private static String json(StandInDevice device, String request) {
        JsonObject body = JsonParser.parseString(request).getAsJsonObject().getAsJsonObject("body");
        String command = body != null && body.has("command") ? body.get("command").getAsString() : "";
        JsonElement content = body != null ? body.get("content") : null;
        String[] parts = split(command);
        // Alarm settings are kept per alarm type ("alarm.detailInfo:2" for motion).
        JsonElement alarmType = content != null && content.isJsonObject() ? content.getAsJsonObject().get("alarmtype") : null;
        String key = jsonKey(parts[1] + (alarmType != null && !alarmType.isJsonNull() ? ":" + alarmType.getAsString() : ""));
        device.commands.add(command);
        if ("subdevice.name".equals(parts[1]) && content != null && content.isJsonObject()) return renameSubDevices(device, content.getAsJsonObject());
        JsonObject replyBody = new JsonObject();
        synchronized (device.settings) {
            String stored = device.settings.get(key);
            if ("get".equals(parts[0])) {
                if (stored == null) {
                    replyBody.addProperty("error", ERR_NOT_SUPPORTED);
                } else {
                    replyBody.addProperty("error", 0);
                    replyBody.add("content", JsonParser.parseString(stored));
                }
            } else {
                if ("setIRMode".equals(command) && content != null && content.isJsonObject()) {
                    irMode(device, content.getAsJsonObject().get("mode").getAsString());
                } else if ("broadcast.priority".equals(parts[1]) && content != null && content.isJsonObject()) {
                    priorities(device, content.getAsJsonObject());
                } else if ("set".equals(parts[0])) {
                    JsonObject state = stored == null ? new JsonObject() : JsonParser.parseString(stored).getAsJsonObject();
                    if (content != null && content.isJsonObject()) merge(state, content.getAsJsonObject());
                    device.settings.put(key, state.toString());
                }
                replyBody.addProperty("error", 0);
            }
        }
        if (parts[1].startsWith("alm.")) return alarmReply(replyBody);
        // The broadcast settings answer with the error and content at the top, no body around them.
        if (parts[1].startsWith("broadcast.")) return replyBody.toString();
        if ("get".equals(parts[0]) && NETWORK_TOP.contains(parts[1])) return networkReply(parts[1], replyBody);
        // So do the scheduled broadcasts.
        if (parts[1].startsWith("scheduledbroadcast.")) return replyBody.toString();
        JsonObject reply = new JsonObject();
        reply.add("body", replyBody);
        return reply.toString();
    }

    /** Objects field by field; anything else (lists too) is replaced. */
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

    // ---- XML ----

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

    private static String xml(StandInDevice device, String request) throws Exception {
        Document doc = parse(request);
        Element body = child(doc.getDocumentElement(), "body");
        Element commandEl = body == null ? null : child(body, "command");
        String command = commandEl == null ? "" : commandEl.getTextContent().trim();
        Element content = body == null ? null : child(body, "content");
        String[] parts = split(command);
        String key = xmlKey(parts[1]);
        device.commands.add(command);
        if ("get".equals(parts[0]) && "device.attachInfo".equals(parts[1]) && !device.subDevices.isEmpty()) return attachInfo(device);
        int error = 0;
        String replyContent = "";
        synchronized (device.settings) {
            String stored = device.settings.get(key);
            if ("get".equals(parts[0])) {
                if (stored == null) {
                    error = ERR_NOT_SUPPORTED;
                } else if (STATUS.equals(parts[1])) {
                    Element status = kept(stored);
                    overlay(device, status);
                    replyContent = inner(status);
                } else {
                    replyContent = stored;
                }
            } else if (parts[1].endsWith("restorefactory")) {
                // Factory reset: every setting goes back to the device's defaults.
                device.settings.clear();
                seed(device);
            } else if ("system.config.default".equals(parts[1]) && content != null) {
                restoreDefaults(device, content);
            } else if ("smart.exclude".equals(parts[1]) && content != null) {
                smartEnable(device, content);
            } else if ("whistle.list".equals(parts[1]) && "set".equals(parts[0]) && content != null) {
                whistle(device, content);
            } else if ("set".equals(parts[0])) {
                Element state = kept(stored == null ? "" : stored);
                if (content != null) merge(state, content);
                device.settings.put(key, inner(state));
                if ("wifi.info".equals(parts[1])) {
                    // A camera given its Wi-Fi (AP set-up's, on its hotspot) joins that network: it leaves the LAN it
                    // answered on and is online through P2P.
                    device.onLan = false;
                    device.p2pState = 3;
                }
                if (parts[1].endsWith(".format")) {
                    // set.tfcard.format / set.hdd.base.format: done at once, the answer says it is no longer formatting.
                    format(device);
                    replyContent = "<formatting>false</formatting>";
                }
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><envelope><body><error>" + error + "</error><content>"
                + replyContent + "</content></body></envelope>";
    }

    /** A card format: the card is empty and usable afterwards (its free space is its size). */
    private static void format(StandInDevice device) throws Exception {
        String stored = device.settings.get(xmlKey(STATUS));
        if (stored == null) return;
        Element status = kept(stored);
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
        device.settings.put(xmlKey(STATUS), inner(status));
    }

    private static void overlay(StandInDevice device, Element status) throws Exception {
        for (String[] part : STATUS_PARTS) {
            String stored = device.settings.get(xmlKey(part[1]));
            if (stored == null) continue;
            Element from = kept(stored);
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
        // The LED, which the SDK's session switches.
        for (Node old : named(status, "ledstatus")) status.removeChild(old);
        Element led = (Element) status.appendChild(status.getOwnerDocument().createElement("ledstatus"));
        led.appendChild(status.getOwnerDocument().createElement("value")).setTextContent(device.ledOn ? "led_on" : "led_off");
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

    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** A kept setting (its inner elements) under one <content> element. */
    private static Element kept(String stored) throws Exception {
        return parse("<content>" + stored + "</content>").getDocumentElement();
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

    /** The element's child elements as XML text. */
    private static String inner(Element element) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringBuilder sb = new StringBuilder();
        for (Node n : children(element)) {
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(n), new StreamResult(w));
            sb.append(w);
        }
        return sb.toString();
    }

    /**
     * The alarm commands ("g.alm.disarm", "s.alm.disarm", "g.alm.disarm.number") answer without the
     * body wrapper: the error and the setting's fields at the top of the reply.
     */
    private static String alarmReply(JsonObject replyBody) {
        JsonObject flat = new JsonObject();
        flat.add("error", replyBody.get("error"));
        JsonElement content = replyBody.get("content");
        if (content != null && content.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : content.getAsJsonObject().entrySet()) flat.add(e.getKey(), e.getValue());
        }
        return flat.toString();
    }

    /**
     * The settings each part of a partial reset (set.system.config.default, the parts named true in
     * its system/config) covers, by the first words of their names.
     */
    private static final String[][] DEFAULT_PARTS = {
            {"general", "system.general"}, {"channelname", "encode.channelname"}, {"network", "network."},
            {"record", "record."}, {"motiondetect", "alarm.motiondetection"}, {"alarm", "alarm."}, {"ptz", "ptz."},
            {"encode", "encode.video", "encode.audio"}, {"snapshot", "snapshot."}, {"storage", "hdd."},
            {"smart", "smart."}, {"imagesetting", "image."}};

    /** Puts the chosen parts' settings back to the device's defaults, and leaves the others. */
    private static void restoreDefaults(StandInDevice device, Element content) {
        Element system = child(content, "system");
        Element config = system == null ? null : child(system, "config");
        if (config == null) return;
        for (String[] part : DEFAULT_PARTS) {
            Element chosen = child(config, part[0]);
            if (chosen == null || !"true".equals(chosen.getTextContent().trim())) continue;
            for (int i = 1; i < part.length; i++) {
                String prefix = xmlKey(part[i]);
                device.settings.keySet().removeIf(k -> k.startsWith(prefix));
            }
        }
        seed(device);
    }

    /**
     * set.smart.exclude switches one smart detection of a channel on or off
     * ({@code <channel><id>1</id><invade><enabled>true</enabled></invade></channel>}): the enable of
     * that detection in the channel's smart plan (get.smart.plan) follows.
     */
    private static void smartEnable(StandInDevice device, Element content) throws Exception {
        Element channel = child(content, "channel");
        String kept = device.settings.get(xmlKey("smart.plan"));
        if (channel == null || kept == null) return;
        Document plan = parse("<content>" + kept + "</content>");
        Element keptChannel = child(plan.getDocumentElement(), "channel");
        Element smartplan = keptChannel == null ? null : child(keptChannel, "smartplan");
        Element protection = smartplan == null ? null : child(smartplan, "Perimeter_Protection");
        if (protection == null) return;
        for (Node node : children(channel)) {
            Element detection = (Element) node;
            Element enabled = child(detection, "enabled");
            Element target = child(protection, detection.getTagName());
            Element enable = target == null ? null : child(target, "enable");
            if (enabled != null && enable != null) enable.setTextContent("true".equals(enabled.getTextContent().trim()) ? "1" : "0");
        }
        device.settings.put(xmlKey("smart.plan"), inner(plan.getDocumentElement()));
    }

    /**
     * set.whistle.list acts on one alarm sound file of the device's list (get.whistle.list):
     * {@code <channel><id>1</id><whistlelist><ctrl>7</ctrl><name>x</name></whistlelist></channel>}.
     * Control 7 makes the named file the alarm sound, 3 deletes it (its space freed), 5 uploads it
     * (its data in {@code <whistle>}, base64; see {@link #upload}); the others
     * (play, fetch) leave the list as it is.
     */
    private static void whistle(StandInDevice device, Element content) throws Exception {
        Element channel = child(content, "channel");
        Element request = channel == null ? null : child(channel, "whistlelist");
        String kept = device.settings.get(xmlKey("whistle.list"));
        if (request == null || kept == null || child(request, "ctrl") == null || child(request, "name") == null) return;
        String ctrl = child(request, "ctrl").getTextContent().trim();
        String name = child(request, "name").getTextContent().trim();
        Document list = parse("<content>" + kept + "</content>");
        Element keptChannel = child(list.getDocumentElement(), "channel");
        Element whistles = keptChannel == null ? null : child(keptChannel, "whistlelist");
        if (whistles == null) return;
        if ("5".equals(ctrl)) upload(whistles, request, name);
        for (Node node : named(whistles, "file")) {
            Element file = (Element) node;
            Element fileName = child(file, "name");
            boolean named = fileName != null && name.equals(fileName.getTextContent().trim());
            if ("7".equals(ctrl) && child(file, "select") != null) child(file, "select").setTextContent(String.valueOf(named));
            if ("3".equals(ctrl) && named) {
                whistles.removeChild(file);
                Element free = child(whistles, "freespace");
                Element size = child(file, "size");
                if (free != null && size != null) {
                    free.setTextContent(String.valueOf(Long.parseLong(free.getTextContent().trim())
                            + Long.parseLong(size.getTextContent().trim())));
                }
                Element num = child(whistles, "filenum");
                if (num != null) num.setTextContent(String.valueOf(named(whistles, "file").size()));
            }
        }
        Element link = child(whistles, "alarmlink");
        if ("7".equals(ctrl) && link != null) link.setTextContent(name);
        device.settings.put(xmlKey("whistle.list"), inner(list.getDocumentElement()));
    }

    /**
     * set.broadcast.priority names each broadcast source's new priority
     * ({@code {"broadcast_priority":{"manual":1,"schedule":2,..}}}); the device's list
     * (get.broadcast.priority: {@code {"broadcast_priority":[{"key":"manual","name":..,"priority":1},..]}})
     * takes them source by source.
     */
    private static void priorities(StandInDevice device, JsonObject content) {
        String kept = device.settings.get(jsonKey("broadcast.priority"));
        JsonElement sent = content.get("broadcast_priority");
        if (kept == null || sent == null || !sent.isJsonObject()) return;
        JsonObject list = JsonParser.parseString(kept).getAsJsonObject();
        for (JsonElement item : list.getAsJsonArray("broadcast_priority")) {
            JsonObject source = item.getAsJsonObject();
            JsonElement priority = sent.getAsJsonObject().get(source.get("key").getAsString());
            if (priority != null) source.add("priority", priority);
        }
        device.settings.put(jsonKey("broadcast.priority"), list.toString());
    }

    /** The speaker's SIP and MQTT settings and the 802.1x setting, whose answers have no body around them. */
    private static final List<String> NETWORK_TOP = java.util.Arrays.asList("network.sip", "network.mqtt", "network.dot1x");

    /**
     * g.network.sip / g.network.mqtt answer {@code {"error":0,"network":{"sip":{..}}}} (the setting
     * as its set sends it, {"sip":{..}}); get.network.dot1x answers {@code {"error":0,"content":{..}}}.
     */
    private static String networkReply(String name, JsonObject replyBody) {
        if (name.equals("network.dot1x")) return replyBody.toString();
        JsonObject flat = new JsonObject();
        flat.add("error", replyBody.get("error"));
        if (replyBody.has("content")) flat.add("network", replyBody.get("content"));
        return flat.toString();
    }

    /** Control 5 of set.whistle.list: a new custom file of the sent data's size, its space taken from the free space. */
    private static void upload(Element whistles, Element request, String name) {
        Element data = child(request, "whistle");
        long size = data == null ? 0 : java.util.Base64.getMimeDecoder().decode(data.getTextContent().trim()).length;
        Document doc = whistles.getOwnerDocument();
        Element file = doc.createElement("file");
        String[][] fields = {{"name", name}, {"readonly", "false"}, {"size", String.valueOf(size)}, {"select", "false"}};
        for (String[] f : fields) file.appendChild(doc.createElement(f[0])).setTextContent(f[1]);
        whistles.appendChild(file);
        Element free = child(whistles, "freespace");
        if (free != null) free.setTextContent(String.valueOf(Long.parseLong(free.getTextContent().trim()) - size));
        Element num = child(whistles, "filenum");
        if (num != null) num.setTextContent(String.valueOf(named(whistles, "file").size()));
    }

    /**
     * get.device.attachInfo of a device with sub-devices answers from them: the profile's channel
     * counts, a subdev per channel, then each sub-device naming its type and the channel it is on.
     */
    static String attachInfo(StandInDevice device) {
        int n = device.channels.size();
        StringBuilder c = new StringBuilder("<profile><name>").append(device.id).append("</name><model>")
                .append(device.systemInfo.model).append("</model><totalchannelnum>").append(n)
                .append("</totalchannelnum><camnum>").append(n).append("</camnum></profile>");
        for (int ch : device.channels.keySet()) c.append(subdev(device.id + "_" + ch, "CH" + ch, "channel", ch));
        for (StandInDevice.SubDevice sub : device.subDevices) c.append(subdev(sub.code, sub.name, sub.type, sub.channel));
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><envelope><body><error>0</error><content>" + c
                + "</content></body></envelope>";
    }

    private static String subdev(String code, String name, String type, int channel) {
        String safe = name == null ? "" : name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<subdev><devid>" + code + "</devid><name>" + safe + "</name><type>" + type + "</type><channel>" + channel
                + "</channel><status>1</status></subdev>";
    }

    /** set.subdevice.name ({"subDevList":[{"code":..,"name":..}]}) renames the device's sub-devices by code. */
    private static String renameSubDevices(StandInDevice device, JsonObject content) {
        for (Map.Entry<String, JsonElement> e : content.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject sub = item.getAsJsonObject();
                for (StandInDevice.SubDevice kept : device.subDevices) {
                    if (sub.has("code") && kept.code.equals(sub.get("code").getAsString())) kept.name = sub.get("name").getAsString();
                }
            }
        }
        return "{\"body\":{\"error\":0}}";
    }

    /** setIRMode (the IoT camera's infrared light: "on", "off" or "auto"): the device status's IRMode shows it afterwards. */
    private static void irMode(StandInDevice device, String mode) {
        try {
            String stored = device.settings.get(xmlKey(STATUS));
            Element status = kept(stored == null ? "" : stored);
            for (Node old : named(status, "IRMode")) status.removeChild(old);
            Element ir = (Element) status.appendChild(status.getOwnerDocument().createElement("IRMode"));
            ir.appendChild(status.getOwnerDocument().createElement("mode")).setTextContent(mode);
            device.settings.put(xmlKey(STATUS), inner(status));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
