/*
 * Runs LatexSolver.solveArrayLatex on an image path on a worker thread, once with false and then
 * with true, and hands both strings to a callback in that order. The constructor starts the task
 * itself, so each instance runs only once.
 */
package photo.result;

import android.os.AsyncTask;

import app.solver.LatexSolver;

import java.util.ArrayList;
import java.util.List;

public class PhotoResultTask extends AsyncTask {
    public ResultCallback callback;
   public String imagePath;

    public PhotoResultTask(String path,ResultCallback callback) {
        this.imagePath = path;
        this.callback  = callback;
        execute(new String[0]);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        List<String> results = new ArrayList<>();

        results.add(LatexSolver.solveArrayLatex(imagePath, false));
        results.add(LatexSolver.solveArrayLatex(imagePath, true));

        return results;
    }

    @Override
    public void onPostExecute(Object obj) {
        // Runs on the UI thread and always passes the two-entry list, even if the task was
        // cancelled.
        callback.onFinished((List<String>) obj);
    }

    public interface ResultCallback {
        void onFinished(List<String> results);
    }
}
