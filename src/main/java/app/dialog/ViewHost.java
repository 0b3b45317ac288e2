/*
 * Interface with no members; ViewProvider takes one but does not store it.
 */
package app.dialog;

public interface ViewHost {

}
