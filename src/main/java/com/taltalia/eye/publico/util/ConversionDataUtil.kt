/*
 * Converts reboot-schedule values between the localized text shown in the UI and the English
 * keywords and hour numbers used by the server. Day conversions compare against string resources
 * of the given Context, so results depend on its current locale. Hour conversions parse and build
 * ranges of the form HH:00-HH:59.
 */
package com.taltalia.eye.publico.util

import android.content.Context
import com.taltalia.core.R

object ConversionDataUtil {
   fun localDayDataToServer(context: Context, rebootDay: String) : String  {
      // The first branch whose resource text equals rebootDay wins; text that matches no resource
      // is returned unchanged.
      return when (rebootDay) {
          context.getString(R.string.taltalia_key_saturday_new) -> {"saturday"}
          context.getString(R.string.taltalia_key_friday_new) -> {"friday"}
          context.getString(R.string.taltalia_key_monday_new) -> {"monday"}
          context.getString(R.string.taltalia_key_tuesday_new) -> {"tuesday"}
          context.getString(R.string.taltalia_key_sunday_new) -> {"sunday"}
          context.getString(R.string.K8915_Never) -> {"never"}
          context.getString(R.string.K8713_Everyday) -> {"everyday"}
          context.getString(R.string.taltalia_key_wednesday_new) -> {"wednesday"}
          context.getString(R.string.taltalia_key_thursday_new) -> {"thursday"}
          else -> rebootDay
      }
   }

   fun localHourDataToServer(rebootDay: String): Int {
      // Takes the part before the first '-' and then the part before ':', so "08:00-08:59" gives
      // 8. Text without a leading number throws NumberFormatException.
      return  rebootDay.split("-")[0].split(":")[0].toInt()
   }

   fun serverDayDataToLocal(context: Context, rebootDay: String) : String  {
      return when (rebootDay) {
          "saturday" -> {context.getString(R.string.taltalia_key_saturday_new)}
          "friday" -> {context.getString(R.string.taltalia_key_friday_new)}
          "monday" -> {context.getString(R.string.taltalia_key_monday_new)}
          "tuesday" -> {context.getString(R.string.taltalia_key_tuesday_new)}
          "sunday" -> {context.getString(R.string.taltalia_key_sunday_new)}
          "never" -> {context.getString(R.string.K8915_Never)}
          "everyday" -> {context.getString(R.string.K8713_Everyday)}
          "wednesday" -> {context.getString(R.string.taltalia_key_wednesday_new)}
          "thursday" -> {context.getString(R.string.taltalia_key_thursday_new)}
          else -> rebootDay
      }
   }

   fun serverHourDataToLocal(data: Int) : String {
      val begin = data         // 23:00-23:59

      // For example, 8 gives "08:00-09:59", and 23 wraps to "23:00-00:59".
      var end = begin + 1   // 0-23
      if (end == 24) end = 0  // 00:00-00:59

      val beginStr = String.format("%02d", begin)
      val beginStr1 = String.format("%02d", 0)
      val endStr = String.format("%02d", end)
      val endStr1 = String.format("%02d", 59)
      return "$beginStr:$beginStr1-$endStr:$endStr1"
   }
}
