/*
 * Holds each request sent on the up channel in a map keyed by its id until the matching answer
 * arrives. Every createTask overload fills in defaults and passes down to the eight-argument form,
 * which draws a fresh id from the shared counter and sets needLogin. A subclass adds the task
 * before sending, looks it up with the id the answer carries, and removes it once it is handled.
 * The map is a ConcurrentHashMap, so adds, lookups and removals from different threads need no
 * lock of their own. A lookup for an id that was never added, or was already removed, finds
 * nothing.
 */
package com.taltalia.qvweb.publico.common;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the requests sent on the sign-in service's up channel until their answers come down the
 * down channel. Each request is a task with its own id, which the request carries as seq and the
 * answer carries back.
 */
public abstract class UpChannelManager {

    /**
     * The seed is the clock in milliseconds modulo 100000, so it lies in 0..99999. If the clock
     * ends in ...12345, the first id handed out is 12346, because getRequestID increments before
     * it returns.
     */
    private final AtomicInteger requestId = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /**
     * A second task added under an id already present replaces the first one, whose listeners are
     * then no longer reachable through getTask.
     */
    private final Map<Integer, Task<?, ?>> tasks = new ConcurrentHashMap<>();

    /**
     * A request waiting for its answer. T is the class the answer is read into, V what the caller
     * is finally given. loadListener receives the parsed answer, orderListener the caller's
     * result (also every failure), originalResponseListener the answer's raw text when set.
     */
    public static class Task<T extends UserAuthComResp, V> {
        /**
         * Not final, since setId can change it. The map keeps the id the task had at addTask,
         * while removeTask looks up the current one, so change the id only before the task is
         * added.
         */
        private int id;
        private final QvRequestBody requestBody;
        private final Class<T> type;
        private final LoadListener<V> orderListener;
        private final LoadListener<T> loadListener;
        private final LoadListener<String> originalResponseListener;
        private final boolean useLocationCode;
        /**
         * True unless createTask is given false; the three shorter createTask overloads always
         * pass true.
         */
        private boolean needLogin = true;
        private boolean needUseCurrentGroup;
        private boolean runInMainThread;
        /**
         * Starts at 1 and is only stored and returned here.
         */
        private int retryCount = 1;

        public Task(int id, QvRequestBody requestBody, Class<T> type, boolean useLocationCode, boolean runInMainThread,
                    LoadListener<V> orderListener, LoadListener<T> loadListener,
                    LoadListener<String> originalResponseListener) {
            this.id = id;
            this.requestBody = requestBody;
            this.type = type;
            this.useLocationCode = useLocationCode;
            this.runInMainThread = runInMainThread;
            this.orderListener = orderListener;
            this.loadListener = loadListener;
            this.originalResponseListener = originalResponseListener;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public QvRequestBody getRequestBody() {
            return requestBody;
        }

        /**
         * The class the answer is read into; the plain answer when none was given.
         */
        public Class<?> getType() {
            return type != null ? type : UserAuthComResp.class;
        }

        public LoadListener<V> getOrderListener() {
            return orderListener;
        }

        public LoadListener<T> getLoadListener() {
            return loadListener;
        }

        public LoadListener<String> getOriginalResponseListener() {
            return originalResponseListener;
        }

        public boolean isUseLocationCode() {
            return useLocationCode;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public boolean isNeedUseCurrentGroup() {
            return needUseCurrentGroup;
        }

        public void setNeedUseCurrentGroup(boolean needUseCurrentGroup) {
            this.needUseCurrentGroup = needUseCurrentGroup;
        }

        public boolean isRunInMainThread() {
            return runInMainThread;
        }

        public void setRunInMainThread(boolean runInMainThread) {
            this.runInMainThread = runInMainThread;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }
    }

    protected int getRequestID() {
        // incrementAndGet makes the read and the step one atomic action, so two threads asking at
        // once get two different ids.
        return requestId.incrementAndGet();
    }

    protected <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body, Class<T> type,
                                                                   LoadListener<V> orderListener,
                                                                   LoadListener<T> loadListener) {
        // Shortest form: useLocationCode is true, and the next overload adds runInMainThread true.
        return createTask(body, type, true, orderListener, loadListener);
    }

    protected <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body, Class<T> type,
                                                                   boolean useLocationCode,
                                                                   LoadListener<V> orderListener,
                                                                   LoadListener<T> loadListener) {
        // Adds runInMainThread true to the caller's useLocationCode.
        return createTask(body, type, useLocationCode, true, orderListener, loadListener);
    }

    protected <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body, Class<T> type,
                                                                   boolean useLocationCode, boolean runInMainThread,
                                                                   LoadListener<V> orderListener,
                                                                   LoadListener<T> loadListener) {
        // Passes needLogin true and no raw-text listener, so the answer's raw text is never handed
        // to anyone for tasks made this way.
        return createTask(body, true, useLocationCode, runInMainThread, type, orderListener, loadListener, null);
    }

    protected <T extends UserAuthComResp, V> Task<T, V> createTask(QvRequestBody body, boolean needLogin,
                                                                   boolean useLocationCode, boolean runInMainThread,
                                                                   Class<T> type, LoadListener<V> orderListener,
                                                                   LoadListener<T> loadListener,
                                                                   LoadListener<String> originalResponseListener) {
        // A new id is drawn on every call, even for a task that is never added, so ids of tasks in
        // the map can have gaps.
        Task<T, V> task = new Task<>(getRequestID(), body, type, useLocationCode, runInMainThread, orderListener,
                loadListener, originalResponseListener);
        task.setNeedLogin(needLogin);
        return task;
    }

    protected void addTask(Task<?, ?> task) {
        // Stores the task under the id it has at this moment.
        tasks.put(task.getId(), task);
    }

    @SuppressWarnings("unchecked")
    protected <T extends UserAuthComResp, V> Task<T, V> getTask(int id) {
        // The cast is unchecked, so T and V are whatever the caller asks for and are not compared
        // with the stored task's real types; a wrong pair fails later, when a listener is given a
        // value of the wrong class. Returns null for an unknown id.
        return (Task<T, V>) tasks.get(id);
    }

    protected void removeTask(Task<?, ?> task) {
        // Removes by the task's current id; nothing happens if that id is not in the map.
        tasks.remove(task.getId());
    }

    /**
     * Whether an account is signed in on the channel.
     */
    public abstract boolean isLogin();
}
