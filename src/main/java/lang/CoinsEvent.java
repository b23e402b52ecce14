package lang;

import com.bravevel.dd.reports.bean.TIKCoinsRespTIK;

/**
 * The coin balance as just loaded from the server.
 */
public class CoinsEvent {
    public TIKCoinsRespTIK coinsResp;

    public CoinsEvent(TIKCoinsRespTIK coinsResp) {
        this.coinsResp = coinsResp;
    }
}
