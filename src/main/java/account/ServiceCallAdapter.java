/*
 * EventHandler that passes each code and data pair to a ShowFragmentSpan and returns
 * onRequestResult's value.
 */
package account;

import app.listeners.EventHandler;

public final class ServiceCallAdapter implements EventHandler {
    private final ShowFragmentSpan target;

    public ServiceCallAdapter(ShowFragmentSpan target) {
        this.target = target;
    }

    @Override
    public final int handle(int code, Object data) {
        return target.onRequestResult(code, data);
    }
}
