/*
 * Reads Android system properties by loading the hidden android.os.SystemProperties class through
 * the context's class loader and calling its static get method by reflection. Both overloads
 * swallow every exception, so a failed lookup returns the fallback instead of throwing.
 */
package cn.xiaoneng.xpush.manager;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {

    public static final String TAG = "SystemPropertiesProxy";

    /**
     * 获取字符串值
     */
    public static String getString(Context context, String key) {
        // Returned unchanged if the class lookup, the method lookup or the call throws.
        String ret = "";
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method get = SystemProperties.getMethod("get", typeArgs);
            //参数
            Object[] valueArgs = new Object[1];
            valueArgs[0] = new String(key);
            // get is static, so invoke ignores the receiver argument; the result is cast to
            // String.
            ret = (String) get.invoke(SystemProperties, valueArgs);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 获取字符串值
     */
    public static String getString(Context context, String key, String def) {
        // Fallback on failure, and also passed to the two-argument get, which returns it for keys
        // that are not set.
        String ret = def;
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;
            Method get = SystemProperties.getMethod("get", typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            // A null def makes new String(def) throw; the catch then returns def, so the result is
            // null.
            valueArgs[1] = new String(def);
            ret = (String) get.invoke(SystemProperties, valueArgs);
        } catch (Exception e) {
        }
        return ret;
    }
}
