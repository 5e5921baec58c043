/*
 * Shows an image from the URL extra, with a progress bar while it loads, and offers a Save menu
 * item that writes the loaded bitmap to imagePath. Loading is started through LoadImageTask. The
 * static accessors expose the URL, path, context and bitmap of an instance to helper classes.
 */
package com.brirotec.ad.intent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import brirotec.ad.spring.R;

import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;
import unnamed.ImageExtra;
import unnamed.LoadImageTask;
import unnamed.Logger;
import unnamed.MediaFileUtils;

public class ImageViewActivity extends Activity {

	private Bitmap bitmap = null;
	private String imageUrl = "";
	/**
	 * Default save path is a timestamped .jpg under SpringDatabase.imageDir; a PATH extra replaces
	 * it.
	 */
	private String imagePath = 
		SpringDatabase.imageDir + "image_" + System.currentTimeMillis() + ".jpg";
	
	private Context context;
	private ProgressBar progressBar;
	private ImageView imageView;
	
	public static String getImageUrl(ImageViewActivity instance) {
		return instance.imageUrl;
	}
	
	public static void setBitmap(ImageViewActivity instance, Bitmap bitmap)
	{
		instance.bitmap = bitmap;
	}
	
	public static Bitmap getBitmap(ImageViewActivity instance)
	{
		return instance.bitmap;
	}
	
	public static void showBitmap(ImageViewActivity instance, Bitmap bitmap)
	{
		// Hides the progress bar and displays the bitmap; it touches views, so it must run on the
		// UI thread.
		instance.progressBar.setVisibility(View.GONE);
		instance.imageView.setImageBitmap(bitmap);
	}
	
	public static String getImagePath(ImageViewActivity instance)
	{
		return instance.imagePath;
	}
	
	public static Context getContext(ImageViewActivity instance)
	{
		return instance.context;
	}
	
	@Override
	public void finish()
	{
		setResult(RESULT_OK, getIntent());
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context = this;
		
		// The layout must be set before findViewById, or both view fields would be null.
		setContentView(R.layout.image_view);
		
		Bundle bundle = this.getIntent().getExtras();
		
		if (bundle != null)
		{
			try
			{
				if (bundle.getString(ImageExtra.URL.toString()) != null)
				{
					imageUrl = bundle.getString(ImageExtra.URL.toString());
				}
				
				if (bundle.getString(ImageExtra.PATH.toString()) != null)
				{
					imagePath = bundle.getString(ImageExtra.PATH.toString());
				}
			}
			catch (Exception ex)
			{
				ex.toString();
			}
		}
		
		progressBar = (ProgressBar)this.findViewById(R.id.pgBar1);
		imageView = (ImageView)this.findViewById(R.id.imView);
		
		// onCreate runs on the UI thread, so runOnUiThread runs the task right away instead of
		// queueing it.
		this.runOnUiThread(new LoadImageTask(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case Menu.FIRST:
				// Saves the bitmap last stored through setBitmap, which is null until one has been
				// set, then shows the success toast.
				MediaFileUtils.saveBitmap(imagePath, bitmap);
				
				Toast.makeText(context, SpriiingStrings.successLabel, Toast.LENGTH_SHORT).show();
				
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The menu is cleared and rebuilt each time it is prepared, so Save appears exactly once.
		menu.clear();
		
		menu.add(0, Menu.FIRST, 0, SpriiingStrings.saveLabel);
		return super.onPrepareOptionsMenu(menu);
	}
}
