/*
 * Single-method callback that ObservableList calls after each of its overridden mutations.
 */
package app.list.observable;

public interface ChangeListener {

    public void onChanged();
}
