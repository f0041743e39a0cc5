// Stand-in for the cloud web API: one message of the service (an XML or JSON envelope) as a plain tree, read from and written back to either form.
package com.taltalia.standin.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A named node with either a value or children. Children of one name marked as array items become
 * a JSON array; in XML they are repeated elements.
 */
final class Msg {

    final String name;
    Object value;
    final List<Msg> kids = new ArrayList<>();
    /** An item of a list: in JSON grouped with its same-named siblings into an array. */
    boolean item;

    Msg(String name) {
        this.name = name;
    }

    static Msg of(String name, Object value) {
        Msg m = new Msg(name);
        m.value = value;
        return m;
    }

    /** Adds a value child; null values are left out. */
    Msg add(String name, Object value) {
        if (value != null) kids.add(of(name, value));
        return this;
    }

    Msg add(Msg child) {
        if (child != null) kids.add(child);
        return this;
    }

    /** Adds a child as one item of the list called by its name. */
    Msg addItem(Msg child) {
        child.item = true;
        kids.add(child);
        return this;
    }

    Msg child(String name) {
        for (Msg k : kids) if (k.name.equals(name)) return k;
        return null;
    }

    /** The first child found under any of the names. */
    Msg anyChild(String... names) {
        for (String n : names) {
            Msg m = child(n);
            if (m != null) return m;
        }
        return null;
    }

    List<Msg> all(String name) {
        List<Msg> out = new ArrayList<>();
        for (Msg k : kids) if (k.name.equals(name)) out.add(k);
        return out;
    }

    String text() {
        return value == null ? null : String.valueOf(value);
    }

    /** The text of the first non-empty child under any of the names. */
    String get(String... names) {
        for (String n : names) {
            Msg m = child(n);
            if (m != null && m.value != null && !String.valueOf(m.value).isEmpty()) return m.text();
        }
        return null;
    }

    int getInt(String name, int def) {
        String s = get(name);
        if (s == null) return def;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The texts of every value below this node named so (lists in either form). */
    List<String> texts(String name) {
        List<String> out = new ArrayList<>();
        collect(this, name, out);
        return out;
    }

    private static void collect(Msg m, String name, List<String> out) {
        for (Msg k : m.kids) {
            if (k.name.equals(name) && k.value != null) out.add(k.text());
            collect(k, name, out);
        }
    }

    // ---------------------------------------------------------------- XML

    static Msg parseXml(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        return fromElement(doc.getDocumentElement());
    }

    private static Msg fromElement(Element e) {
        Msg m = new Msg(e.getTagName());
        NodeList nodes = e.getChildNodes();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element) {
                m.kids.add(fromElement((Element) n));
            } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(n.getNodeValue());
            }
        }
        if (m.kids.isEmpty()) m.value = text.toString().trim();
        return m;
    }

    String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        writeXml(sb);
        return sb.toString();
    }

    private void writeXml(StringBuilder sb) {
        sb.append('<').append(name).append('>');
        if (kids.isEmpty()) {
            if (value != null) escape(sb, String.valueOf(value));
        } else {
            for (Msg k : kids) k.writeXml(sb);
        }
        sb.append("</").append(name).append('>');
    }

    private static void escape(StringBuilder sb, String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
    }

    // ---------------------------------------------------------------- JSON

    static Msg parseJson(String json) {
        return fromJson("envelope", JsonParser.parseString(json));
    }

    private static Msg fromJson(String name, JsonElement e) {
        Msg m = new Msg(name);
        if (e == null || e instanceof JsonNull) return m;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonArray()) {
                    for (JsonElement a : v.getAsJsonArray()) m.addItem(fromJson(en.getKey(), a));
                } else {
                    m.kids.add(fromJson(en.getKey(), v));
                }
            }
        } else if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            m.value = p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsNumber() : p.getAsString();
        }
        return m;
    }

    JsonElement toJson() {
        if (kids.isEmpty()) {
            if (value == null) return JsonNull.INSTANCE;
            if (value instanceof Number) return new JsonPrimitive((Number) value);
            if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
            return new JsonPrimitive(String.valueOf(value));
        }
        JsonObject o = new JsonObject();
        Map<String, List<Msg>> groups = new LinkedHashMap<>();
        for (Msg k : kids) groups.computeIfAbsent(k.name, x -> new ArrayList<>()).add(k);
        for (Map.Entry<String, List<Msg>> g : groups.entrySet()) {
            List<Msg> list = g.getValue();
            if (list.size() > 1 || list.get(0).item) {
                JsonArray a = new JsonArray();
                for (Msg k : list) {
                    if (k.kids.isEmpty() && k.value == null) continue;
                    a.add(k.toJson());
                }
                o.add(g.getKey(), a);
            } else {
                o.add(g.getKey(), list.get(0).toJson());
            }
        }
        return o;
    }

    String toJsonString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(toJson());
    }

    @Override
    public String toString() {
        return toXml();
    }
}
