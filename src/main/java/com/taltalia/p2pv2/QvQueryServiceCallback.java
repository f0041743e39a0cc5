/*
 * Receives the V2 service entries of one query as a single array.
 */
package com.taltalia.p2pv2;

public interface QvQueryServiceCallback {
    void onQuery(QvP2PV2ServiceInfo[] serviceInfo);
}
