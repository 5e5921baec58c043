/*
 * Shows nearby members as a grid of profile pictures and opens a map view of the one tapped.
 * onCreate takes members with stored locations from SpringDatabase and drops those more than 7.0
 * away from the device's location by MediaFileUtils.distanceKm. It also drops the user's own row
 * and copies the rest into five parallel arrays whose index matches the grid position. onItemClick
 * reads those arrays at the tapped position and passes them to ContactMapActivity as extras. If
 * the database cannot be opened, no content view is set.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.GridLocationPanel;

import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.SpringDatabase;

public class AroundMeActivity extends Activity implements android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener{
    /**
     * Parallel arrays: index i of each describes the same member and the same grid cell.
     */
    private Bitmap bitmaps[];
    private Double latitudes[];
    private Double longitudes[];
    private int memberIds[];
    private String names[];

    public AroundMeActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SpringDatabase database;
        try {
            database = SpringDatabase.getInstance(SpringApp.getAppContext());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            database = null;
        }
        // Preference "304" picks the orientation: 1 gives landscape, 2 gives portrait, and
        // anything else follows the sensor.
        if(PreferenceStore.getInt(this, "304", 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else
        if(PreferenceStore.getInt(this, "304", 0) == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if(database != null) {
            // Each row is an Object array: Integer member id at 0, Double latitude at 2, Double
            // longitude at 3, String name at 4.
            Vector vector = SpringDatabase.getMembersWithLocation();
            String s[] = SpringService.getLocation();
            // The distance filter runs only when neither coordinate string is "0.0"; otherwise
            // every row is kept.
            if(!s[0].equals("0.0") && !s[1].equals("0.0")) {
                int k = 0;
                try {
                    // keep only members within 7 of the own location
                    for(k = 0; k < vector.size(); k++) {
                        // A parse failure or a null coordinate leaves the loop through the catch,
                        // keeping the rows not yet checked.
                        double d3 = MediaFileUtils.distanceKm(Double.parseDouble(s[0]), Double.parseDouble(s[1]), ((Double) ((Object[]) vector.get(k))[2]).doubleValue(), ((Double) ((Object[]) vector.get(k))[3]).doubleValue());
                        if(d3 > 7.0D) {
                            vector.removeElementAt(k);
                            // Stepping k back re-checks the row that moved into slot k: with
                            // distances 3, 9, 2 the 9 row goes and the 2 row is still tested.
                            k--;
                        }
                    }

                }
                catch(Exception exception1) {
                }
            }
            for(int l = 0; l < vector.size(); l++) {
                if(((Integer)((Object[])vector.get(l))[0]).intValue() == database.getMyMemberId())
                    vector.remove(l);
            }

            bitmaps = new Bitmap[vector.size()];
            memberIds = new int[vector.size()];
            latitudes = new Double[vector.size()];
            longitudes = new Double[vector.size()];
            names = new String[vector.size()];
            for(int i = 0; i < vector.size(); i++) {
                Object aobj[] = (Object[])vector.get(i);
                // Pictures are read from SpringDatabase.imageDir as "pp_" plus the member id; with
                // no file, the blank display drawable is used.
                byte abyte0[] = MediaFileUtils.readFileBytes((new StringBuilder(String.valueOf(SpringDatabase.imageDir))).append("pp_").append(aobj[0]).toString());
                if(abyte0 != null) {
                    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                    // inSampleSize 2 halves width and height, so the decoded bitmap has a quarter
                    // of the pixels.
                    options.inSampleSize = 2;
                    bitmaps[i] = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
                } else {
                    bitmaps[i] = BitmapFactory.decodeResource(getResources(), R.drawable.display_blank);
                }
                memberIds[i] = ((Integer)aobj[0]).intValue();
                latitudes[i] = (Double)aobj[2];
                longitudes[i] = (Double)aobj[3];
                names[i] = (String)aobj[4];
            }

            Bitmap abitmap[] = bitmaps;
            Double adouble[] = latitudes;
            Double adouble1[] = longitudes;
            // The panel gets only the bitmaps, so a click position indexes straight into the
            // parallel arrays.
            GridLocationPanel gridLocationPanel = new GridLocationPanel(this, abitmap);
            gridLocationPanel.setOnItemClickListener(this);
            gridLocationPanel.setOnItemLongClickListener(this);
            setContentView(gridLocationPanel);
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
            Intent intent = new Intent(this, ContactMapActivity.class);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG at quality 60 so it can travel as a byte array extra.
        bitmaps[i].compress(android.graphics.Bitmap.CompressFormat.JPEG, 60, bytearrayoutputstream);
        byte abyte0[] = bytearrayoutputstream.toByteArray();
        intent.putExtra("MODE", 0);
        intent.putExtra("mem_id", memberIds[i]);
        intent.putExtra("PROFILEPIC", abyte0);
        intent.putExtra("LATITUDE", latitudes[i]);
        intent.putExtra("LONGITUDE", longitudes[i]);
        intent.putExtra("USERNAME", names[i]);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
