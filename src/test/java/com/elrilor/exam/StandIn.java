package com.elrilor.exam;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;

import server.StubServer;

/**
 * The stand-in server on the port that -Dexam.server names, freshly seeded for each test class:
 * {@code @ClassRule public static final StandIn STAND_IN = new StandIn();}
 */
public final class StandIn extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws IOException {
        // Started before each test class and stopped after it, so seeded data does not carry over
        // between classes.
        server = StubServer.start(18765);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs a seeded user in, as a host app does before it starts the library. */
    public static String token(String username, String password) throws IOException {
        // Requests go to the exam.server property, which must name the port started above, 18765.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("exam.server") + "/examapi/oauth2/token").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form body is not URL-encoded, so usernames and passwords must not contain & or =.
        c.getOutputStream().write(("username=" + username + "&password=" + password
                + "&clientId=YOUR_CLIENT_ID&secret=YOUR_CLIENT_SECRET").getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
            // Reads data.access_token from the envelope; a failing HTTP status throws IOException
            // from getInputStream.
            return answer.getAsJsonObject("data").get("access_token").getAsString();
        }
    }
}
