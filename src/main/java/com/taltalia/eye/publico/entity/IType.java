/*
 * Lets list items report their kind as a TypeEnum.
 */
package com.taltalia.eye.publico.entity;

public interface IType {

    TypeEnum getItemType();
}
