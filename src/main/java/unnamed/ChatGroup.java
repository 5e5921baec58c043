package unnamed;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONObject;

/**
 * @class ChatGroup
 * description : chat group (group declaration)
 */
public final class ChatGroup implements Serializable {
    private int id;
    private Visibility visibility = Visibility.PUBLIC;
    private UserInfo owner;
    private String name;
    private String description;
    private int memberNum;
    private int capacity;
    private String key;
    private boolean hasIcon;
    private boolean joined;
    private boolean locked;
    private String seq;
    private Vector members;

    /**
     * @param id group id on server
     */
    public ChatGroup(int id) {
        this.id = id;
        // The member list starts empty, and getMemberCount falls back to memberNum while it stays
        // empty.
        members = new Vector();
    }

    /**
     * Deserialises JSON object into {@link ChatGroup} instance
     *
     * @param json group data
     * @return builds and returns group object with data from supplied JSON response
     */
    public static ChatGroup fromJson(JSONObject json) {
        int groupID = 0;
        int ownerID = 0;
        int type = 0;
        String groupName = "";
        String groupDesc = "";
        int memberNum = 0;
        boolean isJoined = false;
        String ownerName = "";
        String sKey = "";
        // The icon flag is carried as "Y" or "N" until it is turned back into a boolean at
        // setHasIcon.
        String hasIcon = "N";
        String seq = "";

        try {
            groupID = json.getInt("groupID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ownerID = json.getInt("ownerID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            type = json.getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            groupName = json.getString("groupName");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            groupDesc = json.getString("groupDesc");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            memberNum = json.getInt("memberNum");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isJoined = json.getBoolean("isJoined");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ownerName = json.getString("ownerName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sKey = json.getString("sKey");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            hasIcon = json.getBoolean("hasIcon") ? "Y" : "N";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            seq = json.getString("seq");
        } catch (Exception e) {

        }

        ChatGroup group = new ChatGroup(groupID);
        // An owner is always created, with id 0 and name "" when those keys are missing. Groups
        // built here therefore always have a non-null owner for getOwnerId and isOwnedBy.
        UserInfo owner = new UserInfo(ownerID);
        owner.setName(ownerName);
        group.setOwner(owner);
        // When "type" is missing it stays 0, which maps to PRIVATE. Groups made through the
        // constructor alone keep the PUBLIC field default instead.
        group.setVisibility(type);
        group.setName(groupName);
        group.setDescription(groupDesc);
        group.setMemberNum(memberNum);
        // When "sKey" is missing the key is "". equals and hashCode depend only on this key.
        group.setKey(sKey);
        group.setHasIcon("Y".equals(hasIcon));
        group.setJoined(isJoined);
        group.setSeq(seq);

        return group;
    }

    /**
     * @return group id (on server)
     */
    public final int getId() {
        return id;
    }

    /**
     * @param visibility 0 for {@link Visibility#PRIVATE}, any other value for {@link Visibility#PUBLIC}
     */
    public final void setVisibility(int visibility) {
        switch (visibility) {
            case 0:
                this.visibility = Visibility.PRIVATE;
                break;
            default:
                this.visibility = Visibility.PUBLIC;
                break;
        }
    }

    /**
     * @param owner The owner of this group as a user
     */
    public final void setOwner(UserInfo owner) {
        this.owner = owner;
    }

    /**
     * @param name The group name
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * @param isJoined If user has joined
     */
    public final void setJoined(boolean isJoined) {
        this.joined = isJoined;
    }

    /**
     * @return the ID of the user that owns this group
     */
    public final int getOwnerId() {
        // An owner must have been set, otherwise this throws NullPointerException. getOwnerName is
        // the null-tolerant alternative.
        return owner.getId();
    }

    /**
     * @param locked Lock the group
     */
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Sets the number of members
     *
     * @param memberNum Number of members in the group
     */
    public final void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    /**
     * @return owner's name from group
     */
    public final String getOwnerName() {
        return owner == null ? "" : owner.getName();
    }

    /**
     * @param description The description of the group
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Specifies if the group has an icon or not
     *
     * @param hasIcon true if the group has an icon
     */
    public final void setHasIcon(boolean hasIcon) {
        this.hasIcon = hasIcon;
    }

    /**
     * @param capacity The capacity of the group
     */
    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /**
     * @return group key
     */
    public final String getKey() {
        return key;
    }

    /**
     * A sequence number for this group
     *
     * @param seq The sequence number
     */
    public final void setSeq(String seq) {
        this.seq = seq;
    }

    /**
     * @return visibility parameter of the group
     */
    public final Visibility getVisibility() {
        return visibility;
    }

    /**
     * @return group name
     */
    public final String getName() {
        return name == null ? "" : name;
    }

    /**
     * @return group description
     */
    public final String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * @return if user joined (user is member) of group
     */
    public final boolean isJoined() {
        return joined;
    }

    /**
     * @return hash code of for the group (hash of key field)
     */
    @Override
    public final int hashCode() {
        // Requires a non-null key. Two groups with the same key hash alike whatever their id.
        return key.hashCode();
    }

    /**
     * @param obj compared object
     * @return if both {@link ChatGroup} objects contain the same key return 'true'
     */
    @Override
    public final boolean equals(Object obj) {
        // Anything that isn't a ChatGroup is unequal. Only the key is compared, so id, name
        // and owner are ignored.
        return obj instanceof ChatGroup && ((ChatGroup) obj).key.equals(key);
    }

    /**
     * @return owner as a {@link UserInfo}
     */
    public final UserInfo getOwner() {
        return owner;
    }

    /**
     * @return if group locked or not.
     */
    public final boolean isLocked() {
        return locked;
    }

    /**
     * @return if group is having icon or not.
     */
    public final boolean hasIcon() {
        return hasIcon;
    }

    /**
     * @param who user
     * @return if owner of the group is given 'user'. (true or false)
     */
    public final boolean isOwnedBy(UserInfo who) {
        // Both owners are compared by id only, and both this group's owner and who must be
        // non-null.
        return owner.getId() == who.getId();
    }

    /**
     * @param key the group key
     */
    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * @return the size of the member list, or the member number when the list is empty
     */
    public final int getMemberCount() {
        // With 3 listed members this returns 3. With an empty list and memberNum 12 it returns 12.
        int count = members.size();
        return count == 0 ? memberNum : count;
    }

    /**
     * @return sequence code
     */
    public final String getSeq() {
        return seq;
    }
}
