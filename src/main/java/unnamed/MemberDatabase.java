/*
 * Reads and writes the app's local SQLite tables for member groups, posted content, content files
 * and notifications, and turns cursor rows into ChatGroup, FeedPage, FeedItem, UserInfo and
 * ContentEvent objects. Static and instance methods all go through the one static database helper
 * inherited from SpringDatabase. Each read opens a cursor, copies every column with a null check
 * and a per-column default, and closes the cursor after its try block. Most reads catch any
 * exception and return whatever was built up to that point. saveContent writes a MEMBER_CONTENT
 * row and a linked MEMBER_CONTENT_FILE row, hasContent and getContentFileIds read them back, and
 * deleteContentRows removes them by the same MCN_REF_ID key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Vector;

public final class MemberDatabase extends SpringDatabase {
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds the signed-in member. The constructor sets it with only the id from getMyMemberId, and
	 * hasDataValueFifteen replaces it with a copy filled from the profile.
	 */
	private UserInfo currentMember;

	/**
	 * Seeds currentMember with a UserInfo that carries only the id; name, photo, nickname and bio
	 * stay unset until hasDataValueFifteen runs.
	 */
	MemberDatabase(final Context context) {
		super(context);
		this.currentMember = new UserInfo(getMyMemberId());
	}

	/**
	 * Partitions the ChatGroup items without changing their order within each part. A group comes
	 * first when its name, converted from HTML to text and lowercased, starts with the query; the
	 * rest follow. Only the name is lowercased, and the query is compared exactly as passed.
	 * Example: the query "ca" over "Bcat", "Cafe", "cars" gives "Cafe", "cars", "Bcat". An empty
	 * query returns an unchanged copy, and a new Vector is returned in both cases.
	 */
	private static Vector sortMatchesFirst(final Vector vector, final String query) {
		final Vector vector2 = new Vector();
		if (!query.equals("")) {
			final Vector vector3 = new Vector();
			final Vector vector4 = new Vector();
			final int length = query.length();
			for (int i = 0, size = vector.size(); i < size; ++i) {
				final ChatGroup group = (ChatGroup) vector.get(i);
				// Html.fromHtml strips tags and decodes entities, so a name stored as "&amp;co" is
				// tested as "&co".
				if (Html.fromHtml(group.getName()).toString().toLowerCase().startsWith(query)) {
					vector3.add(group);
				} else {
					vector4.add(group);
				}
			}
			vector2.addAll(vector3);
			vector2.addAll(vector4);
		} else {
			vector2.addAll(vector);
		}
		return vector2;
	}

	/**
	 * Passes the item's type code to the inherited hasContentReference; saveContent and
	 * deleteContentRows use the same value as the MCN_REF_ID key.
	 */
	public static boolean contentExists(final FeedItem feedItem) {
		return hasContentReference(feedItem.getTypeCode());
	}

	/**
	 * Looks up one MEMBER_GROUP row by MGR_ID and copies it into the group created at the start.
	 * The caller gets that object back even when no row matches or reading fails, so it may carry
	 * only its id.
	 */
	public static ChatGroup getGroupById(final int n) {
		final ChatGroup chatGroup = new ChatGroup(n);
		Cursor rawQuery = null;
		try {
			// CNT_D adds the three new-item counters and treats a null as 0; for example, NEW_MSG
			// 2, NEW_PICTURE null and NEW_VIDEO 1 give 3. The MCH_ID subquery picks the group's
			// newest MEMBER_CHAT id, or 0, and only affects ordering. With the id filter and LIMIT
			// 1, at most one row comes back.
			rawQuery = database.query(
					"SELECT  MGR_ID, MEM_ID, MGR_TYPE, MGR_NAME, MGR_DESC, ICN_ID, IS_OWNER,"
							+ "FRIEND_NUM, MEM_NAME, SPRING_CODE,IS_NOTIFY, IFNULL(NEW_MSG,0) + IFNULL(NEW_PICTURE,0) + IFNULL(NEW_VIDEO,0) AS CNT_D "
							+ ",IFNULL((SELECT MCH_ID FROM MEMBER_CHAT WHERE MGR_ID = g.MGR_ID ORDER BY MCH_ID DESC LIMIT 1),0) AS MCH_ID"
							+ " FROM MEMBER_GROUP g WHERE MGR_ID ="
							+ n
							+ " ORDER BY MCH_ID DESC, MGR_TYPE, MGR_NAME LIMIT 1");
			if (rawQuery != null && rawQuery.moveToFirst()) {
				// moveToFirst has already placed the cursor on the first row, which is why a
				// do-while is used. Because of LIMIT 1, the body runs at most once.
				do {
					final int int1 = rawQuery.getInt(rawQuery.getColumnIndex("MGR_ID"));
					final int int2 = rawQuery.getInt(rawQuery.getColumnIndex("MEM_ID"));
					final int int3 = rawQuery.getInt(rawQuery.getColumnIndex("MGR_TYPE"));
					String string;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MGR_NAME"))) {
						string = rawQuery.getString(rawQuery.getColumnIndex("MGR_NAME"));
					} else {
						string = "";
					}
					String string2;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MGR_DESC"))) {
						string2 = rawQuery.getString(rawQuery.getColumnIndex("MGR_DESC"));
					} else {
						string2 = "";
					}
					String string3;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MEM_NAME"))) {
						string3 = rawQuery.getString(rawQuery.getColumnIndex("MEM_NAME"));
					} else {
						string3 = "";
					}
					String string4;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("SPRING_CODE"))) {
						string4 = rawQuery.getString(rawQuery.getColumnIndex("SPRING_CODE"));
					} else {
						string4 = "";
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("ICN_ID"))) {
						rawQuery.getInt(rawQuery.getColumnIndex("ICN_ID"));
					}
					int int4;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("FRIEND_NUM"))) {
						int4 = rawQuery.getInt(rawQuery.getColumnIndex("FRIEND_NUM"));
					} else {
						int4 = 0;
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("IS_OWNER"))) {
						rawQuery.getInt(rawQuery.getColumnIndex("IS_OWNER"));
					}
					int int5;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("CNT_D"))) {
						int5 = rawQuery.getInt(rawQuery.getColumnIndex("CNT_D"));
					} else {
						int5 = 0;
					}
					String string5 = "";
					if (!rawQuery.isNull(rawQuery.getColumnIndex("IS_NOTIFY"))) {
						string5 = rawQuery.getString(rawQuery.getColumnIndex("IS_NOTIFY"));
					}
					// The owner is built from the group row's MEM_ID and MEM_NAME; its name is
					// empty when MEM_NAME is null.
					final UserInfo owner = new UserInfo(int2);
					owner.setName(string3);
					chatGroup.setOwner(owner);
					chatGroup.setVisibility(int3);
					chatGroup.setName(string);
					chatGroup.setDescription(string2);
					chatGroup.setMemberNum(int4);
					chatGroup.setKey(string4);
					// setCapacity receives the CNT_D total computed in the query.
					chatGroup.setCapacity(int5);
					// IS_NOTIFY is compared ignoring case, so "Y" or "y" locks the group. Anything
					// else unlocks it, including a null column, which was read as "".
					if (string5.equalsIgnoreCase("Y")) {
						chatGroup.setLocked(true);
					} else {
						chatGroup.setLocked(false);
					}
				} while (rawQuery.moveToNext());
			}
		} catch (Exception ex) {
		}
		// The cursor is closed outside the try, so it is released both after normal completion and
		// after a caught exception.
		if (rawQuery != null) {
			rawQuery.close();
		}
		return chatGroup;
	}

	/**
	 * Loads the MEMBER_CONTENT row whose MCN_REF_ID equals contentId into a new FeedPage. Only the
	 * first row is read, and when nothing matches the page keeps just its constructor state.
	 */
	public static FeedPage getContentDetail(final int contentId) {
		final FeedPage feedPage = new FeedPage(contentId);
		Cursor rawQuery = null;
		try {
			// The left joins keep content rows that have no matching member or group. CONTENT1
			// becomes the member's name when MEMBER has that MEM_ID and otherwise keeps the stored
			// CONTENT1. The group name likewise comes from MEMBER_GROUP when present and from the
			// content row otherwise.
			rawQuery = database.query(
					"SELECT c.MCN_ID, c.MCN_REF_ID, c.MEM_ID, c.MCN_REF_MAIN_ID, IFNULL(m.MEM_NAME,c.CONTENT1) AS CONTENT1, c.CONTENT2,"
							+ " c.SERVER_TIMESTAMP, c.ATTACHMENT_ID, c.MY_LIKE, c.COMMENT_NUM, c.LIKE_NUM, c.ITY_SUB_ID, c.FRIEND_MEM_ID,"
							+ " c.MGR_NAME, c.MCN_REF_MAIN_ID, c.MGR_ID, c.FRIEND_MEM_ID, IFNULL(g.MGR_NAME,c.MGR_NAME) AS MGR_NAME, c.ATTACHMENT_ID"
							+ " FROM MEMBER_CONTENT c LEFT OUTER JOIN MEMBER m ON c.MEM_ID = m.MEM_ID LEFT OUTER JOIN MEMBER_GROUP g ON c.MGR_ID = g.MGR_ID " +
							"WHERE MCN_REF_ID = " + contentId);
			if (rawQuery != null && rawQuery.moveToFirst()) {
				// Missing id columns default to -1, counts to 0, text to "", and MY_LIKE to 3.
				int int1;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("MEM_ID"))) {
					int1 = rawQuery.getInt(rawQuery.getColumnIndex("MEM_ID"));
				} else {
					int1 = -1;
				}
				String string;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT1"))) {
					string = rawQuery.getString(rawQuery.getColumnIndex("CONTENT1"));
				} else {
					string = "";
				}
				String string2;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT2"))) {
					string2 = rawQuery.getString(rawQuery.getColumnIndex("CONTENT2"));
				} else {
					string2 = "";
				}
				long long1;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("SERVER_TIMESTAMP"))) {
					long1 = rawQuery.getLong(rawQuery.getColumnIndex("SERVER_TIMESTAMP"));
				} else {
					long1 = 0L;
				}
				int int2;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("MY_LIKE"))) {
					int2 = rawQuery.getInt(rawQuery.getColumnIndex("MY_LIKE"));
				} else {
					int2 = 3;
				}
				int int3;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("COMMENT_NUM"))) {
					int3 = rawQuery.getInt(rawQuery.getColumnIndex("COMMENT_NUM"));
				} else {
					int3 = 0;
				}
				int int4;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("LIKE_NUM"))) {
					int4 = rawQuery.getInt(rawQuery.getColumnIndex("LIKE_NUM"));
				} else {
					int4 = 0;
				}
				int int5;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("ITY_SUB_ID"))) {
					int5 = rawQuery.getInt(rawQuery.getColumnIndex("ITY_SUB_ID"));
				} else {
					int5 = -1;
				}
				int int6;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("MCN_REF_MAIN_ID"))) {
					int6 = rawQuery.getInt(rawQuery.getColumnIndex("MCN_REF_MAIN_ID"));
				} else {
					int6 = -1;
				}
				int int7;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("MGR_ID"))) {
					int7 = rawQuery.getInt(rawQuery.getColumnIndex("MGR_ID"));
				} else {
					int7 = -1;
				}
				int int8;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("FRIEND_MEM_ID"))) {
					int8 = rawQuery.getInt(rawQuery.getColumnIndex("FRIEND_MEM_ID"));
				} else {
					int8 = -1;
				}
				String string3;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("MGR_NAME"))) {
					string3 = rawQuery.getString(rawQuery.getColumnIndex("MGR_NAME"));
				} else {
					string3 = "";
				}
				int int9;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("ATTACHMENT_ID"))) {
					int9 = rawQuery.getInt(rawQuery.getColumnIndex("ATTACHMENT_ID"));
				} else {
					int9 = -1;
				}
				int int10;
				if (!rawQuery.isNull(rawQuery.getColumnIndex("MCN_REF_ID"))) {
					int10 = rawQuery.getInt(rawQuery.getColumnIndex("MCN_REF_ID"));
				} else {
					int10 = -1;
				}
				// Several columns go to setters with other names: LIKE_NUM to setPageIndex,
				// MCN_REF_ID to setType, FRIEND_MEM_ID to setSize and ATTACHMENT_ID to
				// setPosition. setMemId receives MEM_ID here and MGR_ID further down. LIKE_NUM
				// follows the same page-index mapping that saveContent and hasContent use.
				feedPage.setId(int1);
				feedPage.setMemId(int1);
				feedPage.setFileUrl(string);
				feedPage.setTitle2(string);
				feedPage.setText(string2);
				feedPage.setSubtitle(string2);
				feedPage.setServerTimestamp(long1);
				feedPage.setLiked(int2);
				feedPage.setCommentNum(int3);
				feedPage.setPageIndex(int4);
				feedPage.setKind(int5);
				feedPage.setIndex(int6);
				feedPage.setType(int10);
				feedPage.setMemId(int7);
				feedPage.setSize(int8);
				feedPage.setToken(string3);
				feedPage.setPosition(int9);
			}
		} catch (Exception ex) {
		}
		if (rawQuery != null) {
			rawQuery.close();
		}
		return feedPage;
	}

	/**
	 * Removes one piece of content, keyed by the item's type code as MCN_REF_ID, from three
	 * tables. Each delete has its own try, so a failure in one does not stop the others.
	 */
	public static void deleteContentRows(final FeedItem feedItem) {
		try {
			final String result = "deleteGroup (MEMBER_CONTENT_COMMENT) Result: " + database.delete("MEMBER_CONTENT_COMMENT", "MCN_REF_ID = " + feedItem.getTypeCode());
			MediaFileUtils.doNothing();
		} catch (Exception ex) {
			final String error = "deleteGroup (MEMBER_CONTENT_COMMENT) Error - " + ex.toString();
			MediaFileUtils.doNothing();
		}
		// The file rows are found through MEMBER_CONTENT by a subselect, so this delete must run
		// before the MEMBER_CONTENT rows are gone; in the reverse order the subselect would match
		// nothing and the file rows would stay. This is the one delete that passes the key as a
		// bound argument.
		try {
			final String result = "deleteGroup (MEMBER_CONTENT_FILE) Result: " + database.delete("MEMBER_CONTENT_FILE", "MCN_ID IN (SELECT MCN_ID FROM MEMBER_CONTENT WHERE MCN_REF_ID = ?)", String.valueOf(feedItem.getTypeCode()));
			MediaFileUtils.doNothing();
		} catch (Exception ex2) {
			final String error = "deleteGroup (MEMBER_CONTENT_FILE) Error - " + ex2.toString();
			MediaFileUtils.doNothing();
		}
		try {
			final String result = "deleteGroup (MEMBER_CONTENT) Result: " + database.delete("MEMBER_CONTENT", "MCN_REF_ID = " + feedItem.getTypeCode());
			MediaFileUtils.doNothing();
		} catch (Exception ex3) {
			final String error = "deleteGroup (MEMBER_CONTENT) Error - " + ex3.toString();
			MediaFileUtils.doNothing();
		}
	}

	/**
	 * Rebuilds the current member from getMemberProfile, stores it in currentMember and returns
	 * it. Profile slots 0, 2, 5 and 7 are cast to String and become the name, photo URL, nickname
	 * and bio. A null profile yields a UserInfo with only the id, and that still replaces the
	 * cached member.
	 */
	public final UserInfo hasDataValueFifteen() {
		final int myMemberId = getMyMemberId();
		final UserInfo currentMember = new UserInfo(myMemberId);
		final Object[] memberProfile = this.getMemberProfile(myMemberId);
		if (memberProfile != null) {
			currentMember.setName((String) memberProfile[0]);
			currentMember.setPhotoUrl((String) memberProfile[2]);
			currentMember.setNickname((String) memberProfile[5]);
			currentMember.setBio((String) memberProfile[7]);
		}
		return this.currentMember = currentMember;
	}

	/**
	 * Collects the MCF_REF_ID values, as Integer objects in ascending order, of the file rows
	 * linked to the story's feed id; null ids are skipped. If the query fails, the values read so
	 * far are kept.
	 */
	public final Vector getContentFileIds(final StoryContent storyContent) {
		final Vector vector = new Vector();
		Cursor rawQuery = null;
		try {
			rawQuery = database.query("SELECT MCF_REF_ID FROM MEMBER_CONTENT_FILE WHERE MCN_ID=" + storyContent.getFeedId() + " ORDER BY MCF_REF_ID");
			if (rawQuery != null && rawQuery.moveToFirst()) {
				do {
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MCF_REF_ID"))) {
						vector.add(rawQuery.getInt(rawQuery.getColumnIndex("MCF_REF_ID")));
					}
				} while (rawQuery.moveToNext());
			}
		} catch (Exception ex) {
			this.getClass().getName();
			ex.getMessage();
			MediaFileUtils.doNothing();
			ex.printStackTrace();
		}
		if (rawQuery != null) {
			rawQuery.close();
		}
		// Runs after the cursor is closed, including after a failed query, so it may receive an
		// empty Vector.
		storyContent.sortByTimestamp(vector);
		return vector;
	}

	/**
	 * Returns groups whose MGR_NAME contains s1, with s choosing the filter. "Y" keeps rows with
	 * IS_OWNER = 'Y'. "0" or "1" keeps that MGR_TYPE and counts a null type as '1'. "C" keeps SEQ
	 * 'C' or 'D', newest SERVER_TIMESTAMP first. Any other value keeps all groups. Every filter
	 * except "C" orders by name.
	 */
	@Override
	public final Vector searchGroups(final String s, final String s1) {
		final Vector vector = new Vector();
		Cursor rawQuery = null;

		try {
			// Quotes doubled so the search text stays inside the SQL string literal
			final String escaped = s1.replace("'", "''");
			if (s.equals("Y")) {
				rawQuery = database.query("SELECT MGR_ID, MEM_ID, MGR_TYPE, ICN_ID, MGR_NAME, MGR_DESC, MEM_NAME, FRIEND_NUM, SPRING_CODE, IS_OWN_ICN" +
						", IS_OWNER, IS_NOTIFY ,SEQ " +
						", (SELECT GCH_ID FROM MEMBER_GROUP_CHAT WHERE MGR_ID = g.MGR_ID ORDER BY GCH_ID DESC LIMIT 1) AS GCH_ID" +
						" FROM MEMBER_GROUP g WHERE IS_OWNER = 'Y' AND MGR_NAME LIKE '%" + escaped + "%' ORDER BY MGR_NAME ASC");
			} else if ((s.equals("0")) | (s.equals("1"))) {
				// IFNULL(MGR_TYPE,'1') puts groups with no type into the "1" search. The test
				// above already limits s to "0" or "1", so only those literals reach the SQL.
				rawQuery = database.query("SELECT MGR_ID, MEM_ID, MGR_TYPE, ICN_ID, MGR_NAME, MGR_DESC, MEM_NAME, FRIEND_NUM, " +
						"SPRING_CODE, IS_OWN_ICN, IS_OWNER, IS_NOTIFY ,SEQ  " +
						", (SELECT GCH_ID FROM MEMBER_GROUP_CHAT WHERE MGR_ID = g.MGR_ID ORDER BY GCH_ID DESC LIMIT 1) AS GCH_ID " +
						" FROM MEMBER_GROUP g  WHERE IFNULL(MGR_TYPE,'1') = '" + s + "'" +
						"  AND MGR_NAME LIKE '%" + escaped + "%'  ORDER BY MGR_NAME ASC");
			} else if (s.equals("C")) {
				// This branch has no GCH_ID subselect. The row loop below never reads GCH_ID, so
				// all branches can share it.
				rawQuery = database.query("SELECT MGR_ID, MEM_ID, MGR_TYPE, ICN_ID, MGR_NAME, MGR_DESC, MEM_NAME, FRIEND_NUM, SPRING_CODE, IS_OWN_ICN" +
						", IS_OWNER, IS_NOTIFY ,SEQ" +
						" FROM MEMBER_GROUP WHERE SEQ IN ('C','D') AND MGR_NAME LIKE '%" + escaped + "%' ORDER BY SERVER_TIMESTAMP DESC ");
			} else {
				rawQuery = database.query("SELECT MGR_ID, MEM_ID, MGR_TYPE, ICN_ID, MGR_NAME, MGR_DESC, MEM_NAME, FRIEND_NUM, " +
						"SPRING_CODE, IS_OWN_ICN, IS_OWNER, IS_NOTIFY ,SEQ  " +
						", (SELECT GCH_ID FROM MEMBER_GROUP_CHAT WHERE MGR_ID = g.MGR_ID ORDER BY GCH_ID DESC LIMIT 1) AS GCH_ID " +
						" FROM MEMBER_GROUP g WHERE  MGR_NAME LIKE '%" + escaped + "%'" +
						"  ORDER BY MGR_NAME ASC");
			}

			if (rawQuery != null && rawQuery.moveToFirst()) {
				do {
					final int int1 = rawQuery.getInt(rawQuery.getColumnIndex("MGR_ID"));
					final int int2 = rawQuery.getInt(rawQuery.getColumnIndex("MEM_ID"));
					final int int3 = rawQuery.getInt(rawQuery.getColumnIndex("MGR_TYPE"));
					String string;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MGR_NAME"))) {
						string = rawQuery.getString(rawQuery.getColumnIndex("MGR_NAME"));
					} else {
						string = "";
					}
					String string2;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MGR_DESC"))) {
						string2 = rawQuery.getString(rawQuery.getColumnIndex("MGR_DESC"));
					} else {
						string2 = "";
					}
					String string3;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MEM_NAME"))) {
						string3 = rawQuery.getString(rawQuery.getColumnIndex("MEM_NAME"));
					} else {
						string3 = "";
					}
					String string4;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("SPRING_CODE"))) {
						string4 = rawQuery.getString(rawQuery.getColumnIndex("SPRING_CODE"));
					} else {
						string4 = "";
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("ICN_ID"))) {
						rawQuery.getInt(rawQuery.getColumnIndex("ICN_ID"));
					}
					int int4;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("FRIEND_NUM"))) {
						int4 = rawQuery.getInt(rawQuery.getColumnIndex("FRIEND_NUM"));
					} else {
						int4 = 0;
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("IS_OWNER"))) {
						rawQuery.getString(rawQuery.getColumnIndex("IS_OWNER"));
					}
					// Here a null IS_NOTIFY defaults to "Y", so such a group ends up locked,
					// whereas getGroupById leaves it unlocked. A null IS_OWN_ICN defaults to "N",
					// which gives no icon.
					String string5;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("IS_NOTIFY"))) {
						string5 = rawQuery.getString(rawQuery.getColumnIndex("IS_NOTIFY"));
					} else {
						string5 = "Y";
					}
					String string6;
					if (!rawQuery.isNull(rawQuery.getColumnIndex("IS_OWN_ICN"))) {
						string6 = rawQuery.getString(rawQuery.getColumnIndex("IS_OWN_ICN"));
					} else {
						string6 = "N";
					}
					String string7 = "";
					if (!rawQuery.isNull(rawQuery.getColumnIndex("SEQ"))) {
						string7 = rawQuery.getString(rawQuery.getColumnIndex("SEQ"));
					}
					boolean roomMaster;
					// Every returned group is marked joined and given capacity 0, while
					// getGroupById puts the new-item count into capacity.
					final ChatGroup chatGroup = new ChatGroup(int1);
					chatGroup.setName(string);
					final UserInfo owner = new UserInfo(int2);
					owner.setName(string3);
					chatGroup.setOwner(owner);
					chatGroup.setJoined(true);
					chatGroup.setDescription(string2);
					chatGroup.setMemberNum(int4);
					chatGroup.setKey(string4);
					chatGroup.setCapacity(0);
					// This test is case-sensitive, unlike the one in getGroupById, so only an
					// exact "Y" locks the group.
					if ("Y".equals(string5)) {
						roomMaster = true;
					} else {
						roomMaster = false;
					}
					chatGroup.setLocked(roomMaster);
					chatGroup.setHasIcon("Y".equals(string6));
					chatGroup.setVisibility(int3);
					chatGroup.setSeq(string7);
					vector.add(chatGroup);
				} while (rawQuery.moveToNext());
			}
		} catch (Exception ex2) {
		}
		if (rawQuery != null) {
			rawQuery.close();
		}
		// Prefix matching uses the raw s1, not the escaped copy. Each partition keeps the SQL
		// order, so "C" results stay newest first within each part.
		return sortMatchesFirst(vector, s1);
	}

	/**
	 * Prunes MEMBER_NOTIFICATION according to the stored retention choice and deletes the linked
	 * content of pruned rows that have ETY_ID 9. It then returns ContentEvent objects for the
	 * remaining notifications, newest SERVER_TIMESTAMP first. When b is true it returns rows with
	 * ITY_SUB_ID 35, and when false all other rows.
	 */
	public final Vector getNotifications(final boolean b) {
		final Vector vector = new Vector();
		// Retention setting "110": below 200 it keeps that many creation dates, otherwise that many notifications
		int int1;
		// Choices 0 to 4 give 50, 100, 200, 300 and 500; choices 5 to 9 give 1, 3, 5, 7 and 14;
		// choice 10 turns pruning off. A missing preference reads as 0 and so means 50. Any value
		// outside 0 to 10 falls back to 5.
		switch (PreferenceStore.getInt(this.context, "110", 0)) {
			case 0:
				int1 = 50;
				break;
			case 1:
				int1 = 100;
				break;
			case 2:
				int1 = 200;
				break;
			case 3:
				int1 = 300;
				break;
			case 4:
				int1 = 500;
				break;
			case 5:
				int1 = 1;
				break;
			case 6:
				int1 = 3;
				break;
			case 7:
				int1 = 5;
				break;
			case 8:
				int1 = 7;
				break;
			case 9:
				int1 = 14;
				break;
			case 10:
				int1 = 0;
				break;
			default:
				int1 = 5;
				break;
		}
		// Example for the date branch: choice 6 gives 3, so the subquery keeps the 4 newest
		// distinct CREATE_DATE_TXT values and prunes everything older. The values 50 and 100 also
		// take this branch, with LIMIT 51 and 101. Choice 2 gives 200 and takes the count branch.
		if (int1 != 0) {
			if (int1 < 200) {
				// The content of ETY_ID 9 rows is deleted first, through the inherited
				// deleteContent with 4 as its second argument, using the same NOT IN condition as
				// the delete that follows. If the rows were deleted first, this select would find
				// nothing.
				final Cursor rawQuery = database.query(" SELECT CONTENT AS CNT_ID FROM MEMBER_NOTIFICATION WHERE ETY_ID = 9 AND CREATE_DATE_TXT NOT IN (SELECT DISTINCT CREATE_DATE_TXT                        FROM MEMBER_NOTIFICATION\t                        ORDER BY CREATE_DATE_TXT DESC LIMIT "
						+ (int1 + 1) + ")");
				if (rawQuery != null && rawQuery.moveToFirst()) {
					do {
						if (!rawQuery.isNull(rawQuery.getColumnIndex("CNT_ID"))) {
							deleteContent(rawQuery.getInt(rawQuery.getColumnIndex("CNT_ID")), 4);
						}
					} while (rawQuery.moveToNext());
				}
				final DatabaseHelper database = SpringDatabase.database;
				final String result = "delNotification result - " + database.delete("MEMBER_NOTIFICATION", "CREATE_DATE_TXT NOT IN ( SELECT DISTINCT CREATE_DATE_TXT FROM MEMBER_NOTIFICATION ORDER BY CREATE_DATE_TXT DESC LIMIT " + (int1 + 1) + ")");
				MediaFileUtils.doNothing();

				rawQuery.close();
			} else {
				// In the count branch the cutoff is the int1 highest MNT_ID values, with no +1.
				// Linked content is again removed before the rows, for the same reason as in the
				// date branch.
				final Cursor rawQuery2 = database.query(
						"SELECT CONTENT AS CNT_ID FROM MEMBER_NOTIFICATION WHERE ETY_ID = 9 AND MNT_ID NOT IN (SELECT MNT_ID                FROM MEMBER_NOTIFICATION                ORDER BY MNT_ID DESC LIMIT "
								+ int1 + ")");
				if (rawQuery2 != null && rawQuery2.moveToFirst()) {
					do {
						if (!rawQuery2.isNull(rawQuery2.getColumnIndex("CNT_ID"))) {
							deleteContent(rawQuery2.getInt(rawQuery2.getColumnIndex("CNT_ID")), 4);
						}
					} while (rawQuery2.moveToNext());
				}
				final String result = "delNotification result - " + database.delete("MEMBER_NOTIFICATION", "MNT_ID NOT IN (SELECT MNT_ID FROM MEMBER_NOTIFICATION ORDER BY MNT_ID DESC LIMIT " + int1 + ")");
				MediaFileUtils.doNothing();
				rawQuery2.close();
			}
		}

		// IFNULL takes the member's current name from MEMBER when the join finds one and the
		// stored CONTENT1 otherwise. The left join keeps notifications whose MEM_ID has no MEMBER
		// row.
		final String s = "SELECT n.MNT_ID, n.ETY_ID, n.MEM_ID, n.REF_ID, n.ITY_ID, n.CTY_ID, n.MGR_ID, IFNULL(m.MEM_NAME,n.CONTENT1) AS CONTENT1" +
				", n.CONTENT2, n.SERVER_TIMESTAMP, n.STATUS, n.MNT_REF_ID, n.MNT_WEB_REF_ID, n.ITY_SUB_ID" +
				" FROM MEMBER_NOTIFICATION n LEFT OUTER JOIN MEMBER m ON n.MEM_ID = m.MEM_ID ";
		String s2;
		// With b false, SQL's <> leaves out rows whose ITY_SUB_ID is NULL, so those rows appear in
		// neither list.
		if (b) {
			s2 = s + "WHERE n.ITY_SUB_ID = 35 ORDER BY n.SERVER_TIMESTAMP DESC";
		} else {
			s2 = s + "WHERE n.ITY_SUB_ID <> 35 ORDER BY n.SERVER_TIMESTAMP DESC";
		}
		final Cursor rawQuery3 = database.query(s2);
		if (rawQuery3 != null && rawQuery3.moveToFirst()) {
			do {
				// Null columns default to 0, except ETY_ID, which defaults to -1.
				int int2;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("ETY_ID"))) {
					int2 = rawQuery3.getInt(rawQuery3.getColumnIndex("ETY_ID"));
				} else {
					int2 = -1;
				}
				int int3;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("MEM_ID"))) {
					int3 = rawQuery3.getInt(rawQuery3.getColumnIndex("MEM_ID"));
				} else {
					int3 = 0;
				}
				String string8;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("CONTENT1"))) {
					string8 = rawQuery3.getString(rawQuery3.getColumnIndex("CONTENT1"));
				} else {
					string8 = "";
				}
				String string9;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("CONTENT2"))) {
					string9 = rawQuery3.getString(rawQuery3.getColumnIndex("CONTENT2"));
				} else {
					string9 = "";
				}
				long long1;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("SERVER_TIMESTAMP"))) {
					long1 = rawQuery3.getLong(rawQuery3.getColumnIndex("SERVER_TIMESTAMP"));
				} else {
					long1 = 0L;
				}
				int int4;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("MNT_ID"))) {
					int4 = rawQuery3.getInt(rawQuery3.getColumnIndex("MNT_ID"));
				} else {
					int4 = 0;
				}
				int int5;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("ITY_ID"))) {
					int5 = rawQuery3.getInt(rawQuery3.getColumnIndex("ITY_ID"));
				} else {
					int5 = 0;
				}
				int int6;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("ITY_SUB_ID"))) {
					int6 = rawQuery3.getInt(rawQuery3.getColumnIndex("ITY_SUB_ID"));
				} else {
					int6 = 0;
				}
				int int7;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("CTY_ID"))) {
					int7 = rawQuery3.getInt(rawQuery3.getColumnIndex("CTY_ID"));
				} else {
					int7 = 0;
				}
				int int8;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("MGR_ID"))) {
					int8 = rawQuery3.getInt(rawQuery3.getColumnIndex("MGR_ID"));
				} else {
					int8 = 0;
				}
				int int9;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("MNT_REF_ID"))) {
					int9 = rawQuery3.getInt(rawQuery3.getColumnIndex("MNT_REF_ID"));
				} else {
					int9 = 0;
				}
				int int10;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("MNT_WEB_REF_ID"))) {
					int10 = rawQuery3.getInt(rawQuery3.getColumnIndex("MNT_WEB_REF_ID"));
				} else {
					int10 = 0;
				}
				int int11;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("REF_ID"))) {
					int11 = rawQuery3.getInt(rawQuery3.getColumnIndex("REF_ID"));
				} else {
					int11 = 0;
				}
				int int12;
				if (!rawQuery3.isNull(rawQuery3.getColumnIndex("STATUS"))) {
					int12 = rawQuery3.getInt(rawQuery3.getColumnIndex("STATUS"));
				} else {
					int12 = 0;
				}
				// Only rows with a sub id of 11 or more become events.
				if (int6 >= 11) {
					// Columns go to setters with other names: MEM_ID to setOffset, REF_ID to
					// setCount, ITY_ID to setPriority, CTY_ID to setLevel, MGR_ID to setTotal,
					// MNT_REF_ID to setPageSize and MNT_WEB_REF_ID to setPageNo. Code that reads
					// ContentEvent must use the same mapping.
					final ContentEvent contentEvent = new ContentEvent(int4);
					contentEvent.setCategory(int2);
					contentEvent.setOffset(int3);
					contentEvent.setCount(int11);
					contentEvent.setPriority(int5);
					contentEvent.setLevel(int7);
					contentEvent.setTotal(int8);
					contentEvent.setText(string8);
					contentEvent.setLabel(string9);
					contentEvent.setTimestamp(long1);
					contentEvent.setPageSize(int9);
					contentEvent.setPageNo(int10);
					contentEvent.setKind(int6);
					contentEvent.setFlags(int12);
					vector.add(contentEvent);
				}
			} while (rawQuery3.moveToNext());
		}
		if (rawQuery3 != null) {
			rawQuery3.close();
		}
		return vector;
	}

	/**
	 * Writes a FeedItem to MEMBER_CONTENT. It updates the rows with the item's MCN_REF_ID when the
	 * type code is nonzero and already stored, and inserts otherwise. The result is what
	 * database.update returns in the update case, the new row id after an insert, and -1 when an
	 * insert fails or any exception is caught. A type code of 0 is never written as MCN_REF_ID and
	 * always leads to an insert.
	 */
	public final long saveContent(final FeedItem feedItem) {
		final int typeCode = feedItem.getTypeCode();
		long n;
		try {
			final ContentValues contentValues = new ContentValues();
			if (typeCode != 0) {
				contentValues.put("MCN_REF_ID", typeCode);
			}
			contentValues.put("MEM_ID", feedItem.getOwnerId());
			// The member name is stored after passing through Logger.formatName; hasContent reads
			// MEM_NAME back into content1.
			contentValues.put("MEM_NAME", Logger.formatName(feedItem.getContent1()));
			contentValues.put("MGR_ID", feedItem.getMemId());
			// ITY_ID 21 is the constant hasContent filters on, so rows saved here are the ones it
			// lists.
			contentValues.put("ITY_ID", 21);
			contentValues.put("CTY_ID", feedItem.getViewCount());
			// getTitle goes to CONTENT_PATH and getFileUrl to CONTENT_TEXT. hasContent reads
			// CONTENT_TEXT back as the file URL and falls back to imageDir plus CONTENT_PATH.
			contentValues.put("CONTENT_PATH", feedItem.getTitle());
			contentValues.put("CONTENT_TEXT", feedItem.getFileUrl());
			contentValues.put("CONTENT_DESC", feedItem.getText());
			contentValues.put("COMMENT_NUM", feedItem.getCommentNum());
			// LIKE_NUM and DISLIKE_NUM come from getPageIndex and getPageSize, which hasContent
			// restores through setPageIndex and setPageSize.
			contentValues.put("LIKE_NUM", feedItem.getPageIndex());
			contentValues.put("DISLIKE_NUM", feedItem.getPageSize());
			contentValues.put("CREATE_DATE", feedItem.getServerTimestamp());
			contentValues.put("SERVER_TIMESTAMP", feedItem.getServerTimestamp());
			// Because && short-circuits, hasContentReference is consulted only for a nonzero code.
			if (typeCode != 0 && hasContentReference(feedItem.getTypeCode())) {
				n = database.update("MEMBER_CONTENT", contentValues, "MCN_REF_ID=" + typeCode);
				Log.e("SpringDatabase", "addGroupContent - Content updated..");
			} else {
				final long insert = database.insert("MEMBER_CONTENT", contentValues);
				n = insert;
				// A linked MEMBER_CONTENT_FILE row is added only after a successful insert, keyed
				// by the new MCN_ID. Its MCF_DESC is the title and file URL joined with no
				// separator, so "a" and "b.jpg" give "ab.jpg". Updates never add or change file
				// rows.
				if (insert != -1L) {
					final ContentValues contentValues2 = new ContentValues();
					contentValues2.put("MCN_ID", insert);
					contentValues2.put("CTY_ID", feedItem.getViewCount());
					contentValues2.put("MCF_DESC", feedItem.getTitle() + feedItem.getFileUrl());
					database.insert("MEMBER_CONTENT_FILE", contentValues2);
					final String result = "addGroupContent Result: " + insert;
					MediaFileUtils.doNothing();
				}
			}
		} catch (Exception ex) {
			Log.e("SpringDatabase", "addGroupContent Error - " + ex.toString());
			n = -1L;
		}
		return n;
	}

	/**
	 * Lists MEMBER_CONTENT rows with ITY_ID 21 for group n2 and content type n, newest
	 * SERVER_TIMESTAMP first. Each item is built with FeedItem.create(n), and only fields whose
	 * columns are not null are set. On an error, the items read so far are returned.
	 */
	public final Vector hasContent(final int n, final int n2) {
		final Vector vector = new Vector();
		Cursor rawQuery = null;
		try {
			final StringBuilder sb = new StringBuilder("SELECT ");
			final StringBuilder sb2 = new StringBuilder(" c.MCN_ID, ");
			final StringBuilder sb3 = new StringBuilder(" c.MCN_REF_ID, ");
			final StringBuilder sb4 = new StringBuilder(" c.MGR_ID, ");
			final StringBuilder sb5 = new StringBuilder(" c.MEM_ID, ");
			final StringBuilder sb6 = new StringBuilder("c.MEM_NAME, ");
			final StringBuilder sb7 = new StringBuilder("c.CONTENT_PATH, ");
			final StringBuilder sb8 = new StringBuilder(" c.CONTENT_TEXT, ");
			final StringBuilder sb9 = new StringBuilder("c.CONTENT_DESC, ");
			final StringBuilder sb10 = new StringBuilder(" c.CONTENT1, c.CONTENT2, c.CONTENT3, ");
			final StringBuilder sb11 = new StringBuilder("c.STATUS, ");
			final StringBuilder sb12 = new StringBuilder(" c.CREATE_DATE, c.SERVER_TIMESTAMP,");
			String s;
			// For type 8, one extra column, ATT, holds the first MCF_REF_ID among the row's linked
			// files; for any other n the column is not selected.
			if (n == 8) {
				s = " (SELECT mf.MCF_REF_ID FROM MEMBER_CONTENT_FILE mf WHERE mf.MCN_ID=c.MCN_ID LIMIT 1) AS ATT, ";
			} else {
				s = "";
			}
			rawQuery = database.query(sb.append(sb2).append(sb3).append(sb4).append(sb5).append
					(sb6).append(sb7).append(sb8).append(sb9).append(sb10).append(sb11).append
					(sb12).append(s).append("  c.MY_LIKE, c.LIKE_NUM, c.DISLIKE_NUM,c.COMMENT_NUM, " +
							" c.LOCATION_NAME, c.LOCATION_LAT, c.LOCATION_LONG FROM MEMBER_CONTENT c  WHERE " +
							"c.ITY_ID=21 AND c.MGR_ID=" + n2 + " AND c.CTY_ID=" + n + " ORDER BY c.SERVER_TIMESTAMP DESC").toString());
			if (rawQuery != null && rawQuery.moveToFirst()) {
				do {
					final FeedItem create = FeedItem.create(n);
					create.setMemId(n2);
					// The item is added before its fields are filled. An exception partway through
					// a row therefore leaves that partly filled item in the result and ends the
					// loop.
					vector.add(create);
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MCN_ID"))) {
						create.setFeedId(rawQuery.getInt(rawQuery.getColumnIndex("MCN_ID")));
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MCN_REF_ID"))) {
						create.setType(rawQuery.getInt(rawQuery.getColumnIndex("MCN_REF_ID")));
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MEM_ID"))) {
						create.setOwnerId(rawQuery.getInt(rawQuery.getColumnIndex("MEM_ID")));
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MEM_NAME"))) {
						create.setContent1(rawQuery.getString(rawQuery.getColumnIndex("MEM_NAME")));
					}
					// CONTENT_TEXT wins when present. Otherwise the URL is imageDir joined
					// directly with CONTENT_PATH, with no separator added.
					if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT_TEXT"))) {
						create.setFileUrl(rawQuery.getString(rawQuery.getColumnIndex("CONTENT_TEXT")));
						rawQuery.getString(rawQuery.getColumnIndex("CONTENT_TEXT"));
					} else if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT_PATH"))) {
						create.setFileUrl(SpringDatabase.imageDir + rawQuery.getString(rawQuery.getColumnIndex("CONTENT_PATH")));
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT_DESC"))) {
						create.setText(rawQuery.getString(rawQuery.getColumnIndex("CONTENT_DESC")));
					}
					// MY_LIKE is kept as its raw value in setSelfFeeling and also as a flag that
					// is true only when the value equals 1.
					if (!rawQuery.isNull(rawQuery.getColumnIndex("MY_LIKE"))) {
						create.setFlagged(rawQuery.getInt(rawQuery.getColumnIndex("MY_LIKE")) == 1);
						create.setSelfFeeling(rawQuery.getInt(rawQuery.getColumnIndex("MY_LIKE")));
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("COMMENT_NUM"))) {
						create.setCommentNum(rawQuery.getInt(rawQuery.getColumnIndex("COMMENT_NUM")));
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("LIKE_NUM"))) {
						create.setPageIndex(rawQuery.getInt(rawQuery.getColumnIndex("LIKE_NUM")));
					}
					if (!rawQuery.isNull(rawQuery.getColumnIndex("DISLIKE_NUM"))) {
						create.setPageSize(rawQuery.getInt(rawQuery.getColumnIndex("DISLIKE_NUM")));
					}
					// The location fields have their own try. A LOCATION_LAT that does not parse
					// skips the rest of this row's location fields without ending the loop. LAT is
					// read as trimmed text, so " 37.5 " becomes 37.5, while LONG is read directly
					// as a double.
					try {
						if (!rawQuery.isNull(rawQuery.getColumnIndex("LOCATION_NAME"))) {
							create.setDescription(rawQuery.getString(rawQuery.getColumnIndex("LOCATION_NAME")));
						}
						if (!rawQuery.isNull(rawQuery.getColumnIndex("LOCATION_LAT"))) {
							create.setScore(Double.parseDouble(rawQuery.getString(rawQuery.getColumnIndex("LOCATION_LAT")).trim()));
						}
						if (!rawQuery.isNull(rawQuery.getColumnIndex("LOCATION_LONG"))) {
							create.setWeight(rawQuery.getDouble(rawQuery.getColumnIndex("LOCATION_LONG")));
						}
					} catch (Exception ex) {
					}
					// SERVER_TIMESTAMP is read as text and parsed. A non-numeric value leaves the
					// item's timestamp unset instead of failing the row.
					if (!rawQuery.isNull(rawQuery.getColumnIndex("SERVER_TIMESTAMP"))) {
						final String string = rawQuery.getString(rawQuery.getColumnIndex("SERVER_TIMESTAMP"));
						if (string != null && string.length() > 0) {
							try {
								create.setServerTimestamp(Long.parseLong(string));
							} catch (Exception ex2) {
							}
						}
					}
					// Story items also get CONTENT1, which replaces the MEM_NAME value set
					// earlier, plus CONTENT2 as the story name, CONTENT3 as the second text and,
					// when present, the ATT file id.
					if (create instanceof StoryContent) {
						if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT3"))) {
							((StoryContent) create).setText2(rawQuery.getString(rawQuery.getColumnIndex("CONTENT3")));
						}
						if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT2"))) {
							((StoryContent) create).setStoryName(rawQuery.getString(rawQuery.getColumnIndex("CONTENT2")));
						}
						if (!rawQuery.isNull(rawQuery.getColumnIndex("CONTENT1"))) {
							create.setContent1(rawQuery.getString(rawQuery.getColumnIndex("CONTENT1")));
						}
						// ATT is part of the SELECT only when n is 8.
						if (!rawQuery.isNull(rawQuery.getColumnIndex("ATT"))) {
							((StoryContent) create).addItemId(rawQuery.getInt(rawQuery.getColumnIndex("ATT")));
						}
					}
				} while (rawQuery.moveToNext());
			}
		} catch (Exception ex3) {
			this.getClass().getName();
			ex3.getMessage();
			MediaFileUtils.doNothing();
			ex3.printStackTrace();
		}
		if (rawQuery != null) {
			rawQuery.close();
		}
		return vector;
	}
}
