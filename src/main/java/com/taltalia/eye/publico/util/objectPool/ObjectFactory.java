/*
 * Supplies new instances on demand; ObjectPool calls create once per slot to fill itself.
 */
package com.taltalia.eye.publico.util.objectPool;

public interface ObjectFactory<T> {
    T create();
}
