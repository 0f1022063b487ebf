package com.common.net;

/**
 * The ad server's address, from the system property "adwall.server".
 */
public final class AdServer {
    public static String baseUrl = System.getProperty("adwall.server");
}
