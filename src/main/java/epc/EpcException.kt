/*
 * Lists the errors that tag decoding can raise as singleton Throwable objects of one sealed type,
 * so a caller can match every case exhaustively.
 */
package epc

/**
 * Each error is a shared object with no message or cause and is told apart only by its type;
 * TagDecoder throws EpcError05 when no scheme matches the header.
 */
public sealed class EpcException : Throwable() {
	public object EpcError01 : EpcException()

	public object EpcError03 : EpcException()

	public object EpcError04 : EpcException()

	public object EpcError06 : EpcException()

	public object EpcError07 : EpcException()

	public object EpcError08 : EpcException()

	public object EpcError09 : EpcException()

	public object EpcError10 : EpcException()

	/** The tag header is invalid */
	public object EpcError05 : EpcException()

	public object EpcError22 : EpcException()

	public object EpcError12 : EpcException()

	public object EpcError13 : EpcException()

	public object EpcError11 : EpcException()

	public object EpcError15 : EpcException()

	public object EpcError18 : EpcException()

	public object EpcError19 : EpcException()

	public object EpcError20 : EpcException()

	public object EpcError21 : EpcException()

	public object EpcError23 : EpcException()

	public object EpcError25 : EpcException()

	public object EpcError02 : EpcException()

	public object EpcError14 : EpcException()

	public object EpcError16 : EpcException()

	public object EpcError17 : EpcException()

	public object EpcError24 : EpcException()
}
