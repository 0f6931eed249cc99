package app.preload2;

import h.g.a.u.d.TaskConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The type Resource cache.
 */
public final class ResourceCache {
	public ConcurrentHashMap<String, TaskConfig> entries = new ConcurrentHashMap<String, TaskConfig>();

	public static final class Holder {
		public static final ResourceCache instance = new ResourceCache();
	}

	private ResourceCache() {
	}

	/**
	 * Put.
	 *
	 * @param tag      the tag
	 * @param fileName the file name
	 * @param config   the config
	 */
	public final void put(String tag, String fileName, TaskConfig config) {
		try {
			// Every entry is keyed as the tag, an underscore, then the file name, so "a_b" + "c"
			// and "a" + "b_c" both give "a_b_c" and share one entry.
			String key = tag + "_" + fileName;
			if (config != null) {
				if (entries.containsKey(key)) {
					entries.remove(key);
				}
			}
			// A null config skips the removal step and goes straight to put, which
			// ConcurrentHashMap rejects; the catch below swallows that, so nothing is stored.
			entries.put(key, config);
		} catch (Exception e) {
			e.getMessage();
		}
	}
}
