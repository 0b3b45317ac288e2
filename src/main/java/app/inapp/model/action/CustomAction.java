/*
 * Custom action made of an action type plus an optional key-value map, stored by reference as
 * passed, so later changes to the caller's map show here.
 */
package app.inapp.model.action;

import androidx.annotation.Nullable;

import app.inapp.model.type.ActionType;

import java.util.Map;

public class CustomAction extends InAppAction {

    public final Map<String, Object> keyValuePairs;

    public CustomAction(ActionType actionType, @Nullable Map<String, Object> keyValuePairs) {
        super(actionType);
        this.keyValuePairs = keyValuePairs;
    }

    @Override
    public String toString() {
        // A null map prints as keyValuePairs:null.
        return "{\n" +
                "keyValuePairs:" + keyValuePairs + "\n" +
                " actionType:" + actionType + "\n" +
                '}';
    }
}
