/*
 * Carries an integer code as a ResponseParsers subtype; equality and hashing use the code only,
 * while cacheKey returns the same string whatever the code.
 */
package com.syteto.tv.data;

public final class ServerError extends ResponseParsers {
    public final int code;

    public ServerError(int code) {
        this.code = code;
    }

    @Override
    public final String cacheKey() {
        // Errors with codes 500 and 503 share this key, since the code is not part of it.
        return "server_error";
    }

    @Override
    public final String toString() {
        return new StringBuilder("ServerError(code=").append(this.code).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ServerError)) {
            return false;
        } else {
            ServerError that = (ServerError) other;
            return this.code == that.code;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }
}
