/*
 * Stand-in for the post pages that InsertActivity reads, whose site can't be reached here: a small
 * server on this machine's loopback. For each image or video file in the folder it is given, it
 * serves a post page at /instagram.com/p/<file>/ whose Open Graph tags point at that file (an image:
 * og:type instapp:photo and og:image; a video: og:type video and og:video), and the file itself at
 * /media/<file>. Start it with: java stubs/postpages/PostPageServer.java <folder> [port]
 */
package postpages;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PostPageServer {

    public static void main(String[] args) throws IOException {
        File folder = new File(args[0]);
        HttpServer server = start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Post links, to paste into the app:");
        for (String name : folder.list()) {
            if (mediaType(name) != null) System.out.println(postLink(server, name));
        }
    }

    /** Serves folder on 127.0.0.1 at port (0 picks a free one). */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(exchange, folder, base(server)));
        server.start();
        return server;
    }

    public static String postLink(HttpServer server, String fileName) {
        return base(server) + "/instagram.com/p/" + fileName + "/";
    }

    private static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String mediaType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type != null && (type.startsWith("image/") || type.startsWith("video/")) ? type : null;
    }

    private static void serve(HttpExchange exchange, File folder, String base) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The last part of the path names the file; only files of the folder itself are served.
        File file = new File(folder, new File(path).getName());
        String type = mediaType(file.getName());
        byte[] body = null;
        if (type != null && file.isFile() && path.startsWith("/media/")) {
            body = Files.readAllBytes(file.toPath());
        } else if (type != null && file.isFile() && path.startsWith("/instagram.com/p/")) {
            String media = base + "/media/" + file.getName();
            // A served page holds only a title and these two Open Graph tags in its head, with an
            // empty body, which is far less markup than a real post page carries.
            String tags = type.startsWith("image/")
                    ? "<meta property=\"og:type\" content=\"instapp:photo\">\n<meta property=\"og:image\" content=\"" + media + "\">"
                    : "<meta property=\"og:type\" content=\"video\">\n<meta property=\"og:video\" content=\"" + media + "\">";
            body = ("<!DOCTYPE html>\n<html><head><title>" + file.getName() + "</title>\n" + tags
                    + "\n</head><body></body></html>\n").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
