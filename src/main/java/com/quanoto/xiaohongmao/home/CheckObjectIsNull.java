package com.quanoto.xiaohongmao.home;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CheckObjectIsNull {

    /**
     * Null Number subclasses, e.g. Integer or Long, become the value of "0" via their String
     * constructor, and null objects of other classes a new instance; non-null ones return unchanged.
     */
    public static <T> T checkObject (T tObj, Class<T> clzz) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        if(clzz.getSuperclass() != Number.class) {
            if(tObj == null) {
                tObj = clzz.newInstance();
            }
        } else {
            Constructor<T> c = clzz.getConstructor(String.class);
            if(tObj == null) {
                tObj = c.newInstance("0");
            }
        }
        return tObj;
    }

}
