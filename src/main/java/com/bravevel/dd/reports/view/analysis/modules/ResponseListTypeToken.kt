/*
 * Gives Gson the full generic response type so requestUsers can parse TikUser lists.
 */
package com.bravevel.dd.reports.view.analysis.modules

import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TikUser

internal class ResponseListTypeToken : TypeToken<TIKBaseResp<List<TikUser>>>()
