/*
 * Immutable host and port pair; isInvalid is true when ImageUtils.isEmpty accepts the host or the
 * port is negative, so port 0 passes.
 */
package app.service.binder;

import app.sdk.core.internal.utils.ImageUtils;

public final class ServerEndpoint {

	public final String host;
	public final int port;

	public ServerEndpoint(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public boolean isInvalid() {
		return ImageUtils.isEmpty(this.host) || this.port < 0;
	}
}
