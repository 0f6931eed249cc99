/*
 * Plain result of one ad request: error code, message, request id and returned ads.
 */
package ads.core2;

import com.adkit.sdk.base.entity.AdData;

import java.util.List;

public class AdLoadResponse {

    public int errorCode;
    public String message;
    public String requestId;
    public List<AdData> ads;
}
