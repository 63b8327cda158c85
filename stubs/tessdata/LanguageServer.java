package tessdata;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the language-data server: serves GET /CODE.traineddata from this machine's
 * tesseract data (Debian's tesseract-ocr-* packages, under /usr/share/tesseract-ocr), on
 * 127.0.0.1. The app downloads from it when text_preferences' language_data_url is its url().
 * Run alone: java tessdata.LanguageServer PORT.
 */
public final class LanguageServer {
    private final HttpServer server;

    public LanguageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File data = find(exchange.getRequestURI().getPath().substring(1));
            if (data == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, data.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(data.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
    }

    private static File find(String name) {
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        for (File version : versions == null ? new File[0] : versions) {
            File data = new File(version, "tessdata/" + name);
            if (name.endsWith(".traineddata") && !name.contains("/") && data.isFile()) {
                return data;
            }
        }
        return null;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new LanguageServer(Integer.parseInt(args[0])).url());
    }
}
