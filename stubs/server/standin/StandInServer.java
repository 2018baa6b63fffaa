/*
 * Stand-in for the app's two outside servers, which can't be had here: the promo server
 * (promooffer.php) and the daily feed server (mainswitch.php, icon.png, details.php, switch.php).
 * One HTTP server on 127.0.0.1 that the app reaches as its HTTP proxy, through the JVM's
 * http.proxyHost and http.proxyPort settings, so the app's URLs stay as they are.
 *
 * promooffer.php answers "1" for a first redemption and "0" for a device (imei) or phone number
 * that has redeemed before; each redemption is a line of redeemed.txt in the folder. Every other
 * path is served from the file of that name in the folder, or answered 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    private final HttpServer server;
    private final File folder;

    /** Serves folder on a free port of 127.0.0.1 and makes the JVM's HTTP go through it. */
    public StandInServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String name = new File(uri.getPath()).getName();
        File file = new File(folder, name);
        int code = 200;
        byte[] body;
        if (name.equals("promooffer.php")) {
            body = redeem(query(uri)).getBytes(StandardCharsets.UTF_8);
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            code = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized String redeem(Map<String, String> form) throws IOException {
        File redeemed = new File(folder, "redeemed.txt");
        if (redeemed.isFile()) {
            for (String line : Files.readAllLines(redeemed.toPath(), StandardCharsets.UTF_8)) {
                String[] done = line.split("\t");
                if (done[0].equals(form.get("imei")) || done[1].equals(form.get("phone"))) {
                    return "0";
                }
            }
        }
        String line = form.get("imei") + "\t" + form.get("phone") + "\t" + form.get("email") + "\t"
                + form.get("country") + "\t" + form.get("state") + "\t" + form.get("operator") + "\n";
        Files.write(redeemed.toPath(), line.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return "1";
    }

    private static Map<String, String> query(URI uri) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
