/*
 * Keeps a fixed number of pre-built objects in a bounded blocking queue, which the factory fills
 * during construction. Callers borrow with getObject, which waits while the queue is empty, and
 * hand objects back with releaseObject.
 */
package com.taltalia.eye.publico.util.objectPool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ObjectPool<T> {

    private BlockingQueue<T> pool;

    public ObjectPool(int size, ObjectFactory<T> factory){
        // A size of zero or less makes LinkedBlockingQueue throw IllegalArgumentException.
        this.pool = new LinkedBlockingQueue<>(size);
        for (int i = 0; i < size; i++) {
            pool.offer(factory.create());
        }
    }

    public void destroy() {
        pool.clear();
    }

    public T getObject() {
        T object = null;
        try {
            object = pool.take();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and null is returned, so callers must handle null.
            Thread.currentThread().interrupt();
        }
        return object;
    }

    public int getPoolSize() {
        return pool.size();
    }

    public void releaseObject(T object) {
        // offer returns false and drops the object when the queue is already at capacity.
        pool.offer(object);
    }

}
