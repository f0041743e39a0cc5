// Stand-in for the AppLifecycle library (com.hm.iou.lifecycle:annotation): marks an IApplicationLifecycleCallbacks class that the application's lifecycle is dispatched to.
package com.hm.iou.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppLifecycle {
}
