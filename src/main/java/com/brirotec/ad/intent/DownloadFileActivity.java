/*
 * Downloads the file named by the URL extra to a local path through a DownloadTask while a
 * non-cancelable horizontal progress dialog is shown. finish is overridden to report RESULT_OK
 * with the launching intent every time.
 */
package com.brirotec.ad.intent;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;

import unnamed.ImageExtra;
import unnamed.DownloadTask;

public class DownloadFileActivity extends Activity {
	
	private String downloadUrl = "";
	/**
	 * Unique per creation because of the millisecond timestamp; a PATH extra replaces it.
	 */
	private String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + 
		"/file_" + System.currentTimeMillis();
	
	private ProgressDialog progressDialog;
	
	public static String getDownloadPath(DownloadFileActivity instance) 
	{
		return instance.downloadPath;
	}
	
	/**
	 * progressDialog stays null until onCreateDialog has run with id 0.
	 */
	public static ProgressDialog getProgressDialog(DownloadFileActivity instance)
	{
		return instance.progressDialog;
	}
	
	@Override
	public void finish()
	{ setResult(RESULT_OK, getIntent()); super.finish(); }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			try
			{
				if (bundle.getString(ImageExtra.URL.toString()) != null)
				{ downloadUrl = bundle.getString(ImageExtra.URL.toString()); }
				
				if (bundle.getString(ImageExtra.PATH.toString()) != null)
				{ downloadPath = bundle.getString(ImageExtra.PATH.toString()); }
			}
			catch (Exception ex)
			{
				ex.toString();
			}
		}	
		
		// Starts with an empty URL when no URL extra was given.
		new DownloadTask(this).execute(downloadUrl);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog result = null;
		
		// Only id 0 builds a dialog; other ids return null.
		if (id == 0)
	    {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Downloading file..");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			result = progressDialog;
	    }
		
		return result;		
	}
}
