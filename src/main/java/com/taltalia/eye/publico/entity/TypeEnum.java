package com.taltalia.eye.publico.entity;

/**
 * 用于显示父总控与子总控
 */
public enum TypeEnum {
    /**
     * 子
     */
    TYPE_CHILD,
    /**
     * 父
     */
    TYPE_PARENT
}
