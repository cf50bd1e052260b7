package app.consent

import android.content.Context
import androidx.lifecycle.Observer
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.ErrorBody
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.network.ApiResult
import app.mlkit.LanguageUtils
import com.google.gson.Gson
import logging.AppLogger
import settings.getPref
import settings.removePrefIfPresent
import settings.savePref

/**
 * Stores fresh settings, applies appearance and language, then continues the splash flow.
 */
class SettingsResponseObserver(private val fragment: SplashFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        val res = value as ApiResult<SettingsResponse>
        when (res) {
            is ApiResult.Success -> {

                // Old settings and the cached settings object are cleared first so getSettings
                // below reads the newly saved JSON.
                fragment.requireContext().removePrefIfPresent("settingsData")

                APIData.Singleton.getInstance().settings = null
                val gson = Gson()
                val json = gson.toJson(res.value)
                fragment.requireContext().savePref(json, "settingsData")

                // Reset the cached language feature flag
                APIData.Singleton.getInstance().languageFeatureEnabled = null

                // Apply the app appearance style
                val settingsResponse = APIData.Singleton.getInstance().getSettings(fragment.requireContext())
                APIData.Singleton.getInstance().applyAppearanceStyle(
                    settingsResponse
                )

                try {
                    val defLang =
                        settingsResponse?.general1?.default_language
                    //Language feature is on and a default language is set
                    val langFeatureFlag =
                        defLang != null && settingsResponse?.billing?.subscription_add_ons?.language_support_feature
                            ?.status == 1
                    if (!langFeatureFlag) {
                        fragment.checkForceUpdate()
                    } else {
                        //Step1: Check for default language
                        //Split the language string and store the first element
                        val dLang: String =
                            settingsResponse!!.general1!!.default_language!!.split("_")[0]
                        val defaultPref = fragment.requireContext().getPref("defaultLang")

                        //Store the default language when none is saved yet or it changed
                        if (defaultPref == "0" || dLang != defaultPref) {
                            AppLogger.log("Default Language set -- $dLang")

                            fragment.requireContext().removePrefIfPresent("defaultLang")
                            fragment.requireContext().removePrefIfPresent("defLanguageName")
                            //Save the default language code
                            fragment.requireContext().savePref(dLang, "defaultLang")

                            //Use the default language as translation source, falling back to English
                            if (dLang.isNotEmpty()) {
                                LanguageUtils.sourceLanguage = dLang
                            } else {
                                LanguageUtils.sourceLanguage = "en"
                            }

                            // An empty name is not saved, leaving defLanguageName removed.
                            val defLangName = fragment.loadDefaultLanguage()
                            if(defLangName.isNotEmpty()){
                                //Save the name of the default language
                                fragment.requireContext().savePref(defLangName, "defLanguageName")
                            }
                        }

                        APIData.Singleton.getInstance().isLanguageFeatureEnabled(fragment.requireContext())
                        val prefLang = fragment.requireContext().getPref("langLocal")

                        //No stored language yet: apply the default language
                        if (prefLang == "0" || prefLang?.isEmpty() == true) {
                            SplashFragment.applyLanguage(fragment, dLang, OnBooleanResultLambda(fragment))
                            //If pref is already present just go ahead
                        } else {
                            AppLogger.log("Language set")
                            fragment.checkForceUpdate()
                        }
                    }
                } catch (e: Exception) {
                    // Any error in language handling still lets the splash flow continue.
                    fragment.checkForceUpdate()
                    e.printStackTrace()
                }
            }
            is ApiResult.Failure -> {
                if (res.errorCode == 419 && res.errorBody?.message.toString().equals("Unauthenticated. Invalid Master token.", true)) {
                    SplashFragment.viewModelOf(fragment).initialize()
                } else {
                    // The new timestamp stored before this fetch is dropped, so the next start
                    // fetches the settings again.
                    fragment.requireContext().removePrefIfPresent("init_timestamp")
                    // On failure, previously saved settings are enough to continue; without them
                    // the splash screen navigates away instead.
                    val settingsData: String = fragment.requireContext()
                        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getString("settingsData", "0").toString()
                    if (settingsData != "0" && settingsData.isNotEmpty()) {
                        fragment.checkForceUpdate()
                    } else {
                        fragment.navigateFromSplash()
                    }
                }
            }
            else -> {
                fragment.navigateFromSplash()
            }
        }
    }
}
