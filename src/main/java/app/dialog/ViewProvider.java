/*
 * Supplies a placeholder view and an item collection for a given context; getItems returns a new
 * empty list on every call, createView a bare View subclass, and the lifecycle methods have empty
 * bodies.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

public class ViewProvider {

    public Context context;

    public ViewProvider(Context activity, ViewHost viewP) {
        this.context = activity;
    }

    public void start(){

    }

    public Collection<Object> getItems() {
        return new ArrayList<>();
    }

    public PlaceholderView createView() {
        return new ViewProvider.PlaceholderView(context);
    }

    public void stop(){

    }

    public void pause(){

    }

    public void resume(){

    }

    public void release(){

    }

    public static class PlaceholderView extends View {

        public PlaceholderView(Context context) {
            super(context);
        }
    }
}
