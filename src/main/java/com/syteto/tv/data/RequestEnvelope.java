/*
 * Pairs an endpoint string with a map of parameters, both fixed at construction.
 */
package com.syteto.tv.data;

import java.util.Map;

public final class RequestEnvelope {
    public final String endpoint;
    public final Map params;

    public RequestEnvelope(String endpoint, Map params) {
        this.endpoint = endpoint;
        this.params = params;
    }
}
