/*
 * Asks the service manager to download a profile picture, passing the stored text as a string and
 * also parsed as an int.
 */
package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class LogNumberTask implements Runnable {
    final NotificationActivity activity;
    private final String text;

    public LogNumberTask(NotificationActivity activity2, String text2) {
        this.activity = activity2;
        this.text = text2;
    }

    @Override
    public final void run() {
        ServiceManager serviceManager = NotificationActivity.manager;
        // Text that is not a decimal integer makes parseInt throw NumberFormatException out of
        // run.
        serviceManager.downloadProfilePicture("" + this.text, Integer.parseInt(this.text));
    }
}
