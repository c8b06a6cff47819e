/*
 * Checks an ID card number that the constructor stores trimmed and upper-cased. isCorrect tests
 * the length, then the allowed characters, then the birth date, then the weighted check character,
 * and returns the code of the first check that fails. A 15-digit number only gets the character
 * and date checks.
 */
package com.allenex.lib.buyandselect_module.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号校验：18位（出生日期与末位校验码）或15位老号码
 */
public class IdCardUtil {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String idCard;

    public IdCardUtil(String idCard) {
        // A null input becomes empty text, so isCorrect returns 1 instead of throwing.
        // Upper-casing lets a final lowercase x match the X in the pattern and in CHECK_CODE.
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    /**
     * @return 0 正确；1 长度不对；2 含非法字符；3 出生日期不对；4 校验码不对
     */
    public int isCorrect() {
        if (idCard.length() == 15) {
            if (!idCard.matches("\\d{15}")) {
                return 2;
            }
            // A 15-digit number holds a birth date of six digits with no century at positions 6 to
            // 11, so "19" is put in front. For example, 900101 becomes 19900101.
            return isDate("19" + idCard.substring(6, 12)) ? 0 : 3;
        }
        if (idCard.length() != 18) {
            return 1;
        }
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return 2;
        }
        if (!isDate(idCard.substring(6, 14))) {
            return 3;
        }
        int sum = 0;
        // Multiplies each of the first 17 digits by its weight and adds the results. The sum mod
        // 11 picks an entry of CHECK_CODE: a sum of 100 gives 100 % 11 = 1, so the last character
        // must be '0'.
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK_CODE[sum % 11] == idCard.charAt(17) ? 0 : 4;
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates, such as a 30th of February, instead of rolling
        // them over. The comparison that follows also rejects any date later than now.
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
