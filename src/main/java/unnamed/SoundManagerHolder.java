package unnamed;

/**
 * Holds the lazily created SoundManager instance.
 */
final class SoundManagerHolder {
	/**
	 * Null until SoundManager.getInstance first runs; never cleared here.
	 */
	static SoundManager instance = null;
}
