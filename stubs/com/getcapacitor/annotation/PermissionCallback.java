// Stand-in for Capacitor's PermissionCallback (npm @capacitor/android can't be built here): marks
// the method called with the kept call once the user has answered a permission request.
package com.getcapacitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionCallback {}
