/*
 * Stand-in for the app's backend server (it can't be had): a handler throws this to answer with a
 * failure envelope {"statusCode":<code>,"content":"<message>"}; code 0 unless given (never 1 or 10).
 */
package stubs.backend;

public class Fail extends Exception {

	final int code;

	public Fail(String message) {
		this(0, message);
	}

	public Fail(int code, String message) {
		super(message);
		this.code = code;
	}
}
