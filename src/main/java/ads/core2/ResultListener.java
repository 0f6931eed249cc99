package ads.core2;

/**
 * Reports the outcome of an operation as an error code.
 */
public interface ResultListener {

    void onResult(int errorCode);

}
