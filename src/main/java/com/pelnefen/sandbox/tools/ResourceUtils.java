/*
 * Looks up a resource id from a dotted name such as "R.drawable.icon", using the second part as
 * the type and the third as the name. A name with fewer than three parts throws an index
 * exception.
 */
package com.pelnefen.sandbox.tools;

import android.content.Context;

import com.pelnefen.sandbox.engine.LSBEngine;

public class ResourceUtils {
    public static int getResourceId(String source) {

        // Takes the Context from LSBEngine instead of from a parameter, which the second overload
        // accepts.
        Context context = LSBEngine.get().getContext();
        String[] splits= source.split("\\.");
        return context.getResources().getIdentifier(splits[2], splits[1], context.getPackageName());
    }

    public static int getResourceId(Context context, String source) {

        String[] splits= source.split("\\.");
        return context.getResources().getIdentifier(splits[2], splits[1], context.getPackageName());
    }
}
