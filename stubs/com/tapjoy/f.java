// Stand-in for the points/offers SDK's entry point (a billing-like service that can't be had
// here). It answers unpaid: the balance starts at 0 and only a test's own call to setBalance
// changes it, besides spending. Listeners are answered at once, on the caller's thread.
package com.tapjoy;

import android.content.Context;

public final class f {
	/** What disabling ads costs. */
	static final int SPEND_AMOUNT = 50;
	private static final f instance = new f();
	private static boolean connected;
	private static int balance;
	/** How many times the offer list was asked for. */
	public static int offersShown;

	public static void a(Context context, String appId, String secretKey) {
		connected = true;
	}

	public static f a() {
		return instance;
	}

	/** Takes the earned-points listener; nothing earns points here, so it is never told. */
	public static void a(r listener) {
	}

	public static void a(aa listener) {
		if (connected) {
			listener.a(balance);
		} else {
			listener.a("not connected");
		}
	}

	public static void a(ab listener) {
		if (!connected) {
			listener.a("not connected");
		} else if (balance < SPEND_AMOUNT) {
			listener.a("balance " + balance + " is under " + SPEND_AMOUNT);
		} else {
			balance -= SPEND_AMOUNT;
			listener.a();
		}
	}

	/** Opens the offer list; here there is none to open, so it is only counted. */
	public static void b() {
		offersShown++;
	}

	/** For tests: the balance the service holds, and whether connect was called. */
	public static void setBalance(int points, boolean isConnected) {
		balance = points;
		connected = isConnected;
	}

	public static int getBalance() {
		return balance;
	}
}
