/*
 * Abstract base holding the action type in a public, non-final field.
 */
package app.inapp.model.action;

import app.inapp.model.type.ActionType;

public abstract class InAppAction {
    public ActionType actionType;

    public InAppAction(ActionType actionType) {
        this.actionType = actionType;
    }

}
