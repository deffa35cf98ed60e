package jc.lib.lang.thread;

public class JcUThread {

	/**
	 * Sleeps without a checked exception. An interrupt ends the sleep and sets the thread's
	 * interrupt flag again, so a loop testing Thread.interrupted() still sees it.
	 */
	public static void sleep(final int pMillis) {
		try {
			Thread.sleep(pMillis);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
