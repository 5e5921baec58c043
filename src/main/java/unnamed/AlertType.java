package unnamed;

/**
 * AppSettings.getString uses these constant names as preference keys, so renaming one orphans its
 * stored value.
 */
public enum AlertType
{
	ALERT_GROUP, ALERT_GROUP_BACKUP, ALERT_FRIEND, ALERT_FRIEND_BACKUP, ALERT_FEED, ALERT_NOTIFICATION, ALERT_POKE, CHATGROUP, CHAT1_1, SCREEN_WIDTH,
	SCREEN_HEIGHT, EMOTICON_WIDTH, WINK_WIDTH, GROUP_COMMENT, SCREEN_OFF;
}
