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
     * nameView starts null and setName dereferences it, so it must be assigned before setName is
     * called.
     */
    protected PhoneContactElement(){
        super(null);

    }

    public void setName(String name){
        this.name = name;
        this.nameView.setText(name);
    }

    /**
     * Only keeps the reference; nothing is displayed.
     */
    public void setVEmail(Vector emails){
        this.emails = emails;

    }

    public void setVPhone(Vector phones){
        this.phones = phones;
    }
}
