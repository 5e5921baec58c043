/*
 * Callback pair for receiving a byte payload with its string and int arguments, or a parsed
 * JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface ConnectionListener
{
	void onPacket(String s1, String s2, int i, byte abyte0[]);

	void onJsonMessage(String s1, JSONObject jsonobject);
}
