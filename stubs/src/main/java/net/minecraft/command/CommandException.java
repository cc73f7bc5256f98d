// Stand-in for Minecraft 1.7.10's CommandException (host program, not rebuilt): a failure told to the sender in red.
package net.minecraft.command;

public class CommandException extends RuntimeException {

    private final Object[] errorObjects;

    public CommandException(String message, Object... errorObjects) {
        super(message);
        this.errorObjects = errorObjects;
    }

    public Object[] getErrorOjbects() {
        return errorObjects;
    }
}
