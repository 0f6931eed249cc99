/*
 * Runnable that calls runPending on the Preloader it was built with.
 */
package app.preload2;

/**
 * The type Deferred runnable.
 */
public final class DeferredRunnable implements Runnable {
	public final Preloader owner;

	public DeferredRunnable(Preloader owner) {
		this.owner = owner;
	}

	/**
	 * Run.
	 */
	@Override
	public final void run() {
		this.owner.runPending();
	}
}
