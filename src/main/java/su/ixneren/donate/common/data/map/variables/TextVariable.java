/*
 * Shows the text the client data handler holds for this variable's id, looked up again on every
 * getDisplayValue call.
 */
package su.ixneren.donate.common.data.map.variables;

import su.ixneren.lib.handlers.data.ClientDataHandler;

public class TextVariable implements IVariable{
    public String id;

    public TextVariable(){
    }

    public TextVariable(String id){
        this.id = id;
    }

    @Override
    public String getDisplayValue() {
        return ClientDataHandler.getDataValue(id);
    }

    @Override
    public String getId() {
        return id;
    }
}
