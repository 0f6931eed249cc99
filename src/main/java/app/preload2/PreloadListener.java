package app.preload2;

/**
 * The interface Preload listener.
 */
public interface PreloadListener{
	/**
	 * On ready.
	 */
	public void onReady();

	/**
	 * On error.
	 *
	 * @param message the message
	 */
	public void onError(String message);

	/**
	 * On message.
	 *
	 * @param message the message
	 */
	void onMessage(String message);
}
