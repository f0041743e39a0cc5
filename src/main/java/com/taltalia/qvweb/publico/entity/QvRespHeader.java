package com.taltalia.qvweb.publico.entity;

/**
 * The header of a sign-in service answer as the account API hands it to its callers: the result
 * code (0 success). The parsed header (RespHeader) is one.
 */
public interface QvRespHeader {

    int getResult();
}
