/*
 * Stand-in for the game's bonus servers (VK, OK and MR), which cannot be had here: a plain handler
 * that computes its answer from the request. The app's client sends the sign-in redirect's
 * parameters followed by "&sign=" and md5 of those parameters plus the network's secret. The
 * answer is "S:<text naming the bonus>" when that sign matches and the sign-in parameter is there,
 * "E:<text>" when the sign or the sign-in parameter is missing or wrong. Its settings (each
 * network's secret, sign-in parameter and bonus) are in stubs/server/bonus.properties. It serves
 * its own path only; any other path gets 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class BonusHandler implements HttpHandler {

    private final String secret;
    private final String login;
    private final String bonus;

    /** network: vk, ok or mr, the prefix of its settings. */
    public BonusHandler(String network) throws IOException {
        Properties settings = new Properties();
        Reader in = new InputStreamReader(new FileInputStream("stubs/server/bonus.properties"), "UTF-8");
        try {
            settings.load(in);
        } finally {
            in.close();
        }
        secret = settings.getProperty(network + ".secret");
        login = settings.getProperty(network + ".login");
        bonus = settings.getProperty(network + ".bonus");
    }

    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
            StubServer.send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
            return;
        }
        String answer = answer(exchange.getRequestURI().getRawQuery());
        StubServer.send(exchange, 200, "text/plain; charset=utf-8", answer.getBytes("UTF-8"));
    }

    private String answer(String query) {
        int at = query == null ? -1 : query.indexOf("&sign=");
        if (at < 0)
            return "E:Запрос без подписи";
        String params = query.substring(0, at);
        if (!md5(params + secret).equals(query.substring(at + "&sign=".length())))
            return "E:Неверная подпись запроса";
        for (String param : params.split("&"))
            if (param.startsWith(login + "=") && param.length() > login.length() + 1)
                return "S:" + bonus;
        return "E:Вход в игру не выполнен";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
