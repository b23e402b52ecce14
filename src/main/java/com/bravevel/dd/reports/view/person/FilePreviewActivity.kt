/*
 * Declares the file preview activity with an empty body, adding nothing to its base class.
 */
package com.bravevel.dd.reports.view.person

import com.bravevel.dd.reports.base.RpBaseNewActivity

/**
 * 预览文件
 */
class FilePreviewActivity : RpBaseNewActivity() {

    companion object {
    }

}
