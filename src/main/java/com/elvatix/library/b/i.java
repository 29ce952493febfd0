/*
 * Probes for a class with Class.forName and returns true when the class is absent, false when it
 * loads.
 */
package com.elvatix.library.b;

public class i {
    /**
     * @return true when the class is not in the app
     */
    public static boolean a(String className) {
        try {
            Class.forName(className);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
