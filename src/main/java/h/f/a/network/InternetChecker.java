/*
 * Tests network reach by opening a TCP socket to the static host and port off the main thread. Any
 * exception counts as false, and the result is passed to the callback on the main thread.
 */
package h.f.a.network;

import android.os.AsyncTask;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class InternetChecker extends AsyncTask<Void, Void, Boolean> {
    public ResultCallback callback;
    // The address probed; a setting so it can point elsewhere (tests use a local listener).
    public static String host = "8.8.8.8";
    public static int port = 53;



    @Override
    public Boolean doInBackground(Void... voids) {


        try {
            Socket sock = new Socket();

            SocketAddress sockaddr = new InetSocketAddress(host, port);
            sock.connect(sockaddr, 1500); // times out after 1500 ms
            sock.close();
            return true;
        } catch (Exception e)
        {
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        callback.accept(aBoolean);
    }

    public InternetChecker(ResultCallback callback) {
        this.callback = callback;
        // The task starts from the constructor. AsyncTask allows execute only once per instance,
        // so each check needs a new InternetChecker.
        this.execute();
    }

    public interface ResultCallback {
        void accept(Boolean isConnected);
    }
}
