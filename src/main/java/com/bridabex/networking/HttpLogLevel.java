/*
 * Lists five logging levels and maps each one to the Ktor client LogLevel of the same kind through
 * toKtorLogLevel.
 */
package com.bridabex.networking;

public enum HttpLogLevel {
	All,
	Headers,
	Body,
	Info,
	None;

	private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

	public final io.ktor.client.plugins.logging.LogLevel toKtorLogLevel() {
		switch(this) {
		   case All: return io.ktor.client.plugins.logging.LogLevel.ALL;
		   case Headers: return io.ktor.client.plugins.logging.LogLevel.HEADERS;
		   case Body: return io.ktor.client.plugins.logging.LogLevel.BODY;
		   case Info: return io.ktor.client.plugins.logging.LogLevel.INFO;
		   case None: return io.ktor.client.plugins.logging.LogLevel.NONE;
		}
		// Reached only if a constant has no case above; all five are covered now.
		throw new kotlin.NoWhenBranchMatchedException();
	}
}
