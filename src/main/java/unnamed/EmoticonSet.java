package unnamed;

/**
 * Two emoticon set choices; their ordinals follow this declaration order.
 */
public enum EmoticonSet {

	ORIGINAL,
	TRUE_SPORT

}
