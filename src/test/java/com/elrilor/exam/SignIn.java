package com.elrilor.exam;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Signs a seeded user in at the stand-in server, as a host app does before it starts the library. */
public final class SignIn {

    private SignIn() {
    }

    public static String token(String username, String password) throws IOException {
        URL url = new URL(System.getProperty("exam.server") + "/examapi/oauth2/token?username=" + username
                + "&password=" + password + "&clientId=YOUR_CLIENT_ID&secret=YOUR_CLIENT_SECRET");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            return answer.getAsJsonObject("data").get("access_token").getAsString();
        }
    }
}
