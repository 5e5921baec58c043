/*
 * Shows one log file as a list of rows, each tinted by a color taken from its text. onCreate reads
 * "cFileName" and "Title" from the intent, shows a cancelable progress dialog and starts
 * LogLoadThread. loadContent reads the file into content and sends message 0 to LogLoadHandler.
 * populateList splits content into rows on the 0x01 byte, picks a color for each row and sets the
 * LogMessageAdapter on the list view. Because populateList sets an adapter on a view, it has to
 * run on the UI thread.
 */
package com.brirotec.viewlog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

import brirotec.ad.spring.R;

import unnamed.LogMessageAdapter;
import unnamed.LogLoadHandler;
import unnamed.LogItemSelectedListener;
import unnamed.LogLoadThread;
import unnamed.LoadingDialogKeyListener;

public class ViewlogActivity extends Activity {
    /**
     * Static so the helper classes can reach the loading dialog.
     */
    public static ProgressDialog dialog = null;
	/**
	 * Whole file text after loadContent; empty if reading failed.
	 */
	public String content = "";
	String fileName = "";
	ArrayList lines = new ArrayList();
	ArrayList lineList = new ArrayList();
	String[] rows = null;
	public String[] colorCodes = null;
	ListView listView = null;
	RelativeLayout layout = null;
	public int selectedIndex = 0;
	public long lastUpdate = 0;
	public int count = 0;
	public long lastAccess = 0;
	public static boolean firstLoad = true;
	public View view = null;
	LogMessageAdapter adapter = null;
	public Activity activity;
	private Handler handler = new LogLoadHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listmessage);
        
        listView = (ListView)findViewById(R.id.listMessage); 
		 
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
        listView.setItemsCanFocus(true);
        activity = this;
        
        listView.setOnItemSelectedListener	(new LogItemSelectedListener(this));
        
        Intent intent = getIntent();
        this.fileName = intent.getStringExtra("cFileName");
        setTitle(intent.getStringExtra("Title"));
        dialog = ProgressDialog.show(this, "In progress", "Loading", true, true);
        dialog.setOnKeyListener(new LoadingDialogKeyListener(this));
        
        LogLoadThread childThread = new LogLoadThread(this);
        childThread.start();
    }
    
	private String readFile(String fileName) {
	  String result = "";
	  
	  File dir = Environment.getExternalStorageDirectory();
	  try {
		  // An unreadable file gives "", while a missing or empty file gives " ".
		  result = " ";
		  lines.clear();
		  lineList.clear();
		  
		File file = new File(dir.getAbsolutePath() + "/spriiinglog/" + fileName);
		
		if (file.exists()) {
		  //open file and read data
		  InputStream fis = new FileInputStream(file);
		  // Reads with the platform default charset.
		  InputStreamReader isr = new InputStreamReader(fis);
		  BufferedReader br = new BufferedReader(isr);
				
		  String s="";
		  //read data line by line
	      while ((s = br.readLine()) != null) {
	          // Lines are joined without separators, so row breaks come only from the 0x01 bytes.
	          result += s;
	      }
	      isr.close();
	      fis.close();
		}
		
	  }
	  catch(Exception e) {
		  result = "";
	  }
	  return result;
	}
	
	public static void populateList(ViewlogActivity activity) {
		  // rows are separated by the byte 0x01
		  activity.rows = activity.content.split(EncodingUtils.getAsciiString(new byte[]{1}));
		  
		  activity.colorCodes = new String[activity.rows.length];
		  
		  for(int i=0; i<activity.rows.length; i++) {
			  // index > 0 skips a "bgcolor=" at the very start of a row, which then gets the
			  // default color.
			  int index = activity.rows[i].indexOf("bgcolor=");
		  
			  if(index > 0) {
				  // Takes the eight characters after "bgcolor=": a row "x bgcolor=ff336699 ..."
				  // gives "#ff336699", and fewer than eight characters throws.
				  activity.colorCodes[i] = "#" + activity.rows[i].substring(index + 8, index + 8 + 8);
			  } else {
				  activity.colorCodes[i] = "#1c4076";  
			  }
		  }
		  
		  activity.adapter = new LogMessageAdapter(activity.activity, activity.rows, activity.colorCodes);
		    
		  activity.listView.setAdapter(activity.adapter);
	}
	
	public static void loadContent(ViewlogActivity activity) {
		  activity.content = activity.readFile(activity.fileName);
		  // content is set before the message is sent, so the handler sees the loaded text.
		  activity.handler.sendEmptyMessage(0);
	}
}
