/*
 * Lists the log files in the spriiinglog folder of external storage whose name starts with the
 * "spriiingkey" extra, and opens one through LogFileClickListener. Each matching name is split on
 * underscores and shown as a label built from its parts, while fileNames keeps the stored names at
 * the same positions.
 */
package com.brirotec.viewlog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import brirotec.ad.spring.R;

import unnamed.LogFileClickListener;

public class Viewlistlogfile extends Activity {
	private String[] logNames = new String[0];
	private ArrayList fileNames;
	public Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listfiles);

		Intent intent = getIntent();
		// Must be present and lowercase: file names are lowercased before the compare, and
		// compareTo with null throws.
		String playerName = intent.getStringExtra("spriiingkey");
		
		final ArrayList arrayList = new ArrayList();
		fileNames = new ArrayList();
	
		File dir = Environment.getExternalStorageDirectory();
		// listFiles returns null when the folder is missing, which leaves the list empty.
		File[] files = (new File(dir.getAbsolutePath() + "/spriiinglog")).listFiles();
		
		if (files != null) {
			
			for (int i=0; i<files.length; i++) {
			 	File file = files[i];
			 	String fileName = file.getPath().substring(file.getPath().lastIndexOf("/")+1, file.getPath().length());
			 	fileName = fileName.toLowerCase();
			 	String[] strs = fileName.split("_");
			 	if(strs[0].compareTo(playerName) == 0) {
					// fileNames grows in step with arrayList, so a list position gives the
					// matching file name, as stored (the lowercased one misses on a case-sensitive card).
					fileNames.add(file.getName());
					// The last four characters are cut from the seventh part, so
					// "key_a_b_c_d_e_f.log" is shown as "Log a-b-c [d:e:f]"; a name with fewer
					// than seven parts throws.
					strs[6] = strs[6].substring(0, strs[6].length()-4);
					strs[6] = strs[6].trim();
					arrayList.add("Log " + strs[1] + "-" + strs[2] + "-" + strs[3] + " [" + strs[4] + ":" + strs[5] + ":" + strs[6] + "]");
				 }
			}
		}
		
		ListView fileList = (ListView)findViewById(R.id.listFilesView);
		
		activity = this;
		fileList.setAdapter(new ArrayAdapter(this,  android.R.layout.simple_list_item_1, arrayList));
		fileList.setOnItemClickListener(new LogFileClickListener(this, arrayList));
		
	}
	
	public static ArrayList getFileNames(Viewlistlogfile viewlistlogfile) {
		return viewlistlogfile.fileNames;
	}
}
