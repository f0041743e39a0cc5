/*
 * Plain event payload pairing a uid with a refusal flag.
 */
package com.taltalia.eye.eventbus;

public class RefuseEvent {
    public String uid;
    public boolean isRefuse;
}
