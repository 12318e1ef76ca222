/*
 * Checks text against a regex that must match the whole string, e.g. "\\d{3}" accepts "123" but
 * not "1234"; the three-argument form also toasts the given message when the check fails.
 */
package com.dralatec.bussticket.utils;

import java.util.regex.Pattern;

/**
 * 正则校验: the whole text must match.
 */
public class RegularUtils {
    public static boolean checkContent(String regex, String text) {
        return Pattern.matches(regex, text);
    }

    public static boolean checkContent(String regex, String text, String errorToast) {
        boolean matches = checkContent(regex, text);
        if (!matches) {
            ToastUtils.showShortToast(errorToast);
        }
        return matches;
    }
}
