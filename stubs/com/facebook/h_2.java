// Stand-in for the Facebook SDK (com.facebook.CallbackManager, obfuscated): a(requestCode, resultCode, data) hands an
// activity result to the registered callbacks; h_2.a_2.a() is CallbackManager.Factory.create().
package com.facebook;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public interface h_2 {
    boolean a(int requestCode, int resultCode, Intent data);

    void register(j_2 callback);

    class a_2 {
        public static h_2 a() {
            return new h_2() {
                private final List<j_2> callbacks = new ArrayList<>();

                // No Facebook activity runs here, so any result that comes back is a cancel.
                @Override
                public boolean a(int requestCode, int resultCode, Intent data) {
                    for (j_2 callback : callbacks) {
                        callback.onCancel();
                    }
                    return !callbacks.isEmpty();
                }

                @Override
                public void register(j_2 callback) {
                    callbacks.add(callback);
                }
            };
        }
    }
}
