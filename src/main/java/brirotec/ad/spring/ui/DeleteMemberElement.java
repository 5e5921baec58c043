/*
 * A member row inflated from the deletememberelement layout, showing a contact picture, a name and
 * a second line through setHtmlText, plus a delete area whose visibility setDelete switches. The
 * name and second-line setters ignore null and setMemID ignores 0, so each keeps its previous
 * value and text. A string-keyed Hashtable holds caller extras.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Hashtable;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;
import unnamed.ElementCallback;

public class DeleteMemberElement extends LinearLayout {
    private String name;
    private String pm;
    private int memId;
    private ImageView contactImage;
    private ImageView imageView;
    private LinearLayout deleteLayout;
    private TextHtmlView nameView;
    private TextHtmlView pmView;
    private ElementCallback listener    = null;
    private Hashtable dataMap           = new Hashtable();

    /**
     * This is the constructor for the DeleteMemberElement object
     *
     * @param context
     *            The Context
     */
    public DeleteMemberElement(Context context) {
        super(context);
        // The ids imageView1, imageView2, textView1, textView2 and llDelete must exist in that
        // layout, and both text ids must be TextHtmlView.
        View view = inflate(context, R.layout.deletememberelement , this);
        this.contactImage = (ImageView) view.findViewById(R.id.imageView1);
        this.imageView = (ImageView) view.findViewById(R.id.imageView2);
        this.nameView = (TextHtmlView) view.findViewById(R.id.textView1);
        this.pmView = (TextHtmlView) view.findViewById(R.id.textView2);
        this.deleteLayout = (LinearLayout) view.findViewById(R.id.llDelete);
    }

    public final Object getData(String key) {
        return this.dataMap.get(key);
    }

    /**
     * Null falls back to DisplayResources.displayDefaultBitmap, so a reused row never keeps the previous
     * member's picture.
     */
    public void setContactImage(final Bitmap contactImage) {
        if(contactImage == null) {
            this.contactImage.setImageBitmap(DisplayResources.displayDefaultBitmap);
        }
        else {
            this.contactImage.setImageBitmap(contactImage);
        }
    }

    /**
     * A repeated key replaces the earlier value; Hashtable rejects null keys and null values.
     */
    public void setData(String key, Object data) {
        this.dataMap.put(key, data);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden delete area also frees its space in the row.
     */
    public void setDelete(boolean show){
        if(show){
            this.deleteLayout.setVisibility(View.VISIBLE);
        }else{
            this.deleteLayout.setVisibility(View.GONE);
        }
    }

    public void setMemID(int id){
        // 0 counts as no id and leaves memId as it was.
        if(id != 0)
            this.memId = id;
    }
    public void setNmae(String nm){
        if(nm != null){
            this.nameView.setHtmlText(nm);
            this.name = nm;
        }
    }

    public void setPM(String pers){
        if(pers != null){
            this.pmView.setHtmlText(pers);
            this.pm = pers;
        }
    }

}
