/*
 * Empty interface that BaseFragment implements. It declares no methods.
 */
package app.ui.base;

public interface FragmentContract {
}
