/*
 * Masks a user name for display by trying, in order, an 11-digit mobile-number pattern, an email
 * shape containing @, and a length-based rule. Input is trimmed first, and null or blank input
 * gives an empty string.
 */
package com.meta.space.utils

object StringMaskUtil {

    /**
     * 对用户名或邮箱进行脱敏处理。
     *
     * 规则：
     * 1. 如果是手机号，前三后四隐藏。
     * 2. 如果是邮箱，中间隐藏用户名的一部分，保留域名。
     * 3. 如果是普通字符串，前后保留部分字符，中间用 `*` 替代。
     *
     * @param inputName 输入的用户名或邮箱。
     * @return 脱敏后的字符串。
     */
    @JvmStatic
    fun maskUserName(inputName: String?): String {
        val name = inputName?.trim().orEmpty()
        if (name.isEmpty()) return ""

        // 如果是手机号，前三后四隐藏
        if (name.matches(Regex("^1[3-9]\\d{9}\$"))) {
            // "13812345678" becomes "138****5678"; the fourth to seventh digits are hidden.
            return name.substring(0, 3) + "****" + name.substring(7)
        }

        // 如果是邮箱，隐藏用户名的中间部分，保留域名
        if (name.contains("@")) {
            val parts = name.split("@")
            val namePart = parts.firstOrNull().orEmpty()
            val domainPart = parts.getOrNull(1).orEmpty()
            val maskedName = when {
                // An empty local part, as in "@x.com", leaves only "***" before the domain.
                namePart.length <= 2 -> "${namePart.take(1)}***"
                else -> "${namePart.substring(0, 2)}***${namePart.last()}"
            }
            return "$maskedName@$domainPart"
        }

        // 普通字符串：保留首尾部分，中间用固定数量的 * 替代
        return when {
            // "a" and "ab" both become "a*".
            name.length <= 2 -> "${name.first()}*"
            name.length == 3 -> "${name.first()}*${name.last()}"
            name.length == 4 -> name.substring(0, 1) + "**" + name.substring(3)
            else -> name.substring(0, 2) + "****" + name.substring(name.length - 2)
        }
    }
}
