/*
 * Serves one growing video file over a loopback HTTP socket to any number of players, and relays
 * their progress to listeners registered per URL. The constructor binds a free port and starts a
 * daemon acceptor thread, and each accepted connection then gets its own thread running serve.
 * getProxyUrl puts the encoded original URL in the request path, and serve decodes it back to find
 * that URL's Slot. All access to slots goes through lock, while the copy-on-write listener lists
 * are iterated without it.
 */
package h.g.a.proxy;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * A loopback HTTP server that plays a video file while it is still being downloaded: it serves
 * the source (a ".dltmp" file) as it grows, and when the download has moved it to its final name
 * tells the URL's listeners the whole file is cached.
 */
public class ProxySession {

    public final Object lock = new Object();
    public final Map<String, Slot> slots = new HashMap<>();
    public final File source;
    public final ServerSocket server;

    public ProxySession(File source) throws IOException {
        this.source = source;
        this.server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "ad-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getProxyUrl(String url) {
        return "http://127.0.0.1:" + server.getLocalPort() + "/" + Uri.encode(url);
    }

    public void addListener(CacheListener listener, String url) {
        synchronized (lock) {
            slot(url).handles.add(listener);
        }
    }

    /**
     * Callers hold lock; creating the Slot on first use lets listeners added before a player
     * connects share one Slot with that player's serve thread.
     */
    private Slot slot(String url) {
        Slot slot = slots.get(url);
        if (slot == null) {
            slot = new Slot();
            slots.put(url, slot);
        }
        return slot;
    }

    /**
     * Loops until the server socket is closed; accept then throws, which ends the thread.
     */
    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serve(socket), "ad-proxy-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private InputStream openSource() throws IOException {
        try {
            return new FileInputStream(source);
        } catch (FileNotFoundException e) {
            // The download may already have moved the source to its final name.
            String path = source.getPath();
            // Drops the six-character ".dltmp" suffix, e.g. "v.mp4.dltmp" opens "v.mp4".
            return new FileInputStream(path.substring(0, path.length() - ".dltmp".length()));
        }
    }

    private void serve(Socket socket) {
        final Slot.ServeTask task = new Slot.ServeTask();
        // The source is opened before the request is read, so if neither name opens, the catch
        // finds no listener yet and the connection just closes.
        try (Socket client = socket; InputStream in = openSource()) {
            String line = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
            String url = Uri.decode(line.split(" ")[1].substring(1));
            final Slot slot;
            synchronized (lock) {
                slot = slot(url);
                slot.count.incrementAndGet();
                // The newest connection replaces the slot's task, and count keeps the total of
                // connections for this URL.
                slot.task = task;
            }
            // Forwards to the slot's handles at call time, so listeners added later still hear
            // later events.
            task.listener = new CacheListener() {
                @Override
                public void onProgress(File file, String url, int percent) {
                    for (CacheListener handle : slot.handles) {
                        handle.onProgress(file, url, percent);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    for (CacheListener handle : slot.handles) {
                        handle.onError(throwable);
                    }
                }
            };
            OutputStream out = client.getOutputStream();
            // No Content-Length is sent because the length is unknown while the file grows; the
            // body ends when the socket closes.
            out.write("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nConnection: close\r\n\r\n".getBytes("US-ASCII"));
            byte[] buffer = new byte[8192];
            boolean moved = false;
            // At end of file, a source that still exists means the download is still writing, so
            // it sleeps 100 ms and reads again; once the source is gone, the loop stops at the
            // next end of file.
            while (!task.cancelled) {
                int read = in.read(buffer);
                if (read > 0) {
                    out.write(buffer, 0, read);
                } else if (moved) {
                    // Read once more after the move, so the last bytes written are sent too.
                    break;
                } else {
                    moved = !source.exists();
                    if (!moved) {
                        Thread.sleep(100);
                    }
                }
            }
            out.flush();
            CacheListener listener = task.listener;
            // Full progress is reported only when the move was seen, naming the final file; a
            // cancelled task ends without it.
            if (moved && listener != null) {
                String path = source.getPath();
                listener.onProgress(new File(path.substring(0, path.length() - ".dltmp".length())), url, 100);
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // A listener exists only once the request line was parsed, so earlier failures report
            // nothing.
            CacheListener listener = task.listener;
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
