/*
 * Picks the app's display language from a stored language id and applies it to contexts and
 * resources. setAppLanguage saves the id through LanguageStore and pushes the matching Locale into
 * the application resources and the JVM defaults, while wrapContext returns a context built from
 * the stored id via createLocalizedContext. toLocale turns an id into a Locale with a fixed
 * region, and for "auto" defers to systemLocale, which maps the device's first locale onto the
 * same set. Because createLocalizedContext reads LanguageStore, a context wrapped after
 * setAppLanguage reflects the new id.
 */
package com.bravevel.dd.reports.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.util.Locale

class LocaleHelper {
    companion object {
        /**
         * 设置当前应用的语言
         */
        fun wrapContext(context: Context): Context {
            // Below API 24 the context is returned unchanged; there the language comes only from
            // the configuration that setAppLanguage updates.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createLocalizedContext(context)
            } else {
                context
            }
        }


        /**
         * 设置应用内语言
         * @param language id
         */
        fun setAppLanguage(language: String) {
            val context = AppUtils.getAppContext()
            // Stored first so that later wrapContext calls, which read LanguageStore, see the new
            // id.
            LanguageStore.setLanguage(language)
            val appConfiguration = context.applicationContext.resources.configuration
            val appResources = context.applicationContext.resources
            val appDisplayMetrics = appResources.displayMetrics
            val thisLocale = toLocale(language)
            appConfiguration.setLocale(thisLocale)
            // LocaleList and setLocales need API 24, so older versions get only setLocale plus the
            // updateConfiguration call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleListCompat.create(thisLocale).unwrap() as LocaleList
                LocaleList.setDefault(localeList)
                appConfiguration.setLocales(localeList)
                context.applicationContext.createConfigurationContext(appConfiguration)
                Locale.setDefault(thisLocale)
            }
            // Runs on every API level and writes the edited configuration back into the
            // application resources.
            appResources.updateConfiguration(appConfiguration, appDisplayMetrics)

        }

        /**
         * 把设定语言转切换为对应Locate格式
         *
         * @return: Locale
         */
        fun toLocale(language: String): Locale {
            // Each id maps to a language with one fixed region, e.g. "pt" gives pt_BR, "nl" gives
            // nl_BE and "zh-Hant" gives zh_HK; an unknown id gives Locale.ENGLISH, which has no
            // region.
            return when (language) {
                "zh-Hans" -> Locale("zh", "CN")
                "zh-Hant" -> Locale("zh", "HK")
                //bg,ca,cs,da,de,el,en,es,fi,fr,hi,hr,hu,in,it,ja,ko,lt,lv,nb,nl,pl,pt,ro,ru,sk,sl,sr,sv,th,tl,tr,vi
                "bg" -> Locale("bg", "BG")
                "ca" -> Locale("ca", "ES")
                "cs" -> Locale("cs", "CZ")
                "da" -> Locale("da", "DK")
                "de" -> Locale("de", "DE")
                "el" -> Locale("el", "GR")
                "en" -> Locale("en", "US")
                "es" -> Locale("es", "ES")
                "fi" -> Locale("fi", "FI")
                "fr" -> Locale("fr", "FR")
                "hi" -> Locale("hi", "IN")
                "hr" -> Locale("hr", "HR")
                "hu" -> Locale("hu", "HU")
                "in" -> Locale("in", "ID")
                "it" -> Locale("it", "IT")
                "ja" -> Locale("ja", "JP")
                "ko" -> Locale("ko", "KR")
                "lt" -> Locale("lt", "LT")
                "lv" -> Locale("lv", "LV")
                "nb" -> Locale("nb", "NO")
                "nl" -> Locale("nl", "BE")
                "pl" -> Locale("pl", "PL")
                "pt" -> Locale("pt", "BR")
                "ro" -> Locale("ro", "RO")
                "ru" -> Locale("ru", "RU")
                "sk" -> Locale("sk", "SK")
                "sl" -> Locale("sl", "SI")
                "sr" -> Locale("sr", "RS")
                "sv" -> Locale("sv", "SE")
                "th" -> Locale("th", "TH")
                "tl" -> Locale("tl", "PH")
                "tr" -> Locale("tr", "TR")
                "vi" -> Locale("vi", "VN")
                "auto" -> systemLocale()
                else -> Locale.ENGLISH
            }
        }

        /**
         * 系统语言
         */
        fun systemLocale(): Locale {
            var currentTag: String?
            var currentLocale: Locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Only the first entry of the system list counts; later preferred languages are
                // ignored.
                currentLocale = Resources.getSystem().configuration.locales[0]
                currentTag = currentLocale.toLanguageTag()
            } else {
                currentLocale = Resources.getSystem().configuration.locale
                currentTag = currentLocale.toLanguageTag()
            }
            // Prefixes are tested in order and the first match wins, so a tag like "zh-Hant-TW"
            // yields zh_HK and "en-GB" yields en_US.
            return if (currentTag == null) {
                Locale.ENGLISH
            } else if (currentTag.startsWith("zh-Hans") || currentTag.startsWith("zh-CN")) {
                Locale("zh", "CN")
            } else if (currentTag.startsWith("zh-Hant") || currentTag.startsWith("zh-TW")) {
                Locale("zh", "HK")
            } else if (currentTag.startsWith("zh-Hant") || currentTag.startsWith("zh-HK")) {
                Locale("zh", "HK")
            } else if (currentTag.startsWith("en")) {
                Locale("en", "US")
            } else if (currentTag.startsWith("de")) {
                Locale("de", "DE")
            } else if (currentTag.startsWith("es")) {
                Locale("es", "ES")
            } else if (currentTag.startsWith("fr")) {
                Locale("fr", "FR")
            } else if (currentTag.startsWith("ca")) {
                Locale("ca", "ES")
            } else if (currentTag.startsWith("cs")) {
                Locale("cs", "CZ")
            } else if (currentTag.startsWith("da")) {
                Locale("da", "DK")
            } else if (currentTag.startsWith("hi")) {
                Locale("hi", "IN")
            } else if (currentTag.startsWith("hr")) {
                Locale("hr", "HR")
            } else if (currentTag.startsWith("hu")) {
                Locale("hu", "HU")
            } else if (currentTag.startsWith("el")) {
                Locale("el", "GR")
            } else if (currentTag.startsWith("fi") && !currentTag.startsWith("fil")) {
                Locale("fi", "FI")
            } else if (currentTag.startsWith("tr")) {
                Locale("tr", "TR")
            } else if (currentTag.startsWith("tl") || currentTag.startsWith("fil")) {
                Locale("tl", "PH")
            } else if (currentTag.startsWith("pt")) {
                Locale("pt", "BR")
            } else if (currentTag.startsWith("in") || currentTag.startsWith("id")) {
                Locale("in", "ID")
            } else if (currentTag.startsWith("ko")) {
                Locale("ko", "KR")
            } else if (currentTag.startsWith("lt")) {
                Locale("lt", "LT")
            } else if (currentTag.startsWith("lv")) {
                Locale("lv", "LV")
            } else if (currentTag.startsWith("nb")) {
                Locale("nb", "NO")
            } else if (currentTag.startsWith("nl")) {
                Locale("nl", "BE")
            } else if (currentTag.startsWith("pl")) {
                Locale("pl", "PL")
            } else if (currentTag.startsWith("ro")) {
                Locale("ro", "RO")
            } else if (currentTag.startsWith("sk")) {
                Locale("sk", "SK")
            } else if (currentTag.startsWith("sl")) {
                Locale("sl", "SI")
            } else if (currentTag.startsWith("sr")) {
                Locale("sr", "RS")
            } else if (currentTag.startsWith("sv")) {
                Locale("sv", "SE")
            } else if (currentTag.startsWith("th")) {
                Locale("th", "TH")
            } else if (currentTag.startsWith("bg")) {
                Locale("bg", "BG")
            } else if (currentTag.startsWith("vi")) {
                Locale("vi", "VN")
            } else if (currentTag.startsWith("it")) {
                Locale("it", "IT")
            } else if (currentTag.startsWith("ja")) {
                Locale("ja", "JP")
            } else if (currentTag.startsWith("ru")) {
                Locale("ru", "RU")
            } else {
                Locale.ENGLISH
            }
        }

        /**
         * Uses setLocales and LocaleList from API 24; wrapContext calls it only on that level or
         * above.
         */
        @TargetApi(24)
        fun createLocalizedContext(context: Context): Context {
            val resources = context.resources
            val configuration = resources.configuration
            val targetLanguage = LanguageStore.getLanguage()
            val locale = toLocale(targetLanguage)
            configuration.setLocale(locale)
            val localeList = LocaleListCompat.create(locale)
            configuration.setLocales(localeList.unwrap() as LocaleList)
            // The returned context carries the chosen locale, so resources looked up through it
            // use that language.
            return context.createConfigurationContext(configuration)
        }

    }

}
