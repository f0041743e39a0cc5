/*
 * Creates each new pool object by reflection through the stored class's no-argument constructor.
 */
package com.taltalia.eye.publico.util.objectPool;

/**
 * Makes the pool's objects with the class's no-argument constructor.
 */
public class MyObjectFactory<T> implements ObjectFactory<T> {

    private final Class<T> clazz;

    public MyObjectFactory(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T create() {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Any reflective failure surfaces as IllegalStateException, keeping the cause, such as
            // a missing constructor.
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
