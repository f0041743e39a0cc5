// Stand-in for the cloud web API: the sign-in service's duplex channel (POST /auth/user;jus_duplex=up|down and its /auth/user/deli and /auth/nologin forms); a session per cookie, answers queued and handed out one per down-channel wait.
package com.taltalia.standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * The app posts each request (an XML or JSON envelope whose header carries command and seq) to the
 * up half and reads every answer from the down half, which it keeps waiting on. Both halves carry
 * the session cookie that the first down wait hands out; the answer goes back in the request's
 * form with the request's seq, the session and the result code in its header.
 */
final class AuthChannel {

    static final String COOKIE = "QVSESSION";
    /** How long a down wait is held open (s), told to the app in Cache-Control max-age. */
    static final int WAIT_SECONDS = 20;
    static final int SESSION_TIMEOUT = 1800;

    static final class Session {
        final String id;
        volatile String accountId;
        volatile boolean waited;
        volatile int waits;
        /** The path of the session's last down wait (the sign-in form: user, deli or nologin). */
        volatile String downPath;
        final LinkedBlockingDeque<String> out = new LinkedBlockingDeque<>();

        Session(String id) {
            this.id = id;
        }
    }

    /** One request as the commands see it. */
    static final class Call {
        final Session session;
        final String command;
        final Msg header;
        final Msg content;
        final boolean json;
        final String path;

        Call(Session session, String command, Msg header, Msg content, boolean json, String path) {
            this.session = session;
            this.command = command;
            this.header = header;
            this.content = content == null ? new Msg("content") : content;
            this.json = json;
            this.path = path;
        }
    }

    /** An answer: the result code and the content, if any. */
    static final class Reply {
        final int result;
        final Msg content;

        Reply(int result, Msg content) {
            this.result = result;
            this.content = content;
        }

        static Reply ok(Msg content) {
            return new Reply(0, content);
        }

        static Reply ok() {
            return new Reply(0, null);
        }

        static Reply fail(int code) {
            return new Reply(code, null);
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The command whose answers are kept back (CloudServer.holdAnswers), and the answers kept with their sessions. */
    volatile String holding;
    final List<Map.Entry<Session, String>> held = new CopyOnWriteArrayList<>();
    private final CloudStore store;
    private final AuthCommands commands;

    AuthChannel(CloudStore store, CloudServer server) {
        this.store = store;
        this.commands = new AuthCommands(store, server, this);
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** The session an account is signed in on (the last one), for pushes. */
    Session sessionOf(String accountId) {
        Session found = null;
        for (Session s : sessions.values()) if (accountId.equals(s.accountId)) found = s;
        return found;
    }

    void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            Http.send(ex, 405, null, null);
            return;
        }
        String raw = ex.getRequestURI().getRawPath();
        boolean down = raw.contains("jus_duplex=down");
        boolean up = raw.contains("jus_duplex=up");
        if (down) {
            down(ex);
        } else if (up) {
            up(ex, raw.substring(0, raw.indexOf(';') < 0 ? raw.length() : raw.indexOf(';')));
        } else {
            Http.send(ex, 404, null, null);
        }
    }

    private void down(HttpExchange ex) throws IOException {
        Http.body(ex);
        Session s = session(Http.cookie(ex, COOKIE));
        if (s == null) {
            s = new Session(store.hex(16));
            sessions.put(s.id, s);
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + s.id + "; Path=/; HttpOnly");
        }
        ex.getResponseHeaders().set("Cache-Control", "max-age=" + WAIT_SECONDS);
        String message = null;
        if (s.waited && !switchedForm(s, ex)) {
            // A newer wait of the session takes over: this one stops taking answers, which the
            // app would no longer read.
            int wait = ++s.waits;
            long end = System.currentTimeMillis() + WAIT_SECONDS * 1000L;
            try {
                while (message == null && wait == s.waits && System.currentTimeMillis() < end) {
                    message = s.out.poll(100, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            // The first wait of a session is answered at once: it opens the channel and hands
            // out the cookie that the up half then carries.
            s.waited = true;
            message = s.out.poll();
        }
        String type = message != null && message.startsWith("{") ? "application/json;charset=utf-8" : "text/xml;charset=utf-8";
        try {
            Http.send(ex, 200, type, message == null ? "" : message);
        } catch (IOException e) {
            // The app gave up this wait (time-out or restart): the answer waits for its next one.
            if (message != null) s.out.offerFirst(message);
            throw e;
        }
    }

    private void up(HttpExchange ex, String path) throws IOException {
        String body = Http.body(ex);
        boolean json = body.trim().startsWith("{");
        Msg envelope;
        try {
            envelope = json ? Msg.parseJson(body) : Msg.parseXml(body);
        } catch (Exception e) {
            Http.send(ex, 400, null, null);
            return;
        }
        Msg header = envelope.child("header");
        if (header == null) {
            Http.send(ex, 400, null, null);
            return;
        }
        Session s = session(Http.cookie(ex, COOKIE));
        if (s == null) s = session(header.get("session"));
        if (s == null) {
            // No session: the app restarts its down channel, which opens a new one.
            Http.send(ex, 404, null, null);
            return;
        }
        String command = header.get("command");
        Call call = new Call(s, command == null ? "" : command, header, envelope.child("content"), json, path);
        Reply reply;
        try {
            reply = commands.run(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(-1);
        }
        String answer = answer(call, reply);
        if (call.command.equals(holding)) {
            held.add(new AbstractMap.SimpleEntry<>(s, answer));
        } else {
            // Answers kept back and no longer held come late: just before the next answer.
            if (holding == null) {
                for (Map.Entry<Session, String> late : held) late.getKey().out.add(late.getValue());
                held.clear();
            }
            s.out.add(answer);
        }
        Http.send(ex, 200, "text/plain;charset=utf-8", "");
    }

    /** The answer envelope in the request's form. */
    String answer(Call call, Reply reply) {
        Msg env = new Msg("envelope");
        Msg h = new Msg("header");
        h.add("flag", orEmpty(call.header.get("flag"), "tdkcloud"));
        h.add("version", orEmpty(call.header.get("version"), ""));
        h.add("command", call.command);
        h.add("seq", call.header.getInt("seq", 0));
        h.add(new Msg("session").add("id", call.session.id).add("timeout", SESSION_TIMEOUT));
        h.add("result", reply.result);
        h.add("userdata", orEmpty(call.header.get("userdata"), ""));
        env.add(h);
        if (reply.content != null) env.add(reply.content);
        return call.json ? env.toJsonString() : env.toXml();
    }

    /** A message of the service itself (no seq), sent to a signed-in account's channel. */
    void push(String accountId, String command, Msg content) {
        Session s = sessionOf(accountId);
        if (s == null) return;
        Msg env = new Msg("envelope");
        Msg h = new Msg("header").add("flag", "tdkcloud").add("command", command)
                .add(new Msg("session").add("id", s.id).add("timeout", SESSION_TIMEOUT)).add("result", 0);
        env.add(h).add(content);
        s.out.add(env.toXml());
    }

    List<String> sessionIds() {
        return new java.util.ArrayList<>(sessions.keySet());
    }

    private static String orEmpty(String s, String def) {
        return s == null ? def : s;
    }

    /**
     * An auth-mode switch restarts the down channel on another form (/auth/nologin after
     * /auth/user ...): its first wait there opens the channel again and is answered at once.
     */
    private static boolean switchedForm(Session s, HttpExchange ex) {
        String path = ex.getRequestURI().getRawPath();
        String last = s.downPath;
        s.downPath = path;
        if (last == null || last.equals(path)) return false;
        s.waits++;
        return true;
    }
}
