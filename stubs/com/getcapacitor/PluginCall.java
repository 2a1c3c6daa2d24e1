// Stand-in for Capacitor's PluginCall (npm @capacitor/android can't be built here): one call from
// the page, with its options and the answer that goes back to the page.
package com.getcapacitor;

public class PluginCall {

    private final JSObject data;
    private JSObject result;
    private String errorMessage;

    public PluginCall(JSObject data) {
        this.data = data;
    }

    public String getString(String name) {
        return getString(name, null);
    }

    public String getString(String name, String defaultValue) {
        Object value = data.opt(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject value) {
        result = value;
    }

    public void reject(String message) {
        errorMessage = message;
    }

    /** The bridge here keeps every call until it is answered, so this changes nothing. */
    public void setKeepAlive(boolean keepAlive) {}

    /** What the page receives: the resolved object, or null while unanswered or rejected. */
    public JSObject getResult() {
        return result;
    }

    /** The rejection message, or null. */
    public String getErrorMessage() {
        return errorMessage;
    }
}
