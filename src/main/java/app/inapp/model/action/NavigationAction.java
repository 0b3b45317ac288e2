/*
 * Navigation action adding a navigation type, a target URL and an optional key-value map to the
 * inherited action type. The map is kept by reference.
 */
package app.inapp.model.action;

import androidx.annotation.Nullable;

import app.inapp.model.type.ActionType;
import app.inapp.model.type.NavigationType;

import java.util.Map;

public class NavigationAction extends InAppAction {
    public final NavigationType navigationType;
    @Nullable
    public final Map<String,Object> keyValuePairs;
    public final String navigationUrl;

    /**
     * Parameters run type, navigation type, URL, then map, unlike the field order.
     */
    public NavigationAction(ActionType actionType, NavigationType navigationType,
                            String navigationUrl,
                            @Nullable Map<String,
                                    Object> keyValuePairs) {

        super(actionType);
        this.navigationType = navigationType;
        this.keyValuePairs = keyValuePairs;
        this.navigationUrl = navigationUrl;

    }

    @Override
    public String toString() {
        // The inherited action type is not part of this text.
        return "NavigationAction{" +
                "navigationType=" + navigationType +
                ", keyValuePairs=" + keyValuePairs +
                ", navigationUrl='" + navigationUrl + '\'' +
                '}';
    }
}
