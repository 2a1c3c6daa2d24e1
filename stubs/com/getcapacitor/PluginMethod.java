// Stand-in for Capacitor's PluginMethod (npm @capacitor/android can't be built here): marks a
// plug-in method that the page may call through the bridge.
package com.getcapacitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PluginMethod {}
