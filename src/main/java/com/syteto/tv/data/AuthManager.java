/*
 * Stores a token, an email and an entitlement flag in static volatile fields. The singleton's
 * getters and setters read and write those fields directly, so every caller shares one value per
 * field, and nothing checks or resets it.
 */
package com.syteto.tv.data;

public final class AuthManager {
    public static final AuthManager INSTANCE = new AuthManager();
    private static volatile String token;
    private static volatile String email;
    private static volatile boolean entitled;
    public static final int $stable = 8;

    private AuthManager() {}

    public final String getToken() { return token; }
    public final void setToken(String t) { token = t; }

    public final String getEmail() { return email; }
    public final void setEmail(String e) { email = e; }

    public final boolean getEntitled() { return entitled; }
    public final void setEntitled(boolean e) { entitled = e; }
}
