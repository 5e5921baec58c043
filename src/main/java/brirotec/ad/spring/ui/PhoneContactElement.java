/*
 * Holds a contact's name together with its phone and email Vectors inside a LinearLayout. setName
 * also writes the name into nameView when that view exists, but nothing here ever assigns
 * nameView.
 */
package brirotec.ad.spring.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class PhoneContactElement extends LinearLayout{

    private TextView nameView = null;

    private String name = null;
    private Vector phones = null;
    private Vector emails = null;

    /**
     * nameView starts null; setName only updates it once it has been assigned.
     */
    protected PhoneContactElement(){
        super(null);

    }

    public void setName(String name){
        this.name = name;
        if (this.nameView != null) {
            this.nameView.setText(name);
        }
    }

    /**
     * Stores the given Vector reference itself, not a copy.
     */
    public void setVEmail(Vector emails){
        this.emails = emails;

    }

    public void setVPhone(Vector phones){
        this.phones = phones;
    }
}
