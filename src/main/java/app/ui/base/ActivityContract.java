/*
 * Empty interface that BaseActivity implements. It declares no methods.
 */
package app.ui.base;

public interface ActivityContract {
}
