/*
 * Request methods the fetcher sends; only POST carries a body.
 */
package app.net;

public enum HttpMethod {
    GET,
    POST
}
