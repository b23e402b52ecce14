package config;

import com.bravevel.dd.reports.bean.TIKSignInDataRespTIK;
import com.bravevel.dd.reports.bean.VExchangeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state shared by the screens: the VIP-for-coins offers and the daily sign-in data
 * as last loaded from the server, and the tag that the analysis requests carry.
 */
public class AppState {
    private static final Object REQUEST_TAG = new Object();

    public static List<VExchangeData> exchangeList = new ArrayList<>();
    public static TIKSignInDataRespTIK signInData;

    public static Object requestTag() {
        return REQUEST_TAG;
    }
}
