/*
 * Mutable history entry whose toString prints id, result, input text and date on four labelled
 * lines.
 */
package model;

public class HistoryRecord {

    public boolean flagged;
    public String  inputText;
    public    long    historyId;
    public    String  resultText;
    public    String  historyDate;



    @Override
    public String toString() {
        return "idHis: "+  historyId + "\n" + "txtResult: " + resultText + "\n" + "edtResult: " + inputText + "\n" + "hisDate : " + historyDate;
    }
}
