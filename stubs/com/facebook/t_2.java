// Stand-in for the Facebook SDK (com.facebook.GraphResponse, obfuscated): the answer to a graph request.
package com.facebook;

import org.json.JSONObject;

public class t_2 {
    private final JSONObject jsonObject;
    private final String error;

    public t_2(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (error != null ? "error: " + error : String.valueOf(jsonObject)) + "}";
    }
}
