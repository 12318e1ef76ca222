package com.dralatec.bussticket.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Description: 价格输入过滤
 */
public class PriceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source means a deletion or similar edit, so returning null keeps it unchanged.
        if (TextUtils.isEmpty(source)) {  //删除等特殊字符，直接返回
            return null;
        }
        // Splitting on a literal dot; with exactly one dot the existing text gives integer part
        // and fraction part.
        String[] split = dest.toString().split("\\.");
        if (split.length > 1) {
            String integerPart = split[0];
            String fractionPart = split[1];
            // The edit lands in the integer part, before the dot.
            if (dstart <= integerPart.length()) {
                //当点 之前出现 按前缀为0时，后面的点则无显示
                if (integerPart.startsWith("0") && dstart >= 1) {
                    // Keeps at most two fraction digits: with "0.345" the fraction length is 3, so
                    // excess is 1 and one character is trimmed from the inserted text.
                    int excess = fractionPart.length() + 1 - 2;
                    if (excess > 0) {
                        return source.subSequence(start, end - excess);
                    }
                }
                return null;
            } else {//当点 之后两位无显示，
                // Edit after the dot: with "1.23" excess is 1, so a typed "4" becomes empty and a
                // third decimal cannot be entered; "345" pasted into "1.2" keeps only its "3".
                int excess = fractionPart.length() + (end - start) - 2;
                if (excess > 0) {
                    return source.subSequence(start, end - excess);
                }
            }
        }
        return null;
    }
}
