/*
 * Events HttpPersistentConnection reports while reading pipelined responses.
 */
package unnamed;

interface ConnectionCallback {
    public void onKeepAliveClosed();

    /**
     * Receives the non-200 status code.
     */
    public void onErrorStatus(int statusCode);

    public void onResponseReceived();
}
