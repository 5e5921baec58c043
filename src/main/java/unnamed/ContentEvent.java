/*
 * Holds one event record as plain mutable state: an id fixed at construction, text and label,
 * counters, paging values, a timestamp, priority and flags. Three settings arrive as integer codes
 * and are stored as enum values: kind through NotificationType.fromCode, category through
 * EventType.fromCode and level through ContentType.fromCode. Getters hand the enums back as they
 * are, except getLevel and getCategoryCode, which turn them back into codes.
 */
package unnamed;

import java.io.Serializable;

/**
 * @class ContentEvent
 * description : Simple model data item for an event
 */
public final class ContentEvent implements Serializable {
    /**
     * The only final field; every other field can still be changed after construction.
     */
    private final int id;

    private NotificationType kind;
    private String text;
    private int count;
    private int total;
    private int pageNo;
    private int pageSize;
    private int offset;
    private String label;
    private ContentType level;
    private EventType category;
    private int priority;
    private long timestamp;
    private int flags;

    public ContentEvent(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Stores the enum, not the raw code, so getCategoryCode has to convert it back.
     */
    public final void setCategory(int category) {
        this.category = EventType.fromCode(category);
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setKind(int kind) {
        this.kind = NotificationType.fromCode(kind);
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getTotal() {
        return total;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * @param level level code, only values 1 to 4 are taken
     */
    public final void setLevel(int level) {
        // Codes outside 1 to 4 are ignored and keep the previous level, so setLevel(0) after
        // setLevel(2) leaves level 2 in place.
        if (level > 0 && level < 5) {
            this.level = ContentType.fromCode(level);
        }
    }

    public final int getPageNo() {
        return pageNo;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final int getFlags() {
        return flags;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final String getLabel() {
        return label;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final NotificationType getKind() {
        return kind;
    }

    /**
     * @return level code, 0 when no level is set
     */
    public final int getLevel() {
        return level == null ? 0 : level.getCode();
    }

    public final EventType getCategory() {
        return category;
    }

    public final String getText() {
        return text;
    }

    public final int getCategoryCode() {
        // Needs setCategory to have run first; until then category is null, and unlike getLevel
        // there is no fallback value.
        return category.getCode();
    }

    public final int getCount() {
        return count;
    }

    public final int getPriority() {
        return priority;
    }
}
