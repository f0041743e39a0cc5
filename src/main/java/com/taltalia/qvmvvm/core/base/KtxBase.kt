@file:JvmName("KtxBase")

package com.taltalia.qvmvvm.core.base

/** Whether an SDK result code means success (0). */
fun Int.retSuccess(): Boolean = this == 0
