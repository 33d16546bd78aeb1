// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: only the members this app calls.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** One call on the TakePhoto proxy: kept while a permission prompt is open, replayed when it is granted. */
public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
