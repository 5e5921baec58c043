/*
 * One-method callback that hands a JSONObject result to its caller.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
	void onResult(JSONObject result);
}
