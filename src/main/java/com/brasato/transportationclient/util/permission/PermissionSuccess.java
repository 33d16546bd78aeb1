/*
 * Marks a method to run once a permission request is granted; kept at runtime for reflection.
 */
package com.brasato.transportationclient.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限需要通过才能执行的操作
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    /**
     * Code of the request this method handles.
     */
    int requestCode();
}
