package com.bridabex.goops.subventory;

import java.util.Date;

/**
 * Holds the state of the configuration update check.
 */
public final class UpdateState {
	public static Date SILastUpdateCheckTime;
	public static boolean SIUpdatingConfiguration;
	public static final UpdateState INSTANCE = new UpdateState();
	public static final int $stable;

	static {
		$stable = 8;
	}

	/**
	 * Private constructor: INSTANCE is the only instance, and the state sits in static fields.
	 */
	private UpdateState() {
	}
}
