/*
 * Builds the horizontal row of recorder buttons for one of three states and attaches the click
 * listeners that drive the next step. All five buttons are created and padded on every
 * construction, but only those that fit the state are added. Each listener receives this layout.
 * In state 2 the buttons shown depend on VoiceRecorder's flags, so those flags must be current
 * before the row is built.
 */
package com.brirotec.ad.intent;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;
import unnamed.PlayClickListener;
import unnamed.RecordClickListener;
import unnamed.SendClickListener;
import unnamed.StopClickListener;
import unnamed.VoiceRecorder;

public class ButtonLayout extends LinearLayout {

	private ImageButton recordButton = null;
	private ImageButton stopButton = null;
	private ImageButton playButton = null;
	private Button sendButton = null;	
	/**
	 * Record button added in states 2 and 3; state 1 uses recordButton instead.
	 */
	private ImageButton recordAltButton = null;	
	
	// state: 1 = initial, 2 = recording, 3 = playback
	public ButtonLayout(Context context, int state)
	{ 
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setPadding(0, DisplayResources.spacingSmall, 0, DisplayResources.spacingSmall);
		
		recordButton = new ImageButton(context);
		stopButton = new ImageButton(context);
		playButton = new ImageButton(context);
		sendButton = new Button(context);
		recordAltButton = new ImageButton(context);
		
		recordButton.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);		
		stopButton.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);		
		playButton.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);		
		sendButton.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);		
		recordAltButton.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);
		
		sendButton.setText("Send");		
		recordButton.setImageResource(R.drawable.rec);
		stopButton.setImageResource(R.drawable.stop);		
		playButton.setImageResource(R.drawable.play);		
		recordAltButton.setImageResource(R.drawable.rec);
		
		// Initial state: play is added but hidden and send is disabled, so record is the only
		// usable button, and it is the only one given a listener below.
		if (state == 1)
		{ 
			addView(playButton, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			
			addView(recordButton, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			
			addView(sendButton, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			
			playButton.setVisibility(View.GONE);
			sendButton.setEnabled(false);
		}
		else if (state == 2)
		{ 
			// While recording, stop is the working button and the second record button is hidden
			// and disabled. Once playback is ready, play is hidden and stop is shown instead. If
			// neither flag holds, the row stays empty.
			if (VoiceRecorder.isRecordingActive())
			{
				addView(stopButton, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				
				addView(recordAltButton, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				
				addView(sendButton, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				
				recordAltButton.setEnabled(false);
				recordAltButton.setVisibility(View.GONE);
				sendButton.setEnabled(false);
			}
			else if (VoiceRecorder.isPlaybackReady())
			{
				addView(playButton, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				
				addView(stopButton, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				
				addView(sendButton, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				
				playButton.setVisibility(View.GONE);
				sendButton.setEnabled(false);
			}
		}
		else if (state == 3)
		{ 
			// Playback state shows play, the second record button and send, all enabled, so the
			// user can play back, record again or send.
			addView(playButton, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			
			addView(recordAltButton, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			
			addView(sendButton, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
		
		// Listeners go only to the buttons usable in each state: in state 2 only stop gets one. A
		// state outside 1 to 3 gets an empty row with no listeners.
		if (state == 1)
		{ recordButton.setOnClickListener(new RecordClickListener(this)); }
		else if (state == 2)
		{ stopButton.setOnClickListener(new StopClickListener(this)); }
		else if (state == 3)
		{ 
			playButton.setOnClickListener(new PlayClickListener(this));
			sendButton.setOnClickListener(new SendClickListener(this));
			recordAltButton.setOnClickListener(new RecordClickListener(this));
		}
	}
}
