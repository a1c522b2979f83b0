// Stand-in for DslTabLayout's TabBadgeConfig (library not served here): only the members this app calls.
package com.angcyo.tablayout

import android.graphics.Color
import android.view.Gravity

/**
 * A tab's badge. Null text hides it, empty text draws a dot. [badgeGravity] places its centre in
 * the tab, then it moves [badgeOffsetX] right and [badgeCircleOffsetY] up. [badgeRadius] is the
 * corner radius (capped at half the badge height).
 */
class TabBadgeConfig {
    var badgeText: String? = null
    var badgeSolidColor: Int = Color.RED
    var badgeRadius: Int = 0
    var badgeGravity: Int = Gravity.CENTER
    var badgeOffsetX: Int = 0
    var badgeCircleOffsetY: Int = 0
}
