/*
 * Hosts the voice message screen: it registers itself with VoiceRecorder, hands it an
 * initial-state button row and a bar-only progress layout, and shows the root view that
 * VoiceRecorder returns. The back key stops and releases the recorder before finishing.
 */
package com.brirotec.ad.intent;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import unnamed.VoiceRecorder;

public class VoiceRecordActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Voice Message");
		
		VoiceRecorder.setActivity(this);
		VoiceRecorder.setContext(this);
		VoiceRecorder.setLayouts(new ButtonLayout(this, 1),
				new ProgressLayout(this, 1));
		
		setContentView(VoiceRecorder.getRootView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{ 
		boolean result = false;
		
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{ 
			// Only the first back event is handled: the recorder is stopped, then released, then
			// the activity closes.
			VoiceRecorder.recorder.stop();
			VoiceRecorder.release();
			finish(); result = true;
		}
		else
		{ result = super.onKeyDown(keyCode, event); }
		
		return result;
	}
}
