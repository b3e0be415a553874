/*
 * Converts an int into Chinese numerals. It splits the number into four-digit groups from the low
 * end, writes each group with 千, 百 and 十, and adds the group unit 万 or 亿. Zero or a negative input
 * gives an empty string, because the loop never runs.
 */
package tai.movedream.novels.util;

public class ChineseNumbers {
    static String[] DIGITS = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    static String[] UNITS = new String[]{"", "万", "亿", "万亿"};

    public static String toChinese(int num) {
        String result = "";
        for (int digit = 0; num > 0; num /= 10000, digit++) {
            int hasLeft;
            String unit;
            if (num / 10000 != 0) {
                hasLeft = 1;
            } else {
                hasLeft = 0;
            }
            // hasLeft tells convertGroup that a higher group follows. For 10005, the low group 5
            // becomes 零五 and the next group gives 一万, which yields 一万零五.
            unit = convertGroup(num % 10000, hasLeft == 1);
            if (unit.isEmpty() && digit != 0) {
                // An empty group takes no unit, only a 零 before lower digits that lack one.
                if (!result.isEmpty() && !result.startsWith(DIGITS[0])) {
                    result = DIGITS[0] + result;
                }
                continue;
            }
            unit += UNITS[digit];
            result = unit + result;
        }
        return result;
    }

    /**
     * Writes one group from 0 to 9999, digit by digit from thousands down to units. A zero inside
     * the group is written as one 零, so 1005 gives 一千零五 and 10 gives 一十.
     */
    private static String convertGroup(int num, boolean hasLeft) {
        int three, two, one, zero;
        StringBuilder buffer = new StringBuilder();
        three = num / 1000 % 10;
        two = num / 100 % 10;
        one = num / 10 % 10;
        zero = num / 1 % 10;
        if (num / 1000 % 10 != 0) {
            buffer.append(DIGITS[three]);
            buffer.append("千");
        } else if (hasLeft && (two != 0 || one != 0 || zero != 0)) {
            buffer.append(DIGITS[0]);
        }
        if (two != 0) {
            buffer.append(DIGITS[two]);
            buffer.append("百");
        } else if (two != 0 || three != 0 && (one != 0 || zero != 0)) {
            buffer.append(DIGITS[0]);
        }
        if (one != 0) {
            buffer.append(DIGITS[one]);
            buffer.append("十");
        } else if (one != 0 || two != 0 && zero != 0) {
            buffer.append(DIGITS[0]);
        }
        if (zero != 0) {
            buffer.append(DIGITS[zero]);
        }
        return buffer.toString();
    }
}
