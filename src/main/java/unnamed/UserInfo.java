package unnamed;

import java.io.Serializable;

/**
 * @class UserInfo
 * description : User profile information
 */
public final class UserInfo implements Serializable {
    private String nickname;
    /**
     * name and id have package access, so code in the same package can change them without going
     * through setName.
     */
    String name;
    private String photoUrl;

    private String bio;
    int id;

    public UserInfo(int id) {
        this.id = id;
    }

    /**
     * @return ID of the user.
     */
    public final int getId() {
        return id;
    }

    /**
     * @param nickname of the user
     */
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @return Name of the user
     */
    public final String getName() {
        // A null name is reported as "".
        return name == null ? "" : name;
    }

    /**
     * @param name of the user
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * @param photoUrl Picture of the user
     */
    public final void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * @param bio of the user
     */
    public final void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object obj) {
        // Returns false when obj is null or not a UserInfo. Users are equal when their ids match,
        // whatever their names.
        return obj instanceof UserInfo && ((UserInfo) obj).id == id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        // Hashing by id keeps hashCode consistent with equals.
        return id;
    }

}
