/*
 * Reads claims from a JWT-style token. It takes the middle segment between dots, has getJson turn
 * it from URL-safe Base64 into UTF-8 text, and parses that text as JSON. decoded, decodeName and
 * decodeUserType each return one string field of the nested "identity" object, or an empty string
 * when that object or field is absent or the text is not JSON. getUserId is handed a single
 * segment instead and reads "id" from the top level. No state is kept between calls.
 */
package com.mg.dashcam.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JWTUtils {

    /**
     * Example: for a token "h.p.s" whose p decodes to {"identity":{"id":"42"}}, this returns "42".
     * A JSONException is printed and swallowed, so the result stays "".
     */
    public static String decoded(String JWTEncoded)  throws Exception{
        String id = "";
        try {
            // The regex escapes the dot. A token with no dot yields a one-element array, so
            // split[1] throws ArrayIndexOutOfBoundsException, which neither catch handles, and it
            // reaches the caller.
            String[] split = JWTEncoded.split("\\.");
            try {
                JSONObject data = new JSONObject(getJson(split[1]));
                // optJSONObject gives null rather than throwing when "identity" is missing or not
                // an object, hence the null check.
                data = data.optJSONObject("identity");
                if (data != null) id = data.optString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException e) {
        }
        return id;
    }

    /**
     * Same steps as decoded, reading the identity object's "name" field.
     */
    public static String decodeName(String JWTEncoded)  throws Exception{
        String name = "";
        try {
            String[] split = JWTEncoded.split("\\.");
            try {
                JSONObject data = new JSONObject(getJson(split[1]));
                data = data.optJSONObject("identity");
                if (data != null) name = data.optString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException e) {
        }
        return name;
    }

    /**
     * Same steps as decoded, reading the identity object's "type" field.
     */
    public static String decodeUserType(String JWTEncoded)  throws Exception{
        String type = "";
        try {
            String[] split = JWTEncoded.split("\\.");
            try {
                JSONObject data = new JSONObject(getJson(split[1]));
                data = data.optJSONObject("identity");
                if (data != null) type = data.optString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException e) {
        }
        return type;
    }


    /**
     * URL_SAFE decodes the '-' and '_' alphabet used in JWT segments, and the bytes are read as
     * UTF-8.
     */
    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    /**
     * Expects one Base64 segment, not a whole token, and reads "id" from the top-level object
     * rather than from "identity". Invalid JSON gives "".
     */
    public static String getUserId(String strEncoded) throws UnsupportedEncodingException{
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        String userId = "";
        String data =  new String(decodedBytes, StandardCharsets.UTF_8);
        try {
            JSONObject object = new JSONObject(data);
            userId = object.optString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }
}
