/*
 * Captures the full TIKBaseResp<List<ZFWOrder>> type so Gson can deserialize order replies.
 */
package com.bravevel.dd.reports.view.me

import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.ZFWOrder

internal class OrderTypeToken : TypeToken<TIKBaseResp<List<ZFWOrder>>>() {
}
