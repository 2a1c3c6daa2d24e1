// Stand-in for Capacitor's Plugin (npm @capacitor/android can't be built here): the base of a
// plug-in that the bridge makes, with its context and its permission requests.
package com.getcapacitor;

import android.content.Context;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

public class Plugin {

    Bridge bridge;

    public Context getContext() {
        return bridge.getActivity();
    }

    /**
     * Asks the activity for the Android permissions of the @Permission with this alias; the
     * user's answer calls the @PermissionCallback method named callbackName with the call.
     */
    protected void requestPermissionForAlias(String alias, PluginCall call, String callbackName) {
        for (Permission p : getClass().getAnnotation(CapacitorPlugin.class).permissions()) {
            if (p.alias().equals(alias)) {
                bridge.requestPermissions(this, p.strings(), call, callbackName);
                return;
            }
        }
        call.reject("alias inconnu : " + alias);
    }
}
