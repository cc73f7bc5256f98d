// Stand-in for the Cutter runtime's InvokeServer (not available here): a block of server-side code.
package ru.justagod.cutter.invoke;

@FunctionalInterface
public interface InvokeServer {
    void run();
}
