// Stand-in for lwjgl 2's Sys (device library, not rebuilt): opening a URL prints it.
package org.lwjgl;

public class Sys {

    public static boolean openURL(String url) {
        System.out.println("Opening URL: " + url);
        return true;
    }
}
