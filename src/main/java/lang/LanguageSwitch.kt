/*
 * Page title provider whose title is a fixed label followed by the language it is given.
 */
package lang

import com.bravevel.dd.reports.base.PageTitleProvider

class LanguageSwitch(private val language: String) : PageTitleProvider() {
    override fun getTitle(): String {
        return "切换APP语言:$language"
    }
}
