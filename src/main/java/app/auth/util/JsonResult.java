/*
 * Builds a JSON string with code and msg fields; for example, code 0 and msg ok give
 * {"code":0,"msg":"ok"}.
 */
package app.auth.util;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResult {
    public static String buildResultJson(int code,String msg){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
