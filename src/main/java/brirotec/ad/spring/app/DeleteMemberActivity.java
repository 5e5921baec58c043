/*
 * Shows the members of one group so the user can pick one to remove. onCreate reads the group id
 * from the launching intent, registers the activity as a connection listener, inflates the list
 * view, posts an init runnable and asks the service for the group's members, keeping the returned
 * request id in pendingRequestId. Server replies arrive in onJsonMessage: a member-list reply
 * rebuilds members and memberIndexById and posts MemberListLoadedRunnable, while the other replies
 * dismiss the shared progress dialog and show an error or completion message. Tapping another
 * member (event 51) opens a YES/NO dialog whose YES handler is DeleteMemberTask. Static accessors
 * taking an instance expose its private fields to other classes, and the listener is removed in
 * onDestroy.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.DeleteMemberElement;
import brirotec.ad.spring.ui.DeleteMemberListAdapter;

import unnamed.ConnectionListener;
import unnamed.DeleteMemberDismissListener;
import unnamed.DeleteMemberInitRunnable;
import unnamed.DialogBuilder;
import unnamed.ElementCallback;
import unnamed.DeleteMemberTask;
import unnamed.MediaFileUtils;
import unnamed.MemberJoinDoneRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.MemberListLoadedRunnable;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

public class DeleteMemberActivity extends SpriiingActivity implements OnClickListener, ElementCallback, ConnectionListener 
{
	/**
	 * Own member id, read once in onCreate and exposed through getCurrentUserId.
	 */
	private int currentUserId;
	
    /**
     * Request id returned by requestGroupMembers, replaceable through setPendingRequestId; a 6202
     * reply with status 0 is acted on only when its request id equals this value.
     */
    private String pendingRequestId;
    
	/**
	 * Each element is an Object[6]: {Integer memberId, decoded name, decoded personal message,
	 * Integer contactStatus, springKey, Boolean isOwner}, rebuilt in full on each successful 6102
	 * reply.
	 */
	public Vector members = null;
	
	/**
	 * Cleared and refilled together with members; if two entries share a memID, the later loop
	 * index overwrites the earlier one, and entries without memID are stored under 0.
	 */
	private Hashtable memberIndexById = new Hashtable(); // memberId : index in vector
	
	private DeleteMemberListAdapter memberAdapter;
	
	private AlertDialog confirmDialog;
	
	private SpringDatabase userAccount;

	private ServiceManager springService;
	
	private int groupId;
	/**
	 * Single-element array holding groupId; stays null when the intent has no extras, and groupId
	 * then stays 0.
	 */
	private int groupIds[];
	
	/**
	 * Static, so one dialog reference is shared by every instance and outlives a recreated
	 * activity; set from outside through setProgressDialog.
	 */
	private static ProgressDialog progressDialog7 = null;
	private static ProgressDialog deleteProgressDialog = null;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before any content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		super.onCreate(savedInstanceState);
    
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	groupId = extras.getInt("groupid");
        	groupIds = new int[1];
        	groupIds[0] = groupId;
        }
        
		try
		{
			userAccount = SpringDatabase.getInstance(SpringApp.getAppContext());
			
		}
		catch (Exception e1)
		{

		}
		
        springService = ServiceManager.getInstance(SpringApp.getAppContext());
        // Paired with removeConnectionListener in onDestroy so replies stop reaching a destroyed
        // activity.
        springService.addConnectionListener(this);
        
    	currentUserId = userAccount.getMyMemberId();

    	// Created empty before the init runnable is posted, so the list never sees a null vector.
    	members = new Vector();
        
        setContentView(R.layout.deletemember);
		memberAdapter = new DeleteMemberListAdapter(this);
		memberAdapter = (DeleteMemberListAdapter) findViewById(R.id.deleteview);
		// set event listener
		memberAdapter.setOnViewEventListener(this);
		// Called from onCreate on the UI thread, so runOnUiThread runs the runnable immediately
		// rather than queueing it.
		runOnUiThread(new DeleteMemberInitRunnable(this));

		try
		{
        	// The returned id is compared against incoming 6202 replies in onJsonMessage.
        	pendingRequestId = springService.requestGroupMembers(groupId);
		}
        catch (Exception e)
        {
        	String stackTraceString = "groupMemberRequest e - "+e.toString();
        	
        	MediaFileUtils.doNothing();	
        	
        	// On a failed request, close the shared progress dialog if it is up and show the
        	// connection error message.
        	if((progressDialog7!=null) && progressDialog7.isShowing())
        		progressDialog7.dismiss();
        	runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.connectionErrorLabel));
        }

	}
	
	@Override
	public void onClick(View view)
	{
	
	}

	@Override
	public void onEvent()
	{
		
	}

	@Override
	public void onEvent(View view, View subView, int event)
	{
		// Only event 51 is handled; subView must then be a DeleteMemberElement carrying an Integer
		// under "memId".
		switch (event)
		{			
			case 51:
			{
				int memEventId = ((Integer) ((DeleteMemberElement) subView).getData("memId")).intValue();
				
				// No dialog opens for the user's own entry, so a member cannot remove himself
				// here.
				if(userAccount.getMyMemberId() != memEventId)
				{
					
					confirmDialog = (new DialogBuilder(this)).create();		 
					confirmDialog.setTitle(SpriiingStrings.kickSelectedMemberLabel);
					confirmDialog.setMessage(SpriiingStrings.areYouSureAlt);
					// YES hands the chosen id to DeleteMemberTask, NO goes to
					// DeleteMemberDismissListener; the dialog stays reachable through
					// getConfirmDialog.
					confirmDialog.setButton("YES", new DeleteMemberTask(this, memEventId));
					confirmDialog.setButton2("NO", new DeleteMemberDismissListener(this));
					confirmDialog.show();
				}
					
				break;
			}
			
			default: break;
		}
	}
	
	@Override
	public void onEvent(int event)
	{
		
	}

	
	
	@Override
	public void onPacket(String origin, String requestId, int packetId, byte[] packet)
	{
		
	}

	/**
	 * Dispatches on the "pID" value; any exception, such as a missing "pID" or "status", ends up
	 * in the outer catch and the message is dropped with no UI change.
	 */
	@Override
	public void onJsonMessage(String requestId, JSONObject jsonObj)
	{
		JSONArray jsonArray;
		JSONObject jsonObject;
		
		int packetId;
		int k = 0;
		int memberId = 0;
		int contactStatus = 0;
		
		boolean isOwner = false;
			
		String memberName = "";
		String personalMessage = "";
		String springKey = "";
		String desp;
		
		try
		{
			packetId = jsonObj.getInt("pID");
			
			if(packetId == 6101)
			{
				// For 6101 the progress dialog is dismissed whatever the status; only the listed
				// statuses also close deleteProgressDialog and show the error.
				if((progressDialog7!=null) && progressDialog7.isShowing())
					progressDialog7.dismiss();
				
				int status = jsonObj.getInt("status");
				
				if (status == 400 || status == 401 || status == 402 || status == 403 || status == 255)
				{
									
					if((deleteProgressDialog!=null) && deleteProgressDialog.isShowing())
						deleteProgressDialog.dismiss();
				    
					runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.connectionErrorLabel));
					


				}
			}
			else if(packetId == 6102)
			{
				int status = jsonObj.getInt("status");
				// Only status 0 is handled; any other status leaves the list as it was.
				switch(status) {
					case 0:
					{
						jsonArray = jsonObj.getJSONArray("members");
						
						// Both structures are cleared first so they reflect only this reply,
						// keeping vector positions and stored indexes in step.
						members.removeAllElements();
						
						memberIndexById.clear();

						for (k = 0; k < jsonArray.length(); k++) 
						{
							jsonObject = jsonArray.getJSONObject(k);

							// Each field is read in its own try so a missing field gets a default
							// (memID 0, name "", key "", contactStatus 0, isOwner false) instead
							// of dropping the whole member.
							try 
							{
									memberId = jsonObject.getInt("memID");
							} 
							catch (JSONException e1) 
							{
									e1.printStackTrace();
									memberId = 0;
							}

							try 
							{
									if(jsonObject.getString("memName") != null)
									{
										memberName = jsonObject.getString("memName");
									}
									else
									{
										memberName = "";
									}
			                     
							} 
							catch (Exception e) 
							{
								memberName = "";
							}
			
							try 
							{
								if(jsonObject.getString("sKey") != null)
								{
									springKey = jsonObject.getString("sKey");
								}
								else
								{
									springKey = "";
								}
			                     
							} 
							catch (Exception e) 
							{
								springKey = "";
							}
					
							// Reset every iteration because the catch below leaves it untouched,
							// which would otherwise carry the previous member's message over.
							personalMessage = "";
							try 
							{
								if(jsonObject.getString("personalMsg") != null)
								{
									personalMessage = jsonObject.getString("personalMsg");
								}
							} 
							catch (Exception e) 
							{
			
							}
					
							try 
							{
								contactStatus = jsonObject.getInt("contactStatus");
								
								try
								{
									if(memberId == userAccount.getMyMemberId())
									{
										// The user's own row is marked -1, e.g. own id 42 and an
										// entry {memID 42, contactStatus 1} is stored with -1;
										// this happens only when contactStatus itself was present.
										contactStatus = -1;
									}
								}
								catch (Exception e2)
								{

								}
							} 
							catch (Exception e) 
							{
								contactStatus = 0;
							}
					
							try 
							{
								if(jsonObject.getString("isOwner") != null)
								{
									// The getString call only checks that the key exists;
									// JSONObject.getBoolean also accepts the strings "true" and
									// "false".
									isOwner = jsonObject.getBoolean("isOwner");
								}
								else
								{
									isOwner = false;
								}
			                     
							} 
							catch (Exception e) 
							{
								isOwner = false;
							}				

							// Name and personal message pass through decodeText, while springKey
							// is stored as received.
							members.addElement(new Object[] {
								Integer.valueOf(memberId),
								springService.decodeText(memberName),
								springService.decodeText(personalMessage),
								Integer.valueOf(contactStatus),
								springKey,
								Boolean.valueOf(isOwner)});
							
							// k equals the new element's vector position because exactly one
							// element is added per loop pass.
							memberIndexById.put(memberId, k);
				          
						}
					
						if((progressDialog7!=null) && progressDialog7.isShowing())
							progressDialog7.dismiss();
						runOnUiThread(new MemberListLoadedRunnable(this));
						
						
						
						break;
					} 

				}
			}
				
			else if(packetId == 6201)
			{
				// For 6201 only the listed statuses react, by closing the progress dialog and
				// showing the connection error.
				int status = jsonObj.getInt("status");

				switch(status) {
					case 400:
					case 401:
					case 403:
					case 402:
					case 255:
					{
							if((progressDialog7!=null) && progressDialog7.isShowing())
								progressDialog7.dismiss();
						
							runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.connectionErrorLabel));
						
						break;
					}
				}			
			}

			else if(packetId == 6202)
			{
					int status = jsonObj.getInt("status");
					switch(status) {
						case 0:
	                     
							// Replies to other requests are ignored, so only the reply to the
							// tracked request triggers MemberJoinDoneRunnable.
							if (pendingRequestId.equals(requestId) )
							{
							
								if((progressDialog7!=null) && progressDialog7.isShowing())
									progressDialog7.dismiss();
		 
								runOnUiThread(new MemberJoinDoneRunnable(this));
							}

							break;
					    					
						case 250:
							
							// If "desc" is missing the exception skips both the dismiss and the
							// message, so the progress dialog stays up.
							desp  = jsonObj.getString("desc");

							if((progressDialog7!=null) && progressDialog7.isShowing())
								progressDialog7.dismiss();
							runOnUiThread(new ShowMessageRunnable(this,desp));
							
							break;
						    					
						
					}				
			}
	   
		}			
		catch(Exception e)
		{
		}
	}

	@Override
	public void onDestroy()
	{
		// Unregistered before super.onDestroy so no reply is delivered during teardown.
		springService.removeConnectionListener(this);
		super.onDestroy();
	}

	/**
	 * This and the following static methods read or write the given instance's private fields
	 * without any checks.
	 */
	public static ServiceManager getSpringService(DeleteMemberActivity dma)
	{
		return dma.springService;
	}

	/**
	 * Replaces the shared static dialog that every dismiss in onJsonMessage and onCreate acts on,
	 * for all instances.
	 */
	public static void setProgressDialog(ProgressDialog pd)
	{
		progressDialog7 = pd;
	
	}

	public static void setPendingRequestId(DeleteMemberActivity dma, String rqId)
	{
		dma.pendingRequestId = rqId;
	
	}

	public static ProgressDialog getProgressDialog()
	{
	
		return progressDialog7;
	}

	public static String getPendingRequestId(DeleteMemberActivity dma)
	{
	
		return dma.pendingRequestId;
	}

	public static DeleteMemberListAdapter getMemberAdapter(DeleteMemberActivity dma)
	{
	
		return dma.memberAdapter;
	}

	public static int getCurrentUserId(DeleteMemberActivity dma)
	{
	
		return dma.currentUserId;
	}

	public static SpringDatabase getUserAccount(DeleteMemberActivity dma)
	{
	
		return dma.userAccount;
	}

	public static int getGroupId(DeleteMemberActivity dma)
	{
	
		return dma.groupId;
	}

	public static int[] getGroupIds(DeleteMemberActivity dma)
	{
	
		return dma.groupIds;
	}

	public static AlertDialog getConfirmDialog(DeleteMemberActivity dma)
	{
	
		return dma.confirmDialog;
	}
	

}
