/*
 * Captures TIKBaseResp<String?> as a generic type so Gson can parse reportAdWatched replies.
 */
package app.coins

import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.bean.TIKBaseResp

class SeeAdRespTypeToken : TypeToken<TIKBaseResp<String?>?>() {
}
