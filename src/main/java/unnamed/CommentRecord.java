package unnamed;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Record built from an item data array.
 */
public final class CommentRecord {

    /**
     * Date formatter for timestamps given as text. 
     */
    private static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Static constructor - sets time zone.
     */
    static {
        try {
            // Text timestamps are read in the "CST" zone. getTimeZone returns GMT for IDs it does
            // not know rather than throwing.
            dateFormat.setTimeZone(TimeZone.getTimeZone("CST"));
        } catch (Exception ex) {
            // Do nothing.
        }
    }

    /**
     * Constructor, sets type and invokes superclass constructor. 
     * 
     * @param typeCode the type
     */
    private CommentRecord(final int typeCode) {
        super();
        this.code = typeCode;
    }

    /**
     * Extracts a record from the item array representation.
     * 
     * @param itemData item array
     * 
     * @return a CommentRecord
     */
    public static CommentRecord fromArray(final Object[] itemData) {
        // Index 7 is read outside the try. A short array, a null or a non-Integer there throws out
        // of fromArray instead of giving a partial record.
        final CommentRecord rec = new CommentRecord((Integer) itemData[7]);
        // The first failure below stops filling the remaining fields. The record is still
        // returned, and unfilled fields keep their defaults of null, 0 or false.
        try {
            rec.id = (String) itemData[0];
            rec.title = (String) itemData[1];
            try {
                // Index 2 may be a Long of epoch milliseconds, or text in the "yyyy-MM-dd
                // HH:mm:ss" form. If neither works, the timestamp stays 0.
                rec.timestamp = (Long) itemData[2];
            } catch (Exception ex) {
                try {
                    rec.timestamp = dateFormat.parse((String) itemData[2]).getTime();
                } catch (Exception ex2) {
                    // Do nothing.
                }
            }
            // "S" in either case marks the record as sent. A null here throws and leaves the rest
            // unset.
            rec.sent = ((String) itemData[3]).equalsIgnoreCase("S");
            // Any element whose text is an integer is accepted, for example an Integer 5 or the
            // String "5".
            rec.count = Integer.parseInt(itemData[4].toString());
            rec.typeInfo = ContentType.fromCode((Integer) itemData[5]);
            // Index 6 is never read. The summary and extras come from indices 8 to 11.
            rec.summary = (String) itemData[8];
            rec.extra1 = (String) itemData[9];
            rec.extra2 = (String) itemData[10];
            rec.extra3 = (String) itemData[11];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rec;
    }
    
    /**
     * Extracts the title.
     * 
     * @return the title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Sets the title.
     * 
     * @param theTitle new title
     */
    public void setTitle(final String theTitle) {
        this.title = theTitle;
    }

    /**
     * Extracts the summary field.
     * 
     * @return the summary
     */
    public String getSummary() {
        return this.summary;
    }

    /**
     * Extracts the timestamp.
     * 
     * @return the time at which the item was logged
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Extracts type ID.
     * 
     * @return the type ID, or 0 if there is no type
     */
    public int getTypeId() {
        // A record without a type reports 0.
        return this.typeInfo == null ? 0 : this.typeInfo.getCode();
    }

    /**
     * Extract item count.
     * 
     * @return the count
     */
    public int getCount() {
        return this.count;
    }
    
    /**
     * Extracts the ID.
     * 
     * @return the ID
     */
    public String getId() {
        return this.id;
    }
    
    /**
     * Flag indicating that the item is flagged as sent.
     * 
     * @return true if the item is flagged as sent, false otherwise
     */
    public boolean getSent() {
        return sent;
    }

    /**
     * Extracts the extra1 field.
     * 
     * @return the value of the extra1 field
     */
    public String getExtra1() {
        return this.extra1;
    }

    /**
     * Extracts the extra2 field.
     * 
     * @return the value of the extra2 field
     */

    public String getExtra2() {
        return this.extra2;
    }

    private String title;
    
    private String id;

    private boolean sent;
    
    private long timestamp;
    
    private int count;
    
    private int code;
    
    private ContentType typeInfo;
    
    private String summary;
    
    private String extra1;
    
    private String extra2;
    
    private String extra3;
}
