/*
 * Manages one binding to SpringService, shared across the app through getInstance. connect starts
 * and binds the service; the binder arrives later in onServiceConnected, which wraps it, registers
 * a ServiceCallbackAdapter and tells each listener in callbacks that the link is up. The adapter
 * then forwards service events to those same listeners. disconnect and onServiceDisconnected clear
 * the stored service, and getService rebinds when it is missing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.service.SpringService;

public final class ServiceConnector implements ServiceConnection {

	public static ServiceConnector getInstance() {
		return ServiceConnectorHolder.instance;
	}

	
	public final void connect(final Context context) {
		String log = "";
		MediaFileUtils.doNothing();		
		// Already bound: no new bind is made and each listener just gets onConnected again, so a
		// late listener still learns the link is up.
		if (this.context != null && service != null) {
			MediaFileUtils.doNothing();			
			for (int i = 0; i < callbacks.size(); i++) {
				log = "connectService State - 8." + i;
				MediaFileUtils.doNothing();					
				((ServiceEventListener) this.callbacks.elementAt(i))
				           .onConnected();
				log = "connectService State - 9." + i;
				MediaFileUtils.doNothing();					
			}
			MediaFileUtils.doNothing();					
			return;
		} else {
			MediaFileUtils.doNothing();
			log = this.getClass().getSimpleName();
			MediaFileUtils.doNothing();			
		}
		MediaFileUtils.doNothing();
		this.context = context;
		MediaFileUtils.doNothing();
		Intent serviceIntent = new Intent(
				this.context, SpringService.class);
		MediaFileUtils.doNothing();
		// Starting before binding keeps the service running after this connection unbinds;
		// BIND_AUTO_CREATE creates it if needed.
		this.context.startService(serviceIntent);
		MediaFileUtils.doNothing();
		this.context.bindService(serviceIntent,
		                   this,
		                   Context.BIND_AUTO_CREATE);
		MediaFileUtils.doNothing();
	}

	public final void addCallback(final ServiceEventListener callback) {
		// Null listeners are ignored; a listener added twice is stored twice and notified twice.
		if(callback != null) {
			this.callbacks.add(callback);
		}
	}
	public final void removeCallback(final ServiceEventListener callback) {
		if(callback != null) {
			this.callbacks.remove(callback);
		}
	}	
	public final boolean isConnected() {
		// True only from onServiceConnected until disconnect or onServiceDisconnected clears the
		// stub.
		return service != null;
	}

	public final void disconnect() {
		try {
			String log = "";
			MediaFileUtils.doNothing();
			if (this.context != null) {
				MediaFileUtils.doNothing();
				// The context is cleared right after unbinding, so a later connect performs a full
				// new bind.
				this.context.unbindService(this);
				MediaFileUtils.doNothing();
				this.context = null;
				MediaFileUtils.doNothing();
			}
			MediaFileUtils.doNothing();
			try {
				if (service != null) {
					MediaFileUtils.doNothing();
					// A RemoteException here is swallowed, and the service reference then stays
					// set.
					this.service.unregisterCallback(this.serviceCallback);
					MediaFileUtils.doNothing();					
					this.service = null;
					MediaFileUtils.doNothing();						
				}
				MediaFileUtils.doNothing();
			} catch (RemoteException e) {
				log = "disconnectService State - 9 " + e.toString();
				MediaFileUtils.doNothing();						
			}				
			MediaFileUtils.doNothing();
		} catch (Exception e) {
			String log = "disconectService Error - " + e.toString();
			MediaFileUtils.doNothing();
		}
	}



	public final SpringServiceRemote getService() {
		if (service == null) {
			MediaFileUtils.doNothing();
			// Binding is asynchronous, so right after this rebind the service is usually still
			// null and callers must check the returned value.
			disconnect();
			MediaFileUtils.doNothing();			
			connect(SpringApp.getAppContext());
		}
		MediaFileUtils.doNothing();
		return service;
	}

	@Override
	public final void onServiceConnected(ComponentName className,
			IBinder boundService) {
		String log = "";
		MediaFileUtils.doNothing();				
		service = SpringServiceRemoteStub.asInterface(boundService);
		MediaFileUtils.doNothing();	
		try {
			MediaFileUtils.doNothing();				
			// If registration fails, each listener gets onDisconnected instead of onConnected
			// while the stub stays stored.
			service.registerCallback(serviceCallback);
			MediaFileUtils.doNothing();			
			for (int i = 0; i < callbacks.size(); i++) {
				log = "onServiceConnected State - 4." + i;
				MediaFileUtils.doNothing();					
				((ServiceEventListener) this.callbacks.elementAt(i))
				           .onConnected();
				log = "onServiceConnected State - 5." + i;
				MediaFileUtils.doNothing();					
			}
		} catch (RemoteException e) {
			for (int i = 0; i < callbacks.size(); i++) {
				log = "onServiceConnected State - 6." + i;
				MediaFileUtils.doNothing();					
				((ServiceEventListener) this.callbacks.elementAt(i))
				           .onDisconnected();
				
				log = "onServiceConnected State - 7." + i;
				MediaFileUtils.doNothing();					
			}
			log = "onServiceConnected State - 8 " + e.toString();
			MediaFileUtils.doNothing();						
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		/*
		 * This is called when the connection with the service has been
		 * unexpectedly disconnected -- that is, its process crashed.
		 */
		try {
			MediaFileUtils.doNothing();				
			service.unregisterCallback(serviceCallback);
			MediaFileUtils.doNothing();			
		} catch (RemoteException e) {
			String log = "onServiceDisconnected State - 2 " + e.toString();
			MediaFileUtils.doNothing();						
		}
		// Cleared after unregistering so isConnected turns false and the next getService rebinds.
		service = null;
	}

	private Context context = null;
	private SpringServiceRemote service = null;
	/**
	 * Listener list also read by ServiceCallbackAdapter on each event; Vector synchronizes each
	 * method call on its own.
	 */
	Vector callbacks = new Vector();
	private SpringServiceCallback serviceCallback =
		new ServiceCallbackAdapter(this);



}
