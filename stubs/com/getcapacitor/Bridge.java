// Stand-in for Capacitor's Bridge (npm @capacitor/android can't be built here): the page's way in
// to the registered plug-ins, and the WebView that shows the page.
package com.getcapacitor;

import android.app.Activity;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.PermissionCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Bridge {

    static final int PERMISSION_REQUEST_CODE = 9538;

    private final Activity activity;
    private final WebView webView;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    /** Calls the @PermissionCallback of the pending permission request with its call. */
    private Runnable permissionAnswer;

    Bridge(Activity activity, List<Class<? extends Plugin>> pluginClasses) {
        this.activity = activity;
        this.webView = new WebView(activity);
        for (Class<? extends Plugin> c : pluginClasses) {
            try {
                Plugin plugin = c.getDeclaredConstructor().newInstance();
                plugin.bridge = this;
                plugins.put(c.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("plug-in " + c.getName(), e);
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * A call from the page: the plug-in's @PluginMethod of that name gets the options. The
     * returned call holds the answer once the plug-in gives it.
     */
    public PluginCall call(String pluginName, String methodName, JSObject options) {
        PluginCall call = new PluginCall(options);
        Plugin plugin = plugins.get(pluginName);
        Method method = null;
        if (plugin != null) {
            try {
                method = plugin.getClass().getMethod(methodName, PluginCall.class);
            } catch (NoSuchMethodException e) {
                // answered below as an unknown method
            }
        }
        if (method == null || !method.isAnnotationPresent(PluginMethod.class)) {
            call.reject("méthode inconnue : " + pluginName + "." + methodName);
            return call;
        }
        invoke(plugin, method, call);
        return call;
    }

    void requestPermissions(Plugin plugin, String[] permissions, PluginCall call, String callback) {
        for (Method m : plugin.getClass().getDeclaredMethods()) {
            if (m.getName().equals(callback) && m.isAnnotationPresent(PermissionCallback.class)) {
                m.setAccessible(true);
                permissionAnswer = () -> invoke(plugin, m, call);
                activity.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        call.reject("rappel inconnu : " + callback);
    }

    void onRequestPermissionsResult(int requestCode) {
        Runnable answer = permissionAnswer;
        if (requestCode != PERMISSION_REQUEST_CODE || answer == null) return;
        permissionAnswer = null;
        answer.run();
    }

    private static void invoke(Plugin plugin, Method method, PluginCall call) {
        try {
            method.invoke(plugin, call);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
