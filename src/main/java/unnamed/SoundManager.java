/*
 * Plays alert sounds for five event types on the ring stream. The constructor, reached once
 * through getInstance, fills static fields: an audio manager, a settings source, a SoundPool with
 * one bundled clip per type and a MediaPlayer for user-chosen files, so getInstance must run
 * before any static prepare method. playSound filters calls by music activity, the login flag and
 * time since the last sound, then asks the type's prepare method whether the configured path
 * loaded. A loaded path plays through the MediaPlayer; otherwise the bundled clip plays from the
 * pool.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.service.SpringService;

/**
 * SoundManager.
 */
public final class SoundManager  {

	private SoundManager(final Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);		
		// At most four pool streams play at once; the last argument is the sample-rate quality,
		// left at 0.
		soundPool = new SoundPool(4, AudioManager.STREAM_RING, 0);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		settings = ServiceManager.getInstance(SpringApp.getAppContext());   
		// Every type loads the same raw clip under its own pool id; a load failure leaves the
		// remaining ids at 0 and is ignored.
		try {
		soundMessage = SoundManager.soundPool.load(context,
				                                   R.raw.soundspriiing,
				                                   1);   
		soundFriend = SoundManager.soundPool.load(context,
                								  R.raw.soundspriiing,
                                                  1);
		soundFeed = SoundManager.soundPool.load(context,
   								                R.raw.soundspriiing,
   								                1);
		soundGroup = SoundManager.soundPool.load(context,
				                                 R.raw.soundspriiing,
				                                 1);
		soundGroupPrivate = SoundManager.soundPool.load(context,
                                R.raw.soundspriiing,
                                1);   
		} catch (Exception ex) {
			
		}
	}

	public static SoundManager getInstance(Context context) {
		// The context of the first call is kept; later calls get the same instance whatever
		// context they pass.
		if(SoundManagerHolder.instance == null) {
			SoundManagerHolder.instance = new SoundManager(context);
		}
		return SoundManagerHolder.instance;
	}
	
	/*
	 * The prepare methods return 0 when the media player holds the configured sound,
	 * 1 when the bundled pool sound should be played instead and 2 on an error.
	 */
	public static int prepareMessageSound() {
		int ret = -1;
		String path = SoundManager.settings.getString(SettingKey.PATH_SOUND_MESSAGE);
		if (MediaFileUtils.canReadFile(path) || 
				path.indexOf("content:") != -1) {
			// The player is stopped and reset first because setDataSource needs an idle player.
			stopPlayer();
			ret = 0;
			try {
				mediaPlayer.setDataSource(path);
			} catch (Exception e) {
				String log = "setSoundMessageAlert e - " + e.toString();
				MediaFileUtils.doNothing();
				ret = 2;
			}
		} else {
			ret = 1;
		}
		return ret;
	}
	
	public static int prepareGroupSound() {
		int ret = -1;
		String path = SoundManager.settings.getString(SettingKey.PATH_SOUND_GROUP_PUBLIC);
		if (MediaFileUtils.canReadFile(path) || 
				path.indexOf("content://") != -1) {
			stopPlayer();
			ret = 0;
			try {
				mediaPlayer.setDataSource(path);
			} catch (Exception e) {
				String log = "setSoundGroupeAlert e - " + e.toString();
				MediaFileUtils.doNothing();
				ret = 2;
			}
		} else {
			ret = 1;
		}
		return ret;
	}
	
	public static int preparePrivateGroupSound() {
		int ret = -1;
		String path = SoundManager.settings.getString(SettingKey.PATH_SOUND_GROUP_PRIVATE);
		if (MediaFileUtils.canReadFile(path) || 
				path.indexOf("content://") != -1) {
			stopPlayer();
			ret = 0;
			try {
				mediaPlayer.setDataSource(path);
			} catch (Exception e) {
				String log = "setSoundGroupePrivateAlert e - " + e.toString();
				MediaFileUtils.doNothing();
				ret = 2;
			}
		} else {
			ret = 1;
		}
		return ret;
	}
	
	private static int prepareFriendSound() {
		// Unlike the public prepare methods this starts at 0, but every branch below overwrites
		// it.
		int ret = 0;
		String path = SoundManager.settings.getString(SettingKey.PATH_SOUND_FRIEND);
		if (MediaFileUtils.canReadFile(path) || 
				path.indexOf("content://") != -1) {
			stopPlayer();
			ret = 0;
			try {
				mediaPlayer.setDataSource(path);
			} catch (Exception e) {
				String log = "setSoundInviteAlert e - " + e.toString();
				MediaFileUtils.doNothing();
				ret = 2;
			}
		} else {
			ret = 1;
		}
		return ret;
	}
	
	private static int prepareFeedSound() {
		int ret = 0;
		String path = SoundManager.settings.getString(SettingKey.PATH_SOUND_FEED);
		
		if (MediaFileUtils.canReadFile(path) 
				|| path.indexOf("content://") != -1) {
			stopPlayer();
			ret = 0;

			
			try {
				mediaPlayer.setDataSource(path);
				
			} catch (Exception e) {
				String log = "setSoundFeedAlert e - " + e.toString();
				MediaFileUtils.doNothing();
				ret = 2;
			}
		} else {
			ret = 1;
		}
		
		
		return ret;
	}
	
	
	public final void playSound(final int soundType) {
		try {
			// Sounds play only when no music is active and SpringService.loggedIn is false;
			// otherwise the call only records the time.
			if ((!audioManager.isMusicActive()) && !(SpringService.loggedIn)) {
					// Type 0 skips the 4000 ms gap. Example: after a sound at 10000 ms, type 3 at
					// 12500 ms is dropped without touching lastPlayTime; type 0 then passes, and
					// as 2500 > 2000 it plays.
					if (((System.currentTimeMillis() - lastPlayTime) > 4000) || soundType == 0) {
						// Asking for the type the MediaPlayer is already playing acts as a toggle:
						// that sound stops instead of restarting.
						if(lastSoundType == soundType && mediaPlayer.isPlaying()) {
							stopPlayer();
							lastSoundType = -1;
						} else {
							int prepareResult = -1;
							switch (soundType) {
							case 0:
								// For type 0 this 2000 ms check is the only gap. Example: type 0
								// at 11500 ms after a sound at 10000 ms fails it and plays
								// nothing, yet lastPlayTime still moves to 11500.
								if ((System.currentTimeMillis() - lastPlayTime) > 2000) {
	                            	prepareResult = SoundManager.prepareMessageSound();
	                            	if (prepareResult == 0) {
	                            		SoundManager.startPlayer();
										lastSoundType = soundType;
								} else if (prepareResult == 1) {
											stopPlayer();
											// Arguments are left and right volume, priority, loop
											// count 0 for a single play, and normal rate 1.0.
											soundPool.play(SoundManager.soundMessage,
														   1.0f,
														   1.0f,
														   1,
														   0,
														   1.0f);
											// Pool sounds reset lastSoundType, so the toggle check
											// never stops them.
											lastSoundType = -1;
								}
								}
								break;
							case 1:
								prepareResult = SoundManager.prepareFriendSound();
								if (prepareResult == 0) {
									SoundManager.startPlayer();
									lastSoundType = soundType;
								} else if (prepareResult == 1) {
									stopPlayer();
									soundPool.play(SoundManager.soundFriend,
												   1.0f,
												   1.0f,
												   1,
												   0,
												   1.0f);
									lastSoundType = -1;
								}
								break;
							case 2:
								if ((System.currentTimeMillis() - lastPlayTime) > 2000) {
										
								prepareResult = SoundManager.prepareFeedSound();;
								if (prepareResult == 0) {
									SoundManager.startPlayer();
									lastSoundType = soundType;
								} else if (prepareResult == 1) {
									stopPlayer();
													
									soundPool.play(SoundManager.soundFeed,
												   1.0f,
												   1.0f,
												   1,
												   0,
												   1.0f);
									lastSoundType = -1;
								}
							}
								break;
							case 3:
								prepareResult = SoundManager.prepareGroupSound();
								if (prepareResult == 0) {
									SoundManager.startPlayer();
									lastSoundType = soundType;
								} else if (prepareResult == 1) {
									stopPlayer();
									soundPool.play(SoundManager.soundGroup,
												   1.0f,
												   1.0f,
												   1,
												   0,
												   1.0f);
									lastSoundType = -1;
								}
								break;
							case 4:
								prepareResult = SoundManager.preparePrivateGroupSound();
								if (prepareResult == 0) {
									SoundManager.startPlayer();
									lastSoundType = soundType;
								} else if (prepareResult == 1) {
									stopPlayer();
									soundPool.play(SoundManager.soundGroupPrivate,
												   1.0f,
												   1.0f,
												   1,
												   0,
												   1.0f);
									lastSoundType = -1;
								}
							}							
						}
						// Set for every type, including unknown ones and prepare errors that
						// played nothing.
						lastPlayTime = System.currentTimeMillis();
					}
				} else {
					lastPlayTime = System.currentTimeMillis();
				}
			} catch (Exception e) {
				// Any exception still records the time, so a failing call also starts the gap.
				lastPlayTime = System.currentTimeMillis();
			}
		}
	private static void stopPlayer() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		} else {
			// Stop and reset are also tried when nothing is playing, so a prepared but silent
			// player returns to idle; if stop throws, reset is skipped and the error ignored.
			try {
				mediaPlayer.stop();
				mediaPlayer.reset();
			} catch (Exception e) {
				
			}
		}
	}
	 private static void startPlayer() {
		 try {
			 if (!mediaPlayer.isPlaying()) {
					mediaPlayer.prepare();
					mediaPlayer.start();
			 } else {
				 stopPlayer();
				 mediaPlayer.prepare();
				 mediaPlayer.start();
			 }
		    
		} catch (Exception e) {
			String log = "playSound e - " + e.toString();
			MediaFileUtils.doNothing();

			// On failure the player is released, replaced with a fresh ring-stream player and
			// started again, and errors of this retry are ignored.
			try {
				stopPlayer();
				mediaPlayer.release();

				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);

				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e2) {
				log = "playSound e1 - " + e2.toString();
				MediaFileUtils.doNothing();
			}
		}
	 }
	
	
	/**
	 * Time of the last handled call, starting at 0 so the first call passes both gaps.
	 */
	private long lastPlayTime = 0l;
	/**
	 * Type the MediaPlayer last started, or -1 after a pool sound or a toggle stop.
	 */
	private static int lastSoundType = -1;

	private static int soundMessage ;
	private static int soundFriend ;
	private static int soundFeed;
	private static int soundGroup ;
	private static int soundGroupPrivate;
	
	private static SoundPool soundPool = null;

	private static MediaPlayer mediaPlayer = null;
	public static AudioManager audioManager = null;
	public static ServiceManager settings;
	private Context context = null;
}
