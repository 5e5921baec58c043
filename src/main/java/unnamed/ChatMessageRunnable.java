/*
 * When run, passes the stored message to the shared connection's profile-picture download, both as
 * a string and parsed as an int.
 */
package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class ChatMessageRunnable implements Runnable {
    final MainActivity activity;
    private final String message;

    public ChatMessageRunnable(MainActivity mainActivity, String str) {
        activity = mainActivity;
        message = str;
    }

    @Override
    public final void run() {
        ServiceManager connection = MainActivity.connection;
        // Integer.parseInt throws NumberFormatException if the message is null or not a decimal
        // number.
        connection.downloadProfilePicture("" + message, Integer.parseInt(message));
    }
}
