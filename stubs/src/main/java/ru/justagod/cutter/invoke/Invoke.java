// Stand-in for the Cutter runtime's Invoke (not available here): this build is not cut and holds both sides, so a
// server block always runs, at once.
package ru.justagod.cutter.invoke;

public class Invoke {

    public static void server(InvokeServer block) {
        block.run();
    }
}
