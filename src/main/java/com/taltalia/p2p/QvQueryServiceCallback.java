/*
 * Receives the server entries found by one service query, as an array.
 */
package com.taltalia.p2p;

public interface QvQueryServiceCallback {
    void onQuery(com.taltalia.qvplayer.publico.entity.QvServerInfo[] serverInfos);
}
