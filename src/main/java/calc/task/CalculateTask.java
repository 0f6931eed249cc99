/*
 * Evaluates one or two calculator inputs on a worker thread and hands the view model a list of
 * HTML or error strings. Inputs without x or y are normalized, evaluated and shown as
 * "input=value"; inputs with x or y go to LatexSolver.solveSystem as one equation or a pair. If
 * any entry contains "Error", two "<p>Input Error!</p>" entries are appended. The constructor
 * starts the task, and onPostExecute publishes the list unless the task was cancelled.
 */
package calc.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.braderia.scientificcalculator.activities.HomePageViewModel;

import h.f.a.network.ErrorMessages;
import app.precision.Evaluator;
import app.solver.LatexSolver;

import java.util.ArrayList;
import java.util.List;

public class CalculateTask extends AsyncTask {
    public HomePageViewModel viewModel;
    public String secondInput;
    public String firstInput;

    /**
     * Fields are set before execute because doInBackground reads them. Since execute runs here and
     * an AsyncTask instance runs only once, each calculation needs a new instance.
     */
    public CalculateTask(String firstInput, String secondInput, HomePageViewModel viewModel) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.viewModel = viewModel;
        execute(new String[0]);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        List<String> results = new ArrayList<>();

        String secondSolution = "";
        if (!TextUtils.isEmpty(firstInput) && !TextUtils.isEmpty(secondInput)) {
            // True when at least one input has neither x nor y. When both contain a variable, the
            // pair is solved as a system instead.
            if ((!(firstInput.contains("x") || firstInput.contains("y"))) ||
                    (!(secondInput.contains("x") || secondInput.contains("y")))) {
                // Given the outer test, the second clause can only hold when the first input
                // already lacks x and y, so this runs exactly when the first input is plain. A
                // first input with a variable next to a plain second one gives "Math Error!"
                // twice.
                if (!(firstInput.contains("x") || firstInput.contains("y")) ||
                        (secondInput.contains("x") && secondInput.contains("y"))) {
                    String firstEquation = ErrorMessages.normalizeInput(firstInput);
                    String secondEquation = ErrorMessages.normalizeInput(secondInput);

                    String solutionFirst = ErrorMessages.toEvaluableExpression(ErrorMessages.normalizeInput(firstInput));
                    String  solutionSecond = ErrorMessages.toEvaluableExpression(ErrorMessages.normalizeInput(secondInput));
                    Evaluator evaluator1 = new Evaluator(solutionFirst, false);
                    solutionFirst = evaluator1.evaluate();
                    Evaluator evaluator2 = new Evaluator(solutionSecond, false);
                    solutionSecond = evaluator2.evaluate();
                    // The shown text is the normalized input, not the evaluable form; e.g.
                    // normalized "2+3" with evaluator output "5" becomes "2+3=5".
                    solutionFirst = firstEquation + "=" + solutionFirst;
                    solutionSecond = secondEquation + "=" + solutionSecond;
                    results.add("<p>" + solutionFirst + "</p>" + "<p>" + solutionSecond + "</p>");
                    secondSolution = "<p>" + solutionFirst + "</p>" + "<p>" + solutionSecond + "</p>";

                } else {
                    results.add("Math Error!");
                    secondSolution = "Math Error!";
                }
            } else {
                // Raw inputs, not normalized ones, are converted here. solveSystem runs once per
                // flag value: the true result becomes the first entry and the false result the
                // second.
                String solution = ErrorMessages.toEvaluableExpression(firstInput);
                String solution1 = ErrorMessages.toEvaluableExpression(secondInput);
                results.add(LatexSolver.solveSystem(solution, solution1, true));
                secondSolution = LatexSolver.solveSystem(solution, solution1, false);
            }
            results.add(secondSolution);

        } else {

            // At most one input is non-empty here, so the list ends with two entries, or with none
            // when both are empty.
            if (firstInput.length() > 0) {
                if (!(firstInput.contains("x") || firstInput.contains("y"))) {
                    String firstEquation = ErrorMessages.normalizeInput(firstInput);

                    String solutionFirst = ErrorMessages.toEvaluableExpression(ErrorMessages.normalizeInput(firstInput));
                    Evaluator evaluator1 = new Evaluator(solutionFirst, false);
                    solutionFirst = evaluator1.evaluate();
                    // An evaluator result mentioning "Error" becomes two "Input Error!" entries,
                    // which the check below also catches.
                    if (solutionFirst.contains("Error")) {
                        results.add("Input Error!");
                        results.add("Input Error!");
                    } else {
                        solutionFirst = firstEquation + "=" + solutionFirst;
                        results.add("<p>" + solutionFirst + "</p>");
                        secondSolution = "<p>" + solutionFirst + "</p>";
                        results.add(secondSolution);
                    }

                } else {
                    String solution = ErrorMessages.toEvaluableExpression(firstInput);
                    results.add(LatexSolver.solveSystem(solution, "", true));
                    secondSolution = LatexSolver.solveSystem(solution, "", false);
                    results.add(secondSolution);
                }

            }
            if (secondInput.length() > 0) {
                if (!(secondInput.contains("x") || secondInput.contains("y"))) {
                    String secondEquation = ErrorMessages.normalizeInput(secondInput);

                    String solutionSecond = ErrorMessages.toEvaluableExpression(ErrorMessages.normalizeInput(secondInput));
                    Evaluator evaluator2 = new Evaluator(solutionSecond, false);
                    solutionSecond = evaluator2.evaluate();
                    if (solutionSecond.contains("Error")) {
                        results.add("Input Error!");
                        results.add("Input Error!");
                    } else {
                        solutionSecond = secondEquation + "=" + solutionSecond;
                        results.add("<p>" + solutionSecond + "</p>");
                        secondSolution = "<p>" + solutionSecond + "</p>";
                        results.add(secondSolution);
                    }

                } else {
                    String solution1 = ErrorMessages.toEvaluableExpression(secondInput);
                    results.add(LatexSolver.solveSystem(solution1, "", true));
                    secondSolution = LatexSolver.solveSystem(solution1, "", false);
                    results.add(secondSolution);
                }
            }

        }

        // "Math Error!" and "Input Error!" match too; e.g. a two-entry "Math Error!" list grows to
        // four.
        for (String result : results) {
            if (result.contains("Error")) {
                results.add("<p>Input Error!</p>");
                results.add("<p>Input Error!</p>");

                // The list grows inside this for-each loop. Leaving at once keeps the iterator
                // from stepping again, which would throw ConcurrentModificationException.
                break;
            }
        }

        return results;
    }

    @Override
    public void onPostExecute(Object obj) {
        // Runs on the UI thread. A cancelled task publishes nothing, so the view model keeps its
        // previous list.
        if (!isCancelled()) {
            viewModel.getListResultOb().setValue((List<String>) obj);
        }
    }
}
