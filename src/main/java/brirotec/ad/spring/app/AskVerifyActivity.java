/*
 * Decides at start whether the user goes straight to sign-in or first passes a verification step.
 * If preference "305" is true, SignInActivity opens at once; otherwise a verify progress runnable
 * is posted and the result of connection.getKey() is stored in key. The first JSON reply closes
 * the progress dialog. Only pID 1254 with status 0 keeps this screen and posts the sign-in dialog,
 * while any other reply or a parse error opens SignInActivity and finishes. The static accessors
 * hand the connection, dialog and key to the helper runnables.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import unnamed.ConnectionListener;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.ServiceManager;
import unnamed.ShowSignInDialogRunnable;
import unnamed.ShowVerifyProgressRunnable;

public class AskVerifyActivity extends Activity implements ConnectionListener {
    private ServiceManager connection;
    private ProgressDialog progressDialog;
    /**
     * Result of connection.getKey(); null if that call threw.
     */
    private String key;

    public AskVerifyActivity() {
    }

    public static ServiceManager getConnection(AskVerifyActivity askVerifyActivity) {
        return askVerifyActivity.connection;
    }

    /**
     * progressDialog is assigned only through this setter.
     */
    public static void setProgressDialog(AskVerifyActivity askVerifyActivity, ProgressDialog progressDialog) {
        askVerifyActivity.progressDialog = progressDialog;
    }

    public static ProgressDialog getProgressDialog(AskVerifyActivity askVerifyActivity) {
        return askVerifyActivity.progressDialog;
    }

    public static String getKey(AskVerifyActivity askVerifyActivity) {
        return askVerifyActivity.key;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        connection = ServiceManager.getInstance(SpringApp.getAppContext());
        connection.addConnectionListener(this);
        try {
            if(PreferenceStore.getBoolean(this, "305", false)) {
                startActivity(new Intent(this, SignInActivity.class));
                finish();
            } else {
                runOnUiThread(new ShowVerifyProgressRunnable(this));
                try {
                    key = connection.getKey();
                }
                catch(Exception exception) {
                    // A failing getKey falls back to the sign-in screen.
                    startActivity(new Intent(this, SignInActivity.class));
                    finish();
                }
            }
        }
        catch(Exception exception1)
        {
        }
    }

    @Override
    public void finish() {
        super.finish();
        try
        {
            // Removing the listener here stops later replies from reaching this finished activity;
            // onDestroy repeats it, and both calls are wrapped in try.
            connection.removeConnectionListener(this);
        }
        catch(Exception exception) {
        }
        String s = getClass().getName();
        MediaFileUtils.doNothing();
    }

    @Override
    protected void onDestroy() {
        try
        {
            connection.removeConnectionListener(this);
        }
        catch(Exception exception) {
        }
        super.onDestroy();
    }

    @Override
    public final void onJsonMessage(String s, JSONObject jsonObject) {
        try {
            // The dialog closes on any reply, before its pID is read.
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            int i = jsonObject.getInt("pID");
            if (i == 1254) {
                int j = jsonObject.getInt("status");
                if (j == 0) {
                    runOnUiThread(new ShowSignInDialogRunnable(this));
                } else {
                    startActivity(new Intent(this, SignInActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, SignInActivity.class));
                finish();
            }

        }
        catch(Exception exception) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
        }
    }

    @Override
    public final void onPacket(String s, String s1, int i, byte abyte0[])
    {
    }
}
